/*
 * Carries two optional onboarding flags under explicit JSON names for Jackson; both default to
 * null.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class OrganisationGettingStartedConfig(
    @get:JsonProperty("shouldScheduleOnboardingCall") val shouldScheduleOnboardingCall: Boolean? = null,
    @get:JsonProperty("shouldConfigureOrgSettings") val shouldConfigureOrgSettings: Boolean? = null
)
