/*
 * Delegates cancelling a user's co-browse request to the acceptor repository.
 */
package io.fullview.fullview_sdk

import io.fullview.fullview_sdk.data.User

internal suspend fun cancelCoBrowseRequest(viewModel: FullviewViewModel, user: User) {
    viewModel.acceptorRepository.cancelCoBrowseRequest(user)
}
