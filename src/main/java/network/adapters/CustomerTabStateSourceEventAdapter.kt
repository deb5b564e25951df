/*
 * Converts CustomerTabStateSourceEvent values to and from bare JSON integers, using Gson's
 * streaming reader and writer. write and read hold mirror-image tables, so a code added to one
 * must be added to the other or round trips break. The codes fall in bands: 1 to 13 for tab,
 * agent, customer and participant events, 100 to 104 for co-browse, 200 for session stop and 300
 * to 304 for meetings.
 */
package network.adapters

import acceptor.models.CustomerTabStateSourceEvent
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * The object holds no state, so a single instance can be shared by every Gson that registers it.
 */
object CustomerTabStateSourceEventAdapter : TypeAdapter<CustomerTabStateSourceEvent>() {
    override fun write(writer: JsonWriter, value: CustomerTabStateSourceEvent?) {
        // The when is used as an expression and has no else branch, so it compiles only while the
        // listed cases plus null are exhaustive. A new event case therefore fails to build until
        // it is given a code here.
        val integerValue = when (value) {
            CustomerTabStateSourceEvent.TabSwitch -> 1
            CustomerTabStateSourceEvent.TabOpen -> 2
            CustomerTabStateSourceEvent.TabReconnect -> 3
            CustomerTabStateSourceEvent.TabRefresh -> 4
            CustomerTabStateSourceEvent.TabDisconnect -> 5
            CustomerTabStateSourceEvent.TabBecameActive -> 6
            CustomerTabStateSourceEvent.TabBecameInactive -> 7
            CustomerTabStateSourceEvent.TabPageChanged -> 8
            CustomerTabStateSourceEvent.AgentConnected -> 9
            CustomerTabStateSourceEvent.AgentDisconnected -> 10
            CustomerTabStateSourceEvent.CustomerConnected -> 11
            CustomerTabStateSourceEvent.CustomerDisconnected -> 12
            CustomerTabStateSourceEvent.ParticipantUpdated -> 13
            // The co-browse band starts at 100, leaving 14 to 99 unused; for example CoBrowseEnded
            // is written as 103 and read back from 103.
            CustomerTabStateSourceEvent.CoBrowseInvitation -> 100
            CustomerTabStateSourceEvent.CoBrowseInvitationDeclined -> 101
            CustomerTabStateSourceEvent.CoBrowseInvitationAccepted -> 102
            CustomerTabStateSourceEvent.CoBrowseEnded -> 103
            CustomerTabStateSourceEvent.CoBrowseRequestPositionUpdated -> 104
            CustomerTabStateSourceEvent.SessionStopped -> 200
            CustomerTabStateSourceEvent.MeetingInvitationReceived -> 300
            CustomerTabStateSourceEvent.MeetingInvitationDeclined -> 301
            CustomerTabStateSourceEvent.MeetingInvitationAccepted -> 302
            CustomerTabStateSourceEvent.MeetingLeft -> 303
            CustomerTabStateSourceEvent.MeetingUpdated -> 304
            null -> null
        }
        // integerValue is an Int?, so this uses JsonWriter.value(Number?). A null event is written
        // as JSON null, which read turns back into null.
        writer.value(integerValue)
    }

    override fun read(reader: JsonReader): CustomerTabStateSourceEvent? {
        // Peek first, because nextInt on a JSON null token would throw; the null is consumed so
        // the reader stays positioned correctly.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        // nextInt also accepts a numeric string such as "103", and it throws NumberFormatException
        // for a non-integer such as 1.5. An integer with no mapping, such as 42, falls to else and
        // yields null instead of failing.
        return when (reader.nextInt()) {
            1 -> CustomerTabStateSourceEvent.TabSwitch
            2 -> CustomerTabStateSourceEvent.TabOpen
            3 -> CustomerTabStateSourceEvent.TabReconnect
            4 -> CustomerTabStateSourceEvent.TabRefresh
            5 -> CustomerTabStateSourceEvent.TabDisconnect
            6 -> CustomerTabStateSourceEvent.TabBecameActive
            7 -> CustomerTabStateSourceEvent.TabBecameInactive
            8 -> CustomerTabStateSourceEvent.TabPageChanged
            9 -> CustomerTabStateSourceEvent.AgentConnected
            10 -> CustomerTabStateSourceEvent.AgentDisconnected
            11 -> CustomerTabStateSourceEvent.CustomerConnected
            12 -> CustomerTabStateSourceEvent.CustomerDisconnected
            13 -> CustomerTabStateSourceEvent.ParticipantUpdated
            100 -> CustomerTabStateSourceEvent.CoBrowseInvitation
            101 -> CustomerTabStateSourceEvent.CoBrowseInvitationDeclined
            102 -> CustomerTabStateSourceEvent.CoBrowseInvitationAccepted
            103 -> CustomerTabStateSourceEvent.CoBrowseEnded
            104 -> CustomerTabStateSourceEvent.CoBrowseRequestPositionUpdated
            200 -> CustomerTabStateSourceEvent.SessionStopped
            300 -> CustomerTabStateSourceEvent.MeetingInvitationReceived
            301 -> CustomerTabStateSourceEvent.MeetingInvitationDeclined
            302 -> CustomerTabStateSourceEvent.MeetingInvitationAccepted
            303 -> CustomerTabStateSourceEvent.MeetingLeft
            304 -> CustomerTabStateSourceEvent.MeetingUpdated
            else -> null
        }
    }

}
