package acceptor.apis;

import acceptor.infrastructure.PartConfig;

import okhttp3.FormBody;

/** Add the part's body, converted to a string by the API, to the form under the given name. */
public abstract class DashboardAgentHubClientFormWriter {

  /**
   * Each call adds one field; duplicate names are kept as separate fields.
   */
  public static void addFormParameter(PartConfig pc, DashboardAgentHubClientApi api, FormBody.Builder form, String n) {
    form.add(n, api.parameterToString(pc.getBody()));
  }
}
