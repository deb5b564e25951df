/*
 * Carries two nullable getting-started page flags, each written under its own JSON key.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RawGettingStartedPageConfig(
    @get:JsonProperty("shouldScheduleOnboardingCall")
    val shouldScheduleOnboardingCall: Boolean? = null,

    @get:JsonProperty("shouldConfigureOrgSettings")
    val shouldConfigureOrgSettings: Boolean? = null,
)
