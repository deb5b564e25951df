/*
 * Holds an enabled flag and a support address; either may be null.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RawWidgetConfig(
  @get:JsonProperty("isEnabled") val isEnabled: Boolean? = null,
  @get:JsonProperty("supportAddress") val supportAddress: String? = null
)
