/*
 * Shows the local camera full-screen during a call and feeds the same video track to a bitmap
 * capturer that runs on its own background thread. onCreateView loads the snapshot template and
 * the screen size into the shared CaptureState view model and wires the back, switch-camera and
 * torch buttons. Once the call is joined, onStateChanged attaches the local participant's track to
 * both the view and the capturer, and onResume starts a FrameCaptureLoop. The back button sets
 * exiting, detaches both tracks, stops the thread and then tells the controlling FullviewFragment.
 */
package io.fullview.fullview_sdk.camera

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.daily.capture.VideoTrackCapturerToBitmap
import co.daily.model.CallState
import co.daily.model.Participant
import co.daily.model.ParticipantId
import co.daily.settings.CameraInputSettingsUpdate
import co.daily.settings.FacingMode
import co.daily.settings.FacingModeUpdate
import co.daily.settings.InputSettingsUpdate
import co.daily.settings.VideoMediaTrackSettingsUpdate
import co.daily.view.VideoView
import io.fullview.fullview_sdk.CallInfo
import io.fullview.fullview_sdk.FullviewFragment
import io.fullview.fullview_sdk.R
import io.fullview.fullview_sdk.StateListener
import io.fullview.fullview_sdk.data.DisplayInfo
import io.fullview.fullview_sdk.ui.ToggleImageButton
import java.io.BufferedReader
import kotlinx.coroutines.launch

class CameraFragment : Fragment(), StateListener {
    lateinit var root: View
    lateinit var mainVideo: VideoView
    /**
     * Keyed by participant id; this class only ever stores the local participant, mapped to
     * mainVideo.
     */
    val videoViews: MutableMap<ParticipantId, VideoView> = mutableMapOf()
    /**
     * Every use goes through ?., so with no controller set the parent is never notified and
     * switching cameras does nothing.
     */
    var callController: FullviewFragment? = null
    lateinit var dailyCapture: VideoTrackCapturerToBitmap
    var localParticipant: Participant? = null

    /**
     * The capturer's Handler posts to this thread; it is quit both on back and in onDestroy.
     */
    private val captureThread = HandlerThread("VideoTrackCapturerToBitmapBackgroundThread")

    /**
     * Scoped to this fragment and exposed as a Lazy so other code reaches the same CaptureState
     * that viewModel delegates to.
     */
    val captureState: Lazy<CaptureState> = viewModels()
    private val viewModel: CaptureState by captureState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.fragment_camera, container, false)
        // Calling start on a thread that is already running throws IllegalThreadStateException, so
        // it is only started when not alive.
        if (!captureThread.isAlive) {
            captureThread.start()
        }

        val stream = resources.openRawResource(R.raw.rrwebsnapshot_template_fullscreen_camera)
        // ISO_8859_1 maps each byte to one char, and SnapshotSender encodes the filled template
        // back with the same charset, so the bytes round-trip.
        val bufferedReader = BufferedReader(stream.reader(Charsets.ISO_8859_1))
        val text = bufferedReader.use { it.readText() }
        viewModel.template = text

        // Needs the thread started above so that its looper exists, and it must exist before
        // onStateChanged calls setTrack.
        dailyCapture = VideoTrackCapturerToBitmap(
            requireContext().applicationContext,
            Handler(captureThread.looper)
        )

        mainVideo = root.findViewById(R.id.daily_main)

        var backBtn = root.findViewById<ImageButton>(R.id.back_btn)
        backBtn.setOnClickListener {
            onBackClicked(it)
        }

        var switchCamera = root.findViewById<ImageButton>(R.id.switch_camera)
        switchCamera.setOnClickListener {
            onSwitchCameraClicked(it)
        }

        var flash = root.findViewById<ToggleImageButton>(R.id.flash)
        flash.setOnCheckedChangeListener(TorchToggleListener(this, flash))
        flash.setChecked(false)

        val displayMetrics = DisplayMetrics()
        // sendMeta divides these pixels by density; for example, 1080 px wide at density 2.75
        // becomes 392.
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        viewModel.displayInfo = DisplayInfo(displayMetrics.heightPixels, displayMetrics.widthPixels, displayMetrics.density)

        return root
    }

    override fun onResume() {
        super.onResume()
        callController?.onChildFragmentShown("CameraFragment")

        // Runs in the view lifecycle scope, so the loop is cancelled when the view is destroyed;
        // each resume launches a new run.
        viewLifecycleOwner.lifecycleScope.launch {
            FrameCaptureLoop(this@CameraFragment).run()
        }
    }

    private fun onBackClicked(view: View) {
        // Set first so isStopped reads true before the capturer is released.
        exiting = true

        dailyCapture.setTrack(null)
        dailyCapture.release()
        mainVideo.setTrack(null)

        captureThread.quitSafely()

        // The parent is told only after the tracks, the capturer and the thread are stopped.
        callController?.onCameraFragmentClosed()
    }

    /**
     * Left without the back button, the capture thread and capturer are let go here.
     */
    override fun onDestroy() {
        super.onDestroy()
        captureThread.quitSafely()
        if (::dailyCapture.isInitialized) dailyCapture.release()
    }

    override fun onError(msg: String) {

    }

    override fun onStateChanged(newState: CallInfo) {
        if (newState.status == CallState.joined) {
            // first throws if no participant is local; each joined update picks the local
            // participant again and reattaches its track.
            localParticipant = newState.allParticipants.values.first { value -> value.info.isLocal }
            mainVideo.setTrack(newState.localParticipantTrack)

            // first either returned a value or threw, so localParticipant is non-null here.
            videoViews[localParticipant!!.id] = mainVideo

            // Takes the track from the view after setTrack, so the view and the capturer show the
            // same track.
            dailyCapture.setTrack(mainVideo.track)
        }
    }

    private fun onSwitchCameraClicked(view: View) {
        // Returns quietly when the controller, the service or the call client is absent.
        var client = callController?.callService?.service?.callClient ?: return

        // user switches to environment; environment or null switches to user.
        var facingMode = client.inputs()?.camera?.settings?.facingMode

        client.updateInputs(
            InputSettingsUpdate(
                camera = CameraInputSettingsUpdate(
                    settings = VideoMediaTrackSettingsUpdate(
                        facingMode =
                        if (facingMode == FacingMode.user) FacingModeUpdate.environment
                        else FacingModeUpdate.user
                    )
                )
            )
        )
    }

    var exiting = false

    /** True once the user has left the camera; frame capture stops then. */
    val isStopped: Boolean get() = exiting
}
