/*
 * Lists the sources of a meeting state change, each carrying its JSON string as value; encode and
 * decode convert between instances and those strings.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

enum class MeetingStateSourceEvent(val value: String) {
    @JsonProperty("ParticipantAdded")
    ParticipantAdded("ParticipantAdded"),

    @JsonProperty("ParticipantUpdated")
    ParticipantUpdated("ParticipantUpdated"),

    @JsonProperty("ParticipantRemoved")
    ParticipantRemoved("ParticipantRemoved"),

    @JsonProperty("InvitationAdded")
    InvitationAdded("InvitationAdded"),

    @JsonProperty("InvitationRemoved")
    InvitationRemoved("InvitationRemoved"),

    @JsonProperty("RTCUpdated")
    RTCUpdated("RTCUpdated");

    /**
     * Returning value makes toString the wire name that encode emits and decode compares against.
     */
    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Yields null for anything that is not an instance of this enum, including plain strings.
         */
        fun encode(data: Any?): String? {
            return if (data is MeetingStateSourceEvent) {
                data.toString()
            } else null
        }

        // Matches by identity or case-insensitively by value
        fun decode(data: Any?): MeetingStateSourceEvent? {
            if (data == null) {
                return null
            }
            // Lowercasing both sides makes "rtcupdated" or "RTCUPDATED" resolve to RTCUpdated.
            val str = data.toString().lowercase()
            for (v in MeetingStateSourceEvent.values()) {
                if (data === v || str == v.toString().lowercase()) {
                    return v
                }
            }
            // Unknown names give null rather than throwing.
            return null
        }
    }
}
