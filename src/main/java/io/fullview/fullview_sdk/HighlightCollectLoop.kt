/*
 * Feeds each non-null highlight point to a new HighlightDrawer; collectLatest cancels a draw still
 * suspended when the next point arrives.
 */
package io.fullview.fullview_sdk

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal class HighlightCollectLoop(private val fragment: FullviewFragment) {

    suspend fun run() {
        fragment.viewModel.highlight
            .filterNotNull()
            .collectLatest { highlight ->
                HighlightDrawer(fragment).draw(highlight)
            }
    }
}
