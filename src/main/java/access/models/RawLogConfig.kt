/*
 * Holds an optional list of customer strings under the JSON key customersWhiteList, null by
 * default.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RawLogConfig(
    @get:JsonProperty("customersWhiteList")
    val customersWhiteList: List<String>? = null
)
