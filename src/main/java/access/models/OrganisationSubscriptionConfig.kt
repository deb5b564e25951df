package access.models

import com.fasterxml.jackson.annotation.JsonProperty

import java.time.OffsetDateTime

/**
 * Nullable dates let a missing date stay distinct from any real instant; OffsetDateTime keeps the
 * sender's offset.
 */
data class OrganisationSubscriptionConfig(
    /** Start date of the subscription. */
    @get:JsonProperty("startDate")
    val startDate: OffsetDateTime? = null,

    @get:JsonProperty("resetDate")
    val resetDate: OffsetDateTime? = null,

    /** Start date of a trial. */
    @get:JsonProperty("trialStartDate")
    val trialStartDate: OffsetDateTime? = null,

    /** End date of a trial. */
    @get:JsonProperty("trialEndDate")
    val trialEndDate: OffsetDateTime? = null,

    @get:JsonProperty("sessionReplay")
    val sessionReplay: SessionReplayConfig? = null
)
