package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Answer to a co-browse request: the customer's position in the request queue.
 */
data class RequestCoBrowseResponse(
    @get:JsonProperty("queuePosition")
    val queuePosition: Int
)
