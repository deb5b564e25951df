/*
 * Holds an optional type string and numeric quality, which Jackson maps to JSON through getter
 * annotations.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

public data class UpdateURLOptionsConfig(
    @get:JsonProperty("type")
    public val type: String? = null,
    @get:JsonProperty("quality")
    public val quality: Double? = null
)
