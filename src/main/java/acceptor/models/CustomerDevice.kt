/*
 * Holds one entry of a Customer's devices list, serialized by Jackson under the annotated names.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

/**
 * Unlike Customer's Long times, both dates are OffsetDateTime, which Jackson serializes through
 * its Java time module.
 */
data class CustomerDevice(
  @get:JsonProperty("id")
  val id: String? = null,
  @get:JsonProperty("dateCreated")
  val dateCreated: OffsetDateTime? = null,
  @get:JsonProperty("dateLastUpdated")
  val dateLastUpdated: OffsetDateTime? = null,
  @get:JsonProperty("domain")
  val domain: String? = null,
  @get:JsonProperty("userAgent")
  val userAgent: String? = null
) {

}
