package access.infrastructure;

/** A 5xx answer from the server, with its body (may be null), as in acceptor.infrastructure. */
public class ServerError extends acceptor.infrastructure.ServerError {

    /**
     * Both values are held by the acceptor class; body may be null.
     */
    public ServerError(int statusCode, Object body) {
        super(statusCode, body);
    }

}
