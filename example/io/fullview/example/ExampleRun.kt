package io.fullview.example

import android.os.Looper
import backend.CoBrowseBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the example host under Robolectric (Android's stand-in here) against the stand-in backend:
 * the customer registers, asks for help, and the agent side invites them.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {
    /**
     * Advances the main looper in 20 ms steps and sleeps 20 ms of real time each step, so work on
     * other threads can answer. runFor(500) gives 25 steps; under 20 ms gives none.
     */
    private fun runFor(millis: Long) = repeat((millis / 20).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }

    @Test
    fun run() = CoBrowseBackend().use { backend ->
        System.setProperty("fullview.backend.url", backend.start())
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
        val customer = backend.awaitCustomer(10_000)
        backend.awaitHub(customer.id, 10_000)
        println("backend: registered ${customer.externalId} of ${customer.organisationId} as ${customer.id}")
        runFor(500)

        activity.helpButton.performClick()
        runFor(1_000)
        println("backend: queue ${backend.queue()}")

        // The invite follows the queue print; the final second lets the invitation reach the
        // activity.
        backend.invite(customer.id, "Agent Smith")
        runFor(1_000)
    }
}
