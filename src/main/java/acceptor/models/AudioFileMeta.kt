/*
 * Models one audio file's JSON metadata: its name, start time, transcript parts, action points,
 * summary and duration.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property is nullable and defaults to null, so any subset of fields can be set.
 */
data class AudioFileMeta(
    @get:JsonProperty("fileName") val fileName: String? = null,
    @get:JsonProperty("startTimestamp") val startTimestamp: Long? = null,
    @get:JsonProperty("transcriptParts") val transcriptParts: List<TranscriptPart>? = null,
    @get:JsonProperty("actionPoints") val actionPoints: List<ActionPoint>? = null,
    @get:JsonProperty("summary") val summary: String? = null,
    @get:JsonProperty("duration") val duration: Long? = null
)
