package acceptor.apis;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** Seed a HEAD `Request.Builder` for the built URL — the HEAD twin of [HttpRequestBuilderFactory.requestBuilder]. */
public abstract class HeadRequestBuilderFactory {

  /**
   * HEAD carries no body, so callers must not expect response content from this builder.
   */
  public static Request.Builder headRequestBuilder(HttpUrl url) {
    return new Request.Builder().url(url).head();
  }
}
