/*
 * Settings for extra full snapshots; both fields are nullable with null defaults.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class AdditionalFullSnapshotsConfig(
    @get:JsonProperty("enabled")
    val enabled: Boolean? = null,
    @get:JsonProperty("interval")
    val interval: Int? = null
)
