package access.infrastructure;

/** A 5xx answer from the server, with its body (may be null). */
public class ServerError {

    private final int statusCode;
    private final Object body;

    public ServerError(int statusCode, Object body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Object getBody() {
        return body;
    }

}
