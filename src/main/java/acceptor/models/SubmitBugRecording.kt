/*
 * Holds a customer's bug submission: their id, name and email, a description, a URL, and a start
 * and end timestamp.
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable and defaults to null, so a caller may set any subset of them.
 */
data class SubmitBugRecording(
    @get:JsonProperty("customerId")
    val customerId: String? = null,
    @get:JsonProperty("customerName")
    val customerName: String? = null,
    @get:JsonProperty("customerEmail")
    val customerEmail: String? = null,
    @get:JsonProperty("description")
    val description: String? = null,
    @get:JsonProperty("url")
    val url: String? = null,
    @get:JsonProperty("startTimestamp")
    val startTimestamp: Long? = null,
    @get:JsonProperty("endTimestamp")
    val endTimestamp: Long? = null
)
