/*
 * Exposes the SDK's shared network, repository and hub objects from an isolated Koin container.
 * Each getter resolves its type through Koin on every access and keeps nothing itself.
 */
package io.fullview.fullview_sdk

import androidx.annotation.Keep
import network.ApiService
import org.koin.core.Koin
import org.koin.core.component.get
import repository.CoBrowseRepository
import repository.CustomerRepository
import repository.EventFlows
import repository.SignalRConnectionManager

object KoinApp : IsolatedKoinComponent {
    val apiService: ApiService get() = get()
    val accessRepository: CustomerRepository get() = get()
    val acceptorRepository: CoBrowseRepository get() = get()
    val hub: SignalRConnectionManager get() = get()
    val sessionRepository: EventFlows get() = get()

    @Keep
    override fun getKoin(): Koin = super.getKoin()
}
