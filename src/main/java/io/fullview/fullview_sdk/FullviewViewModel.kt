/*
 * Runs the client side of a co-browse session: it registers the user, connects the hub, turns
 * agent messages into observable UI state and answers snapshot requests with a compressed meta
 * event followed by an encoded screenshot. register sets the user only after connectHub has bound
 * its handlers and called start, so any job waiting on the user starts after that. Hub handlers
 * write into private MutableStateFlows exposed read-only, or emit session and queue-position
 * events through the session repository. displayInfo must be set before sendMetaEvent runs or a
 * click arrives, and a null sdkConfig makes co-browse states use default WebRTC and privacy
 * values.
 */
package io.fullview.fullview_sdk

import acceptor.models.CoBrowseCursorEvent
import acceptor.models.CoBrowseUpdateParticipant
import acceptor.models.CustomerEvent
import acceptor.models.CustomerTabModel
import acceptor.models.CustomerTabStateSourceEvent
import acceptor.models.EventType

import access.models.OrganisationSDKConfig

import android.graphics.Bitmap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import io.fullview.fullview_sdk.data.DisplayInfo
import io.fullview.fullview_sdk.data.User
import io.fullview.fullview_sdk.data.toUser
import io.fullview.fullview_sdk.data.WebRTCConfig
import io.fullview.fullview_sdk.helpers.ScreenshotHelpers
import io.fullview.fullview_sdk.helpers.SurfaceViewHelpers
import io.fullview.fullview_sdk.helpers.toHubBaseUrl
import io.fullview.fullview_sdk.ui.ClickRipple
import io.fullview.fullview_sdk.ui.Highlight

import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.TimeZone
import java.util.zip.Deflater

import kotlin.text.Charsets

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import network.models.AgentClick
import network.models.RRWebMeta

import repository.CoBrowseRepository
import repository.CustomerRepository
import repository.EventFlows
import repository.SignalRConnectionManager
import repository.registrationSyncCollector

import timber.log.Timber

/**
 * The background jobs started in init and every send launched here run in viewModelScope, so they
 * are cancelled when the view model is cleared.
 */
class FullviewViewModel : ViewModel() {
    private val accessRepository: CustomerRepository = KoinApp.accessRepository
    internal val acceptorRepository: CoBrowseRepository = KoinApp.acceptorRepository
    internal val hub: SignalRConnectionManager = KoinApp.hub
    internal val sessionRepository: EventFlows = KoinApp.sessionRepository
    val sessionEvents = sessionRepository.sessionStateEventsFlow
    internal val accessEvents = accessRepository.configEventsFlow
    /**
     * The Boolean is the redact flag and the Bitmap the frame; the value stays null until
     * updateScreenshot runs while the hub is connected.
     */
    private val mutableScreenshots = MutableStateFlow<Pair<Boolean, Bitmap>?>(null)
    val screenshots = mutableScreenshots.asStateFlow()
    /**
     * Starts at construction time and is moved forward only by touchSession.
     */
    private val mutableLastActivity = MutableStateFlow(System.currentTimeMillis())
    val lastActivity = mutableLastActivity.asStateFlow()
    private val mutableHighlight = MutableStateFlow<Highlight?>(null)
    val highlight = mutableHighlight.asStateFlow()
    private val mutableCursor = MutableStateFlow<CoBrowseCursorEvent?>(null)
    val cursor = mutableCursor.asStateFlow()
    /**
     * Replaced with a new list on each click rather than changed in place, so collectors see every
     * addition as a new value.
     */
    private val mutableClickRipples = MutableStateFlow<List<ClickRipple>>(listOf())
    val clickRipples = mutableClickRipples.asStateFlow()
    private val mutableCoBrowseState = MutableStateFlow<FullviewSessionState?>(null)
    val coBrowseState = mutableCoBrowseState.asStateFlow()
    var snapshotTemplate: String? = null
    /**
     * Read by handleStateUpdate each time a co-browse state is built; while null, video and audio
     * are off and the privacy URL is empty.
     */
    var sdkConfig: OrganisationSDKConfig? = null
    /**
     * Accessing this before it is assigned throws UninitializedPropertyAccessException, so
     * sendMetaEvent and addClickRipple need it set first.
     */
    lateinit var displayInfo: DisplayInfo
    // Call state reported by the call service through the fragment
    val callState = MutableStateFlow<CallInfo?>(null)
    /**
     * Sharing starts as soon as the view model exists and replays the latest non-null call state
     * to each new subscriber.
     */
    val callStateFlow = callState.filterNotNull().shareIn(viewModelScope, SharingStarted.Eagerly, 1)
    // Screen frames requested while no camera is shown; null stops sharing them
    val screenShareFrame = MutableStateFlow<Bitmap?>(null)
    val streams = Streams()

