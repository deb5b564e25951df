package io.fullview.fullview_sdk

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.SharedFlow
import repository.EventFlows
import timber.log.Timber

/**
 * Process-wide entry point; the host app obtains it through getInstance() and calls attach,
 * register and the co-browse methods on it.
 */
@StabilityInferred(parameters = 0)
class Fullview: SdkAttacher {
	var fullviewFragment: FullviewFragment? = null
	var oldFragment: FullviewFragment? = null
	private val sessionRepository: EventFlows = KoinApp.sessionRepository

	private var registered = false

	// Set once the lifecycle tracker is registered, so attaching again adds no second one.
	private var tracking = false

	lateinit var fm: FragmentManager
	var oldFm: FragmentManager? = null

	val activities = mutableListOf<String>()

	@Keep
	companion object {
		// lazily created singleton
		private var INSTANCE: Fullview? = null

		@JvmStatic
		fun getInstance(): Fullview {
			// The check and assignment are unsynchronised, so two threads calling at once could
			// each create an instance.
			if (INSTANCE == null) {
				INSTANCE = Fullview()
			}
			return INSTANCE as Fullview
		}

	}

	@SuppressLint("InflateParams")
	override fun attach(application: Application, hostType: HostType?) {
		if (tracking) return
		tracking = true
		application.registerActivityLifecycleCallbacks(
			ActivityLifecycleTracker(this, hostType)
		)

	}

	@SuppressLint("InflateParams")
	fun attach(activity: Activity, hostType: HostType?) {
			val rootView = activity.window.decorView.rootView as ViewGroup
			// An activity whose window already holds the injector view is skipped, so repeated
			// calls never add a second fragment.
			if (rootView.findViewById<View?>(R.id.fullview_fragment_injector) != null) {
				return
			}
			// Activities are keyed by localClassName, so a recreated instance of the same class
			// gets no new injector or fragment.
			if (!activities.contains(activity.localClassName)) {
				try {
					val inflater = LayoutInflater.from(activity)
					val injectorView = inflater.inflate(
						R.layout.fragment_injector,
						rootView,
						false
					)
					// This has to be set for the injector view to occupy the whole space
					injectorView.layoutParams = ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT
					)
					rootView.addView(injectorView)

					// Keeps the previous activity's manager before fm is replaced; null on the
					// first attach because fm is still uninitialised.
					oldFm = if (::fm.isInitialized) { fm } else { null }

					try {
						fm = (activity as AppCompatActivity).supportFragmentManager
					} catch (e: Exception) {
						try {
							fm = (activity as FragmentActivity).supportFragmentManager
						} catch (e2: Exception) {
							Timber.e(e2, "Error when getting fragment manager")
						}
					}


					// TODO properly manage views and fragments
					oldFragment = fullviewFragment
					// A null hostType is passed to the fragment as NATIVE.
					val hostTypeUsed = hostType ?: HostType.NATIVE

					val fragment = FullviewFragment()
					val bundle = Bundle()
					bundle.putParcelable("fullview.fragment.host", hostTypeUsed)
					fragment.arguments = bundle

					fullviewFragment = fragment
					fm.beginTransaction()
						.add(
							R.id.fullview_fragment_injector,
							fragment
						)
						.commit()

				} catch (e: Exception){
					Timber.e(e, "Error when attaching Fullview to activity")
				}
				// Recorded even when attaching threw, so a failed activity class is not retried.
				activities.add(activity.localClassName)

			}
			// A non-Flutter attach has the activity lifecycle tracked; the tracker is registered once.
			if (hostType != HostType.FLUTTER) {// track activity lifecycle unless hosted by Flutter
				attach(activity.application, HostType.NATIVE)
			}
	}

	/**
	 * Method for registering the fullview during the run-time
	 *
	 * @param organisationId,userId,deviceId,name,email,region are the parameters specific to the user
	 */
	fun register(
		organisationId: String,
		userId: String,
		deviceId: String,
		name: String,
		email: String,
		region: Region
	) {
		// Only the first register call is forwarded; later calls do nothing until logout clears
		// the flag.
		if (!registered) {
			fullviewFragment?.register(
				organisationId,
				userId,
				deviceId,
				name,
				email,
				region
			)
			// Set only when a fragment took the call, so a register made before attach can be made
			// again.
			registered = fullviewFragment != null
		}
	}

	/**
	 * Method for logging out the user during the run-time
	 */
	fun logout() {
		if (registered) {
			fullviewFragment?.logout()
		}
		// Cleared unconditionally, so logout while unregistered is harmless and allows a fresh
		// register.
		registered = false
	}

	/**
	 * Method for requesting co-browsing
	 */
	fun requestCoBrowse() {
		fullviewFragment?.requestCoBrowse()
	}

	/**
	 * Method for cancelling co-browsing request
	 */
	fun cancelCoBrowseRequest() {
		fullviewFragment?.cancelCoBrowseRequest()
	}

	/**
	 * Shared event flow with the position in the co-browse queue
	 */
	val positionInCoBrowseQueue: SharedFlow<Int>
		get() = sessionRepository.queuePositionEventsFlow

	/**
	 * Shared event flow for getting current `FullviewSessionState`
	 */
	val sessionState: SharedFlow<FullviewSessionState>
		get() = sessionRepository.sessionStateEventsFlow

}
