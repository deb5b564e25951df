package io.fullview.fullview_sdk

import io.fullview.fullview_sdk.data.User

internal suspend fun saveUserByKey(viewModel: FullviewViewModel, key: String, user: User) {
    // The same key is used for every user emitted.
    viewModel.acceptorRepository.declineCoBrowse(key, user)
}
