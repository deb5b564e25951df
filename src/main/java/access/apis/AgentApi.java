package access.apis;

import acceptor.infrastructure.ApiClient;

/** Client of the access agent endpoints, reduced to what the helpers in this package call. */
public class AgentApi extends ApiClient {
}
