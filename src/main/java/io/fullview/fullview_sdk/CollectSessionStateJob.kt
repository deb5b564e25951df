/*
 * Applies each session event; a newer event cancels an unfinished application.
 */
package io.fullview.fullview_sdk

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectSessionState(fragment: FullviewFragment) {
    fragment.viewModel.sessionEvents.collectLatest {
        applySessionState(fragment, it)
    }
}
