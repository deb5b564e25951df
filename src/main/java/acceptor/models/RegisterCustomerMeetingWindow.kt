/*
 * Carries required organisationId, customerId and meetingId strings; none is nullable, so each
 * must be supplied.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RegisterCustomerMeetingWindow(
    @get:JsonProperty("organisationId")
    val organisationId: String,
    @get:JsonProperty("customerId")
    val customerId: String,
    @get:JsonProperty("meetingId")
    val meetingId: String
)
