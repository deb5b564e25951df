package acceptor.apis;

import acceptor.infrastructure.PartConfig;

/** Build the request body from the part's body, converted to a string by the API. */
public abstract class AgentMeetingHubClientBodyFactory {

  /**
   * The body is always sent as the API's string form, so a non-string body relies on
   * parameterToString for its encoding.
   */
  public static okhttp3.RequestBody toRequestBody(PartConfig pc, AgentMeetingHubClientApi api, okhttp3.RequestBody.Companion companion, okhttp3.MediaType ct) {
    String str = api.parameterToString(pc.getBody());
    return companion.create(str, ct);
  }
}
