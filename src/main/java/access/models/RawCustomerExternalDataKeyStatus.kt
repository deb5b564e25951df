/*
 * Pairs one key with its enabled flag; both may be null.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RawCustomerExternalDataKeyStatus(
    @get:JsonProperty("key")
    val key: String? = null,

    @get:JsonProperty("isEnabled")
    val isEnabled: Boolean? = null,
)
