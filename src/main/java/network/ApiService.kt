/*
 * Declares the Retrofit endpoints used for customer registration, fetching organisation
 * configuration, and co-browse accept, decline, request, cancel, end and participant updates. Each
 * method is a suspend function. All but the first take the full request address through @Url, so
 * callers build the URL, and the co-browse calls carry their credential in the Authorization
 * header.
 */
package network

import acceptor.models.AcceptCoBrowse
import acceptor.models.AcceptCoBrowseResponse
import acceptor.models.CoBrowseUpdateParticipant
import acceptor.models.DeclineCoBrowse
import acceptor.models.RequestCoBrowseResponse
import access.models.OrganisationSDKConfig
import access.models.RegisterCustomer
import access.models.RegisterCustomerResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiService {
    /**
     * This path is resolved against the Retrofit base URL, while the overload below posts the same
     * body to an address given at call time.
     */
    @POST("access/api/customers/register")
    suspend fun registerCustomer(@Body registerRequest: RegisterCustomer): RegisterCustomerResponse?

    @POST
    suspend fun registerCustomer(@Url url: String, @Body registerRequest: RegisterCustomer): RegisterCustomerResponse?

    @GET
    suspend fun getOrganisationConfig(@Url url: String): OrganisationSDKConfig?

    @POST
    suspend fun endCoBrowse(@Url url: String, @Header("Authorization") auth: String)

    /**
     * The nullable return type lets a response with no body come back as null instead of throwing.
     */
    @POST
    suspend fun acceptCoBrowse(@Url url: String, @Body acceptCoBrowse: AcceptCoBrowse, @Header("Authorization") auth: String): AcceptCoBrowseResponse?

    @POST
    suspend fun declineCoBrowse(@Url url: String, @Body declineCoBrowse: DeclineCoBrowse, @Header("Authorization") auth: String)

    @POST
    suspend fun requestCoBrowse(@Url url: String, @Header("Authorization") auth: String): RequestCoBrowseResponse?

    @POST
    suspend fun cancelCoBrowseRequest(@Url url: String, @Header("Authorization") auth: String)

    /**
     * With a Unit return only the status matters, and Retrofit throws HttpException for any
     * non-2xx response.
     */
    @POST
    suspend fun updateParticipant(@Url url: String, @Body participant: CoBrowseUpdateParticipant, @Header("Authorization") auth: String)
}
