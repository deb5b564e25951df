package io.fullview.fullview_sdk

import io.fullview.fullview_sdk.data.User

/**
 * Errors from the repository are not caught here; they reach the collecting caller.
 */
internal suspend fun declineCoBrowse(viewModel: FullviewViewModel, coBrowseId: String, user: User) {
    // The same co-browse id is used for every user emitted.
    viewModel.acceptorRepository.declineCoBrowse(coBrowseId, user)
}
