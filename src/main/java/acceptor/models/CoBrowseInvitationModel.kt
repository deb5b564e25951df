/*
 * Immutable co-browse invitation record whose JSON key names are fixed by annotations on each
 * property getter.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Callers may leave out agentProfilePictureURL, which then defaults to null.
 */
data class CoBrowseInvitationModel(
    @get:JsonProperty("coBrowseId") val coBrowseId: String,
    @get:JsonProperty("agentName") val agentName: String,
    @get:JsonProperty("agentId") val agentId: String,
    @get:JsonProperty("agentProfilePictureURL") val agentProfilePictureURL: String? = null
)
