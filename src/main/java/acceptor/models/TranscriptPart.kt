/*
 * Models one transcript segment: its timestamp, speaker, full text, and the sentences it holds.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The sentence list is nullable, so null and empty are distinct cases.
 */
data class TranscriptPart(
    @get:JsonProperty("timestamp")
    val timestamp: Long? = null,
    @get:JsonProperty("speaker")
    val speaker: String? = null,
    @get:JsonProperty("sentences")
    val sentences: List<TranscriptionSentence>? = null,
    @get:JsonProperty("text")
    val text: String? = null
)
