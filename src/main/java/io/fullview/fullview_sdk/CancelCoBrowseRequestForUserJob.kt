/*
 * Cancels the co-browse request for every non-null emitted user; a newer user cancels an
 * unfinished call.
 */
package io.fullview.fullview_sdk

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun cancelCoBrowseRequestForUser(viewModel: FullviewViewModel) {
    viewModel.userRepository.flow.filterNotNull().collectLatest { user ->
        cancelCoBrowseRequest(viewModel, user)
    }
}
