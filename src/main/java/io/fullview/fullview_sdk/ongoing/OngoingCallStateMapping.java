/*
 * Builds a table, once when the class loads, that maps each CallState ordinal to a case number:
 * initialized 1, joining 2, joined 3, leaving 4, left 5. These numbers differ from
 * CallStateMapping's, so each table fits only its own switch.
 */
package io.fullview.fullview_sdk.ongoing;

import co.daily.model.CallState;

// Maps CallState constants to switch case indices.
public abstract class OngoingCallStateMapping {
    public static final int[] CASE_BY_ORDINAL;

    static {
        // The table is sized from the enum's current constant count, so any ordinal indexes
        // safely; states not listed keep 0.
        int[] callStates = new int[CallState.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is caught so that its slot
        // stays 0 and the other states still map.
        try {
            callStates[CallState.initialized.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            callStates[CallState.joining.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            callStates[CallState.joined.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            callStates[CallState.leaving.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            callStates[CallState.left.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        CASE_BY_ORDINAL = callStates;
    }

}
