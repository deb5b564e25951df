/*
 * Delegates ending a user's co-browse to the acceptor repository.
 */
package io.fullview.fullview_sdk

import io.fullview.fullview_sdk.data.User

internal suspend fun endCoBrowse(viewModel: FullviewViewModel, user: User) {
    viewModel.acceptorRepository.endCoBrowse(user)
}
