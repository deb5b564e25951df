package io.fullview.fullview_sdk

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun observeUsers(viewModel: FullviewViewModel) {
    // A new user cancels a cancel request still in flight for the previous one.
    viewModel.streamsState.flow.filterNotNull().collectLatest { user ->
        saveKeyedUser(viewModel, user)
    }
}
