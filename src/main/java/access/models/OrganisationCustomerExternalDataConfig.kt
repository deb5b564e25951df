/*
 * Holds SDK environment and role key statuses as one immutable value serialized by Jackson.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Either list defaults to null, which stays distinct from an empty list.
 */
data class OrganisationCustomerExternalDataConfig(
    @get:JsonProperty(value = "sdkEnvs") val sdkEnvs: List<CustomerExternalDataKeyStatus>? = null,
    @get:JsonProperty(value = "sdkRoles") val sdkRoles: List<CustomerExternalDataKeyStatus>? = null,
)
