/* Stand-in for the Baidu Map search SDK (not served): there is no search service, so no request is sent and no result comes back. */
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Answers false: the request is not sent, so the listener hears nothing. */
    public boolean geocode(GeoCodeOption option) {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
