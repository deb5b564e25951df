/*
 * Builds a table, once when the class initializes, that maps each CustomerTabStateSourceEvent
 * ordinal to a case number from 1 to 24. Looking up CASE_BY_ORDINAL[event.ordinal()] gives a fixed
 * number to switch on, because the table is keyed by the ordinal the running enum reports, not by
 * the order the constants were declared in when compiled. For example, if TabOpen had ordinal 0 at
 * run time, events[0] would hold 2 and a switch would take its case 2.
 */
package io.fullview.fullview_sdk;

import acceptor.models.CustomerTabStateSourceEvent;

// Maps CustomerTabStateSourceEvent constants to switch case indices.
public abstract class CustomerTabStateEventMapping {
    public static final int[] CASE_BY_ORDINAL;

    static {
        // The table is sized from the enum's current constant count, so every ordinal is a valid
        // index. Any constant not listed below keeps the default 0, which matches none of the
        // numbers assigned here.
        int[] events = new int[CustomerTabStateSourceEvent.values().length];
        // Each entry sits in its own try, so a constant absent from the enum at run time throws
        // NoSuchFieldError for that entry only. The rest of the table is still filled, and the
        // missing entry's slot is simply never set.
        try {
            events[CustomerTabStateSourceEvent.TabSwitch.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.TabOpen.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.TabReconnect.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.TabRefresh.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.TabDisconnect.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.TabBecameActive.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.TabBecameInactive.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.TabPageChanged.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.AgentConnected.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.AgentDisconnected.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.CustomerConnected.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.CustomerDisconnected.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.ParticipantUpdated.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.CoBrowseInvitation.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.CoBrowseInvitationDeclined.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.CoBrowseInvitationAccepted.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.CoBrowseEnded.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.CoBrowseRequestPositionUpdated.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.SessionStopped.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.MeetingInvitationReceived.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.MeetingInvitationDeclined.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.MeetingInvitationAccepted.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.MeetingLeft.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            events[CustomerTabStateSourceEvent.MeetingUpdated.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        // The final field is assigned once, after all slots are filled, so readers reach the table
        // only through this finished array.
        CASE_BY_ORDINAL = events;
    }

}
