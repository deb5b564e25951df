package acceptor.apis;

import acceptor.infrastructure.ApiClient;

/** Client of the co-browse agent endpoints, reduced to what the helpers in this package call. */
public class CoBrowseAgentApi extends ApiClient {
}
