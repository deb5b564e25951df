/*
 * Response holding customer status models; the list and its entries may be null.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class GetCustomersStatusResponse (
        @get:JsonProperty("statusList")
        val statusList: List<CustomerStatusModel?>? = null
)
