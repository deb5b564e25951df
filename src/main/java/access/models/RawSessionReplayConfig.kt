package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Raw session replay configuration.
 *
 * @property noReplayRecordingByDefault Whether or not to disable recording session replays by default
 * @property skipDeletion Whether or not to skip deleting sessions.
 */
@Suppress("unused")
data class RawSessionReplayConfig(
    @get:JsonProperty("noReplayRecordingByDefault")
    val noReplayRecordingByDefault: Boolean? = null,

    @get:JsonProperty("skipDeletion")
    val skipDeletion: Boolean? = null,

    @get:JsonProperty("labels")
    val labels: List<RawLabel>? = null
)
