/*
 * For each non-null user emitted, this runs a UserBearerRequest. A newer user cancels any request
 * still running.
 */
package io.fullview.fullview_sdk

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

suspend fun requestCoBrowseForUser(viewModel: FullviewViewModel) {
    viewModel.userRepository.flow.filterNotNull().collectLatest {
        UserBearerRequest(viewModel).run(it)
    }
}
