/* Stand-in for the Baidu Map search SDK (not served): there is no search service, so no request is sent and no result comes back. */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR
    }
}
