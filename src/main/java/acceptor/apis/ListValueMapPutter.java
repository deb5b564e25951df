package acceptor.apis;

import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;

/** Store a one-element list holding `value.toString()` at [key] in the multi-value map. */
public abstract class ListValueMapPutter {

  /**
   * Any earlier value at the key is replaced, not merged, with this one-element list.
   */
  public static void putSingletonList(String self, LinkedHashMap map, String key) {
    map.put(key, CollectionsKt.listOf(self.toString()));
  }
}
