/*
 * Forwards one session state to the fragment's own handling.
 */
package io.fullview.fullview_sdk

internal suspend fun applySessionState(fragment: FullviewFragment, state: FullviewSessionState) {
    fragment.handleSessionState(state)
}
