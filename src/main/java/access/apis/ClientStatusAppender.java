/*
 * Appends a client error's status code and then a delimiter to the builder, and returns that same
 * builder so calls can chain.
 */
package access.apis;

import access.infrastructure.ClientError;

public abstract class ClientStatusAppender {

    public static StringBuilder appendClientStatus(ClientError error, StringBuilder builder, char delimiter) {
        return builder.append(error.getStatusCode()).append(delimiter);
    }

}
