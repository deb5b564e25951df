/*
 * Carries an optional session replay flag, named isEnabled in JSON.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class OrganisationSDKSessionReplayConfig(
    @get:JsonProperty("isEnabled")
    val isEnabled: Boolean? = null
)
