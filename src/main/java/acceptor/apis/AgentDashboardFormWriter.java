package acceptor.apis;

import acceptor.infrastructure.PartConfig;

import okhttp3.FormBody;

/** Add the part's body, converted to a string by the API, to the form under the given name. */
public abstract class AgentDashboardFormWriter {

  /**
   * Each call adds one field; duplicate names stay separate.
   */
  public static void addFormParameter(PartConfig pc, AgentDashboardApi api, FormBody.Builder form, String n) {
    form.add(n, api.parameterToString(pc.getBody()));
  }
}
