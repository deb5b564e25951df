package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An absent JSON key leaves the setting unset rather than false.
 */
data class OrganisationDashboardSessionReplayConfig(
    @get:JsonProperty("isEnabled")
    val isEnabled: Boolean? = null
)
