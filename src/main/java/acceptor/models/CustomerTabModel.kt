/*
 * Jackson-serialized snapshot of a customer tab's state that names the source event which produced
 * it and whether events are enabled. All co-browse, queue, participant and meeting fields are
 * nullable and default to null, so a snapshot can be built from just the first two values.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class CustomerTabModel(
    @get:JsonProperty("sourceEvent")
    val sourceEvent: CustomerTabStateSourceEvent,

    @get:JsonProperty("eventsEnabled")
    val eventsEnabled: Boolean,

    @get:JsonProperty("coBrowseInvitation")
    val coBrowseInvitation: CoBrowseInvitationModel? = null,

    @get:JsonProperty("coBrowseMirror")
    val coBrowseMirror: CoBrowseMirrorModel? = null,

    @get:JsonProperty("ongoingCoBrowseId")
    val ongoingCoBrowseId: String? = null,

    @get:JsonProperty("coBrowseRequestQueuePosition")
    val coBrowseRequestQueuePosition: Int? = null,

    @get:JsonProperty("participants")
    val participants: List<CoBrowseParticipant>? = null,

    @get:JsonProperty("meetingInvitation")
    val meetingInvitation: MeetingInvitationModel? = null,

    @get:JsonProperty("meeting")
    val meeting: Meeting? = null
)
