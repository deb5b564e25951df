package acceptor.apis;

import java.util.Collection;

/** Client of the agent hub client endpoints, reduced to what the helpers in this package call. */
public class AgentHubClientApi {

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
