/*
 * Collects session events whenever the fragment is resumed; leaving RESUMED cancels collection.
 */
package io.fullview.fullview_sdk

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun repeatWhenResumedSession(fragment: FullviewFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectSessionState(fragment)
    }
}
