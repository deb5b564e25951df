package acceptor.apis;

import acceptor.infrastructure.ServerError;

/** Finish the server-error message with the error's body. */
public abstract class ServerErrorBodyFormatter {

  /**
   * A null body appends as the text "null".
   */
  public static String errorBodyString(ServerError self, StringBuilder errorMessage) {
    return errorMessage.append(self.getBody()).toString();
  }
}
