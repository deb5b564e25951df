/*
 * Describes one meeting invitee for JSON output: Jackson takes each property name from the getter
 * annotations, and email and dateDeclined default to null when omitted.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

data class MeetingInvitation(
    @get:JsonProperty("id")
    val id: String,
    @get:JsonProperty("name")
    val name: String,
    @get:JsonProperty("type")
    val type: String,
    @get:JsonProperty("email")
    val email: String? = null,
    @get:JsonProperty("dateDeclined")
    val dateDeclined: OffsetDateTime? = null
)
