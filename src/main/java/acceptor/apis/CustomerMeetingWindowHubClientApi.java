package acceptor.apis;

import acceptor.infrastructure.ApiClient;

/** Client of the customer meeting window hub client endpoints, reduced to what the helpers in this package call. */
public class CustomerMeetingWindowHubClientApi extends ApiClient {
}
