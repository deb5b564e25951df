/*
 * Carries optional name and email fields, each defaulting to null when not given.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class RequestCoBrowseAsVisitor(
    @get:JsonProperty("name")
    val name: String? = null,
    @get:JsonProperty("email")
    val email: String? = null
)
