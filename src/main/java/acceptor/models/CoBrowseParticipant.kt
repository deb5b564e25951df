/*
 * Holds one co-browse participant as an immutable value: identity, role flags, which media and
 * highlight features are on, and a colour index. Each property's JSON name is set on its getter,
 * so Jackson writes it under that exact key.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The three WebRTC properties default to null, so a participant can be built without any WebRTC
 * connection or track details.
 */
data class CoBrowseParticipant(
    @get:JsonProperty("id")
    val id: String,
    @get:JsonProperty("name")
    val name: String,
    @get:JsonProperty("isHost")
    val isHost: Boolean,
    @get:JsonProperty("isAgent")
    val isAgent: Boolean,
    @get:JsonProperty("isCustomer")
    val isCustomer: Boolean,
    @get:JsonProperty("audioEnabled")
    val audioEnabled: Boolean,
    @get:JsonProperty("videoEnabled")
    val videoEnabled: Boolean,
    @get:JsonProperty("screenShareEnabled")
    val screenShareEnabled: Boolean,
    @get:JsonProperty("highlightEnabled")
    val highlightEnabled: Boolean,
    @get:JsonProperty("colorIndex")
    val colorIndex: Int,

    @get:JsonProperty("webRTCId")
    val webRTCId: String? = null,
    @get:JsonProperty("webRTCStatus")
    val webRTCStatus: String? = null,
    @get:JsonProperty("webRTCTracksMeta")
    val webRTCTracksMeta: CoBrowseParticipantWebRTCTracksMeta? = null,
)
