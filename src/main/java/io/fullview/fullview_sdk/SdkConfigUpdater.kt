/*
 * Copies the latest replayed access event into sdkConfig; with an empty replay cache nothing
 * changes.
 */
package io.fullview.fullview_sdk

internal class SdkConfigUpdater(private val viewModel: FullviewViewModel) {

    suspend fun update() {
        viewModel.accessEvents.replayCache.lastOrNull()?.let {
            viewModel.sdkConfig = it
        }
    }
}
