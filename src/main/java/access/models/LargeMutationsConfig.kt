/*
 * Configuration with two required integers, serialized under the names limit and
 * fullSnapshotDebounce.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class LargeMutationsConfig (
        @get:JsonProperty("limit")
        val limit: Int,

        @get:JsonProperty("fullSnapshotDebounce")
        val fullSnapshotDebounce: Int
)
