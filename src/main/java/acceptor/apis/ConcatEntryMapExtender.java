package acceptor.apis;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/** Return [map] plus an entry from [key] to `self + prefix + suffix`. */
public abstract class ConcatEntryMapExtender {

  /**
   * Example: self "a", prefix "b", suffix 'c' gives the value "abc"; the input map is not
   * modified.
   */
  public static Map<String, String> plusConcatEntry(String self, String prefix, char suffix, String key, Map<String, String> map) {
    return MapsKt.plus(map, TuplesKt.to(key, new StringBuilder(self).append(prefix).append(suffix).toString()));
  }
}
