package access.infrastructure;

/** A 4xx answer from the server. */
public class ClientError {

    private final int statusCode;

    public ClientError(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

}
