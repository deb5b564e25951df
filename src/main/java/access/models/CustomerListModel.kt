package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One customer in a customer list; every field is nullable with a null default.
 */
data class CustomerListModel(
    @get:JsonProperty("id") val id: String? = null,
    @get:JsonProperty("externalId") val externalId: String? = null,
    @get:JsonProperty("name") val name: String? = null,
    @get:JsonProperty("email") val email: String? = null,
    @get:JsonProperty("organisationId") val organisationId: String? = null,
)
