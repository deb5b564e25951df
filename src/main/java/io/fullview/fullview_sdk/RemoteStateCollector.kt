/*
 * Forwards each non-null call state to handleCallState; collectLatest cancels an unfinished
 * handling once a newer state arrives.
 */
package io.fullview.fullview_sdk

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class RemoteStateCollector(private val owner: FullviewFragment) {
    suspend fun run() {
        getViewModel(owner).callState.filterNotNull().collectLatest { state ->
            handleCallState(owner, state)
        }
    }
}
