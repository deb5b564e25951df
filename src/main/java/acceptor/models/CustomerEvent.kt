/*
 * Jackson-serialized customer event holding its type, a string payload, a numeric timestamp and
 * optional content that defaults to null.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class CustomerEvent(
    @get:JsonProperty("type")
    val type: EventType,

    @get:JsonProperty("payload")
    val payload: String,

    @get:JsonProperty("timestamp")
    val timestamp: Long,

    @get:JsonProperty("content")
    val content: String? = null
)
