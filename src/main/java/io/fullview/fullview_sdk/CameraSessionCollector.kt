package io.fullview.fullview_sdk

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class CameraSessionCollector(private val session: FullviewViewModel) {
    /**
     * Null values are skipped, and collectLatest cancels an unfinished end when a newer flag
     * arrives. When screen video turns off, the co-browse is ended for the current user.
     */
    suspend fun run() = session.streams.screenVideoEnabled.filterNotNull().collectLatest { enabled -> if (!enabled) session.userRepository.flow.filterNotNull().collect { endCoBrowse(session, it) } }
}
