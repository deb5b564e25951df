/*
 * Has the same fields as MeetingCursorEvent: a string i, the integers x and y, and nullable w and
 * h.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class MeetingHighlightEvent(
  @get:JsonProperty("i")
  val i: String,
  @get:JsonProperty("x")
  val x: Int,
  @get:JsonProperty("y")
  val y: Int,
  @get:JsonProperty("w")
  val w: Int? = null,
  @get:JsonProperty("h")
  val h: Int? = null,
)
