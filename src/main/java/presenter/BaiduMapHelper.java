/*
 * Wraps the BaiduMap inside a MapView to add markers, show info windows, move the camera, feed the
 * my-location layer and measure distances. The constructor registers this helper as the map's
 * click and marker-click listener. onMapClick and onMarkerClick then forward events to whichever
 * MapClickListener and MarkerSelectListener were set later, so setting a listener needs no
 * re-registration. Camera and overlay calls that go through addOverlay, animateMapStatus or
 * setMapStatus skip their work when no map was supplied. Most public methods catch and print
 * exceptions rather than throwing them.
 */
package presenter;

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
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.text.DecimalFormat;
import java.util.List;

public class BaiduMapHelper implements BaiduMap.OnMapClickListener, BaiduMap.OnMarkerClickListener {

    /**
     * Both stay null when the constructor receives a null MapView; the private wrappers below test
     * baiduMap for that case.
     */
    private MapView mapView;
    private BaiduMap baiduMap;

    /** 地图点击监听器 */
    private MapClickListener mapClickListener;

    /** Marker点击监听器 */
    private MarkerSelectListener markerSelectListener;

    /** 地图事件监听器 */
    private MapEventListener poiListener;

    /** 信息窗口监听器 */
    private InfoWindowListener infoWindowListener;

    /** 地图生命周期监听器 */
    private MapLifecycleListener mapLifecycleListener;

    /**
     * 构造方法
     * @param mapView MapView实例
     */
    public BaiduMapHelper(MapView mapView) {
        // A null MapView leaves every field null and registers no listeners, so no click ever
        // reaches the listener fields.
        if (mapView != null) {
            this.mapView = mapView;
            this.baiduMap = mapView.getMap();
            // Routing both map callbacks to this object is what lets the setters below take effect
            // at any time; the listeners are read only when an event arrives.
            this.baiduMap.setOnMapClickListener(this);
            this.baiduMap.setOnMarkerClickListener(this);
            enableZoomControls();
        }
    }

    /**
     * 启用缩放控件
     */
    private void enableZoomControls() {
        mapView.showZoomControls(true);
    }

    /**
     * 设置地图点击监听器
     * @param listener 监听器
     */
    public void setMapClickListener(MapClickListener listener) {
        this.mapClickListener = listener;
    }

    /**
     * 设置Marker选择监听器
     * @param listener 监听器
     */
    public void setMarkerSelectListener(MarkerSelectListener listener) {
        this.markerSelectListener = listener;
    }

