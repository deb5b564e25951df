package repository

import access.models.CustomerExternalData
import access.models.DeviceInfoData
import access.models.OrganisationSDKConfig
import access.models.RegisterCustomer
import access.models.RegisterCustomerResponse
import io.fullview.fullview_sdk.KoinApp
import io.fullview.fullview_sdk.Region
import io.fullview.fullview_sdk.helpers.toBaseUrl
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import network.ApiService

class CustomerRepository {
    private val apiService: ApiService = KoinApp.apiService
    /**
     * With replay 1 and DROP_OLDEST, emit never suspends. A new value replaces the held one, and
     * late collectors get only the latest response.
     */
    val registrationEvents = MutableSharedFlow<RegisterCustomerResponse>(
        replay = 1, // Keeps the last event ready for new collectors
        extraBufferCapacity = 0, // No extra buffer, buffer size is just `replay`
        onBufferOverflow = BufferOverflow.DROP_OLDEST // Drops oldest event if overflow occurs
    )
    /**
     * Read-only view for consumers. The mutable flow stays public so that
     * registrationSyncCollector can emit into it.
     */
    val registrationEventsFlow = registrationEvents.asSharedFlow()

    val configEvents = MutableSharedFlow<OrganisationSDKConfig>(
        replay = 1, // Keeps the last event ready for new collectors
        extraBufferCapacity = 0, // No extra buffer, buffer size is just `replay`
        onBufferOverflow = BufferOverflow.DROP_OLDEST // Drops oldest event if overflow occurs
    )
    val configEventsFlow = configEvents.asSharedFlow()

    // Function to fetch organization config using Result
    suspend fun fetchOrganisationConfig(orgId: String, region: Region) : Result<OrganisationSDKConfig> {
        // Any Exception from URL building or the API call comes back as Result.failure rather than
        // being thrown to the caller.
        return try {
            // orgId is inserted into the path as given, without encoding.
            val url = region.toBaseUrl("access/api/organisations/$orgId/config/sdk")
            val response = apiService.getOrganisationConfig(url)

            // Return success with the response
            Result.success(response!!)
        } catch (e: Exception) {
            // Return failure with the exception
            Result.failure(e)
        }
    }

    // Function to register customer using Result
    suspend fun registerCustomer(organisationId: String, deviceId: String, userId: String, name: String, email: String, tabId: String, region: Region) : Result<RegisterCustomerResponse> {
        return try {
            // Both endpoints resolve against the same region base URL, so config and registration
            // always target the same region.
            val url = region.toBaseUrl("access/api/customers/register")

            val customerExternalData = CustomerExternalData(
                userId,
                name,
                email,
                listOf("ANDROID_DEMO"),
                ""
            )

            // Get the current time in milliseconds using Calendar
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")) // Use UTC or desired time zone
            // timeInMillis is epoch milliseconds, which does not depend on the time zone. The UTC
            // zone has no effect on this value.
            val currentTimeInMillis: Long = calendar.timeInMillis

            // Arguments are positional, so their order must match the RegisterCustomer
            // constructor. Only deviceInfo is passed by name.
            val registerCustomerRequest = RegisterCustomer(
                organisationId,
                deviceId,
                tabId,
                customerExternalData,
                "demo.vendor.example",
                "android-vendor-sdk:0.0.1",
                currentTimeInMillis,
                "https://demo.vendor.example/vendor-dev/dashboard",
                "android",
                "0.10.0",
                deviceInfo = DeviceInfoData(os = System.getProperty("os.version")),
            )
            // Make the API request
            val response = apiService.registerCustomer(url, registerCustomerRequest)

            // Return success with the response
            Result.success(response!!)
        } catch (e: Exception) {
            // Return failure with the exception
            Result.failure(e)
        }
    }
}
