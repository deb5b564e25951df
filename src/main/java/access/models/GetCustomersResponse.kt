/*
 * One page of customer list models together with a total count.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike the request models, both fields here are required and non-null.
 */
data class GetCustomersResponse (
        @get:JsonProperty("customers")
        val customers: List<CustomerListModel>,

        @get:JsonProperty("total")
        val total: Int
)
