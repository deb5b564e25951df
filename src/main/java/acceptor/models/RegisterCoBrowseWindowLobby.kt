/*
 * Carries required customerId and organisationId strings, neither nullable, as annotated JSON
 * fields.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RegisterCoBrowseWindowLobby(
    @get:JsonProperty("customerId")
    val customerId: String,
    @get:JsonProperty("organisationId")
    val organisationId: String
)
