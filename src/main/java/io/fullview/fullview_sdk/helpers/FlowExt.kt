package io.fullview.fullview_sdk.helpers

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.transform

/**
 * Emits a value, then waits [delayMillis] before the next one; values arriving meanwhile are conflated to the latest.
 */
public fun <T> Flow<T>.throttleLatest(delayMillis: Long): Flow<T> {
    // Conflate keeps only the latest value while the delay below holds the collector.
    return this
        .conflate()
        .transform {
            emit(it)
            // Each emission blocks the collector for delayMillis.
            delay(delayMillis)
        }
}
