package access.infrastructure;

/** One part of a request (a form field or a whole body); the API turns its body into a string. */
public class PartConfig {

    private final Object body;

    public PartConfig(Object body) {
        this.body = body;
    }

    public Object getBody() {
        return body;
    }

}
