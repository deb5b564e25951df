package io.fullview.fullview_sdk

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun observeKeyedUsers(viewModel: FullviewViewModel, key: String) {
    viewModel.streamsState.flow.filterNotNull().collectLatest { user ->
        saveUserByKey(viewModel, key, user)
    }
}
