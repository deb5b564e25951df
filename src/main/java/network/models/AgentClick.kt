package network.models

/**
 * A click of the agent, in the agent's (density independent) coordinates.
 */
data class AgentClick(
    val x: Int,
    val y: Int,
)
