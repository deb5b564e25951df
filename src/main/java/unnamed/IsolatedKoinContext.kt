package unnamed

import io.fullview.fullview_sdk.Region
import io.fullview.fullview_sdk.helpers.toBaseUrl
import network.ApiService
import okhttp3.OkHttpClient
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import repository.CoBrowseRepository
import repository.CustomerRepository
import repository.EventFlows
import repository.SignalRConnectionManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The library's own Koin application, apart from the host app's global Koin. It is created once,
 * on first use; every instance in it is a single.
 */
object IsolatedKoinContext {
    /**
     * A separate koinApplication, not startKoin, so the host's own Koin setup and these
     * definitions cannot clash.
     */
    val koin: Koin = koinApplication {
        modules(module {
            // Every call passes a full @Url, so the base URL only has to be valid.
            single<ApiService> {
                // A plain OkHttpClient, with OkHttp's default timeouts and no interceptors.
                Retrofit.Builder()
                    .baseUrl(Region.EU1.toBaseUrl())
                    .client(OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson()))
                    .build()
                    .create(ApiService::class.java)
            }
            single { CustomerRepository() }
            single { CoBrowseRepository() }
            single { SignalRConnectionManager() }
            single { EventFlows() }
        })
    }.koin
}
