package acceptor.apis;

import acceptor.infrastructure.ApiClient;

/** Client of the agent hub client endpoints, reduced to what the helpers in this package call. */
public class AgentHubClientApi extends ApiClient {
}
