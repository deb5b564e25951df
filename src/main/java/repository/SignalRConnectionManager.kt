package repository

import com.microsoft.signalr.GsonHubProtocol
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.microsoft.signalr.HubConnectionState
import com.microsoft.signalr.messagepack.MessagePackHubProtocol
import io.reactivex.rxjava3.core.Single
import unnamed.GsonProvider

class SignalRConnectionManager {

    /**
     * Unset until connect is called. Reading it earlier throws, so callers should check
     * isConnected first.
     */
    lateinit var hubConnection: HubConnection

    private fun accessTokenSingle(accessToken: String): Single<String> {
        return Single.just(accessToken)
    }

    fun isConnected(): Boolean {
        // The isInitialized check must come first so that the state read never touches an unset
        // lateinit property.
        return ::hubConnection.isInitialized && hubConnection.connectionState == HubConnectionState.CONNECTED
    }

    fun connection(): HubConnection = hubConnection

    fun connect(host: String, siloId: String, accessToken: String) {
        // host is concatenated directly, so it must end with a slash. The connection is only built
        // here; FullviewViewModel.connectHub starts it.
        hubConnection = HubConnectionBuilder.create("${host}acceptor-${siloId}/hubs/customer/")
            .withHubProtocol(MessagePackHubProtocol())
            .withAccessTokenProvider(Single.defer { accessTokenSingle(accessToken) }) // Provide the access token here
            .withHubProtocol(GsonHubProtocol(GsonProvider.gson()))  // Provide custom Gson
            .build()
    }
}
