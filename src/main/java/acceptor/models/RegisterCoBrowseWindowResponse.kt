/*
 * Holds one non-null accessToken, the same JSON shape as RegisterCoBrowseWindowLobbyResponse.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RegisterCoBrowseWindowResponse(
    @get:JsonProperty("accessToken")
    val accessToken: String
)
