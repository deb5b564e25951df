/*
 * Links a meeting to one agent by id and name; the profile picture URL is optional and defaults to
 * null.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class MeetingInvitationModel(
    @get:JsonProperty("meetingId")
    val meetingId: String,
    @get:JsonProperty("agentId")
    val agentId: String,
    @get:JsonProperty("agentName")
    val agentName: String,
    @get:JsonProperty("agentProfilePictureUrl")
    val agentProfilePictureUrl: String? = null
)
