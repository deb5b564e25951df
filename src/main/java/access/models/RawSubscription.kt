/*
 * Carries a subscription's start, reset and trial dates plus session replay settings, each bound
 * to a fixed JSON property name.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

/**
 * Every field is nullable and defaults to null when not supplied.
 */
data class RawSubscription(
  @get:JsonProperty("startDate")
  val startDate: OffsetDateTime? = null,
  @get:JsonProperty("resetDate")
  val resetDate: OffsetDateTime? = null,
  @get:JsonProperty("trialStartDate")
  val trialStartDate: OffsetDateTime? = null,
  @get:JsonProperty("trialEndDate")
  val trialEndDate: OffsetDateTime? = null,
  @get:JsonProperty("sessionReplay")
  val sessionReplay: RawSessionReplay? = null,
)
