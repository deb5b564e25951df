/*
 * Holds three required integers, each serialized under its single-letter JSON name.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class MeetingScrollEvent(
    @get:JsonProperty("n")
    val n: Int,

    @get:JsonProperty("t")
    val t: Int,

    @get:JsonProperty("l")
    val l: Int
)
