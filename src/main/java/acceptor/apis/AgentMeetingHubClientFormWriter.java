package acceptor.apis;

import acceptor.infrastructure.PartConfig;

import okhttp3.FormBody;

/** Add the part's body, converted to a string by the API, to the form under the given name. */
public abstract class AgentMeetingHubClientFormWriter {

  /**
   * Each call adds one field; a repeated name yields a second field, not an overwrite.
   */
  public static void addFormParameter(PartConfig pc, AgentMeetingHubClientApi api, FormBody.Builder form, String n) {
    form.add(n, api.parameterToString(pc.getBody()));
  }
}
