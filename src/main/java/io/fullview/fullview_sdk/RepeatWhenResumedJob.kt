/*
 * Runs the screenshot loop whenever the fragment is resumed; leaving RESUMED cancels it.
 */
package io.fullview.fullview_sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun repeatWhenResumed(fragment: FullviewFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        screenshotLoop(fragment)
    }
}