    /**
     * 显示信息窗口
     * @param view 信息窗口布局
     * @param position 位置
     * @param offsetY 偏移
     */
    public void showInfoWindow(View view, LatLng position, int offsetY) {
        InfoWindow infoWindow = new InfoWindow(view, position, offsetY);
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * 隐藏信息窗口
     */
    public void hideInfoWindow() {
        baiduMap.hideInfoWindow();
    }

    /**
     * 设置定位开关
     * @param enabled 是否启用
     */
    public void setMyLocationEnabled(boolean enabled) {
        baiduMap.setMyLocationEnabled(enabled);
    }

    /**
     * 更新定位数据
     * @param latitude 纬度
     * @param longitude 经度
     * @param animate 是否动画
     */
    public void updateMyLocation(double latitude, double longitude, boolean animate) {
        try {
            // Only latitude and longitude are filled in, so accuracy and direction keep whatever
            // the builder starts with.
            MyLocationData locData = new MyLocationData.Builder()
                    .latitude(latitude)
                    .longitude(longitude)
                    .build();
            baiduMap.setMyLocationData(locData);

            if (animate) {
                LatLng position = new LatLng(latitude, longitude);
                // Recentering uses a fixed zoom of 14, so any zoom the user had chosen is replaced
                // whenever animate is true.
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(position, 14f);
                animateMapStatus(update);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always animates, so this both updates the location data and recenters at zoom 14.
     */
    public void updateMyLocationAndCenter(double latitude, double longitude) {
        updateMyLocation(latitude, longitude, true);
    }

    /**
     * 添加单个Marker
     * @param position 位置
     * @param zIndex 索引
     * @param resourceId 资源ID
     */
    public void addMarker(LatLng position, int zIndex, int resourceId) {
        // A null position returns before any icon descriptor is created.
        if (position == null) return;

        try {
            // A new descriptor is made on each call, whereas addMarkers builds one and shares it
            // across the whole batch.
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(resourceId);
            OverlayOptions options = new MarkerOptions()
                    .position(position)
                    .icon(icon)
                    .draggable(false)
                    .zIndex(zIndex);
            addOverlay(options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 批量添加Marker
     * @param positions 位置列表
     * @param resourceId 资源ID
     */
    public void addMarkers(List<LatLng> positions, @DrawableRes int resourceId) {
        // There is no null check or try block here, unlike addMarker, so a null list throws and
        // any SDK exception reaches the caller.
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(resourceId);

        int positionSize = positions.size();
        for (int i = 0; i < positionSize; i++) {
            LatLng position = positions.get(i);
            OverlayOptions options = new MarkerOptions()
                    .position(position)
                    .icon(descriptor)
                    .draggable(false)
                    .zIndex(i);
            addOverlay(options);
        }
    }

    /**
     * 使用Bitmap添加Marker
     * @param position 位置
     * @param zIndex 索引
     * @param bitmap 位图
     */
    public void addMarkerWithBitmap(LatLng position, int zIndex, Bitmap bitmap) {
        if (position == null) return;

        try {
            // The Bitmap is wrapped into a descriptor here; a failure in wrapping it is caught
            // below like any other exception.
            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
            OverlayOptions options = new MarkerOptions()
                    .position(position)
                    .icon(icon)
                    .draggable(false)
                    .zIndex(zIndex);
            addOverlay(options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除地图上的所有覆盖物
     */
    public void clearMarkers() {
        try {
            if (baiduMap != null) {
                // clear removes every overlay on the map, not only the markers added through this
                // helper.
                baiduMap.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加覆盖物
     * @param options 覆盖物选项
     */
    private void addOverlay(OverlayOptions options) {
        // Quietly does nothing when the helper was built without a map, so marker calls on such a
        // helper add nothing.
        if (baiduMap != null) {
            baiduMap.addOverlay(options);
        }
    }

    /**
     * 动画更新地图状态
     * @param update 状态更新
     */
    public void animateMapStatus(MapStatusUpdate update) {
        if (baiduMap != null) {
            baiduMap.animateMapStatus(update);
        }
    }

    /**
     * 更新地图状态
     * @param update 状态更新
     */
    private void setMapStatus(MapStatusUpdate update) {
        // Applies the update at once without animation; setZoom is its only caller here.
        if (baiduMap != null) {
            baiduMap.setMapStatus(update);
        }
    }

    /**
     * 动画到坐标和缩放
     * @param position 位置
     * @param zoom 缩放级别
     */
    public void animateToLatLngZoom(LatLng position, float zoom) {
        try {
            // Any exception from building or animating the update is printed and dropped.
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(position, zoom);
            animateMapStatus(update);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动画到坐标
     * @param position 位置
     */
    public void animateToLatLng(LatLng position) {
        try {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(position);
            // This calls baiduMap directly rather than animateMapStatus, so there is no null check
            // on the map here; the catch below absorbs whatever is thrown.
            baiduMap.animateMapStatus(update);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置缩放级别
     * @param zoom 缩放级别
     */
    public void setZoom(float zoom) {
        try {
            // zoomTo changes only the zoom level, keeping the current center.
            MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(zoom);
            setMapStatus(update);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算两点距离
     * @param p1 点1
     * @param p2 点2
     * @return 距离字符串（km）
     */
    public String calculateDistance(LatLng p1, LatLng p2) {
        // Flat-earth approximation with R in metres, good for short spans. Example: from (0, 0) to
        // (0, 1), lat is 0, x = 1·π·6370996.81/180 ≈ 111194.9 m, y = 0, so the result is "111.19".
        // A null point throws.
        Double R = 6370996.81;
        // The mean latitude, in radians, scales the east–west leg by its cosine, because lines of
        // longitude converge toward the poles.
        Double lat = (p1.latitude + p2.latitude) / 2.0 * Math.PI / 180.0;
        Double x = (p2.longitude - p1.longitude) * Math.PI * R * Math.cos(lat) / 180.0;
        Double y = (p2.latitude - p1.latitude) * Math.PI * R / 180.0;
        Double dis = Math.hypot(x, y);
        // "0.00" keeps two decimals and a leading zero, so 500 m becomes "0.50". The decimal
        // separator follows the default locale.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(dis / 1000);
    }

    /**
     * 地图点击回调
     * @param latLng 点击位置
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Null positions are filtered out, so the listener only ever receives a real LatLng.
        if (mapClickListener != null && latLng != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    /**
     * Marker点击回调
     * @param marker Marker实例
     * @return 是否处理
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (markerSelectListener != null && marker != null) {
            markerSelectListener.onMarkerSelect(marker);
        }
        // The click is reported as handled even when no MarkerSelectListener is set.
        return true;
    }

    public void release() {}

    /**
     * Taps on POIs are ignored; no listener receives them.
     */
    @Override
    public void onMapPoiClick(MapPoi mapPoi) {}

    // ===== 监听器接口 =====

    public interface MapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface MarkerSelectListener {
        void onMarkerSelect(Marker marker);
    }

    public interface MapEventListener {}

    public interface InfoWindowListener {}

    public interface MapLifecycleListener {}
}
