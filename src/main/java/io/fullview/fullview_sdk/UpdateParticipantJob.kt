/*
 * Passes the participant update and the user straight to the view model's acceptorRepository.
 */
package io.fullview.fullview_sdk

import acceptor.models.CoBrowseUpdateParticipant
import io.fullview.fullview_sdk.data.User

suspend fun updateParticipantJob(
    manager: FullviewViewModel,
    model: CoBrowseUpdateParticipant,
    user: User
) {
    manager.acceptorRepository.updateParticipant(model, user)
}
