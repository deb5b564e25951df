package acceptor.apis;

/** Start a [StringBuilder] holding the three given strings in order. */
public abstract class StringConcatenator {

  /**
   * Null arguments append as the text "null" rather than failing, except a null first argument.
   */
  public static StringBuilder concatThree(String self, String other, String third) {
    return new StringBuilder(self).append(other).append(third);
  }
}
