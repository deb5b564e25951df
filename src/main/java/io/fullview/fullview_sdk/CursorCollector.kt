/*
 * Draws agent cursor positions from the view model: each non-null value passing throttleLatest(10)
 * goes to a fresh CursorDrawer, and collectLatest cancels an unfinished draw when a newer cursor
 * arrives.
 */
package io.fullview.fullview_sdk

import io.fullview.fullview_sdk.helpers.throttleLatest
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal class CursorCollector(private val fragment: FullviewFragment) {

    suspend fun run() {
        fragment.viewModel.cursor
            .throttleLatest(10)
            .filterNotNull()
            .collectLatest { cursor ->
                CursorDrawer(fragment).draw(cursor)
            }
    }
}
