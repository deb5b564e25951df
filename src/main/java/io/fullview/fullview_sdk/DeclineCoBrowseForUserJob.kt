/*
 * Declines the co-browse for every non-null emitted user; a newer user cancels an unfinished
 * decline.
 */
package io.fullview.fullview_sdk

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun declineCoBrowseForUser(viewModel: FullviewViewModel, coBrowseId: String) {
    viewModel.userRepository.flow.filterNotNull().collectLatest { user ->
        declineCoBrowse(viewModel, coBrowseId, user)
    }
}
