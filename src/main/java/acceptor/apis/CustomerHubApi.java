package acceptor.apis;

import acceptor.infrastructure.ApiClient;

/** Client of the customer hub endpoints, reduced to what the helpers in this package call. */
public class CustomerHubApi extends ApiClient {
}
