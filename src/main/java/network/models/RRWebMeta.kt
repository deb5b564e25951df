package network.models

/**
 * An rrweb meta event (type 4): the page's href and viewport size, serialized with Gson.
 */
data class RRWebMeta(
    val type: Int,
    val data: RRWebData,
    val timestamp: Long,
) {
    /**
     * Gson writes these field names as the JSON keys href, width and height.
     */
    data class RRWebData(
        val href: String,
        val width: Int,
        val height: Int,
    )
}
