package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All fields default to null; urlOptions nests image format and quality for canvas snapshots.
 */
public data class UpdateCanvasConfig(
  /** Determines if canvas snapshots will be enabled/disabled. */
  @get:JsonProperty("enabled")
  val enabled: Boolean? = null,
  /** Time interval between canvas snapshots. */
  @get:JsonProperty("samplingInterval")
  val samplingInterval: Int? = null,
  @get:JsonProperty("urlOptions")
  val urlOptions: UpdateURLOptionsConfig? = null
)
