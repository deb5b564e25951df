package acceptor.apis;

import acceptor.infrastructure.PartConfig;

import okhttp3.FormBody;

/** Add the part's body, converted to a string by the API, to the form under the given name. */
public abstract class CoBrowseAgentFormWriter {

  /**
   * Repeated names add separate fields; nothing here deduplicates or replaces earlier values.
   */
  public static void addFormParameter(PartConfig pc, CoBrowseAgentApi api, FormBody.Builder form, String n) {
    form.add(n, api.parameterToString(pc.getBody()));
  }
}
