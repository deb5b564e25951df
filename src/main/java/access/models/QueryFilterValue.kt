/*
 * Pairs an optional label with an optional value, serialized by Jackson under matching property
 * names.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class QueryFilterValue(@get:JsonProperty("label") val label: String? = null,
                            @get:JsonProperty("value") val value: String? = null)
