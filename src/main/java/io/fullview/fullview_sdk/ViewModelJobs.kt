package io.fullview.fullview_sdk

import io.fullview.fullview_sdk.data.User
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull

/**
 * Keeps the view model's config in step with each organisation config the backend returns.
 */
internal suspend fun updateSdkConfig(viewModel: FullviewViewModel) {
    // A new SdkConfigCollector for every config; this suspends while accessEvents stays open.
    viewModel.accessEvents.collect { config -> SdkConfigCollector(viewModel).collect(config) }
}

/**
 * Each cursor event from the agent counts as activity in the session.
 */
internal suspend fun collectCursorEvents(viewModel: FullviewViewModel) {
    viewModel.cursor.filterNotNull().collect { viewModel.touchSession() }
}

/**
 * During an active co-browse each new frame (one that differs from the last one sent) goes to the
 * hub as a meta event followed by the snapshot.
 */
internal suspend fun runScreenshotLoop(viewModel: FullviewViewModel) {
    // The filter runs before distinctUntilChanged, so frames dropped while inactive are never
    // compared. Only the second element of each pair is compared, through sameAs.
    viewModel.screenshots
        .filterNotNull()
        .filter { viewModel.sessionEvents.replayCache.lastOrNull().isActive() }
        .distinctUntilChanged { old, new -> old.second.sameAs(new.second) }
        .collectLatest { viewModel.requestSnapshot() }
}

internal fun getViewModel(fragment: FullviewFragment): FullviewViewModel = fragment.viewModel

/**
 * Accepts the co-browse [coBrowseId] for [user]; the backend answers on the hub with the mirror.
 */
internal suspend fun acceptCoBrowse(viewModel: FullviewViewModel, coBrowseId: String, user: User) {
    viewModel.acceptorRepository.acceptCoBrowse(coBrowseId, user)
}