    /**
     * The call's streams as flows: whether screen video is on, null before any call state.
     */
    inner class Streams {
        // Yields null both before any call state and when the state has no camera.
        val screenVideoEnabled = callState.map { it?.camera?.screenVideoEnabled }
    }

    val userRepository = UserRepository()

    /**
     * The registered user. Only the first value of [flow] is taken, so each job that collects it
     * acts once for the current user, and not at all before a registration.
     */
    inner class UserRepository {
        val user = MutableStateFlow<User?>(null)
        // A StateFlow never completes on its own; take(1) is what lets a collector of this flow
        // finish after one value.
        val flow get() = user.take(1)

        /**
         * Registers the customer and fetches the organisation config together; on success the
         * user is kept and the hub connection is built, its handlers registered and started.
         */
        fun register(organisationId: String, userId: String, deviceId: String, name: String, email: String, tabId: String, region: Region) {
            // Registration and the hub connection run on the IO dispatcher, so register returns at
            // once.
            viewModelScope.launch(Dispatchers.IO) {
                // Suspends until the sync finishes, so the replay cache read next holds its
                // result; if it is empty or toUser gives null, no connection is made and user
                // keeps its value.
                registrationSyncCollector(accessRepository, organisationId, deviceId, userId, name, email, tabId, region)
                accessRepository.registrationEventsFlow.replayCache.lastOrNull()?.toUser(region)?.let { registered ->
                    hub.connect(region.toHubBaseUrl(), registered.siloId, registered.accessToken)
                    // Handlers are bound right after connect builds the connection and before user
                    // is published.
                    connectHub()
                    // Set last, so code waiting on the user runs only once the hub has been
                    // started.
                    user.value = registered
                }
            }
        }
    }

    init {
        viewModelScope.launch { updateSdkConfig(this@FullviewViewModel) }
        viewModelScope.launch { collectCursorEvents(this@FullviewViewModel) }
        // The screenshot loop runs on the Default dispatcher, off the main thread.
        viewModelScope.launch(Dispatchers.Default) { runScreenshotLoop(this@FullviewViewModel) }
    }

    companion object {
        var counter = 0
    }

    suspend fun logoutAsync() {
        // Resetting the replay cache keeps a later register from reading this registration through
        // lastOrNull.
        userRepository.user.value = null
        accessRepository.registrationEvents.resetReplayCache()
    }

    suspend fun requestCoBrowseAsync() = requestCoBrowseForUser(this)

    suspend fun cancelCoBrowseRequestAsync() = cancelCoBrowseRequestForUser(this)

    /**
     * Suspends until the single value from flow is handled; with no registered user it returns
     * without calling updateParticipantJob.
     */
    suspend fun updateParticipant(participant: CoBrowseUpdateParticipant) =
        userRepository.flow.filterNotNull().collect { updateParticipantJob(this, participant, it) }

    internal fun touchSession() = mutableLastActivity.update { System.currentTimeMillis() }

