/*
 * Wraps a single required string i, which Jackson serializes under the key i.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class MeetingHighlightClearEvent(
  @get:JsonProperty("i")
  val i: String,
)
