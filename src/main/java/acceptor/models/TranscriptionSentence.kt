/*
 * Describes one transcript sentence with its text, sentiment label, speaker, and start and end
 * timestamps.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class TranscriptionSentence(
    @get:JsonProperty("text")
    val text: String? = null,
    @get:JsonProperty("sentiment")
    val sentiment: String? = null,
    @get:JsonProperty("startTimestamp")
    val startTimestamp: Long? = null,
    @get:JsonProperty("endTimestamp")
    val endTimestamp: Long? = null,
    @get:JsonProperty("speaker")
    val speaker: String? = null
)
