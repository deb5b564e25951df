package acceptor.apis;

import acceptor.infrastructure.ApiClient;

import okhttp3.OkHttpClient;

/** Client of the customer hub client endpoints, reduced to what the helpers in this package call. */
public class CustomerHubClientApi extends ApiClient {

  /**
   * Set once at construction; every caller of getClient shares this one OkHttpClient.
   */
  private final OkHttpClient client;

  public CustomerHubClientApi(OkHttpClient client) {
    this.client = client;
  }

  public OkHttpClient getClient() {
    return client;
  }
}
