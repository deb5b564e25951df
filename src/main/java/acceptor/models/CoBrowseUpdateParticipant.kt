package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Request body for a participant update. Every field defaults to null, so a caller sends either
 * the three stream flags or the participant id with its status.
 */
data class CoBrowseUpdateParticipant(
    @get:JsonProperty("micEnabled")
    val micEnabled: Boolean? = null,
    @get:JsonProperty("cameraEnabled")
    val cameraEnabled: Boolean? = null,
    @get:JsonProperty("screenEnabled")
    val screenEnabled: Boolean? = null,
    @get:JsonProperty("participant_id")
    val participant_id: String? = null,
    @get:JsonProperty("status")
    val status: String? = null,
)
