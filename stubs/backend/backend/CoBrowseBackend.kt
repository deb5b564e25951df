// Stand-in for the co-browse backend (REST under access/api and acceptor/api, plus the SignalR hub at
// acceptor-{siloId}/hubs/customer/), served on loopback by MockWebServer for tests and the README example.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.WebSocket
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** A registered customer as the backend keeps it. */
data class RegisteredCustomer(
    val id: String, val accessToken: String, val siloId: String, val organisationId: String,
    val deviceId: String?, val tabId: String?, val externalId: String?, val name: String?, val email: String?
)

enum class CoBrowseState { INVITED, ACCEPTED, DECLINED, ENDED }

/** One co-browse between an agent and a customer; participant updates are the JSON bodies received. */
data class CoBrowse(
    val id: String, val customerId: String, val agentName: String, val agentId: String, val webRTCURL: String,
    val state: CoBrowseState, val dateAccepted: String? = null, val participantUpdates: List<String> = emptyList()
)

/** A hub `event` invocation as received (CustomerEvent). */
data class ReceivedEvent(val type: String?, val payload: String?, val timestamp: Long?)

enum class HubState { CONNECTED, CLOSED }

/** A customer's hub connection: the access token it authenticated with and whether it is open. */
data class HubSession(val customerId: String, val connectionId: String, val token: String, val state: HubState)

/** The backend: REST endpoints and the hub through one MockWebServer, plus the agent's control methods. */
class CoBrowseBackend : AutoCloseable {
    private val server = MockWebServer()
    private val lock = Any()
    private val customers = LinkedHashMap<String, RegisteredCustomer>()
    private val sdkConfigs = HashMap<String, String>()
    private val queue = ArrayList<String>()
    private val coBrowses = LinkedHashMap<String, CoBrowse>()
    private val events = HashMap<String, MutableList<ReceivedEvent>>()
    private val activity = HashMap<String, MutableList<Long>>()
    private val negotiated = HashMap<String, String>() // connectionToken -> customerId
    private val hubs = HashMap<String, HubSession>()
    private val sockets = HashMap<String, WebSocket>() // customerId -> handshaken socket
    private val pinger = Executors.newSingleThreadScheduledExecutor { Thread(it, "backend-ping").apply { isDaemon = true } }

    /** When set, registration answers 500. */
    @Volatile var refuseRegistrations = false

    /** Starts on 127.0.0.1 and returns the base URL `http://127.0.0.1:<port>/`. */
    fun start(): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = try {
                route(request)
            } catch (e: Exception) {
                json(400, JsonObject().apply { addProperty("error", e.toString()) })
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        pinger.scheduleAtFixedRate({ synchronized(lock) { sockets.values.forEach { it.send("{\"type\":6}$RS") } } }, 10, 10, TimeUnit.SECONDS)
        return "http://127.0.0.1:${server.port}/"
    }

    override fun close() {
        pinger.shutdownNow()
        synchronized(lock) { sockets.values.forEach { it.close(1000, null) } }
        server.shutdown()
    }

    fun setSdkConfig(orgId: String, json: String) = synchronized(lock) { sdkConfigs[orgId] = json }

    // --- REST ---

    private fun route(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath
        val body = request.body.readUtf8()
        val hub = Regex("/acceptor-([^/]+)/hubs/customer/?(negotiate)?").matchEntire(path)
        return when {
            request.method == "POST" && path == "/access/api/customers/register" -> register(body)
            request.method == "GET" && path.startsWith("/access/api/organisations/") && path.endsWith("/config/sdk") ->
                json(200, JsonParser.parseString(synchronized(lock) {
                    sdkConfigs[path.removePrefix("/access/api/organisations/").removeSuffix("/config/sdk")]
                } ?: "{\"coBrowse\":{}}"))
            hub != null -> {
                val customer = bearer(request)?.takeIf { it.siloId == hub.groupValues[1] } ?: return json(401, JsonObject())
                if (hub.groupValues[2].isNotEmpty()) negotiate(customer) else upgrade(customer, request.requestUrl!!.queryParameter("id"))
            }
            request.method == "POST" && path.startsWith("/acceptor/api/customers/cobrowse/") -> {
                val customer = bearer(request) ?: return json(401, JsonObject())
                coBrowseCall(customer, path.removePrefix("/acceptor/api/customers/cobrowse/"), body)
            }
            else -> json(404, JsonObject())
        }
    }

