/*
 * Holds optional settings flags, placement strings, nested configuration objects and a domain
 * list, each bound to a JSON key by a Jackson annotation on its getter. Every property is nullable
 * and defaults to null, so an instance can be built from any subset of values, and an absent value
 * stays distinct from false or an empty list.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * As a data class, equality and copy cover all seventeen properties, so copy can change one
 * setting and keep the rest.
 */
data class RawMeta(
    @get:JsonProperty("useExperimentalFilters") val useExperimentalFilters: Boolean? = null,
    @get:JsonProperty("sdkTheme") val sdkTheme: String? = null,
    @get:JsonProperty("requestSupportEnabled") val requestSupportEnabled: Boolean? = null,
    @get:JsonProperty("requestSupportComponentsVisible") val requestSupportComponentsVisible: Boolean? = null,
    @get:JsonProperty("triggerButtonEnabled") val triggerButtonEnabled: Boolean? = null,
    @get:JsonProperty("triggerButtonVerticalPlacement") val triggerButtonVerticalPlacement: String? = null,
    @get:JsonProperty("triggerButtonHorizontalPlacement") val triggerButtonHorizontalPlacement: String? = null,
    @get:JsonProperty("isSinglePageApp") val isSinglePageApp: Boolean? = null,
    @get:JsonProperty("callConfig") val callConfig: RawCoBrowseConfig? = null,
    @get:JsonProperty("replaysConfig") val replaysConfig: RawSessionReplayConfig? = null,
    @get:JsonProperty("screenRecordingConfig") val screenRecordingConfig: RawScreenRecordingConfig? = null,
    @get:JsonProperty("logsConfig") val logsConfig: RawLogConfig? = null,
    @get:JsonProperty("customerExternalDataConfig") val customerExternalDataConfig: RawCustomerExternalDataConfig? = null,
    @get:JsonProperty("widgetConfig") val widgetConfig: RawWidgetConfig? = null,
    @get:JsonProperty("gettingStartedPageConfig") val gettingStartedPageConfig: RawGettingStartedPageConfig? = null,
    @get:JsonProperty("domainWhitelist") val domainWhitelist: List<String>? = null,
    @get:JsonProperty("meetingsEnabled") val meetingsEnabled: Boolean? = null,
)
