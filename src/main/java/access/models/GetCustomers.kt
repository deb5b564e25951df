/*
 * Paged customer query that adds a list of filters to the page index, page size and text query.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field, and each entry in the filters list, may be null, so code reading them must handle
 * absent values.
 */
data class GetCustomers (
        @get:JsonProperty("pageIndex")
        val pageIndex: Int? = null,

        @get:JsonProperty("pageSize")
        val pageSize: Int? = null,

        @get:JsonProperty("query")
        val query: String? = null,

        @get:JsonProperty("filters")
        val filters: List<QueryFilter?>? = null
)
