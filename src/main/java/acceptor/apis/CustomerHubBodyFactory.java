package acceptor.apis;

import acceptor.infrastructure.PartConfig;

/** Build the request body from the part's body, converted to a string by the API. */
public abstract class CustomerHubBodyFactory {

  /**
   * The body is always the string form from parameterToString, encoded with the given media type.
   */
  public static okhttp3.RequestBody toRequestBody(PartConfig pc, CustomerHubApi api, okhttp3.RequestBody.Companion companion, okhttp3.MediaType ct) {
    String str = api.parameterToString(pc.getBody());
    return companion.create(str, ct);
  }
}
