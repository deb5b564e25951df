/*
 * Models the co-browse session as sealed states: stateless objects for idle, requested, stopped
 * and ended, and data classes for an invitation or an active session that carry the agent,
 * privacy-policy or WebRTC details. The isActive helpers report true only for CO_BROWSE_ACTIVE.
 */
package io.fullview.fullview_sdk

import androidx.compose.runtime.internal.StabilityInferred
import io.fullview.fullview_sdk.data.WebRTCConfig

@StabilityInferred(parameters = 1)
sealed class FullviewSessionState {
	data object IDLE : FullviewSessionState()
	data object CO_BROWSE_REQUESTED : FullviewSessionState()
	data class CO_BROWSE_INVITATION(
		val id: String,
		val agentName: String,
		val privacyPolicyUrl: String,
		val privacyPolicyText: String?

	) : FullviewSessionState()
	data class CO_BROWSE_ACTIVE (
		val id: String,
		val agentName: String,
		val webRTCURL: String,
		val webRTCConfig: WebRTCConfig

	) : FullviewSessionState()

	data object SESSION_STOPPED : FullviewSessionState()

	data object CO_BROWSE_ENDED : FullviewSessionState()

	/**
	 * Gives Java callers the check under the name isActiveState; a null state yields false.
	 */
	@JvmName("isActiveState")
	fun isActive(state: FullviewSessionState?): Boolean = state.isActive()

	fun FullviewSessionState?.isActive(): Boolean {
		return when (this) {
			is CO_BROWSE_ACTIVE -> true
			else -> false
		}
	}
}

/**
 * True only for an active co-browse; a null state yields false.
 */
fun FullviewSessionState?.isActive(): Boolean = this is FullviewSessionState.CO_BROWSE_ACTIVE