    private fun register(body: String): MockResponse {
        if (refuseRegistrations) return json(500, JsonObject().apply { addProperty("error", "registrations refused") })
        val req = JsonParser.parseString(body).asJsonObject
        val external = req.getAsJsonObject("externalData")
        val orgId = req.str("organisationId") ?: return json(400, JsonObject().apply { addProperty("error", "organisationId") })
        val customer = RegisteredCustomer(
            newId(), newId() + newId(), "1", orgId, req.str("deviceId"), req.str("tabId"),
            external?.str("externalId"), external?.str("name"), external?.str("email")
        )
        synchronized(lock) { customers[customer.id] = customer }
        val model = JsonObject().apply {
            addProperty("id", customer.id); addProperty("externalId", customer.externalId)
            addProperty("name", customer.name); addProperty("email", customer.email)
            addProperty("organisationId", orgId); addProperty("dateCreated", System.currentTimeMillis())
        }
        return json(200, JsonObject().apply {
            addProperty("id", customer.id); addProperty("accessToken", customer.accessToken)
            addProperty("siloId", customer.siloId); add("customer", model)
        })
    }

    private fun coBrowseCall(customer: RegisteredCustomer, action: String, body: String): MockResponse = synchronized(lock) {
        val ok = json(200, JsonObject())
        when (action) {
            "request" -> {
                if (customer.id !in queue) queue += customer.id
                pushQueuePositions(emptyList())
                json(200, JsonObject().apply { addProperty("queuePosition", queue.indexOf(customer.id) + 1) })
            }
            "request/cancel" -> ok.also { leave(customer.id) }
            "accept", "decline" -> {
                val cb = coBrowses[JsonParser.parseString(body).asJsonObject.str("coBrowseId")]
                    ?.takeIf { it.customerId == customer.id } ?: return json(404, JsonObject())
                if (action == "decline") {
                    coBrowses[cb.id] = cb.copy(state = CoBrowseState.DECLINED)
                    push(customer.id, "stateUpdated", tab(101))
                    return ok
                }
                val accepted = cb.copy(state = CoBrowseState.ACCEPTED, dateAccepted = OffsetDateTime.now(ZoneOffset.UTC).toString())
                coBrowses[cb.id] = accepted
                push(customer.id, "stateUpdated", tab(102).apply { add("coBrowseMirror", mirror(accepted)) })
                json(200, JsonObject().apply { addProperty("coBrowseId", cb.id); addProperty("webRTCURL", cb.webRTCURL) })
            }
            "end" -> {
                val cb = current(customer.id) ?: return json(404, JsonObject())
                ok.also { end(cb, byAgent = false) }
            }
            "participant" -> {
                val cb = current(customer.id) ?: return json(404, JsonObject())
                coBrowses[cb.id] = cb.copy(participantUpdates = cb.participantUpdates + JsonParser.parseString(body).toString())
                ok
            }
            else -> json(404, JsonObject())
        }
    }

    /** The customer's latest co-browse that is still invited or accepted. */
    private fun current(customerId: String) = coBrowses.values.lastOrNull {
        it.customerId == customerId && (it.state == CoBrowseState.INVITED || it.state == CoBrowseState.ACCEPTED)
    }

    private fun bearer(request: RecordedRequest): RegisteredCustomer? {
        val token = request.getHeader("Authorization")?.removePrefix("Bearer ") ?: return null
        return synchronized(lock) { customers.values.firstOrNull { it.accessToken == token } }
    }

    // --- hub (SignalR JSON protocol over WebSocket) ---

    private fun negotiate(customer: RegisteredCustomer): MockResponse {
        val connectionToken = newId()
        synchronized(lock) { negotiated[connectionToken] = customer.id }
        return json(200, JsonParser.parseString(
            """{"negotiateVersion":1,"connectionId":"${newId()}","connectionToken":"$connectionToken",
              |"availableTransports":[{"transport":"WebSockets","transferFormats":["Text","Binary"]}]}""".trimMargin()
        ))
    }

