package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One action point of a recording; both fields are nullable and default to null.
 */
data class ActionPoint(
    @get:JsonProperty("timestamp")
    val timestamp: Long? = null,
    @get:JsonProperty("text")
    val text: String? = null
)
