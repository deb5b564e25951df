/*
 * Accepts the co-browse for every non-null emitted user; a newer user cancels an unfinished
 * acceptance.
 */
package io.fullview.fullview_sdk

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun acceptCoBrowseForUser(viewModel: FullviewViewModel, coBrowseId: String) {
    viewModel.userRepository.flow.filterNotNull().collectLatest { user ->
        acceptCoBrowse(viewModel, coBrowseId, user)
    }
}
