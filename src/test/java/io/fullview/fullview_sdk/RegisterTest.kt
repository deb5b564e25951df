/*
 * Checks registration against the test backend: a registered customer carries the organisation,
 * device and external ids passed in, and its hub authenticates with its access token. Logout
 * closes that hub and a new registration connects a second one. A refused registration leaves no
 * customer, no connected hub and the IDLE state.
 */
package io.fullview.fullview_sdk

import backend.HubState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RegisterTest : HostTestBase() {
    @Test
    fun registerConnectsTheHubAndLogoutClosesIt() {
        val customer = registerCustomer()
        assertEquals(listOf("org-1", "device-1", "user-1"), listOf(customer.organisationId, customer.deviceId, customer.externalId))
        assertEquals(customer.accessToken, backend.hub(customer.id)!!.token)

        fullview.logout()
        waitFor("hub closed") { backend.hub(customer.id)!!.state == HubState.CLOSED }
        fullview.register("org-1", "user-1", "device-1", "Ann", "ann@example.com", Region.EU1)
        waitFor("second registration") {
            // customers() keeps registration order, so last() is the second customer; the ?. lets
            // the wait go on while that customer has no hub recorded yet.
            backend.customers().size == 2 && backend.hub(backend.customers().last().id)?.state == HubState.CONNECTED
        }
    }

    @Test
    fun aRegisterBeforeAnyActivityLeavesTheNextOneToCount() {
        fullview.register("org-1", "user-1", "device-1", "Ann", "ann@example.com", Region.EU1)
        registerCustomer()
    }

    @Test
    fun aRefusedRegistrationConnectsNoHub() {
        backend.refuseRegistrations = true
        launch()
        fullview.register("org-1", "user-1", "device-1", "Ann", "ann@example.com", Region.EU1)
        val end = System.currentTimeMillis() + 1_500
        waitFor("the attempt") { System.currentTimeMillis() > end }
        assertTrue(backend.customers().isEmpty())
        assertFalse(KoinApp.hub.isConnected())
        assertEquals(FullviewSessionState.IDLE, state)
    }
}
