/*
 * Takes the signal and registration event flows from the session repository that KoinApp provides,
 * and keeps two state flows of its own: a current state that starts as null and a last-update
 * timestamp that starts at construction time. Each mutable flow is exposed read-only through
 * asStateFlow, and setLastUpdateTime replaces the timestamp with a compare-and-set loop.
 */
package io.fullview.fullview_sdk.ongoing;

import androidx.lifecycle.ViewModel;

import io.fullview.fullview_sdk.KoinApp;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import repository.EventFlows;

public final class OngoingViewModel extends ViewModel {
    public static int activeCount;
    /**
     * signalEvents and registrationEvents are read from sessionRepository as fields initialize, so
     * they must stay declared after it.
     */
    public final EventFlows sessionRepository = KoinApp.INSTANCE.getSessionRepository();
    public final SharedFlow signalEvents = sessionRepository.signalEventsFlow;
    public final SharedFlow registrationEvents = sessionRepository.registrationEventsFlow;
    public final MutableStateFlow mutableState;
    public final StateFlow currentState;
    public final MutableStateFlow mutableTimestamp;
    public final StateFlow timestamp;

    public OngoingViewModel() {
        // The state starts as null, so collectors see null until a value is set.
        this.mutableState = StateFlowKt.MutableStateFlow(null);
        this.currentState = FlowKt.asStateFlow(this.mutableState);
        this.mutableTimestamp = StateFlowKt.MutableStateFlow(System.currentTimeMillis());
        this.timestamp = FlowKt.asStateFlow(this.mutableTimestamp);
    }

    public final void setLastUpdateTime(long timeMillis) {
        Object currentValue;
        // Rereads and retries until compareAndSet succeeds, so a concurrent write between the read
        // and the set cannot make the update fail. The value read is used only for the comparison.
        do {
            currentValue = this.mutableTimestamp.getValue();
        } while (!this.mutableTimestamp.compareAndSet(currentValue, timeMillis));
    }
}
