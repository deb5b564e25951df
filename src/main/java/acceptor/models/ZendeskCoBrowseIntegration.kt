/*
 * Links a co-browse session to a ticket by numeric ticket id, agent id and ticket URL.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ZendeskCoBrowseIntegration(
    @get:JsonProperty("ticketId")
    val ticketId: Long? = null,
    @get:JsonProperty("agentId")
    val agentId: String? = null,
    @get:JsonProperty("ticketUrl")
    val ticketUrl: String? = null
)
