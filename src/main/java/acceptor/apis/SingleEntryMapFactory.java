package acceptor.apis;

import java.util.LinkedHashMap;

/** Build a mutable map holding a single entry from [key] to [value]. */
public abstract class SingleEntryMapFactory {

  /**
   * The map keeps insertion order and stays mutable, so callers may add more entries after this
   * one.
   */
  public static java.util.LinkedHashMap singleEntryMap(String key, String value) {
    LinkedHashMap map = new LinkedHashMap<>();
    map.put(key, value);
    return map;
  }
}
