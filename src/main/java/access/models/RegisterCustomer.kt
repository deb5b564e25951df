/*
 * Carries the data needed to register a customer from one device and tab, with each getter's JSON
 * key fixed by annotation.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The first eight parameters are required; the last five are nullable and default to null, so
 * constructor calls may leave them out.
 */
data class RegisterCustomer(
  @get:JsonProperty("organisationId") val organisationId: String,
  @get:JsonProperty("deviceId") val deviceId: String,
  @get:JsonProperty("tabId") val tabId: String,
  @get:JsonProperty("externalData") val externalData: CustomerExternalData,
  @get:JsonProperty("domain") val domain: String,
  @get:JsonProperty("userAgent") val userAgent: String,
  @get:JsonProperty("tabOpenAt") val tabOpenAt: Long,
  @get:JsonProperty("tabCurrentUrl") val tabCurrentUrl: String,
  @get:JsonProperty("sdkPlatform") val sdkPlatform: String? = null,
  @get:JsonProperty("sdkVersion") val sdkVersion: String? = null,
  @get:JsonProperty("isAnonymous") val isAnonymous: Boolean? = null,
  @get:JsonProperty("agentReferenceId") val agentReferenceId: String? = null,
  @get:JsonProperty("deviceInfo") val deviceInfo: DeviceInfoData? = null
)
