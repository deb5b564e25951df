/*
 * Holds screen recording settings as one Kotlin data class whose flag and four nested config
 * objects are all optional, each mapped by Jackson under the JSON name matching its property.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property defaults to null, so callers may set only the settings they have, and null stays
 * distinct from false.
 */
@Suppress("unused")
data class RawScreenRecordingConfig(
    @get:JsonProperty("inlineStylesheet")
    val inlineStylesheet: Boolean? = null,
    @get:JsonProperty("contentMasking")
    val contentMasking: RawContentMaskingConfig? = null,
    @get:JsonProperty("additionalFullSnapshots")
    val additionalFullSnapshots: RawAdditionalFullSnapshotsConfig? = null,
    @get:JsonProperty("canvas")
    val canvas: RawCanvasConfig? = null,
    @get:JsonProperty("largeMutations")
    val largeMutations: RawLargeMutationsConfig? = null
)