    fun sendMetaEvent(callback: () -> Unit) {
        // Width and height are in density-independent units: a 1080 by 2340 pixel display at
        // density 2.625 gives 411 by 891 after truncation.
        val rrwebMeta = RRWebMeta(
            type = 4,
            data = RRWebMeta.RRWebData(
                href = "",
                width = (displayInfo.width / displayInfo.density).toInt(),
                height = (displayInfo.height / displayInfo.density).toInt()
            ),
            timestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
        )

        val meta = Gson().toJson(rrwebMeta)

        // The meta event is deflated and sent as an ISO-8859-1 string
        val deflater = Deflater(Deflater.BEST_COMPRESSION)
        deflater.setInput(meta.toByteArray(Charsets.ISO_8859_1))
        deflater.finish()
        val byteArrayOutputStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        // Deflate fills at most 1024 bytes per call, so the loop repeats until the compressed
        // output is fully drained.
        while (!deflater.finished()) {
            val byteCount = deflater.deflate(buffer)
            byteArrayOutputStream.write(buffer, 0, byteCount)
        }
        // Frees the deflater's native resources; it cannot be used afterwards.
        deflater.end()

        // ISO-8859-1 maps each byte value 0 to 255 to exactly one character, so the compressed
        // bytes survive as a string one for one.
        val compressedMeta = String(
            byteArrayOutputStream.toByteArray(),
            charset = Charsets.ISO_8859_1
        )


        val rrwebEvent = CustomerEvent(
            type = EventType.RRWebMeta,
            payload = compressedMeta,
            timestamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis,
            content = null
        )

        // Blocks the calling thread until the server completes the invocation; if it fails, the
        // error is thrown and callback never runs.
        hub.hubConnection.invoke("event", rrwebEvent).blockingAwait()
        callback()

    }

    fun updateScreenshot(redact: Boolean?, screenshot: Bitmap) {
        if (hub.isConnected()) {
            // A null redact flag is stored as false.
            mutableScreenshots.update { Pair(redact ?: false, screenshot) }
        }
    }

    /**
     * Must run after hub.connect has built hubConnection, because each handler is bound to that
     * connection object.
     */
    fun connectHub() {
        hub.hubConnection.on(
            "click",
            ::addClickRipple,
            AgentClick::class.java
        )

        hub.hubConnection.on(
            "highlight",
            ::setHighlight,
            Highlight::class.java
        )

        hub.hubConnection.on(
            "cursor",
            ::setCursor,
            CoBrowseCursorEvent::class.java
        )

        // Takes no arguments; every snapshot request from the hub goes through requestSnapshot.
        hub.hubConnection.on(
            "snapshotRequired",
            ::requestSnapshot
        )

        hub.hubConnection.on(
            "probe",
            ::handleProbe,
            String::class.java
        )


        // A kick ends the session the same way a CoBrowseEnded state update does.
        hub.hubConnection.on(
            "kick",
            ::endCoBrowse
        )

        hub.hubConnection.on(
            "stateUpdated",
            ::handleStateUpdate,
            CustomerTabModel::class.java
        )

        // Started only after all seven bindings, so no message can arrive before its handler
        // exists.
        hub.hubConnection.start()
    }

    private fun addClickRipple(click: AgentClick) {
        // Agent coordinates are scaled by the display density before the ripple is placed.
        val (x, y) = SurfaceViewHelpers.getDensityCoordinates(click.x, click.y, displayInfo.density)
        // Appends one ripple to a copy of the current list, so two existing ripples become three.
        val ripples = clickRipples.value.toMutableList().plus(
            ClickRipple(x, y, 0f, 1f, visible = true)
        )
        mutableClickRipples.update {
            ripples.toList()
        }
    }

    private fun setHighlight(highlight: Highlight) {
        mutableHighlight.update { highlight }
    }

    private fun setCursor(cursor: CoBrowseCursorEvent) {
        mutableCursor.update { cursor }
    }

