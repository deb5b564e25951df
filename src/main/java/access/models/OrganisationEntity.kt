/*
 * Holds an organisation record as a flat set of JSON-named values, with nested subscription and
 * meta objects, for Jackson to write and read. Every field is nullable and defaults to null, so an
 * instance can be built from any subset of values and keys left unset stay null.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

/**
 * Annotations target the getters, fixing the JSON keys for names such as eTag and isBlocked, which
 * Jackson's getter-name rules would otherwise rename or skip.
 */
data class OrganisationEntity(
    @get:JsonProperty("id") val id: String? = null,
    @get:JsonProperty("eTag") val eTag: String? = null,
    @get:JsonProperty("name") val name: String? = null,
    @get:JsonProperty("createdAt") val createdAt: OffsetDateTime? = null,
    @get:JsonProperty("updatedAt") val updatedAt: OffsetDateTime? = null,
    @get:JsonProperty("dateDeleted") val dateDeleted: OffsetDateTime? = null,
    @get:JsonProperty("hasScriptInstalled") val hasScriptInstalled: Boolean? = null,
    @get:JsonProperty("scriptInstalledAt") val scriptInstalledAt: java.time.OffsetDateTime? = null,
    @get:JsonProperty("hasApiIntegration") val hasApiIntegration: Boolean? = null,
    @get:JsonProperty("isBlocked") val isBlocked: Boolean? = null,
    @get:JsonProperty("subscription") val subscription: RawSubscription? = null,
    @get:JsonProperty("meta") val meta: RawMeta? = null,
    @get:JsonProperty("coBrowseRequestsTimeoutSeconds") val coBrowseRequestsTimeoutSeconds: Int? = null,
    @get:JsonProperty("coBrowseRequestsIntervalSeconds") val coBrowseRequestsIntervalSeconds: Int? = null,
    @get:JsonProperty("requestsSupportEmail") val requestsSupportEmail: String? = null,
    @get:JsonProperty("coBrowseRedirectUrl") val coBrowseRedirectUrl: String? = null,
    @get:JsonProperty("mobileEnabled") val mobileEnabled: Boolean? = null,
    )
