package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every option is nullable with a null default, so partial JSON yields only the sections that were
 * sent.
 */
data class OrganisationScreenRecordingConfig(
    /** Flag stating whether styles should be inlined to attributes or not. */
    @get:JsonProperty("inlineStylesheet")
    val inlineStylesheet: Boolean? = null,

    /** Configuration for sensitive content masking in recordings. */
    @get:JsonProperty("contentMasking")
    val contentMasking: ContentMaskingConfig? = null,

    /** Configuration for additional full snapshot triggering. */
    @get:JsonProperty("additionalFullSnapshots")
    val additionalFullSnapshots: AdditionalFullSnapshotsConfig? = null,

    /** Configuration for canvas recording in recordings. */
    @get:JsonProperty("canvas")
    val canvas: CanvasConfig? = null,

    /** Configuration options for large mutation events. */
    @get:JsonProperty("largeMutations")
    val largeMutations: LargeMutationsConfig? = null
)
