/*
 * Lists the event kinds that can produce a co-browse snapshot, each bound to an identical string
 * used for JSON and returned by toString. The companion's encode and decode convert between a
 * constant and that string. Both return null for input they cannot map rather than throwing.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

enum class AgentCoBrowseStateSourceEvent(val value: String) {
    @JsonProperty("CoBrowseInvitationDeclined") CoBrowseInvitationDeclined("CoBrowseInvitationDeclined"),
    @JsonProperty("CoBrowseInvitationAccepted") CoBrowseInvitationAccepted("CoBrowseInvitationAccepted"),
    @JsonProperty("CoBrowseEnded") CoBrowseEnded("CoBrowseEnded"),
    @JsonProperty("CustomerTabSwitch") CustomerTabSwitch("CustomerTabSwitch"),
    @JsonProperty("AgentConnected") AgentConnected("AgentConnected"),
    @JsonProperty("AgentDisconnected") AgentDisconnected("AgentDisconnected"),
    @JsonProperty("ParticipantUpdated") ParticipantUpdated("ParticipantUpdated"),
    @JsonProperty("CustomerTabConnected") CustomerTabConnected("CustomerTabConnected"),
    @JsonProperty("CustomerTabDisconnected") CustomerTabDisconnected("CustomerTabDisconnected"),
    @JsonProperty("CustomerConnected") CustomerConnected("CustomerConnected"),
    @JsonProperty("CustomerDisconnected") CustomerDisconnected("CustomerDisconnected"),
    @JsonProperty("CustomerCoBrowseWindowConnected") CustomerCoBrowseWindowConnected("CustomerCoBrowseWindowConnected"),
    @JsonProperty("CustomerCoBrowseWindowDisconnected") CustomerCoBrowseWindowDisconnected("CustomerCoBrowseWindowDisconnected");

    /**
     * decode compares against this string, so it must stay equal to the JSON name.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        fun encode(data: Any?): String? {
            // Any input that is not a constant, including a plain string, yields null.
            if (data is AgentCoBrowseStateSourceEvent) return data.toString()
            return null
        }

        // Matches either the same instance or the value, ignoring case
        fun decode(data: Any?): AgentCoBrowseStateSourceEvent? {
            if (data == null) return null

            // Lowercasing once lets "cobrowseended" or "COBROWSEENDED" match CoBrowseEnded.
            val str = data.toString().lowercase()
            for (item in AgentCoBrowseStateSourceEvent.values()) {
                if (data === item) return item
                if (str == item.toString().lowercase()) return item
            }

            // Unlike valueOf, an unmatched string returns null instead of throwing.
            return null
        }
    }
}
