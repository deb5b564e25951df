package repository

import acceptor.models.AcceptCoBrowse
import acceptor.models.AcceptCoBrowseResponse
import acceptor.models.CoBrowseUpdateParticipant
import acceptor.models.DeclineCoBrowse
import acceptor.models.RequestCoBrowseResponse
import io.fullview.fullview_sdk.KoinApp
import io.fullview.fullview_sdk.Region
import io.fullview.fullview_sdk.data.User
import io.fullview.fullview_sdk.helpers.toBaseUrl
import io.fullview.fullview_sdk.helpers.toBearer
import network.ApiService
import timber.log.Timber

/**
 * The customer's co-browse calls to the acceptor. A failed call must not crash the host app, so
 * each one is caught and logged here, and a call with a result gives null.
 */
class CoBrowseRepository {
    /**
     * Resolved once, when the repository is constructed.
     */
    private val apiService: ApiService = KoinApp.apiService

    /**
     * Asks for a co-browse; the answer holds the position in the request queue.
     * @param[bearer] the user's access token, already with its Bearer prefix
     */
    suspend fun requestCoBrowse(bearer: String, region: Region): RequestCoBrowseResponse? = try {
        // Unlike the other calls, this one takes the bearer string as given and does not pass it
        // through toBearer.
        apiService.requestCoBrowse(region.toBaseUrl("acceptor/api/customers/cobrowse/request"), bearer)
    } catch (e: Exception) {
        Timber.e(e, "Error when requesting co-browse")
        null
    }

    /**
     * A failure is only logged, so the caller is never told whether the cancel reached the
     * acceptor.
     */
    suspend fun cancelCoBrowseRequest(user: User) {
        try {
            apiService.cancelCoBrowseRequest(user.region.toBaseUrl("acceptor/api/customers/cobrowse/request/cancel"), user.accessToken.toBearer())
        } catch (e: Exception) {
            Timber.e(e, "Error when cancelling co-browse request")
        }
    }

    /**
     * Null stands for any exception from the call, which is logged here rather than rethrown.
     */
    suspend fun acceptCoBrowse(coBrowseId: String, user: User): AcceptCoBrowseResponse? = try {
        apiService.acceptCoBrowse(user.region.toBaseUrl("acceptor/api/customers/cobrowse/accept"), AcceptCoBrowse(coBrowseId), user.accessToken.toBearer())
    } catch (e: Exception) {
        Timber.e(e, "Error when accepting co-browse")
        null
    }

    suspend fun declineCoBrowse(coBrowseId: String, user: User) {
        try {
            apiService.declineCoBrowse(user.region.toBaseUrl("acceptor/api/customers/cobrowse/decline"), DeclineCoBrowse(coBrowseId), user.accessToken.toBearer())
        } catch (e: Exception) {
            Timber.e(e, "Error when declining co-browse")
        }
    }

    /**
     * Ends the customer's current co-browse.
     */
    suspend fun endCoBrowse(user: User) {
        try {
            apiService.endCoBrowse(user.region.toBaseUrl("acceptor/api/customers/cobrowse/end"), user.accessToken.toBearer())
        } catch (e: Exception) {
            Timber.e(e, "Error when ending co-browse")
        }
    }

    /**
     * As with decline and end, a failure is logged and swallowed, and the caller goes on as if the
     * call went through.
     */
    suspend fun updateParticipant(participant: CoBrowseUpdateParticipant, user: User) {
        try {
            apiService.updateParticipant(user.region.toBaseUrl("acceptor/api/customers/cobrowse/participant"), participant, user.accessToken.toBearer())
        } catch (e: Exception) {
            Timber.e(e, "Error when updating participant")
        }
    }
}
