/*
 * Request carrying the customer ids to look up; the list and its entries may be null.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class GetCustomersStatus (
        @get:JsonProperty("customerIds")
        val customerIds: List<String?>? = null
)
