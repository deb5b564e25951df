package network.models

import com.google.gson.annotations.SerializedName

/**
 * An rrweb meta event (type 4): the page's href and viewport size, serialized with Gson.
 */
data class RRWebMeta(
    val type: Int,
    val data: RRWebData,
    val timestamp: Long,
) {
    /**
     * Callers name the height `heigth`; on the wire it is rrweb's `height`.
     */
    data class RRWebData(
        val href: String,
        val width: Int,
        @SerializedName("height")
        val heigth: Int,
    )
}
