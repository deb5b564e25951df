package access.models

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data class representing information about a device.
 *
 * @property browser The browser information of the device.
 * @property os The operating system information of the device.
 * @property engine The engine information of the device.
 * @property screen The screen information of the device.
 * @property window The window information of the device.
 * @property type The type of the device.
 * @property locale The locale information of the device.
 * @property timezone The timezone information of the device.
 * @property ua The user-agent information of the device.
 * @property domain The domain information of the device.
 * @property fingerprintId The fingerprint ID of the device.
 */
@StabilityInferred(parameters = 1)
data class DeviceInfoData(
    @get:JsonProperty("browser") val browser: String? = null,
    @get:JsonProperty("os") val os: String? = null,
    @get:JsonProperty("engine") val engine: String? = null,
    @get:JsonProperty("screen") val screen: String? = null,
    @get:JsonProperty("window") val window: String? = null,
    @get:JsonProperty("type") val type: String? = null,
    @get:JsonProperty("locale") val locale: String? = null,
    @get:JsonProperty("timezone") val timezone: String? = null,
    @get:JsonProperty("ua") val ua: String? = null,
    @get:JsonProperty("domain") val domain: String? = null,
    @get:JsonProperty("fingerprintId") val fingerprintId: String? = null
)