    private fun sendScreenshot() {
        // A StateFlow's replay cache holds only its current value, so this takes the latest frame,
        // and nothing is sent while that value is null.
        if (screenshots.replayCache.isNotEmpty()) {
            screenshots.replayCache.lastOrNull()?.let { latest ->
                val encoded = ScreenshotHelpers.getEncodedScreenshot(latest.second)
                // Encoding happens on the calling thread; only the send moves to the IO
                // dispatcher.
                viewModelScope.launch(Dispatchers.IO) { sendSnapshot(encoded) }
            }
        }
    }

    private suspend fun sendSnapshot(encoded: String) {
        snapshotSendJob(encoded)
    }

    internal fun requestSnapshot() {
        // The callback runs after the meta event is invoked, so the meta event always precedes the
        // screenshot it describes.
        if (hub.isConnected()) sendMetaEvent { sendScreenshot() }
    }

    private fun handleProbe(request: String) {

    }

    private fun endCoBrowse() {
        // tryEmit is used because hub handlers are not coroutines and cannot suspend.
        sessionRepository.sessionStateEvents.tryEmit(FullviewSessionState.CO_BROWSE_ENDED)
    }

    private fun handleStateUpdate(stateUpdate: CustomerTabModel) {
        // Activity is reported for every state update before its source event is examined; the
        // invocation is not awaited.
        hub.hubConnection.invoke(
            "activity",
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
        )
        Timber.d("Event received: $stateUpdate")
        // Only TabRefresh, the invitation events, CoBrowseEnded and CoBrowseRequestPositionUpdated
        // change session state; every other source event is ignored.
        when (stateUpdate.sourceEvent) {
            CustomerTabStateSourceEvent.TabSwitch -> {}
            CustomerTabStateSourceEvent.TabOpen -> {}
            CustomerTabStateSourceEvent.TabRefresh -> {
                // A refresh can emit up to three events in this order: active session from the
                // mirror, invitation, then requested state with its queue position.
                stateUpdate.coBrowseMirror?.let { participant ->
                    sessionRepository.sessionStateEvents.tryEmit(
                        FullviewSessionState.CO_BROWSE_ACTIVE(
                            id = participant.coBrowseId,
                            agentName = participant.agentName,
                            webRTCURL = participant.webRTCURL,
                            webRTCConfig = sdkConfig?.coBrowse?.let {
                                // Missing fields fall back to video and audio off and camera and
                                // microphone starting off; with no co-browse config the
                                // WebRTCConfig defaults are used.
                                WebRTCConfig(
                                    enableVideo = it.enableVideo ?: false,
                                    enableAudio = it.enableAudio ?: false,
                                    startWithCameraOff = it.startWithCameraOff ?: true,
                                    startWithMicrophoneOff = it.startWithMicrophoneOff ?: true)
                            } ?: WebRTCConfig()
                            )
                    )
                }

                stateUpdate.coBrowseInvitation?.let { invitation ->
                    sessionRepository.sessionStateEvents.tryEmit(
                        FullviewSessionState.CO_BROWSE_INVITATION(
                            id = invitation.coBrowseId,
                            agentName = invitation.agentName,
                            privacyPolicyUrl = sdkConfig?.coBrowse?.privacyPolicyURL?:"",
                            privacyPolicyText = sdkConfig?.coBrowse?.privacyPolicyCustomText
                        )
                    )
                }

                // Here the state is emitted before the queue position, the reverse of the
                // CoBrowseRequestPositionUpdated branch.
                stateUpdate.coBrowseRequestQueuePosition?.toInt()?.let { qPosition ->
                    sessionRepository.sessionStateEvents.tryEmit(
                        FullviewSessionState.CO_BROWSE_REQUESTED
                    )
                    sessionRepository.queuePositionEvents.tryEmit(qPosition)
                }

            }
            CustomerTabStateSourceEvent.TabReconnect -> {}
            CustomerTabStateSourceEvent.TabDisconnect -> {}
            CustomerTabStateSourceEvent.TabBecameActive -> {}
            CustomerTabStateSourceEvent.TabBecameInactive -> {}
            CustomerTabStateSourceEvent.CoBrowseInvitation -> {
                // Without invitation details the state still goes out, with "agent" as the name
                // and "-" as the id.
                val agentName = stateUpdate.coBrowseInvitation?.agentName ?: "agent"
                val coBrowseId = stateUpdate.coBrowseInvitation?.coBrowseId ?: "-"
                sessionRepository.sessionStateEvents.tryEmit(
                    FullviewSessionState.CO_BROWSE_INVITATION(
                        id = coBrowseId,
                        agentName = agentName,
                        privacyPolicyUrl = sdkConfig?.coBrowse?.privacyPolicyURL?:"",
                        privacyPolicyText = sdkConfig?.coBrowse?.privacyPolicyCustomText
                    )
                )
            }
            CustomerTabStateSourceEvent.CoBrowseInvitationDeclined -> {
                sessionRepository.sessionStateEvents.tryEmit(
                    FullviewSessionState.IDLE
                )
            }
            CustomerTabStateSourceEvent.CoBrowseInvitationAccepted -> {
                // An acceptance with no mirror emits nothing, so the session state does not
                // change.
                stateUpdate.coBrowseMirror?.let { participant ->
                    sessionRepository.sessionStateEvents.tryEmit(
                        FullviewSessionState.CO_BROWSE_ACTIVE(
                            id = participant.coBrowseId,
                            agentName = participant.agentName,
                            webRTCURL = participant.webRTCURL,
                            webRTCConfig = sdkConfig?.coBrowse?.let {
                                WebRTCConfig(
                                    enableVideo = it.enableVideo ?: false,
                                    enableAudio = it.enableAudio ?: false,
                                    startWithCameraOff = it.startWithCameraOff ?: true,
                                    startWithMicrophoneOff = it.startWithMicrophoneOff ?: true)
                            } ?: WebRTCConfig()
                        )
                    )
                }
            }
            CustomerTabStateSourceEvent.CoBrowseEnded -> {
                sessionRepository.sessionStateEvents.tryEmit(
                    FullviewSessionState.CO_BROWSE_ENDED
                )
            }
            CustomerTabStateSourceEvent.CoBrowseRequestPositionUpdated -> {
                // The position is emitted before the requested state; a missing position is taken
                // to mean the request is gone, and the state returns to IDLE.
                stateUpdate.coBrowseRequestQueuePosition?.let { qPosition ->
                    sessionRepository.queuePositionEvents.tryEmit(qPosition)
                    sessionRepository.sessionStateEvents.tryEmit(
                        FullviewSessionState.CO_BROWSE_REQUESTED
                    )
                } ?: run { sessionRepository.sessionStateEvents.tryEmit(FullviewSessionState.IDLE)}
            }
            CustomerTabStateSourceEvent.AgentConnected -> {}
            CustomerTabStateSourceEvent.AgentDisconnected -> {}
            CustomerTabStateSourceEvent.CustomerConnected -> {}
            CustomerTabStateSourceEvent.CustomerDisconnected -> {}
            CustomerTabStateSourceEvent.ParticipantUpdated -> {}
            CustomerTabStateSourceEvent.SessionStopped -> {}
            CustomerTabStateSourceEvent.MeetingInvitationReceived -> {}
            CustomerTabStateSourceEvent.MeetingInvitationDeclined -> {}
            CustomerTabStateSourceEvent.MeetingInvitationAccepted -> {}
            CustomerTabStateSourceEvent.MeetingLeft -> {}
            CustomerTabStateSourceEvent.MeetingUpdated -> {}
            CustomerTabStateSourceEvent.TabPageChanged -> {}
        }
    }
}
