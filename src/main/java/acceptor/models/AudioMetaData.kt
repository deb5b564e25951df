/*
 * Groups per-file audio metadata under a cobrowse id and an organisation id, and all three fields
 * default to null.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class AudioMetaData(
    @get:JsonProperty("cobrowseId") val cobrowseId: String? = null,
    @get:JsonProperty("organisationId") val organisationId: String? = null,
    @get:JsonProperty("files") val files: List<AudioFileMeta>? = null
)
