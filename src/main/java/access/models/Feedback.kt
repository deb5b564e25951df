/*
 * Jackson model pairing a feedback type with its message; either may be absent.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Feedback (
        @get:JsonProperty("type")
        val type: String? = null,

        @get:JsonProperty("message")
        val message: String? = null
)
