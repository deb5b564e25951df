/*
 * Carries a silo id and access token, named for Jackson on each getter.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class LoginCustomerResponse(
    @get:JsonProperty("siloId")
    val siloId: String,
    @get:JsonProperty("accessToken")
    val accessToken: String
)
