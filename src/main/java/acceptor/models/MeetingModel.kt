/*
 * Bundles a MeetingEntity with a MeetingStateSourceEvent under the JSON keys meeting and
 * sourceEvent.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class MeetingModel(
    @get:JsonProperty("sourceEvent")
    val sourceEvent: MeetingStateSourceEvent,
    @get:JsonProperty("meeting")
    val meeting: MeetingEntity
)
