package acceptor.apis;

import acceptor.infrastructure.ApiClient;

/** Client of the agent hub endpoints, reduced to what the helpers in this package call. */
public class AgentHubApi extends ApiClient {
}
