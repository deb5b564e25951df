package acceptor.apis;

import java.io.File;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/** Return [map] plus an entry from [key] to the prefix followed by the file's name and [suffix]. */
public abstract class FileNameMapExtender {

  /**
   * The prefix builder is appended to in place, so reusing it afterwards carries the file name and
   * suffix.
   */
  public static Map<String, String> plusFileEntry(File self, StringBuilder prefix, char suffix, String key, Map<String, String> map) {
    // The input map is left unchanged; an existing entry for the key is replaced in the returned
    // copy.
    return MapsKt.plus(map, TuplesKt.to(key, prefix.append(self.getName()).append(suffix).toString()));
  }
}
