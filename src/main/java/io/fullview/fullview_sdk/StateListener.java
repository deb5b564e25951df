/*
 * Callback interface that receives either an error message or a new CallInfo state.
 */
package io.fullview.fullview_sdk;

public interface StateListener {
    void onError(String errorMessage);
    void onStateChanged(CallInfo state);
}
