package io.fullview.fullview_sdk

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.fragment.app.Fragment
import co.daily.model.CallState
import io.fullview.fullview_sdk.incoming.IncomingCallFragment
import androidx.fragment.app.FragmentActivity
import backend.CoBrowseBackend
import backend.HubState
import backend.RegisteredCustomer
import io.fullview.fullview_sdk.services.BackgroundCallService
import java.time.Duration
import java.util.zip.Inflater
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSurfaceView

/** Robolectric's surfaces hand out no canvas; this one draws into a bitmap that a test can read. */
@Implements(SurfaceView::class)
class BitmapSurfaceShadow : ShadowSurfaceView() {
    /**
     * 1440 × 2560 pixels at 4 bytes each is 14,745,600 bytes, about 14.7 MB for each shadowed
     * view.
     */
    val bitmap: Bitmap = Bitmap.createBitmap(1440, 2560, Bitmap.Config.ARGB_8888)
    /**
     * Every holder call except the two below goes to fakeSurfaceHolder.
     */
    private val canvasHolder = object : SurfaceHolder by fakeSurfaceHolder {
        override fun lockCanvas() = Canvas(bitmap)
        // Nothing needs posting, because the drawing already sits in bitmap.
        override fun unlockCanvasAndPost(canvas: Canvas) {}
    }

    @Implementation
    override fun getHolder(): SurfaceHolder = canvasHolder
}

/**
 * A host app under Robolectric: the stand-in backend on loopback, the library pointed at it,
 * attached to the application, with the call service bound as Android would bind it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BitmapSurfaceShadow::class])
abstract class HostTestBase {
    class HostActivity : FragmentActivity()
    class OtherActivity : FragmentActivity()

    val app: Application get() = RuntimeEnvironment.getApplication()
    lateinit var backend: CoBrowseBackend
    lateinit var fullview: Fullview
    internal lateinit var callService: BackgroundCallService

    @Before
    fun startHost() {
        backend = CoBrowseBackend()
        // start gives the backend's base URL, and this property points the library's calls there.
        System.setProperty("fullview.backend.url", backend.start())
        // The library's singletons outlive a test in Robolectric's sandbox: drop what the last one left.
        KoinApp.sessionRepository.sessionStateEvents.resetReplayCache()
        KoinApp.sessionRepository.queuePositionEvents.resetReplayCache()
        KoinApp.accessRepository.registrationEvents.resetReplayCache()
        KoinApp.accessRepository.configEvents.resetReplayCache()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        // Built directly and registered for bindService, so every bind hands out this same
        // instance's binder.
        callService = Robolectric.buildService(BackgroundCallService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, BackgroundCallService::class.java), callService.onBind(null)
        )
        // Attached to the application rather than to one activity, so each activity launched
        // afterwards is picked up.
        fullview = Fullview().apply { attach(app, HostType.NATIVE) }
    }

    @After
    fun stopHost() {
        // Destroyed, so no fragment of this test goes on reacting to the library's shared flows.
        launched.forEach { it.pause().stop().destroy() }
        backend.close()
        System.clearProperty("fullview.backend.url")
    }

    /**
     * Every launched controller is kept so that stopHost can tear it down.
     */
    private val launched = mutableListOf<ActivityController<out FragmentActivity>>()

    fun launch(activity: Class<out FragmentActivity> = HostActivity::class.java): FragmentActivity =
        Robolectric.buildActivity(activity).also { launched += it }.setup().get()

    /** Runs the main looper until [condition] holds, or fails after [timeoutMs]. */
    fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // The main looper's clock moves only when told: keep it in step with real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // The real sleep lets background threads, such as the backend's, make progress between
            // checks.
            Thread.sleep(20)
        }
    }

    /** The text of an event payload, which the library deflates and carries as ISO-8859-1. */
    fun inflate(payload: String): String {
        // The payload carries one byte per char, so ISO-8859-1 gets the deflated bytes back
        // exactly.
        val inflater = Inflater().apply { setInput(payload.toByteArray(Charsets.ISO_8859_1)) }
        // A single inflate call into 1 shl 20 = 1,048,576 bytes. The text is whatever that call
        // produced.
        val out = ByteArray(1 shl 20)
        return String(out, 0, inflater.inflate(out), Charsets.ISO_8859_1)
    }

    /**
     * Null until the session flow has replayed a state.
     */
    val state get() = fullview.sessionState.replayCache.lastOrNull()

    inline fun <reified T : Fragment> shown(activity: FragmentActivity): T? =
        activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isResumed }

    /** Launches the host activity and registers a customer whose hub connection is up. */
    fun registerCustomer(activity: FragmentActivity = launch()): RegisteredCustomer {
        fullview.register("org-1", "user-1", "device-1", "Ann", "ann@example.com", Region.EU1)
        waitFor("hub connection") {
            // Registration counts as done only once the backend shows this customer's hub
            // connected.
            backend.customers().any { it.externalId == "user-1" && backend.hub(it.id)?.state == HubState.CONNECTED }
        }
        return backend.customers().last { it.externalId == "user-1" }
    }

    /** Registers (or not, when given a customer), has the agent invite, accepts on the invitation and waits for the joined call. */
    fun activeCoBrowse(activity: FragmentActivity = launch()) = acceptInvitation(activity, registerCustomer(activity).id)

    fun acceptInvitation(activity: FragmentActivity, customerId: String): String {
        // "Bob" is the agent name that the invitation and ongoing-call screens show.
        val coBrowseId = backend.invite(customerId, "Bob")
        waitFor("invitation") { shown<IncomingCallFragment>(activity) != null }
        shown<IncomingCallFragment>(activity)!!.requireView().findViewById<View>(R.id.incoming_accept).performClick()
        waitFor("joined call") {
            // The session state and the call client must both show the call joined.
            state is FullviewSessionState.CO_BROWSE_ACTIVE && callService.callClient!!.callState() == CallState.joined
        }
        return coBrowseId
    }
}
