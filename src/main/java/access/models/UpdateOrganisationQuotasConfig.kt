/*
 * Carries optional quota settings for an organisation, which Jackson serializes through the
 * annotated getters under the listed JSON names.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

/**
 * Every field defaults to null, so an instance can be built with any subset given.
 */
public data class UpdateOrganisationQuotasConfig(
    @get:JsonProperty("enableReplays")
    public val enableReplays: Boolean? = null,
    @get:JsonProperty("maxReplays")
    public val maxReplays: Int? = null,
    @get:JsonProperty("isOnTrial")
    public val isOnTrial: Boolean? = null,
    @get:JsonProperty("trialEndDate")
    public val trialEndDate: OffsetDateTime? = null
)
