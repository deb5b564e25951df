package acceptor.apis;

import acceptor.infrastructure.ApiClient;

/** Client of the agent meeting hub endpoints, reduced to what the helpers in this package call. */
public class AgentMeetingHubApi extends ApiClient {
}
