package acceptor.apis;

import acceptor.infrastructure.ServerError;

/** Append the server error's status code and a separator to the message. */
public abstract class ServerErrorStatusAppender {

  /**
   * The builder is changed in place and returned for further appends.
   */
  public static StringBuilder appendStatusCode(ServerError self, StringBuilder errorMessage, char separator) {
    return errorMessage.append(self.getStatusCode()).append(separator);
  }
}
