/*
 * Describes a meeting as an immutable record that Jackson writes under the property names:
 * identifiers, creation and last-update timestamps, participant and invitation lists, and an
 * optional RTC URL. The hand-written equals, hashCode and toString cover all eight fields, so two
 * meetings match only when every field matches, including both lists.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class Meeting (

    @get:JsonProperty("id")
    val id: kotlin.String,

    @get:JsonProperty("organisationId")
    val organisationId: kotlin.String,

    @get:JsonProperty("siloId")
    val siloId: kotlin.String,

    @get:JsonProperty("dateCreated")
    val dateCreated: java.time.OffsetDateTime,

    @get:JsonProperty("dateLastUpdated")
    val dateLastUpdated: java.time.OffsetDateTime,

    @get:JsonProperty("participants")
    val participants: kotlin.collections.List<MeetingParticipant>,

    @get:JsonProperty("invitations")
    val invitations: kotlin.collections.List<MeetingInvitation>,

    @get:JsonProperty("rtcUrl")
    val rtcUrl: kotlin.String? = null

) {

    override fun toString(): kotlin.String  {
        return "Meeting(id=$id, organisationId=$organisationId, siloId=$siloId, dateCreated=$dateCreated, dateLastUpdated=$dateLastUpdated, participants=$participants, invitations=$invitations, rtcUrl=$rtcUrl)"
    }

    override fun hashCode(): kotlin.Int {
        // Each step multiplies by 31 and adds the next field's hash, wrapping silently on Int
        // overflow. The lists contribute List.hashCode, which combines their elements' hashes in
        // order, and a null rtcUrl adds 0.
        var result = id.hashCode()
        result = result.times(31) + organisationId.hashCode()
        result = result.times(31) + siloId.hashCode()
        result = result.times(31) + dateCreated.hashCode()
        result = result.times(31) + dateLastUpdated.hashCode()
        result = result.times(31) + participants.hashCode()
        result = result.times(31) + invitations.hashCode()
        result = result.times(31) + (rtcUrl?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if(this === other) return true
        if( other !is Meeting) return false
        if(this.id != other.id) return false
        if(this.organisationId != other.organisationId) return false
        if(this.siloId != other.siloId) return false
        // OffsetDateTime equality compares both the local date-time and the offset, so the same
        // instant written with different offsets makes two meetings unequal.
        if(this.dateCreated != other.dateCreated) return false
        if(this.dateLastUpdated != other.dateLastUpdated) return false
        // List equality is element by element and depends on order, and it uses the elements' own
        // equals.
        if(this.participants != other.participants) return false
        if(this.invitations != other.invitations) return false
        if(this.rtcUrl != other.rtcUrl) return false
        return true
    }
}