    private fun upgrade(customer: RegisteredCustomer, connectionToken: String?): MockResponse {
        if (synchronized(lock) { negotiated.remove(connectionToken) } != customer.id) return json(404, JsonObject())
        return MockResponse().withWebSocketUpgrade(HubListener(customer, connectionToken!!))
    }

    private inner class HubListener(val customer: RegisteredCustomer, val connectionId: String) : okhttp3.WebSocketListener() {
        private val buffer = StringBuilder()
        private var handshaken = false

        override fun onMessage(webSocket: WebSocket, text: String) = synchronized(lock) {
            buffer.append(text)
            while (true) {
                val end = buffer.indexOf(RS).takeIf { it >= 0 } ?: break
                val record = buffer.substring(0, end).also { buffer.delete(0, end + 1) }
                // The first record is taken as the handshake whatever it holds: its protocol and
                // version are not read, and the answer is always an empty handshake response. A
                // SignalR server instead answers a handshake request it cannot serve with an error
                // field.
                if (!handshaken) {
                    handshaken = true
                    webSocket.send("{}$RS")
                    sockets.put(customer.id, webSocket)?.takeIf { it !== webSocket }?.close(1000, "replaced")
                    hubs[customer.id] = HubSession(customer.id, connectionId, customer.accessToken, HubState.CONNECTED)
                } else handle(webSocket, JsonParser.parseString(record).asJsonObject)
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: okio.ByteString) = onMessage(webSocket, bytes.utf8())

        private fun handle(webSocket: WebSocket, message: JsonObject) {
            when (message.get("type").asInt) {
                1 -> {
                    val arg = message.getAsJsonArray("arguments")?.firstOrNull()
                    when (message.str("target")) {
                        "event" -> arg?.asJsonObject?.let {
                            events.getOrPut(customer.id) { ArrayList() } +=
                                ReceivedEvent(it.str("type"), it.str("payload"), it.get("timestamp")?.takeUnless { t -> t.isJsonNull }?.asLong)
                        }
                        "activity" -> arg?.let { activity.getOrPut(customer.id) { ArrayList() } += it.asLong }
                    }
                    // Every invocation that carries an invocationId is completed with no result,
                    // including targets this stub does not handle. A SignalR server completes a
                    // call to an unknown hub method with an error.
                    message.str("invocationId")?.let { webSocket.send("{\"type\":3,\"invocationId\":\"$it\"}$RS") }
                }
                7 -> webSocket.close(1000, null)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            closed(webSocket)
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = closed(webSocket)
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) = closed(webSocket)

        private fun closed(webSocket: WebSocket) = synchronized(lock) {
            if (sockets[customer.id] === webSocket) {
                sockets.remove(customer.id)
                hubs[customer.id] = hubs.getValue(customer.id).copy(state = HubState.CLOSED)
            }
        }
    }

    /** Sends an invocation without invocationId to the customer's hub connection, if it has one. */
    private fun push(customerId: String, target: String, vararg args: JsonElement) = synchronized(lock) {
        val arguments = JsonArray().apply { args.forEach { add(it) } }
        sockets[customerId]?.send(JsonObject().apply {
            addProperty("type", 1); addProperty("target", target); add("arguments", arguments)
        }.toString() + RS)
    }

    private fun tab(sourceEvent: Int) = JsonObject().apply { addProperty("sourceEvent", sourceEvent); addProperty("eventsEnabled", true) }

    private fun mirror(cb: CoBrowse) = JsonObject().apply {
        addProperty("coBrowseId", cb.id); addProperty("agentName", cb.agentName); addProperty("agentId", cb.agentId)
        addProperty("webRTCURL", cb.webRTCURL); addProperty("dateAccepted", cb.dateAccepted)
    }

    private fun point(x: Int, y: Int) = JsonObject().apply { addProperty("x", x); addProperty("y", y) }

    /** Tells the waiting customers (and those who just left, with null) their queue positions. */
    private fun pushQueuePositions(left: List<String>) {
        (queue + left).forEach { id ->
            val position = queue.indexOf(id).takeIf { it >= 0 }?.plus(1)
            push(id, "stateUpdated", tab(104).apply { add("coBrowseRequestQueuePosition", position?.let { JsonPrimitive(it) } ?: JsonNull.INSTANCE) })
        }
    }

    /** Ends the co-browse; only an end by the agent is news to the customer (stateUpdated 103). */
    private fun end(cb: CoBrowse, byAgent: Boolean) {
        coBrowses[cb.id] = cb.copy(state = CoBrowseState.ENDED)
        if (byAgent) push(cb.customerId, "stateUpdated", tab(103))
    }

    // --- agent side ---

    /** Invites the customer (taking it out of the queue) and returns the new co-browse id. */
    fun invite(customerId: String, agentName: String): String = synchronized(lock) {
        require(customerId in customers) { "no customer $customerId" }
        if (customerId in queue) leaveQueue(customerId)
        val id = newId()
        val cb = CoBrowse(id, customerId, agentName, "agent-" + newId(), "https://call.invalid/$id", CoBrowseState.INVITED)
        coBrowses[id] = cb
        val invitation = JsonObject().apply { addProperty("coBrowseId", id); addProperty("agentName", agentName); addProperty("agentId", cb.agentId) }
        push(customerId, "stateUpdated", tab(100).apply { add("coBrowseInvitation", invitation) })
        id
    }

    /** Puts another (registered, hub-less) customer at the end of the queue and returns its id. */
    fun addWaitingCustomer(): String = synchronized(lock) {
        val customer = RegisteredCustomer(newId(), newId() + newId(), "1", "waiting", null, null, null, null, null)
        customers[customer.id] = customer
        queue += customer.id
        pushQueuePositions(emptyList())
        customer.id
    }

    fun leaveQueue(customerId: String) = synchronized(lock) { leave(customerId) }

    private fun leave(customerId: String) {
        if (queue.remove(customerId)) pushQueuePositions(listOf(customerId))
    }

    fun sendCursor(customerId: String, x: Int, y: Int) = push(customerId, "cursor", point(x, y))
    fun sendHighlight(customerId: String, x: Int, y: Int) = push(customerId, "highlight", point(x, y))
    fun sendClick(customerId: String, x: Int, y: Int) = push(customerId, "click", point(x, y))
    fun requestSnapshot(customerId: String) = push(customerId, "snapshotRequired")
    fun probe(customerId: String, text: String) = push(customerId, "probe", JsonPrimitive(text))
    fun kick(customerId: String) = push(customerId, "kick")

    /** The agent ends the co-browse: stateUpdated 103 to its customer. */
    fun endCoBrowse(coBrowseId: String) = synchronized(lock) { end(coBrowses.getValue(coBrowseId), byAgent = true) }

    // --- read-outs and waits ---

    fun customers(): List<RegisteredCustomer> = synchronized(lock) { customers.values.toList() }
    fun customer(id: String): RegisteredCustomer? = synchronized(lock) { customers[id] }
    fun queue(): List<String> = synchronized(lock) { queue.toList() }
    fun coBrowses(): List<CoBrowse> = synchronized(lock) { coBrowses.values.toList() }
    fun coBrowse(id: String): CoBrowse? = synchronized(lock) { coBrowses[id] }
    fun events(customerId: String): List<ReceivedEvent> = synchronized(lock) { events[customerId].orEmpty().toList() }
    fun activity(customerId: String): List<Long> = synchronized(lock) { activity[customerId].orEmpty().toList() }
    fun hub(customerId: String): HubSession? = synchronized(lock) { hubs[customerId] }

    /** Polls [probe] off the main thread until it gives a value; throws AssertionError after [timeoutMs]. */
    fun <T : Any> await(what: String, timeoutMs: Long, probe: () -> T?): T {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            probe()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out after $timeoutMs ms waiting for $what")
            Thread.sleep(20)
        }
    }

    fun awaitCustomer(timeoutMs: Long): RegisteredCustomer = await("a registered customer", timeoutMs) { customers().lastOrNull() }
    fun awaitHub(customerId: String, timeoutMs: Long): HubSession =
        await("hub of $customerId", timeoutMs) { hub(customerId)?.takeIf { it.state == HubState.CONNECTED } }
    fun awaitEvents(customerId: String, count: Int, timeoutMs: Long): List<ReceivedEvent> =
        await("$count events from $customerId", timeoutMs) { events(customerId).takeIf { it.size >= count } }

    private companion object {
        const val RS = "\u001e"
        fun newId() = UUID.randomUUID().toString().replace("-", "")
        fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
        fun json(code: Int, body: JsonElement) =
            MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())
    }
}
