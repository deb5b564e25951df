package acceptor.apis;

import acceptor.infrastructure.RequestConfig;

import java.util.Iterator;

/** Start iterating over a request's query parameters from their entry set. */
public abstract class ConfigQueryIterator {

  /**
   * The iterator is live over the query map, so changing that map while iterating can throw.
   */
  public static Iterator queryEntryIterator(RequestConfig rc) {
    return rc.getQuery().entrySet().iterator();
  }
}
