/*
 * Holds co-browse window settings as an immutable value that Jackson writes under the JSON names
 * set on each getter.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both booleans must be given, while co-browse settings and feature flags default to null.
 */
data class OrganisationCoBrowseWindowConfig(
    @get:JsonProperty(value = "isSinglePageApp") val isSinglePageApp: Boolean,
    @get:JsonProperty(value = "meetingsEnabled") val meetingsEnabled: Boolean,
    @get:JsonProperty(value = "coBrowse") val coBrowse: OrganisationCoBrowseConfig? = null,
    @get:JsonProperty(value = "featureFlags") val featureFlags: Map<String, Flag>? = null,
)
