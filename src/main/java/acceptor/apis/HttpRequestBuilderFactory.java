package acceptor.apis;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** Seed a `Request.Builder` with the built URL. */
public abstract class HttpRequestBuilderFactory {

  /**
   * The builder defaults to GET until a method is set on it.
   */
  public static Request.Builder requestBuilder(HttpUrl url) {
    return new Request.Builder().url(url);
  }
}
