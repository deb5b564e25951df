package acceptor.apis;

import acceptor.infrastructure.PartConfig;

import okhttp3.FormBody;

/** Add the part's body, converted to a string by the API, to the form under the given name. */
public abstract class AgentHubClientFormWriter {

  /**
   * Each call adds one field; a repeated name yields another field.
   */
  public static void addFormParameter(PartConfig pc, AgentHubClientApi api, FormBody.Builder form, String n) {
    form.add(n, api.parameterToString(pc.getBody()));
  }
}
