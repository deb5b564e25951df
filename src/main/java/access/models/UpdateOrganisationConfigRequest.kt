/*
 * Gathers an organisation configuration update: a theme string and top-level flags, plus nested
 * update objects for co-browse, widget, screen recording and quotas, each its own
 * Jackson-annotated type.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class UpdateOrganisationConfigRequest (
    @get:JsonProperty("sdkTheme")
    val sdkTheme: String? = null,

    @get:JsonProperty("requestSupportComponentsVisible")
    val requestSupportComponentsVisible: Boolean? = null,

    @get:JsonProperty("requestSupportEnabled")
    val requestSupportEnabled: Boolean? = null,

    @get:JsonProperty("triggerButtonEnabled")
    val triggerButtonEnabled: Boolean? = null,

    @get:JsonProperty("isSinglePageApp")
    val isSinglePageApp: Boolean? = null,

    @get:JsonProperty("coBrowse")
    val coBrowse: UpdateCoBrowseConfig? = null,

    @get:JsonProperty("widget")
    val widget: UpdateWidgetConfig? = null,

    @get:JsonProperty("screenRecording")
    val screenRecording: UpdateScreenRecordingConfig? = null,

    @get:JsonProperty("quotas")
    val quotas: UpdateOrganisationQuotasConfig? = null,

    @get:JsonProperty("enableCobrowseRecordings")
    val enableCobrowseRecordings: Boolean? = null
)
