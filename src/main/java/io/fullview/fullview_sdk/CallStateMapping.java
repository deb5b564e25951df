/*
 * Fills a table once, when the class loads, that maps each CallState ordinal to a case number from
 * 1 to 5, so a switch can branch on fixed numbers whatever order the running enum has.
 */
package io.fullview.fullview_sdk;

import co.daily.model.CallState;

// Maps CallState constants to switch case indices.
public abstract class CallStateMapping {
    public static final int[] CASE_BY_ORDINAL;

    static {
        // The table is sized from the enum's current constant count, so every ordinal is a valid
        // index, and unlisted states read 0. The numbers here differ from
        // OngoingCallStateMapping's (left is 2 here and 5 there), so each table fits only its own
        // switch.
        int[] states = new int[CallState.values().length];
        // Each entry has its own try, so a constant missing from CallState at run time throws
        // NoSuchFieldError for that entry only; its slot stays 0 and the others are still filled.
        try {
            states[CallState.initialized.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[CallState.left.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[CallState.joining.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            states[CallState.leaving.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            states[CallState.joined.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        CASE_BY_ORDINAL = states;
    }

}
