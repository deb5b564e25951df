package acceptor.apis;

import acceptor.infrastructure.ApiClient;

/** Client of the agent meeting hub client endpoints, reduced to what the helpers in this package call. */
public class AgentMeetingHubClientApi extends ApiClient {
}
