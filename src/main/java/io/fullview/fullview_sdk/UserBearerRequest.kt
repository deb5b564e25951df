package io.fullview.fullview_sdk

import io.fullview.fullview_sdk.data.User
import io.fullview.fullview_sdk.helpers.toBearer

class UserBearerRequest(private val session: FullviewViewModel) {
    /**
     * Sends the user's access token as a bearer value, along with the user's region.
     */
    suspend fun run(user: User) {
        session.repository.requestCoBrowse(user.accessToken.toBearer(), user.region)
    }
}
