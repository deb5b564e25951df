/*
 * Pairs a required siloId with an accessToken, both non-null JSON strings.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RegisterCustomerMeetingWindowResponse(
    @get:JsonProperty("siloId")
    val siloId: String,
    @get:JsonProperty("accessToken")
    val accessToken: String
)
