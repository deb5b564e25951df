package acceptor.apis;

import java.util.Collection;

/** Client of the co-browse agent endpoints, reduced to what the helpers in this package call. */
public class CoBrowseAgentApi {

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
