package acceptor.apis;

import acceptor.infrastructure.ApiClient;

/** Client of the agent endpoints, reduced to what the helpers in this package call. */
public class AgentApi extends ApiClient {
}
