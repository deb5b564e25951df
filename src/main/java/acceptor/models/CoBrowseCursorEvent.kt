package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The agent's cursor position, in the agent's (density independent) coordinates.
 */
data class CoBrowseCursorEvent(
    @get:JsonProperty("x")
    val x: Int,
    @get:JsonProperty("y")
    val y: Int,
)
