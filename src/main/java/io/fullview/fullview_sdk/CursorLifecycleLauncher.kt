/*
 * Runs cursor collection only while the fragment is resumed; repeatOnLifecycle cancels it below
 * RESUMED and restarts it on return.
 */
package io.fullview.fullview_sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class CursorLifecycleLauncher(private val fragment: FullviewFragment) {

    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            CursorCollector(fragment).run()
        }
    }
}
