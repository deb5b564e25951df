/*
 * Attaches a FullviewFragment to each newly created activity: it inflates a full-size container
 * onto the window's root view, picks the activity's support fragment manager and adds a fresh
 * fragment into that container. All state lives on the shared Fullview object. activities holds
 * class names already handled, fm and fullviewFragment hold the latest manager and fragment, and
 * oldFm and oldFragment hold the ones they replaced. When an activity is destroyed, its name is
 * dropped and the previous fragment is detached through the previous manager.
 */
package io.fullview.fullview_sdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import timber.log.Timber

internal class ActivityLifecycleTracker(
    private val fullview: Fullview,
    private var hostType: HostType?
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activities are keyed by localClassName, so a second instance of a class already in the
        // list gets no fragment until the first is destroyed.
        if (!fullview.activities.contains(activity.localClassName)) {
            // Any failure in the steps below is logged at the outer catch, and the activity is
            // still recorded afterwards, so it is not retried.
            try { //Catch any exceptions, if it fails it fails.
                //Add fragment view to activity.
                LayoutInflater.from(activity)
                    .inflate(
                        R.layout.fragment_injector,
                        activity.window.decorView.rootView as ViewGroup,
                        false
                    ).apply {
                        // The view is inflated with attachToRoot false, so it is given
                        // match-parent params itself before being added to the root view.
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }.also {
                        activity.window.decorView.rootView.let { view -> view as ViewGroup }
                            .addView(it)
                    }
                // Remember the current fragment manager, or null if none was set yet.
                fullview.oldFm =
                    try {
                        // Reading fm before it has ever been assigned throws
                        // UninitializedPropertyAccessException, which is mapped to null here.
                        fullview.fm
                    } catch (exception: UninitializedPropertyAccessException) {
                        null
                    }
                try {
                    // A failed cast throws, which falls through to the FragmentActivity attempt.
                    // If neither cast works, fm keeps its previous value and only an error is
                    // logged.
                    activity as AppCompatActivity
                    fullview.fm = activity.supportFragmentManager
                } catch (exception: Exception) {
                    try {
                        activity as FragmentActivity
                        fullview.fm = activity.supportFragmentManager
                    } catch (exception: Exception) {
                        Timber.e(exception, "Error when getting fragment manager")
                    }
                }
                //Add fragment to activity and track it.
                fullview.oldFragment =
                    fullview.fullviewFragment
                // A null hostType falls back to HostType.NATIVE.
                fullview.fullviewFragment = FullviewFragment.newInstance(hostType ?: HostType.NATIVE)
                // The fragment goes into the fullview_fragment_injector container from the layout
                // inflated above. commit schedules the transaction rather than running it at once.
                fullview.fm.beginTransaction()
                    .add(R.id.fullview_fragment_injector, fullview.fullviewFragment!!) //Add the initialised fragment.
                    .commit()
            } catch (exception: Exception) {
                Timber.e(exception, "Error when attaching Fullview to activity")
            }

            fullview.activities.add(activity.localClassName) //Keep track of this activity.
        }
    }

    /**
     * The start, resume, pause, stop and save-state callbacks do no work.
     */
    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        fullview.activities.remove(activity.localClassName)

        //clean up fragment if one exists.
        if (fullview.oldFragment != null && fullview.oldFm != null) {
            // This detaches the fragment that was attached before the latest one, using the
            // manager it was added with. The state-loss variant lets it commit even after the
            // activity has saved its state.
            fullview.oldFm?.beginTransaction()?.detach(fullview.oldFragment!!)
                ?.commitAllowingStateLoss()
        }
    }

}
