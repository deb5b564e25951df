/*
 * Jackson-mapped holder for two optional integer settings; each stays null when not passed in.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RawLargeMutationsConfig(
    @get:JsonProperty("limit")
    val limit: Int? = null,
    @get:JsonProperty("fullSnapshotDebounce")
    val fullSnapshotDebounce: Int? = null
)
