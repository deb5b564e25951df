/*
 * Hosts the Fullview call screens inside an app. It asks for overlay, camera, microphone and (on
 * Android 13+) notification permissions, binds to the background call service, and swaps
 * invitation, ongoing-call and camera fragments in one container as co-browse session states
 * arrive. The coroutines started in onCreateView collect view-model flows only while the view is
 * resumed: session states go to handleSessionState, call info updates the service's call id and
 * the invitation fragment, and each non-null screen-share frame triggers a screenshot that is
 * passed back to the view model. Mutable fields such as callService, cameraActive, bitmapBuffer
 * and flutterSurfaceView are shared by those collectors, the helper launchers and the
 * child-fragment callbacks. onCreate must run before onCreateView, because hostType and
 * fragmentManager are set there.
 */
package io.fullview.fullview_sdk

import acceptor.models.CoBrowseUpdateParticipant
import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import co.daily.model.Participant
import co.daily.model.RequestResult
import io.fullview.fullview_sdk.camera.CameraFragment
import io.fullview.fullview_sdk.data.DisplayInfo
import io.fullview.fullview_sdk.helpers.ScreenshotHelpers
import io.fullview.fullview_sdk.helpers.SurfaceViewHelpers
import io.fullview.fullview_sdk.incoming.IncomingCallFragment
import io.fullview.fullview_sdk.ongoing.OngoingCallFragment
import io.fullview.fullview_sdk.services.BackgroundCallService
import io.fullview.fullview_sdk.services.CallServiceBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Acts as the host fragment which will host all call fragments and the screen-sharing
 *
 * Instantiate this class with a [HostType] to ensure the correct method of screenshot is taken
 */
class FullviewFragment : Fragment(), StateListener, FullviewFragmentCoreInterface {

    // ViewModel
    private val vm: FullviewViewModel by viewModels()
    /**
     * Public read-only access to the same view-model instance that the fragment itself uses.
     */
    val viewModel: FullviewViewModel get() = vm

    companion object {
        /**
         * A fragment for the given host, passed in its arguments as attach(activity, …) does.
         */
        fun newInstance(hostType: HostType) = FullviewFragment().apply {
            // The key must match the one read in onCreate. A missing or null value there falls
            // back to HostType.NATIVE.
            arguments = Bundle().apply { putParcelable("fullview.fragment.host", hostType) }
        }
    }

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Call fragments go into the activity's support fragment manager, not
        // childFragmentManager, and replace whatever is in R.id.fullview_container.
        fragmentManager = requireActivity().supportFragmentManager

        // With no arguments bundle at all, the lateinit hostType stays unset. Only a bundle
        // without the key gets the NATIVE default, so newInstance is the expected way to create
        // this fragment.
        arguments?.let { bundle ->
            @Suppress("DEPRECATION")
            hostType = bundle.getParcelable<HostType>("fullview.fragment.host") ?: HostType.NATIVE
        }

        // The !! throws at creation if the system returns no MediaProjectionManager.
        mediaProjectionManager =
            ContextCompat.getSystemService(requireContext(), MediaProjectionManager::class.java)!!

