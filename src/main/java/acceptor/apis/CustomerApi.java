package acceptor.apis;

import acceptor.infrastructure.ApiClient;

import okhttp3.OkHttpClient;

/** Client of the customer endpoints, reduced to what the helpers in this package call. */
public class CustomerApi extends ApiClient {

  /**
   * Fixed at construction; getClient returns this same instance every time.
   */
  private final OkHttpClient client;

  public CustomerApi(OkHttpClient client) {
    this.client = client;
  }

  public OkHttpClient getClient() {
    return client;
  }
}
