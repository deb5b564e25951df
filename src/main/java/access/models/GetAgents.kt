/*
 * Paged agent query made of a page index, a page size and a text query, each optional and null by
 * default.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class GetAgents (
        @get:JsonProperty("pageIndex")
        val pageIndex: Int? = null,

        @get:JsonProperty("pageSize")
        val pageSize: Int? = null,

        @get:JsonProperty("query")
        val query: String? = null
)
