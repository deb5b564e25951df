/*
 * Pairs a type string with a numeric quality; both are nullable and default to null.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RawUrlOptionsConfig(
  @get:JsonProperty("type") val type: String? = null,
  @get:JsonProperty("quality") val quality: Double? = null
)
