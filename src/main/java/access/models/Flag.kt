/*
 * Jackson model for a flag, whose value is typed Any? so it can hold any JSON value or null.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Flag (
        @get:JsonProperty("variant")
        val variant: String? = null,

        @get:JsonProperty("type")
        val type: String? = null,

        @get:JsonProperty("value")
        val value: Any? = null
)
