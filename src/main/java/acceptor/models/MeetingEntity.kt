/*
 * Describes a meeting for Jackson serialization: organisationId and rtcUrl are required, while id,
 * eTag, both timestamps, participants and invitations default to null.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

/**
 * The defaults let callers build one from the two required strings alone.
 */
data class MeetingEntity(
  @get:JsonProperty("organisationId")
  val organisationId: String,
  @get:JsonProperty("rtcUrl")
  val rtcUrl: String,

  @get:JsonProperty("id")
  val id: String? = null,
  @get:JsonProperty("eTag")
  val eTag: String? = null,
  @get:JsonProperty("dateCreated")
  val dateCreated: OffsetDateTime? = null,
  @get:JsonProperty("dateLastUpdated")
  val dateLastUpdated: OffsetDateTime? = null,
  @get:JsonProperty("participants")
  val participants: List<MeetingParticipant>? = null,
  @get:JsonProperty("invitations")
  val invitations: List<MeetingInvitation>? = null,
)
