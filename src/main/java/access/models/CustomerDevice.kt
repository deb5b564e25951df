/*
 * Describes one device linked to a customer, with nullable fields that default to null and JSON
 * keys fixed by getter annotations.
 */
package access.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

/**
 * Unlike Customer, its dates are OffsetDateTime values rather than Long.
 */
data class CustomerDevice(
    @get:JsonProperty("id") val id: String? = null,
    @get:JsonProperty("dateCreated") val dateCreated: OffsetDateTime? = null,
    @get:JsonProperty("dateLastUpdated") val dateLastUpdated: OffsetDateTime? = null,
    @get:JsonProperty("domain") val domain: String? = null,
    @get:JsonProperty("userAgent") val userAgent: String? = null,
)