        // Overlay permission can only be granted in system settings, so the settings screen is
        // opened. The rest of onCreate runs without waiting for its result.
        if (!Settings.canDrawOverlays(requireActivity())) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + requireActivity().applicationContext.packageName)
            )
            startActivityForResult(intent, 4713)
        }

        // Camera and microphone are always required. Notification permission is added only where
        // it is a runtime permission.
        val permissions = mutableListOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        )

        // POST_NOTIFICATIONS became a runtime permission in API 33 (TIRAMISU). Below that it is
        // granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        // Pairs each permission with its check result and keeps only the denied names. For
        // example, with camera granted and audio denied, [RECORD_AUDIO] is launched. When nothing
        // is missing, the service is bound at once; otherwise binding waits for permissionLauncher
        // to report every request granted.
        permissions
            .map { permission ->
                permission to ContextCompat.checkSelfPermission(
                    requireActivity().applicationContext,
                    permission
                )
            }
            .filter { it.second != PackageManager.PERMISSION_GRANTED }
            .map { it.first }
            .toTypedArray()
            .let { missingPermissions ->
                if (missingPermissions.isEmpty()) {
                    bindCallService()
                } else {
                    permissionLauncher.launch(missingPermissions)
                }
            }
    }

    /**
     * Emit IDLE when no session state has been received yet
     */
    override fun onResume() {
        super.onResume()

        // An empty replay cache means no session state has been emitted yet. Emitting IDLE gives
        // the session collector a starting value; an IDLE already present is left alone.
        if (vm.sessionEvents.replayCache.isEmpty()) {
            vm.sessionRepository.sessionStateEvents.tryEmit(FullviewSessionState.IDLE)
        }
    }

    /**
     * Lets go of the call service bound in onCreate, which stops once no one holds it
     */
    override fun onDestroy() {
        super.onDestroy()
        // Drops this fragment from the service's listener list so the service no longer calls back
        // into a destroyed fragment.
        callService?.service?.listeners?.remove(this)
        try {
            // unbindService throws IllegalArgumentException for a connection that was never bound,
            // for example when permissions were denied and bindCallService never ran. Catching it
            // lets onDestroy finish.
            requireActivity().unbindService(fragmentServiceConnection)
        } catch (e: Exception) {
            Timber.e(e, "Failed to unbind from call service")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_fullview, container, false)

        // The rrweb snapshot template is read on each view creation. ISO-8859-1 maps every byte to
        // one char, so any byte content decodes without errors.
        resources.openRawResource(R.raw.rrwebsnapshot_template)
            .bufferedReader(Charsets.ISO_8859_1)
            .use { reader -> reader.readText() }
            .run { vm.snapshotTemplate = this }

        // The status bar height has no public constant, so it is looked up by name in the android
        // package and stored in pixels.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        statusBarHeight = resources.getDimensionPixelSize(resourceId)

        // Cursor
        cursorAgentSurfaceView = rootView.findViewById(R.id.agent_cursor_surface)
        // setZOrderOnTop puts the cursor surface above the app window. The transparent format lets
        // the app show through everywhere except where the cursor is drawn.
        cursorAgentSurfaceView.apply {
            setZOrderOnTop(true)
            holder.setFormat(PixelFormat.TRANSPARENT)
        }

        // Highlighter
        highlightAgentSurfaceView = rootView.findViewById(R.id.agent_highlight_surface)
        // Same setup as the cursor surface, so highlight strokes float over the app with a
        // transparent background.
        highlightAgentSurfaceView.apply {
            setZOrderOnTop(true)
            holder.setFormat(PixelFormat.TRANSPARENT)
        }

        @Suppress("DEPRECATION")
        strokePaint.color = resources.getColor(R.color.highlighter)

        @Suppress("DEPRECATION")
        resources.getDrawable(R.drawable.cursor)
            .toBitmap()
            .let { bitmap -> cursorBitmap = bitmap }

        // Uses the default display's metrics. DisplayInfo takes height before width; for example,
        // 1080×2400 at density 2.75 gives DisplayInfo(2400, 1080, 2.75).
        val metrics = DisplayMetrics()
            .apply {
                requireActivity().windowManager.defaultDisplay.getMetrics(this)
            }

        metrics.run {
            vm.displayInfo =
                DisplayInfo(
                    heightPixels,
                    widthPixels,
                    density
                )
        }

        // One full-screen buffer is created per view and handed to every screenshot call. At
        // ARGB_8888 (4 bytes per pixel), 1080×2400 takes 10,368,000 bytes.
        bitmapBuffer = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)

        // The highlight stroke is 20 px wide with rounded joins and caps. Alpha 64 out of 255
        // makes it about 25% opaque.
        highlightPaint.apply {
            isAntiAlias = true
            isDither = true
            @Suppress("DEPRECATION")
            color = resources.getColor(R.color.highlighter)
            alpha = 64
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 20f
        }

        /**
         * Highlight launcher
         */
        viewLifecycleOwner.lifecycleScope.launch {
            // Launched in the view lifecycle scope, so this work is cancelled when the view is
            // destroyed.
            ResumedHighlightLauncher(this@FullviewFragment).run()
        }

        /**
         * Cursor lifecycle launcher
         */
        viewLifecycleOwner.lifecycleScope.launch {
            CursorLifecycleLauncher(this@FullviewFragment).run()
        }

        /**
         * Call state changes handled while resumed
         */
        viewLifecycleOwner.lifecycleScope.launch {
            resumeCollectJob(this@FullviewFragment)
        }

        /**
         * Screenshots while resumed
         */
        viewLifecycleOwner.lifecycleScope.launch {
            repeatWhenResumed(this@FullviewFragment)
        }

        /**
         * Observe the call state from the service
         */
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle restarts this block on every resume and cancels it on pause.
            // collectLatest drops work for a value once a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                vm.callStateFlow.collectLatest { callInfo ->
                    if (callService != null && ::incomingCallFragment.isInitialized && callInfo.id.isNotBlank()) {
                        Timber.d("CallID: ${callInfo.id}")
                        Timber.d("Service Call ID:${callService!!.callId}")

                        // Avoid wrong id overwrites
                        if (callService!!.callId.isBlank() || callService!!.callId == callInfo.id) {
                            callService!!.setCallId(callInfo.id)
                            incomingCallFragment.callInfo = callInfo
                        }
                    }
                }
            }
        }

        /**
         * Call state changes reported by the child fragments
         */
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                vm.callState.collect { callInfo ->
                    Timber.d("Call state: $callInfo")
                }
            }
        }

        /**
         * Co-browse session state events
         */
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // distinctUntilChanged skips a state equal to the previous one, so a repeated IDLE
                // or the same invitation is not handled twice in a row.
                vm.sessionEvents
                    .distinctUntilChanged()
                    .collectLatest { sessionState -> handleSessionState(sessionState) }
            }
        }

        /**
         * Keep taking screenshots while frames are being shared
         */
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // The collector runs on Dispatchers.Default rather than the main thread.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                vm.screenShareFrame.collectLatest { frame ->
                    if (frame == null || cameraActive) return@collectLatest

                    // Null frames (set by showCameraFragment and onCoBrowseEnded) and camera mode
                    // skip capture. Otherwise timestamp records when the latest capture started.
                    timestamp = System.currentTimeMillis()
                    ScreenshotHelpers.takeScreenshot(
                        hostType = hostType,
                        activity = requireActivity(),
                        bitmapBuffer = bitmapBuffer,
                        surfaceView = flutterSurfaceView,
                        onSuccess = { bitmap -> vm.updateScreenshot(true, bitmap) }
                    )
                }
            }
        }

        /**
         * Find the Flutter surface to take screenshots from
         */
        if (hostType == HostType.FLUTTER) {
            // Breadth-first search of the activity content view for the first SurfaceView whose
            // class name contains FlutterSurfaceView. It stops at the first match, runs once per
            // view creation, and leaves the field null if none is found.
            val rootActivityView = requireActivity()
                .findViewById<ViewGroup>(android.R.id.content)

            val queue: MutableList<View> = ArrayList<View>().apply {
                addAll(rootActivityView!!.children)
            }

            while (queue.isNotEmpty() && flutterSurfaceView == null) {
                val v = queue.removeFirst()
                if (v is SurfaceView && v.javaClass.name.contains("FlutterSurfaceView")) {
                    flutterSurfaceView = v
                } else if (v is ViewGroup) {
                    queue.addAll(v.children)
                }
            }
        }

        return rootView
    }

    /** End Lifecycle **/

    /** Fullview Fragment Core Interface **/
    override fun logout() {
        // logoutAsync is only launched, and the hub connection is closed right away without
        // waiting for it to finish.
        vm.apply {
            viewModelScope.launch { logoutAsync() }
            hub.connection().close()
        }
    }

    override fun requestCoBrowse() {
        vm.apply {
            // Runs in viewModelScope, so the request is not cancelled when this fragment's view is
            // destroyed.
            viewModelScope.launch { requestCoBrowseAsync() }
        }
    }

    override fun cancelCoBrowseRequest() {
        vm.apply {
            // The request is cancelled for the registered user.
            viewModelScope.launch { cancelCoBrowseRequestAsync() }
        }
    }

    override fun register(
        organisationId: String,
        userId: String,
        deviceId: String,
        name: String,
        email: String,
        region: Region
    ) {
        // deviceId is also sent as tabId.
        vm.apply {
            userRepository.register(
                organisationId = organisationId,
                userId = userId,
                deviceId = deviceId,
                name = name,
                email = email,
                tabId = deviceId,
                region = region
            )
        }
    }
    /** End Fullview Fragment Core Interface **/

    /** Utils & Listeners **/

    // RootView
    private lateinit var rootView: View

    // Fragments
    private lateinit var incomingCallFragment: IncomingCallFragment
    /**
     * Set when a CO_BROWSE_ACTIVE state is handled. onCameraFragmentClosed relies on it being
     * initialized.
     */
    private lateinit var ongoingCallFragment: OngoingCallFragment
    /**
     * Non-null only while the camera fragment is shown. It is cleared when the camera closes or
     * the co-browse ends.
     */
    private var cameraFragment: CameraFragment? = null

    // Fragment manager
    private lateinit var fragmentManager: FragmentManager

    // Cursor view
    internal lateinit var cursorAgentSurfaceView: SurfaceView

    // Highlighter view
    internal lateinit var highlightAgentSurfaceView: SurfaceView

    // Cursor bitmap
    internal var cursorBitmap: Bitmap? = null

    // Screenshare bitmap
    internal lateinit var bitmapBuffer: Bitmap

    // Get Status bar height
    internal var statusBarHeight: Int = 0

    // Last time we updated
    internal var timestamp: Long? = null

    // What type of host we're on
    internal lateinit var hostType: HostType

    // For Flutter app
    internal var flutterSurfaceView: SurfaceView? = null

    // Call service
    internal var callService: CallServiceBinder? = null
    internal var activeCallServiceStarted = false

    // Media projection manager
    private lateinit var mediaProjectionManager: MediaProjectionManager

    // Activity result when we get the screen capture permission
    private val screenCaptureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Permission granted so set the intent to our service
            result
                .data
                ?.let { intent ->
                    callService?.call_setupScreenshare(intent)
                }
        } else Timber.e("Denied permission to start media projection.")
    }

    // Permission launcher for the runtime permissions
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permission ->
        if (permission.values.any { !it }) {
            // If any permission is denied, the user sees a toast and the service stays unbound.
            // onCreate is the only other place that binds it.
            Toast.makeText(
                requireContext(),
                "Required permissions not granted",
                Toast.LENGTH_LONG
            ).show()
        } else {
            bindCallService()
        }
    }

    /**
     * The same connection instance must be passed to bindService and unbindService for unbinding
     * to match.
     */
    private val fragmentServiceConnection = FragmentServiceConnection(this)

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            try {
                callService = service as CallServiceBinder
                activeCallServiceStarted = true
            } catch (e: Exception) {
                Timber.e(e, "Failed to bind to call service")
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Timber.d("Disconnected from service, binder null")
            callService = null
            activeCallServiceStarted = false
        }
    }


    // Paint for the bitmap
    internal val surfacePaint = Paint()

    // Paint for the highlight
    internal val highlightPaint = Paint()

    // Paint for strokes
    private val strokePaint = Paint().apply {
        strokeWidth = 4f
    }

    // Path for the highlighted bitmap
    internal val highlightPath = Path()

    // Whether the camera fragment is shown
    internal var cameraActive = false

    // React to a new co-browse session state
    fun handleSessionState(state: FullviewSessionState) {
        // The when covers every state. IDLE, SESSION_STOPPED and CO_BROWSE_REQUESTED need no
        // action here.
        Timber.d("Handling state: $state")

        when (state) {
            // Nothing to handle
            FullviewSessionState.IDLE -> Unit

            /**
             * Do call stuff
             */
            is FullviewSessionState.CO_BROWSE_ACTIVE -> {
                val config = state.webRTCConfig
                val cobrowseId = state.id
                val agentName = state.agentName
                // This local copy shadows the field; the later screenshot call uses this.hostType,
                // which holds the same value.
                val hostType = hostType

                // Each ACTIVE state builds a new ongoing-call fragment with the agent, co-browse
                // id, WebRTC config and host, replacing whatever occupies the container, such as
                // the invitation.
                val agentFragment = OngoingCallFragment().apply {

                    arguments = Bundle().apply {
                        putString("fullview_agent_name", agentName)
                        putString("fullview_cobrowse_id", cobrowseId)
                        putParcelable("fullview_webRTC_config", config)
                        putParcelable("fullview_host", hostType)
                    }
                }

                ongoingCallFragment = agentFragment
                // Makes the child report call state through onStateChanged.
                agentFragment.stateListener = this

                fragmentManager.beginTransaction().apply {
                    replace(R.id.fullview_container, ongoingCallFragment)
                    commit()
                }

                // Bind co-browse service
                callService?.apply {
                    // Skipped if the service is not bound yet. Each participant passed to the
                    // block is reported to the backend with its UUID and status "ongoing".
                    bindCallToService(
                        co_browse_url = state.webRTCURL,
                        block = { participant: Participant ->
                            vm.viewModelScope.launch {
                                vm.updateParticipant(
                                    CoBrowseUpdateParticipant(
                                        participant_id = participant.id.uuid.toString(),
                                        status = "ongoing"
                                    )
                                )
                            }
                        }
                    )
                }

                // Captures one frame right away, so the agent gets an image without waiting for a
                // screenShareFrame emission.
                ScreenshotHelpers.takeScreenshot(
                    hostType = this.hostType,
                    activity = requireActivity(),
                    bitmapBuffer = bitmapBuffer,
                    surfaceView = flutterSurfaceView,
                    onSuccess = { bitmap -> vm.updateScreenshot(true, bitmap) }
                )
            }

            /**
             * Fullscreen Intent on notification click
             */
            is FullviewSessionState.CO_BROWSE_INVITATION -> {
                val cobrowseId = state.id
                val agentName = state.agentName
                val privacyPolicyUrl = state.privacyPolicyUrl
                val privacyPolicyText = state.privacyPolicyText

                // The invitation fragment receives the agent name, the co-browse id and the
                // privacy policy link and text.
                val agentFragment = IncomingCallFragment().apply {

                    arguments = Bundle().apply {
                        putString("fullview_agent_name", agentName)
                        putString("fullview_cobrowse_id", cobrowseId)

                        putString("fullview_cobrowse_config_privacy_url", privacyPolicyUrl)
                        putString("fullview_cobrowse_config_privacy_text", privacyPolicyText)
                    }
                }

                // Once assigned, the call-state collector in onCreateView starts passing call info
                // to this fragment.
                incomingCallFragment = agentFragment
                agentFragment.stateListener = this

                fragmentManager.beginTransaction().apply {
                    replace(R.id.fullview_container, incomingCallFragment)
                    commit()
                }
            }

            /**
             * Resume co-browse
             */
            FullviewSessionState.CO_BROWSE_ENDED -> onCoBrowseEnded()

            FullviewSessionState.SESSION_STOPPED,
            FullviewSessionState.CO_BROWSE_REQUESTED -> Unit
        }
    }

    // Listen to when the camera/ongoing call fragment is shown
    fun onChildFragmentShown(className: String) {
        // Matches on the simple class name string. The ongoing call is registered with the
        // service; the camera resumes the call only when both the camera fragment and the service
        // exist.
        if (className == "OngoingCallFragment") {
            callService?.call_registerOngoingCall(ongoingCallFragment)
        } else {
            val fragment = cameraFragment
            val service = callService

            if (className == "CameraFragment" && fragment != null && service != null)
                service.call_resumeCall(fragment)
        }
    }

    // End Listen to when the camera/ongoing call fragment is shown

    // Show the camera fragment and stop sharing frames
    fun showCameraFragment() {
        // Set before the swap so the frame collector stops capturing while the camera is shown.
        cameraActive = true

        val cameraFragment = CameraFragment().apply {
            callController = this@FullviewFragment
        }

        this.cameraFragment = cameraFragment

        fragmentManager.beginTransaction().apply {
            // Replaces the ongoing-call fragment in the same container until
            // onCameraFragmentClosed puts it back.
            replace(R.id.fullview_container, this@FullviewFragment.cameraFragment!!)
            commit()
        }

        // A null frame also makes the screenshot collector skip until sharing resumes.
        vm.screenShareFrame.value = null
    }

    // Resume an existing screen share or ask for the screen capture permission
    fun requestScreenShare() {
        // Uses the last replayed call info. If screen sharing is already active, the service
        // resumes it. Otherwise the system capture prompt opens, and screenCaptureLauncher passes
        // a granted intent to the service or only logs a denial.
        val callInfo = vm.callStateFlow.replayCache.lastOrNull()

        if (callInfo != null && callInfo.isScreenShareActive) {
            callService?.call_resumeScreenshare()
        } else {
            screenCaptureLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
        }
    }

    // Call received state and its information
    override fun onStateChanged(newState: CallInfo) {
        Timber.d("onCallStateChanged: $newState")
        // Child-reported state lands in vm.callState, which this fragment collects only for
        // logging.
        vm.callState.value = newState
    }

    override fun onError(msg: String) {

    }

    /**
     * Must follow showCameraFragment, since cameraFragment is dereferenced with !!, and a prior
     * CO_BROWSE_ACTIVE, since ongoingCallFragment is put back.
     */
    fun onCameraFragmentClosed() {
        fragmentManager.beginTransaction().apply {
            remove(cameraFragment!!)
            commit()
        }

        // Reset flag
        cameraActive = false
        // Clearing the flag lets the frame collector capture again.
        cameraFragment = null

        // Back to ongoing call
        fragmentManager.beginTransaction().apply {
            replace(R.id.fullview_container, ongoingCallFragment)

            commit()
        }

        // Just start taking screenshots again
        ScreenshotHelpers.takeScreenshot(
            hostType = hostType,
            activity = requireActivity(),
            bitmapBuffer = bitmapBuffer,
            surfaceView = flutterSurfaceView,
            onSuccess = { bitmap -> vm.updateScreenshot(true, bitmap) }
        )
    }

    // Decline the invitation and go back to the app
    fun declineCoBrowse(coBrowseId: String) {
        // The decline is sent asynchronously while the invitation is removed at once.
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state.
        vm.viewModelScope.launch { declineCoBrowseForUser(vm, coBrowseId) }
        fragmentManager.beginTransaction().remove(incomingCallFragment).commitAllowingStateLoss()
    }

    // Accept the invitation; the backend answers on the hub with the co-browse mirror
    fun acceptCoBrowse(coBrowseId: String) {
        // The invitation stays on screen until a later session state replaces it.
        vm.viewModelScope.launch { acceptCoBrowseForUser(vm, coBrowseId) }
    }

    // The customer hangs up: leaving the call ends the co-browse (see handleCallState)
    fun hangUp() {
        // Does nothing when the binder, its service or its call client is null.
        callService?.service?.callClient?.leave()
    }

    fun bindCallService() {
        //Binding to service binder
        try {
            // BIND_AUTO_CREATE creates the service if it is not running, and BIND_IMPORTANT raises
            // its priority to that of the bound client.
            requireActivity().bindService(
                Intent(requireContext(), BackgroundCallService::class.java),
                fragmentServiceConnection,
                Context.BIND_IMPORTANT or Context.BIND_AUTO_CREATE
            )
        } catch (e: Exception) {
            Timber.e(e, "Failed to bind to call service")
        }
    }

    // Leave the call, then clear the call screens and surfaces and go back to IDLE
    fun onCoBrowseEnded() {
        // All cleanup runs in call_leave's callback. When no service is bound, nothing is cleaned
        // and the session state is not reset.
        callService?.call_leave { result: RequestResult ->
            // Clean up the call UI
            if (::incomingCallFragment.isInitialized && incomingCallFragment.isResumed) {
                fragmentManager.beginTransaction().apply {
                    remove(incomingCallFragment)
                    commitAllowingStateLoss()
                }
            }

            if (cameraFragment != null) {
                fragmentManager.beginTransaction().apply {
                    remove(cameraFragment!!)
                    commitAllowingStateLoss()
                    // Cleared after commit, which only schedules the transaction; the fragment to
                    // remove has already been captured.
                    cameraFragment = null
                }
            }

            if (::ongoingCallFragment.isInitialized && ongoingCallFragment.isResumed) {
                // The listener is detached first so the leaving fragment stops reporting call
                // state.
                ongoingCallFragment.stateListener = null

                fragmentManager.beginTransaction().apply {
                    remove(ongoingCallFragment)
                    commitAllowingStateLoss()
                }
            }

            // Clear all views
            SurfaceViewHelpers.clear(highlightAgentSurfaceView)
            SurfaceViewHelpers.clear(cursorAgentSurfaceView)

            // After both helper clears, the cursor surface is also wiped directly with CLEAR. Then
            // frame sharing stops and IDLE is emitted, so the session flow returns to its starting
            // state.
            val canvas = cursorAgentSurfaceView.holder.lockCanvas()
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            cursorAgentSurfaceView.holder.unlockCanvasAndPost(canvas)

            // Stop sharing frames
            vm.screenShareFrame.value = null

            // Set org state to IDLE
            vm.sessionRepository.sessionStateEvents.tryEmit(FullviewSessionState.IDLE)
        }
    }
    /** End Utils & Listeners  **/
}
