/*
 * Wraps one required, non-null id, written to JSON under the key "id".
 */
package acceptor.models

import com.fasterxml.jackson.annotation.JsonProperty

data class CancelCoBrowse(@get:JsonProperty("id") val id: String)
