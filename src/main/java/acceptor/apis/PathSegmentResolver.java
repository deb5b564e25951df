package acceptor.apis;

import okhttp3.HttpUrl;

/** Encode [segment] through a scratch OkHttp URL and return the encoded path segment at [index]. */
public abstract class PathSegmentResolver {

  /**
   * Segment 0 of the scratch URL is the one just added, so index 0 returns the encoded segment.
   */
  public static Object pathSegmentAt(String scheme, String host, String segment, int index) {
    return new HttpUrl.Builder().scheme(scheme).host(host).addPathSegment(segment).build().encodedPathSegments().get(index);
  }
}
