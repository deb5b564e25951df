/*
 * Pairs a string i with the integers x and y; w and h are optional and null when omitted.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class MeetingCursorEvent(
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
