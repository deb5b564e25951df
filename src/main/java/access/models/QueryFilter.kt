package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A null value list means none was given, which differs from an empty list; the data class
 * equality compares lists element by element.
 */
data class QueryFilter(
    /** Field to be queried */
    @get:JsonProperty("field")
    val field: String? = null,

    /** Operation to be applied */
    @get:JsonProperty("operation")
    val operation: String? = null,

    /** Values the operation is applied with */
    @get:JsonProperty("value")
    val value: List<QueryFilterValue>? = null
)
