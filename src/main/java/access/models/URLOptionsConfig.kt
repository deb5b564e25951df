package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both fields are nullable and default to null, so either may be absent from the JSON.
 */
public data class URLOptionsConfig(
  /** The image format. */
  @get:JsonProperty("type")
  val type: String? = null,
  /** The image quality. */
  @get:JsonProperty("quality")
  val quality: Double? = null
)
