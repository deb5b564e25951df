/*
 * Keeps the highlight loop alive only while the fragment is resumed, cancelling it below RESUMED
 * and restarting it on return.
 */
package io.fullview.fullview_sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ResumedHighlightLauncher(private val fragment: FullviewFragment) {

    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            HighlightCollectLoop(fragment).run()
        }
    }
}
