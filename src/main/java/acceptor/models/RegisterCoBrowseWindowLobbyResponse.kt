/*
 * Wraps a single non-null accessToken string under the JSON key accessToken.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RegisterCoBrowseWindowLobbyResponse(
    @get:JsonProperty("accessToken")
    val accessToken: String
)
