package io.fullview.fullview_sdk

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import backend.CoBrowseBackend
import backend.HubState
import backend.RegisteredCustomer
import io.fullview.fullview_sdk.services.BackgroundCallService
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A host app under Robolectric: the stand-in backend on loopback, the library pointed at it,
 * attached to the application, with the call service bound as Android would bind it.
 */
@RunWith(RobolectricTestRunner::class)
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
        System.setProperty("fullview.backend.url", backend.start())
        // The library's singletons outlive a test in Robolectric's sandbox: drop what the last one left.
        KoinApp.sessionRepository.organisationConfigEvents.resetReplayCache()
        KoinApp.sessionRepository.errorEvents.resetReplayCache()
        KoinApp.accessRepository.registrationEvents.resetReplayCache()
        KoinApp.accessRepository.configEvents.resetReplayCache()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        callService = Robolectric.buildService(BackgroundCallService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, BackgroundCallService::class.java), callService.onBind(null)
        )
        fullview = Fullview().apply { attach(app, HostType.NATIVE) }
    }

    @After
    fun stopHost() {
        backend.close()
        System.clearProperty("fullview.backend.url")
    }

    fun launch(activity: Class<out FragmentActivity> = HostActivity::class.java): FragmentActivity =
        Robolectric.buildActivity(activity).setup().get()

    /** Runs the main looper until [condition] holds, or fails after [timeoutMs]. */
    fun waitFor(what: String, timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    val state get() = fullview.sessionState.replayCache.lastOrNull()

    /** Launches the host activity and registers a customer whose hub connection is up. */
    fun registerCustomer(): RegisteredCustomer {
        launch()
        fullview.register("org-1", "user-1", "device-1", "Ann", "ann@example.com", Region.EU1)
        val customer = backend.awaitCustomer(10_000)
        waitFor("hub connection") { backend.hub(customer.id)?.state == HubState.CONNECTED && state == FullviewSessionState.IDLE }
        return customer
    }
}
