package acceptor.apis;

import java.util.Collection;

import okhttp3.OkHttpClient;

/** Client of the customer endpoints, reduced to what the helpers in this package call. */
public class CustomerApi {

  private final OkHttpClient client;

  public CustomerApi(OkHttpClient client) {
    this.client = client;
  }

  public OkHttpClient getClient() {
    return client;
  }

  /**
   * Null gives "", a collection its items joined with ",", anything else its toString().
   */
  public String parameterToString(Object value) {
    if (value == null) return "";
    if (value instanceof Collection) {
      StringBuilder joined = new StringBuilder();
      String separator = "";
      for (Object item : (Collection<?>) value) {
        joined.append(separator).append(item);
        separator = ",";
      }
      return joined.toString();
    }
    return value.toString();
  }
}
