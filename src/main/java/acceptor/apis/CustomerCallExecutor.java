package acceptor.apis;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/** Execute the built OkHttp request through the API's configured client. */
public abstract class CustomerCallExecutor {

  /**
   * This call blocks until the response arrives and throws IOException on network failure.
   */
  public static Response executeCall(CustomerApi api, Request request) throws IOException {
    return api.getClient().newCall(request).execute();
  }
}
