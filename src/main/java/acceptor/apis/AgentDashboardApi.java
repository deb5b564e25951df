package acceptor.apis;

import acceptor.infrastructure.ApiClient;

/** Client of the agent dashboard endpoints, reduced to what the helpers in this package call. */
public class AgentDashboardApi extends ApiClient {
}
