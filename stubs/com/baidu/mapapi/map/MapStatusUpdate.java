/* Stand-in for the Baidu Map SDK (not served; its map engine is native): a map that keeps what is set on it and draws nothing. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change of centre and/or zoom; an update that needs the drawn map (scrollBy) leaves the status as it is. */
public final class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus status) {
        return new MapStatus(target != null ? target : status.target, zoom != null ? zoom : status.zoom);
    }
}
