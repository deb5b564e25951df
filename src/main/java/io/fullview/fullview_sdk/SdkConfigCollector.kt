/*
 * Stores each received organisation SDK config on the view model, replacing the previous one.
 */
package io.fullview.fullview_sdk

import access.models.OrganisationSDKConfig

internal class SdkConfigCollector(private val viewModel: FullviewViewModel) {

    suspend fun collect(config: OrganisationSDKConfig) {
        viewModel.sdkConfig = config
    }
}
