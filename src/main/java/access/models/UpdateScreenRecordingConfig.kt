/*
 * Groups optional screen-recording settings: one boolean flag plus three nested update objects,
 * all named for JSON by getter annotations.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each nested object stays null unless supplied.
 */
public data class UpdateScreenRecordingConfig(
    @get:JsonProperty("inlineStylesheet")
    public val inlineStylesheet: Boolean? = null,
    @get:JsonProperty("contentMasking")
    public val contentMasking: UpdateContentMaskingConfig? = null,
    @get:JsonProperty("additionalFullSnapshots")
    public val additionalFullSnapshots: UpdateAdditionalFullSnapshotsConfig? = null,
    @get:JsonProperty("canvas")
    public val canvas: UpdateCanvasConfig? = null
)
