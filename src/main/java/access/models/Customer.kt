/*
 * Holds one customer record as an immutable data class in which every field is nullable and
 * defaults to null, so callers can build any subset of values with named arguments. Jackson
 * annotations on the getters fix each JSON key. The devices list nests CustomerDevice objects, and
 * customData carries arbitrary extra values under string keys.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The explicit names matter most for isInCall and isInMeeting, whose getters start with "is".
 * Without them, Jackson's bean naming rules could rename or drop those properties instead of
 * keeping the keys as written.
 */
data class Customer(
    @get:JsonProperty("id") val id: String? = null,
    @get:JsonProperty("externalId") val externalId: String? = null,
    @get:JsonProperty("name") val name: String? = null,
    @get:JsonProperty("email") val email: String? = null,
    @get:JsonProperty("organisationId") val organisationId: String? = null,
    @get:JsonProperty("dateCreated") val dateCreated: Long? = null,
    @get:JsonProperty("dateLastUpdated") val dateLastUpdated: Long? = null,
    @get:JsonProperty("isInCall") val isInCall: Boolean? = null,
    @get:JsonProperty("isInCallLastUpdated") val isInCallLastUpdated: Long? = null,
    @get:JsonProperty("isInCallId") val isInCallId: String? = null,
    @get:JsonProperty("isInCallWithAgentId") val isInCallWithAgentId: String? = null,
    @get:JsonProperty("env") val env: String? = null,
    @get:JsonProperty("roles") val roles: List<String>? = null,
    @get:JsonProperty("devices") val devices: List<CustomerDevice>? = null,
    @get:JsonProperty("customData") val customData: Map<String, Any>? = null,
    @get:JsonProperty("isInMeeting") val isInMeeting: Boolean? = null,
    @get:JsonProperty("isInMeetingLastUpdated") val isInMeetingLastUpdated: Long? = null,
    @get:JsonProperty("isInMeetingId") val isInMeetingId: String? = null,
)
