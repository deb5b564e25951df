/*
 * Runs RemoteStateCollector while the fragment is resumed. It is cancelled on pause and restarted
 * on each resume.
 */
package io.fullview.fullview_sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun resumeCollectJob(fragment: FullviewFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        RemoteStateCollector(fragment).run()
    }
}
