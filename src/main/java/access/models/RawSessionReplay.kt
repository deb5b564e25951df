package access.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

/**
 * Raw session replay settings.
 *
 * @property isEnabled `true` if the session replay feature is enabled.
 * @property sessionTTL Session time-to-live value.
 */
data class RawSessionReplay(
    @get:JsonProperty("isEnabled") val isEnabled: Boolean? = null,
    @get:JsonProperty("sessionTTL") val sessionTTL: Int? = null,
    @get:JsonProperty("cobrowseReplaysEnabled") val cobrowseReplaysEnabled: Boolean? = null,
    @get:JsonProperty("maxSessions") val maxSessions: Int? = null,
    @get:JsonProperty("maxLimitReachedAt") val maxLimitReachedAt: OffsetDateTime? = null,
    @get:JsonProperty("totalRecordedSessions") val totalRecordedSessions: Int? = null
)
