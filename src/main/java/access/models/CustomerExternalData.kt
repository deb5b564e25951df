package access.models

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data class representing external data for a customer.
 *
 * @property externalId Required. External ID for this customer.
 *  - Used to reference the customer from external systems.
 *  - This field is required.
 * @property name Optional. Full name of the customer.
 *  - Not required.
 * @property email Optional. Email address of the customer.
 *  - Not required.
 * @property roles Optional. List of roles assigned to the customer.
 *  - Not required.
 * @property env Optional. Environment name for the customer.
 *  - Not required.
 * @property customData Optional. Custom data associated with the customer.
 *  - Must be a map of key-value pairs.
 *  - Not required.
 */
@StabilityInferred(parameters = 0)
data class CustomerExternalData(
    @get:JsonProperty("externalId")
    val externalId: String,

    @get:JsonProperty("name")
    val name: String? = null,

    @get:JsonProperty("email")
    val email: String? = null,

    @get:JsonProperty("roles")
    val roles: List<String>? = null,

    @get:JsonProperty("env")
    val env: String? = null,

    @get:JsonProperty("customData")
    val customData: Map<String, Any>? = null
)
