/*
 * Holds only a string i under the JSON key i, the same shape as MeetingHighlightClearEvent.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class MeetingHighlightEndEvent(
  @get:JsonProperty("i")
  val i: String,
)
