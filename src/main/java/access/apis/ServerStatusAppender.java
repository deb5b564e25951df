/*
 * Appends a server error's status code and then a delimiter to the builder, and returns that same
 * builder so calls can chain.
 */
package access.apis;

import access.infrastructure.ServerError;

public abstract class ServerStatusAppender {

    public static StringBuilder appendServerStatus(ServerError error, StringBuilder builder, char delimiter) {
        return builder.append(error.getStatusCode()).append(delimiter);
    }

}
