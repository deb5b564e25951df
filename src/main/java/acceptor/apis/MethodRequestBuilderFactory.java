package acceptor.apis;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Seed a `Request.Builder` with the built URL and the given method and body. */
public abstract class MethodRequestBuilderFactory {

  /**
   * OkHttp rejects a body for GET or HEAD and requires one for methods such as POST.
   */
  public static Request.Builder methodRequestBuilder(HttpUrl url, String method, RequestBody body) {
    return new Request.Builder().url(url).method(method, body);
  }
}
