package acceptor.apis;

import acceptor.infrastructure.PartConfig;

import okhttp3.FormBody;

/** Add the part's body, converted to a string by the API, to the form under the given name. */
public abstract class CustomerHubFormWriter {

  /**
   * Each call adds a field; duplicate names are kept side by side.
   */
  public static void addFormParameter(PartConfig pc, CustomerHubApi api, FormBody.Builder form, String n) {
    form.add(n, api.parameterToString(pc.getBody()));
  }
}
