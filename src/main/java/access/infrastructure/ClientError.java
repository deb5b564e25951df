package access.infrastructure;

/** A 4xx answer from the server, as in acceptor.infrastructure. */
public class ClientError extends acceptor.infrastructure.ClientError {

    /**
     * Adds nothing, so code taking the acceptor type accepts this one.
     */
    public ClientError(int statusCode) {
        super(statusCode);
    }

}
