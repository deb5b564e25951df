/*
 * Appends a server error's body to the builder and returns everything the builder now holds as a
 * string.
 */
package access.apis;

import access.infrastructure.ServerError;

public abstract class ErrorBodyAppender {

    public static String appendErrorBody(ServerError error, StringBuilder builder) {
        return builder.append(error.getBody()).toString();
    }

}
