/*
 * Runs customer registration and the organisation config fetch concurrently, then publishes both
 * results into the repository's replayed shared flows. Each call sits in a cold flow that emits
 * only on success and logs failures, so combine publishes at most once, and only if both calls
 * succeed.
 */
package repository

import io.fullview.fullview_sdk.Region
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import timber.log.Timber

suspend fun registrationSyncCollector(
    repository: CustomerRepository,
    organisationId: String,
    deviceId: String,
    userId: String,
    name: String,
    email: String,
    tabId: String,
    region: Region,
) {
    val registrationFlow = flow {
        repository.registerCustomer(
            organisationId,
            deviceId,
            userId,
            name,
            email,
            tabId,
            region,
        ).onSuccess {
            emit(it)
        }.onFailure {
            // A failure ends this flow with no value, so combine publishes nothing.
            Timber.e(it, "Error when registering user")
        }
    }

    combine(
        flow {
            repository.fetchOrganisationConfig(organisationId, region)
                .onSuccess {
                    emit(it)
                }.onFailure {
                    Timber.e(it, "Error when fetching organisation config")
                }
        },
        registrationFlow,
    ) { config, response ->
        // Publishes the latest config and registration result together
        repository.configEvents.emit(config)
        // Emitted after the config, so by the time a registration response is seen,
        // configEventsFlow already replays its config.
        repository.registrationEvents.emit(response)
    }.collectLatest { }
}
