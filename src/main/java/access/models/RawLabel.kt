/*
 * Describes one label by id, name, color and a system-label flag, all nullable and defaulting to
 * null.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RawLabel(
    @get:JsonProperty("id")
    val id: String? = null,

    @get:JsonProperty("name")
    val name: String? = null,

    @get:JsonProperty("color")
    val color: String? = null,

    @get:JsonProperty("isSystemLabel")
    val isSystemLabel: Boolean? = null,
)
