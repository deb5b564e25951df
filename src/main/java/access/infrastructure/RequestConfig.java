package access.infrastructure;

import java.util.List;
import java.util.Map;

/** A request's query parameters, as in acceptor.infrastructure. */
public class RequestConfig extends acceptor.infrastructure.RequestConfig {

    /**
     * Passes the map through; acceptor RequestConfig parameters accept this too.
     */
    public RequestConfig(Map<String, List<String>> query) {
        super(query);
    }

}
