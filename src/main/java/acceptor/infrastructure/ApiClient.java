package acceptor.infrastructure;

import java.util.Collection;

/** What every *Api client in acceptor.apis and access.apis shares with the helpers there. */
public class ApiClient {

  /**
   * Null gives "", a collection its items joined with ",", anything else its toString().
   */
  public String parameterToString(Object value) {
    if (value == null) return "";
    if (value instanceof Collection) {
      StringBuilder joined = new StringBuilder();
      // Empty before the first item, so no comma leads. For example, [a, b] gives "a,b" and an
      // empty collection gives "".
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
