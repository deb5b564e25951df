/*
 * Returns an iterator over the request config's query map entries; it is a raw Iterator, so
 * callers must cast each element.
 */
package access.apis;

import access.infrastructure.RequestConfig;

import java.util.Iterator;

public abstract class QueryIterators {

    public static Iterator queryIterator(RequestConfig config) {
        return config.getQuery().entrySet().iterator();
    }

}
