package unnamed

import acceptor.models.CustomerTabStateSourceEvent
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import network.adapters.CustomerTabStateSourceEventAdapter
import network.adapters.OffsetDateTimeAdapter
import java.time.OffsetDateTime

/**
 * The Gson used by the hub protocol and the REST client: source events travel as their int codes
 * and dates as ISO strings.
 */
object GsonProvider {
    /**
     * Each call builds a new Gson. The REST converter and the hub must both use it so that source
     * events and dates encode the same way.
     */
    fun gson(): Gson = GsonBuilder()
        .registerTypeAdapter(CustomerTabStateSourceEvent::class.java, CustomerTabStateSourceEventAdapter)
        .registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeAdapter)
        .create()
}
