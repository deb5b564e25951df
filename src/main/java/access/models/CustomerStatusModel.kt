package access.models

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data class representing the status of a customer.
 *
 * @property id Optional. The unique identifier of the customer.
 * @property status Optional. The status of the customer.
 * @property lastActiveAt Optional. The timestamp of the last activity.
 */
@StabilityInferred(parameters = 1)
data class CustomerStatusModel(
    @get:JsonProperty("id")
    val id: String? = null,

    @get:JsonProperty("status")
    val status: String? = null,

    @get:JsonProperty("lastActiveAt")
    val lastActiveAt: Long? = null
)
