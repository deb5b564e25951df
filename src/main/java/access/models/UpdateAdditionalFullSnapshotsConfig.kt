package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to null, so a partial update can set only enabled or only interval.
 */
public data class UpdateAdditionalFullSnapshotsConfig(
  /** Determines if additional full snapshots will be enabled/disabled. */
  @get:JsonProperty("enabled")
  val enabled: Boolean? = null,
  /** The configured interval in-between additional full snapshots. */
  @get:JsonProperty("interval")
  val interval: Int? = null
)
