/*
 * Groups per-key enablement entries for SDK environments and roles; either list may be null.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RawCustomerExternalDataConfig(
    @get:JsonProperty("sdkEnvs")
    val sdkEnvs: List<RawCustomerExternalDataKeyStatus>? = null,

    @get:JsonProperty("sdkRoles")
    val sdkRoles: List<RawCustomerExternalDataKeyStatus>? = null,
)
