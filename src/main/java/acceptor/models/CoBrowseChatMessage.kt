/*
 * Models one cobrowse chat entry in which the sender fields and the timestamp are required, while
 * the message text and file fields default to null.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class CoBrowseChatMessage(
    @get:JsonProperty("coBrowseId") val coBrowseId: String,
    @get:JsonProperty("participantId") val participantId: String,
    @get:JsonProperty("participantType") val participantType: String,
    @get:JsonProperty("name") val name: String,
    @get:JsonProperty("timestamp") val timestamp: Long,
    @get:JsonProperty("message") val message: String? = null,
    @get:JsonProperty("fileName") val fileName: String? = null,
    @get:JsonProperty("fileId") val fileId: String? = null,
    @get:JsonProperty("fileType") val fileType: String? = null
)
