package access.models

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data class representing the status of a key.
 *
 * @property key Optional. The key string.
 * @property isEnabled Optional. Whether the key is enabled.
 */
@StabilityInferred(parameters = 1)
data class CustomerExternalDataKeyStatus(

    @get:JsonProperty("key")
    val key: String? = null,

    @get:JsonProperty("isEnabled")
    val isEnabled: Boolean? = null
)
