package acceptor.apis;

import acceptor.infrastructure.ClientError;

/** Append the client error's status code and a separator to the message. */
public abstract class ClientErrorStatusAppender {

  /**
   * The builder is changed in place and returned so the body can be appended next.
   */
  public static StringBuilder appendStatusCode(ClientError self, StringBuilder errorMessage, char separator) {
    return errorMessage.append(self.getStatusCode()).append(separator);
  }
}
