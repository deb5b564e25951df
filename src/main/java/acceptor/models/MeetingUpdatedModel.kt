/*
 * Pairs a Meeting with its MeetingStateSourceEvent as two annotated JSON fields.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class MeetingUpdatedModel(
    @get:JsonProperty("sourceEvent") val sourceEvent: MeetingStateSourceEvent,

    @get:JsonProperty("meeting") val meeting: Meeting
)
