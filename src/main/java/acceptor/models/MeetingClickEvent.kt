/*
 * Holds two required integers, which Jackson serializes under the keys x and y.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class MeetingClickEvent(
  @get:JsonProperty("x")
  val x: Int,
  @get:JsonProperty("y")
  val y: Int,
)
