package acceptor.infrastructure;

import java.util.List;
import java.util.Map;

/** A request's query parameters: each name maps to its values. */
public class RequestConfig {

    /**
     * A name may carry several values; the map is held as passed.
     */
    private final Map<String, List<String>> query;

    public RequestConfig(Map<String, List<String>> query) {
        this.query = query;
    }

    public Map<String, List<String>> getQuery() {
        return query;
    }

}
