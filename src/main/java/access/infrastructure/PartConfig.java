package access.infrastructure;

/** One part of a request, as in acceptor.infrastructure. */
public class PartConfig extends acceptor.infrastructure.PartConfig {

    /**
     * Only forwards; the body is held by the acceptor class.
     */
    public PartConfig(Object body) {
        super(body);
    }

}
