/*
 * Holds one optional email, null when omitted, as the JSON field email.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class NotifyCustomer(
    @get:JsonProperty("email")
    val email: String? = null
)
