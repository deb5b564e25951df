/*
 * Enumerates the events that can change a customer tab's state, each carrying a string value equal
 * to its constant name. Jackson reads and writes each constant by that same string through its
 * JsonProperty, and toString returns it. The companion's encode and decode convert between
 * arbitrary values and constants, returning null instead of throwing when the input does not
 * match.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

enum class CustomerTabStateSourceEvent(val value: String) {

    @JsonProperty("TabSwitch")
    TabSwitch("TabSwitch"),

    @JsonProperty("TabOpen")
    TabOpen("TabOpen"),

    @JsonProperty("TabReconnect")
    TabReconnect("TabReconnect"),

    @JsonProperty("TabRefresh")
    TabRefresh("TabRefresh"),

    @JsonProperty("TabDisconnect")
    TabDisconnect("TabDisconnect"),

    @JsonProperty("TabBecameActive")
    TabBecameActive("TabBecameActive"),

    @JsonProperty("TabBecameInactive")
    TabBecameInactive("TabBecameInactive"),

    @JsonProperty("TabPageChanged")
    TabPageChanged("TabPageChanged"),

    @JsonProperty("AgentConnected")
    AgentConnected("AgentConnected"),

    @JsonProperty("AgentDisconnected")
    AgentDisconnected("AgentDisconnected"),

    @JsonProperty("CustomerConnected")
    CustomerConnected("CustomerConnected"),

    @JsonProperty("CustomerDisconnected")
    CustomerDisconnected("CustomerDisconnected"),

    @JsonProperty("ParticipantUpdated")
    ParticipantUpdated("ParticipantUpdated"),

    @JsonProperty("CoBrowseInvitation")
    CoBrowseInvitation("CoBrowseInvitation"),

    @JsonProperty("CoBrowseInvitationDeclined")
    CoBrowseInvitationDeclined("CoBrowseInvitationDeclined"),

    @JsonProperty("CoBrowseInvitationAccepted")
    CoBrowseInvitationAccepted("CoBrowseInvitationAccepted"),

    @JsonProperty("CoBrowseEnded")
    CoBrowseEnded("CoBrowseEnded"),

    @JsonProperty("CoBrowseRequestPositionUpdated")
    CoBrowseRequestPositionUpdated("CoBrowseRequestPositionUpdated"),

    @JsonProperty("SessionStopped")
    SessionStopped("SessionStopped"),

    @JsonProperty("MeetingInvitationReceived")
    MeetingInvitationReceived("MeetingInvitationReceived"),

    @JsonProperty("MeetingInvitationDeclined")
    MeetingInvitationDeclined("MeetingInvitationDeclined"),

    @JsonProperty("MeetingInvitationAccepted")
    MeetingInvitationAccepted("MeetingInvitationAccepted"),

    @JsonProperty("MeetingLeft")
    MeetingLeft("MeetingLeft"),

    @JsonProperty("MeetingUpdated")
    MeetingUpdated("MeetingUpdated");

    /**
     * Returning the value field rather than the built-in name keeps encode and decode tied to the
     * same wire string.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Any input that is not a constant, including a plain string such as "TabOpen", yields
         * null rather than being passed through.
         */
        fun encode(data: Any?): String? {
            return if (data is CustomerTabStateSourceEvent) data.toString() else null
        }

        fun decode(data: Any?): CustomerTabStateSourceEvent? {
            if (data != null) {
                // Lowercasing both sides makes the match case-insensitive, so "tabopen" and
                // "TABOPEN" both resolve to TabOpen, while null or an unmatched input falls
                // through to null.
                val dataString = data.toString().lowercase()

                for (type in values()) {
                    // A constant passed in directly is returned by identity before any string
                    // comparison.
                    if (data == type) return type

                    val typeString = type.toString().lowercase()
                    if (dataString == typeString) return type
                }
            }
            return null
        }
    }
}
