package acceptor.apis;

import acceptor.infrastructure.ApiClient;

/** Client of the dashboard agent hub client endpoints, reduced to what the helpers in this package call. */
public class DashboardAgentHubClientApi extends ApiClient {
}
