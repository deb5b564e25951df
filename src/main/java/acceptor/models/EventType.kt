package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Type of a customer event sent to the hub; the name is the JSON value.
 */
enum class EventType {
    /**
     * Fixes the JSON value; renaming a constant won't change the wire name.
     */
    @JsonProperty("RRWebMeta")
    RRWebMeta,

    @JsonProperty("RRWebFullSnapshot")
    RRWebFullSnapshot
}
