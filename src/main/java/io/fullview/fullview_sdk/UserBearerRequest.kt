package io.fullview.fullview_sdk

import io.fullview.fullview_sdk.data.User
import io.fullview.fullview_sdk.helpers.toBearer

class UserBearerRequest(private val session: FullviewViewModel) {
    /**
     * Sends the user's access token as a bearer value, along with the user's region, and
     * publishes the queue position that the backend answers.
     */
    suspend fun run(user: User) {
        session.acceptorRepository.requestCoBrowse(user.accessToken.toBearer(), user.region)?.let { response ->
            session.sessionRepository.queuePositionEvents.tryEmit(response.queuePosition)
            session.sessionRepository.sessionStateEvents.tryEmit(FullviewSessionState.CO_BROWSE_REQUESTED)
        }
    }
}
