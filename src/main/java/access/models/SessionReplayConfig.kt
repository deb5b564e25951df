package access.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

/**
 * Session Replay config details.
 */
public data class SessionReplayConfig(
  /** Determines if session replay is enabled. */
  @get:JsonProperty("isEnabled")
  val isEnabled: Boolean? = null,
  /** Session replay session time-to-live. */
  @get:JsonProperty("sessionTTL")
  val sessionTTL: Int? = null,
  /** Determines if co-browse sessions are also recorded. */
  @get:JsonProperty("coBrowseReplaysEnabled")
  val coBrowseReplaysEnabled: Boolean? = null,
  /** When the max session replay sessions limit was reached. */
  @get:JsonProperty("maxLimitReachedAt")
  val maxLimitReachedAt: OffsetDateTime? = null,
  /** Project max session replay sessions limit. */
  @get:JsonProperty("maxSessions")
  val maxSessions: Int? = null,
  /** Total recorded sessions so far. */
  @get:JsonProperty("totalRecordedSessions")
  val totalRecordedSessions: Int? = null,
  /** True when session replay feature is enabled and the max session limits have not been reached. */
  @get:JsonProperty("isEnabledAndInLimits")
  val isEnabledAndInLimits: Boolean? = null
)
