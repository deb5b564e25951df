/*
 * Holds an optional enabled flag and support address string, each null by default and named for
 * JSON on its getter.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

public data class UpdateWidgetConfig(
    @get:JsonProperty("isEnabled")
    public val isEnabled: Boolean? = null,
    @get:JsonProperty("supportAddress")
    public val supportAddress: String? = null
)
