/*
 * Holds one co-browse session snapshot as Jackson maps it to JSON, with each getter carrying its
 * JSON field name and `_source` naming the event that produced the snapshot. The first eight
 * fields are non-null. The rest default to null when no value is given.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

import java.time.OffsetDateTime

data class AgentCoBrowseModel (
    @get:JsonProperty("_source") val source: AgentCoBrowseStateSourceEvent,
    @get:JsonProperty("coBrowseId") val coBrowseId: String,
    @get:JsonProperty("dateCreated") val dateCreated: OffsetDateTime,
    @get:JsonProperty("isVisitor") val isVisitor: Boolean,
    @get:JsonProperty("customerId") val customerId: String,
    @get:JsonProperty("customerName") val customerName: String,
    @get:JsonProperty("customerEmail") val customerEmail: String,
    @get:JsonProperty("webRTCURL") val webRTCURL: String,
    @get:JsonProperty("customerTabId") val customerTabId: String? = null,
    @get:JsonProperty("dateEnded") val dateEnded: OffsetDateTime? = null,
    @get:JsonProperty("dateDeclined") val dateDeclined: OffsetDateTime? = null,
    @get:JsonProperty("dateAccepted") val dateAccepted: OffsetDateTime? = null,
    @get:JsonProperty("customerActiveStatus") val customerActiveStatus: String? = null,
    @get:JsonProperty("participants") val participants: List<CoBrowseParticipant>? = null,
)
