/*
 * Holds three stream flags (camera, microphone and screen video) in final fields. toString,
 * hashCode and equals all work from those flags, so two instances with the same flags compare
 * equal and hash alike.
 */
package io.fullview.fullview_sdk;

import acceptor.infrastructure.BooleanHashing;

public final class StreamsState {
    public final boolean cameraEnabled;
    public final boolean micEnabled;
    public final boolean screenVideoEnabled;

    public StreamsState(boolean cameraValue, boolean micValue, boolean screenVideoValue) {
        this.cameraEnabled = cameraValue;
        this.micEnabled = micValue;
        this.screenVideoEnabled = screenVideoValue;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StreamsState(cameraEnabled=").append(this.cameraEnabled).append(", micEnabled=").append(this.micEnabled).append(", screenVideoEnabled=").append(this.screenVideoEnabled).append(')');
        return builder.toString();
    }

    @Override
    public final int hashCode() {
        // The hash is ((camera*31 + mic)*31) + screen, using Boolean.hashCode (1231 for true, 1237
        // for false). With all three false it is ((1237*31 + 1237)*31) + 1237 = 1228341.
        int result = Boolean.hashCode(this.cameraEnabled) * 31;
        // combineBooleanHash adds the mic hash to the running result and multiplies by 31 in one
        // step.
        int combined = BooleanHashing.combineBooleanHash(this.micEnabled, result, 31);
        return Boolean.hashCode(this.screenVideoEnabled) + combined;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StreamsState)) {
            return false;
        }

        StreamsState other = (StreamsState) obj;
        // Compares the flags one at a time and returns false at the first one that differs.
        if (this.cameraEnabled != other.cameraEnabled) {
            return false;
        }
        if (this.micEnabled != other.micEnabled) {
            return false;
        }
        if (this.screenVideoEnabled != other.screenVideoEnabled) {
            return false;
        }

        return true;
    }

}
