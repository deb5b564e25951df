/*
 * Immutable co-browse mirror record holding the agent, a WebRTC URL and an optional acceptance
 * time, with JSON keys fixed on each getter.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

/**
 * dateAccepted defaults to null when it is left out, and as an OffsetDateTime it keeps its UTC
 * offset.
 */
data class CoBrowseMirrorModel(
    @get:JsonProperty("coBrowseId") val coBrowseId: String,
    @get:JsonProperty("agentName") val agentName: String,
    @get:JsonProperty("agentId") val agentId: String,
    @get:JsonProperty("webRTCURL") val webRTCURL: String,
    @get:JsonProperty("dateAccepted") val dateAccepted: OffsetDateTime? = null
)
