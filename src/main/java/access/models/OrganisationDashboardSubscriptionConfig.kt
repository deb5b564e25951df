package access.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

/**
 * Subscription dates as the dashboard sees them; each is nullable, so a missing date stays null.
 */
data class OrganisationDashboardSubscriptionConfig(
    @get:JsonProperty("startDate")
    val startDate: OffsetDateTime? = null,
    @get:JsonProperty("resetDate")
    val resetDate: OffsetDateTime? = null,
    @get:JsonProperty("trialStartDate")
    val trialStartDate: OffsetDateTime? = null,
    @get:JsonProperty("trialEndDate")
    val trialEndDate: OffsetDateTime? = null
)
