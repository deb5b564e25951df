/*
 * Holds the reply to a customer registration: an id, an access token, a silo id and a Customer.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RegisterCustomerResponse(
  @get:JsonProperty("id") val id: String,
  @get:JsonProperty("accessToken") val accessToken: String,
  @get:JsonProperty("siloId") val siloId: String,
  @get:JsonProperty("customer") val customer: Customer
)
