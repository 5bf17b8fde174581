package com.drarono.autoeasy.tool;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The app's map pages on one MapView: markers (their zIndex is the caller's index of the thing
 * marked, which marker clicks hand back), an info window over a point, moving and zooming, and
 * the taps on the map and on markers.
 */
public class BaiduMapHelper implements BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener {

    private static final float DEFAULT_ZOOM = 14f;

    private final MapView mMapView;
    private final BaiduMap mMap;
    private MapClickListener mMapClickListener;
    private MapClickListener2 mMarkerClickListener;

    public BaiduMapHelper(MapView mapView) {
        mMapView = mapView;
        mMap = mapView.getMap();
        mMap.setOnMapClickListener(this);
        mMap.setOnMarkerClickListener(this);
    }

    /** Taps on the map itself. */
    public void setMapClickListener(MapClickListener listener) {
        mMapClickListener = listener;
    }

    /** Taps on markers. */
    public void setMapClickListener(MapClickListener2 listener) {
        mMarkerClickListener = listener;
    }

    public void addMarker(LatLng position, int zIndex, @DrawableRes int resourceId) {
        addMarker(position, zIndex, BitmapDescriptorFactory.fromResource(resourceId));
    }

    /** A marker drawn from a bitmap (a view captured as a picture, say). */
    public void addBitmapMarker(LatLng position, int zIndex, Bitmap bitmap) {
        if (bitmap != null) {
            addMarker(position, zIndex, BitmapDescriptorFactory.fromBitmap(bitmap));
        }
    }

    /** One marker a point, each with its index in the list as zIndex. */
    public void addMarkers(List<LatLng> positions, @DrawableRes int resourceId) {
        if (positions == null) {
            return;
        }
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(resourceId);
        for (int i = 0; i < positions.size(); i++) {
            addMarker(positions.get(i), i, icon);
        }
    }

    private void addMarker(LatLng position, int zIndex, BitmapDescriptor icon) {
        if (position == null) {
            return;
        }
        mMap.addOverlay(new MarkerOptions().position(position).icon(icon).zIndex(zIndex));
    }

    /** Removes every marker and the info window. */
    public void clearOverlays() {
        mMap.clear();
    }

    /** Shows the view over the point, yOffset pixels up (negative: down). */
    public void showInfoWindow(View view, LatLng position, int yOffset) {
        mMap.showInfoWindow(new InfoWindow(view, position, yOffset));
    }

    public void hideInfoWindow() {
        mMap.hideInfoWindow();
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMap.setMyLocationEnabled(enabled);
    }

    public void setMapStatus(MapStatusUpdate update) {
        mMap.setMapStatus(update);
    }

    /** Centres the map on the point, keeping the zoom. */
    public void moveTo(LatLng position) {
        if (position != null) {
            mMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(position));
        }
    }

    /** Centres the map on the place at the default zoom; 0,0 (no place known) is skipped. */
    public void moveTo(double latitude, double longitude) {
        moveTo(latitude, longitude, true);
    }

    public void moveTo(double latitude, double longitude, boolean animate) {
        if (latitude == 0 && longitude == 0) {
            return;
        }
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), DEFAULT_ZOOM);
        if (animate) {
            mMap.animateMapStatus(update);
        } else {
            mMap.setMapStatus(update);
        }
    }

    public void zoomTo(LatLng position, float zoom) {
        if (position != null) {
            mMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(position, zoom));
        }
    }

    /**
     * The distance between the points in km with two decimals ("12.34"), on a flat
     * approximation of the earth, which is close enough within a city.
     */
    public String formatDistance(LatLng p1, LatLng p2) {
        if (p1 == null || p2 == null) {
            return "";
        }
        double r = 6370996.81;
        double lat = (p1.latitude + p2.latitude) / 2.0 * Math.PI / 180.0;
        double x = (p2.longitude - p1.longitude) * Math.PI * r * Math.cos(lat) / 180.0;
        double y = (p2.latitude - p1.latitude) * Math.PI * r / 180.0;
        return new DecimalFormat("0.00").format(Math.hypot(x, y) / 1000);
    }

    /** Drops the listeners; the MapView's own lifecycle stays with its owner. */
    public void release() {
        mMapClickListener = null;
        mMarkerClickListener = null;
        mMap.setOnMapClickListener(null);
        mMap.setOnMarkerClickListener(null);
    }

    @Override
    public void onMapClick(LatLng point) {
        hideInfoWindow();
        if (mMapClickListener != null) {
            mMapClickListener.onEasyMapClick(point);
        }
    }

    @Override
    public void onMapPoiClick(MapPoi poi) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (mMarkerClickListener != null) {
            mMarkerClickListener.onMarkerClick(marker);
            return true;
        }
        return false;
    }

    public interface MapClickListener {
        void onEasyMapClick(LatLng latLng);
    }

    public interface MapClickListener2 {
        void onMarkerClick(Marker marker);
    }
}
