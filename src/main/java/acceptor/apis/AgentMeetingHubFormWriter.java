package acceptor.apis;

import acceptor.infrastructure.PartConfig;

import okhttp3.FormBody;

/** Add the part's body, converted to a string by the API, to the form under the given name. */
public abstract class AgentMeetingHubFormWriter {

  /**
   * Each call adds one field; repeated names are kept as separate form fields rather than
   * replaced.
   */
  public static void addFormParameter(PartConfig pc, AgentMeetingHubApi api, FormBody.Builder form, String n) {
    form.add(n, api.parameterToString(pc.getBody()));
  }
}
