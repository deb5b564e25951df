/*
 * Gathers dashboard settings into one immutable value that Jackson serializes with the getter
 * names as JSON keys, while nested types carry the co-browse, screen recording, session replay and
 * subscription settings.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The three leading booleans are required and every later field defaults to null, so callers name
 * only what they set. canvasEnabled and useExperimentalFilters are nullable Booleans, so null
 * stays distinct from false.
 */
data class OrganisationDashboardConfig (
    @get:JsonProperty(value = "isSinglePageApp") val isSinglePageApp: Boolean,
    @get:JsonProperty(value = "meetingsEnabled") val meetingsEnabled: Boolean,
    @get:JsonProperty(value = "mobileEnabled") val mobileEnabled: Boolean,
    @get:JsonProperty(value = "canvasEnabled") val canvasEnabled: Boolean? = null,
    @get:JsonProperty(value = "useExperimentalFilters") val useExperimentalFilters: Boolean? = null,
    @get:JsonProperty(value = "coBrowse") val coBrowse: OrganisationCoBrowseConfig? = null,
    @get:JsonProperty(value = "screenRecording") val screenRecording: OrganisationScreenRecordingConfig? = null,
    @get:JsonProperty(value = "sessionReplay") val sessionReplay: OrganisationDashboardSessionReplayConfig? = null,
    @get:JsonProperty(value = "subscription") val subscription: OrganisationDashboardSubscriptionConfig? = null,
    @get:JsonProperty(value = "featureFlags") val featureFlags: Map<String, Flag>? = null
)
