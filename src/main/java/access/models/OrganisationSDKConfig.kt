package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The organisation's SDK config; coBrowse is null when the payload leaves it out.
 */
data class OrganisationSDKConfig(
    @get:JsonProperty("coBrowse")
    val coBrowse: OrganisationCoBrowseConfig? = null
)
