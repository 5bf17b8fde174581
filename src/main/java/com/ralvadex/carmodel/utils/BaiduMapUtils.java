/*
 * Static helpers for a Baidu TextureMapView. They lock the map into a still preview, draw vendor
 * markers and fit the camera to them, move or zoom the camera, and add an animated marker at the
 * device's location. No state is kept between calls, but overlay order matters: showVendorMarkers
 * first clears every overlay on the map, so a location marker added with addMyLocationMarker must
 * come after it. Device coordinates come from CityLocator as strings and are used only when
 * ConfigUtils.isLocationEnabled() is true and both strings are non-empty.
 */
package com.ralvadex.carmodel.utils;

import presenter.CityLocator;
import presenter.PresenterObserver;
import presenter.StringUtils2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.common.CarModelCommonVendorBean;
import com.ralvadex.libcommon.tools.StringUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BaiduMapUtils {

    private static int CITY_ZOOM_LEVEL = 12;
    private static int DISTRICT_ZOOM_LEVEL = 11;

    public static void disableMapInteraction(TextureMapView mapView) {

        // A null view is ignored. The padding arguments are left, top, right and bottom, so only
        // the left and bottom edges get 20 pixels.
        if (mapView != null) {
            BaiduMap baiduMap = mapView.getMap();
            UiSettings uiSettings = baiduMap.getUiSettings();

            //设定地图不可以滑动
            uiSettings.setAllGesturesEnabled(false);

            //隐藏缩放控件
            mapView.showZoomControls(false);

            //隐藏比例尺
            mapView.showScaleControl(false);

            //设定指南针不可见
            uiSettings.setCompassEnabled(false);

            //设定地图左侧和底部的内边距
            baiduMap.setPadding(20, 0, 0, 20);
        }
    }

    public static void showVendorMarkers(LayoutInflater inflater, TextureMapView mapView, List<CarModelCommonVendorBean> carModelCommonVendorBeans, final int pageFlag) {

        // mapView must be non-null, since its map is read at once.
        final BaiduMap baiduMap = mapView.getMap();
        // Clearing first means each call replaces all earlier markers, including any location
        // marker, rather than adding to them.
        baiduMap.clear();

        if (carModelCommonVendorBeans != null && carModelCommonVendorBeans.size() > 0) {

            final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            List<OverlayOptions> options = new ArrayList<>();
            for (int i = 0; i < carModelCommonVendorBeans.size(); i++) {

                CarModelCommonVendorBean mapVendorsBean = carModelCommonVendorBeans.get(i);
                double lat = mapVendorsBean.getMapLat();
                double lng = mapVendorsBean.getMapLng();
                // A vendor with latitude or longitude exactly 0 gets no marker and doesn't widen
                // the bounds. If every vendor is skipped this way, the map stays cleared and the
                // camera doesn't move, because the location fallback below runs only for a null or
                // empty list.
                if (lat == 0 || lng == 0) {
                    continue;
                }
                LatLng latLng = new LatLng(lat, lng);
                boundsBuilder.include(latLng);

                View customView = inflater.inflate(R.layout.carmodel_item_baidu_map_small_marker, null);
                TextView markerView = (TextView) customView.findViewById(R.id.carmodel_marker_text);

                // Marker text depends on pageFlag. Values 1 and 3 show the vendor type name. Value
                // 2 prefers the discounted price, then the gift label when getHavePresent() is 1,
                // then the type name. Any other value keeps the layout's default text.
                if (pageFlag == 1 || pageFlag == 3) {
                    markerView.setText(StringUtils2.nullToEmpty(mapVendorsBean.getVenderTypeName()));
                } else if (pageFlag == 2) {
                    //优先显示优惠价，其次礼包，最后显示经销商类型
                    if (!StringUtils2.isEmpty(mapVendorsBean.getFavPrice())) {
                        Drawable drawable = inflater.getContext().getResources().getDrawable(R.drawable.carmodel_xuanche_white_ico_down);
                        markerView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        // A price of "12.5" shows as "12.5万" with the down icon on the left.
                        markerView.setText(mapVendorsBean.getFavPrice() + "万");
                    } else if (mapVendorsBean.getHavePresent() == 1) {
                        markerView.setText("礼包");
                    } else {
                        markerView.setText(StringUtils2.nullToEmpty(mapVendorsBean.getVenderTypeName()));
                    }
                }

                //将View添加到marker上
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromView(customView);

                // The inflated view is rendered into the marker's bitmap icon. zIndex 0 keeps
                // these markers below the location marker, which uses 100.
                MarkerOptions marker = new MarkerOptions().position(latLng).icon(bitmap).draggable(false).zIndex(0).animateType(MarkerOptions.MarkerAnimateType.grow);
                options.add(marker);
            }
            if (options != null && options.size() > 0) {
                baiduMap.addOverlays(options);

                // The bounds fit runs in the observer callback after Observable.timer(100, ms)
                // emits. It reads the view's width and height at that moment; errors are ignored.
                Observable.timer(100L, TimeUnit.MILLISECONDS)
                        .subscribe(new PresenterObserver<Long>() {
                            @Override
                            public void handleSuccess(Long aLong) {
                                if (boundsBuilder != null && baiduMap != null) {
                                    // Fitting the bounds to the view's pixel size zooms and
                                    // centers the map so every included vendor is visible. With
                                    // one vendor, the bounds collapse to a single point.
                                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(boundsBuilder.build(), mapView.getWidth(), mapView.getHeight());
                                    baiduMap.setMapStatus(update);
                                }
                            }

                            @Override
                            public void handleError(Throwable e) {

                            }
                        });
            }

        } else {

            // With no vendors, the camera is centered on the device location instead, and no
            // marker is drawn. Unlike the vendor path, this fit runs at once with the view's
            // current size. Double.valueOf throws NumberFormatException if a coordinate string
            // isn't a number.
            if (ConfigUtils.isLocationEnabled()) {
                String lat = CityLocator.getLatitude();
                String lng = CityLocator.getLongitude();
                if (!StringUtils.isEmpty(lat) && !StringUtils.isEmpty(lng)) {

                    double clat = Double.valueOf(lat);
                    double clng = Double.valueOf(lng);
                    LatLng latLng = new LatLng(clat, clng);
                    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                    boundsBuilder.include(latLng);
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLngBounds(boundsBuilder.build(), mapView.getWidth(), mapView.getHeight());
                    baiduMap.setMapStatus(update);
                }
            }
        }
    }

    public static void moveMapTo(LatLng dest, BaiduMap aMap) {
        if (aMap != null && dest != null) {
            // newLatLng changes only the center and keeps the current zoom.
            MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(dest);
            aMap.setMapStatus(msu);
        }
    }

    public static void moveMapToWithOffset(int offset, LatLng dest, BaiduMap aMap) {
        if (aMap != null && dest != null) {
            // Two updates run in sequence. The first centers on dest, then the view scrolls
            // vertically by offset pixels, so dest ends up offset pixels from the center along the
            // y axis.
            MapStatusUpdate msuToDest = MapStatusUpdateFactory.newLatLng(dest);
            MapStatusUpdate msuOffset = MapStatusUpdateFactory.scrollBy(0, offset);
            aMap.setMapStatus(msuToDest);
            aMap.setMapStatus(msuOffset);
        }
    }

    public static void moveMapToWithReverseOffset(int offset, LatLng dest, BaiduMap aMap) {
        if (aMap != null && dest != null) {
            // The same two kinds of update run in the opposite order, with the scroll negated: the
            // scroll by -offset is applied before centering on dest.
            MapStatusUpdate msuOffset = MapStatusUpdateFactory.scrollBy(0, -offset);
            MapStatusUpdate msuToDest = MapStatusUpdateFactory.newLatLng(dest);
            aMap.setMapStatus(msuOffset);
            aMap.setMapStatus(msuToDest);
        }
    }

    public static void addMyLocationMarker(Context context, TextureMapView amap, int mapMyLocationPadding) {


        if (ConfigUtils.isLocationEnabled()) {
            String lat = CityLocator.getLatitude();
            String lng = CityLocator.getLongitude();
            // Nothing is drawn when location is off, when either coordinate is empty, or when amap
            // is null.
            if (StringUtils.isEmpty(lat) || StringUtils.isEmpty(lng)) {
                return;
            }
            if (amap != null) {

                double clat = Double.valueOf(lat);
                double clng = Double.valueOf(lng);

                LatLng latLng = new LatLng(clat, clng);

                BitmapDescriptor bd1 = BitmapDescriptorFactory.fromResource(R.drawable.carmodel_baidu_map_myself_icon_1);
                BitmapDescriptor bd2 = BitmapDescriptorFactory.fromResource(R.drawable.carmodel_baidu_map_myself_icon_2);

                ArrayList<BitmapDescriptor> giflist = new ArrayList<>();
                giflist.add(bd1);
                giflist.add(bd2);

                // The two icons form a frame animation that alternates between bd1 and bd2, and
                // period(30) sets how often the frame changes. zIndex 100 draws it above vendor
                // markers at 0.
                OverlayOptions option = new MarkerOptions()
                        .position(latLng)
                        .icons(giflist)
                        .zIndex(100)
                        .period(30);

                amap.getMap().addOverlay(option);
            }
        }
    }

    public static void setMapZoom(Context context, TextureMapView amap, int zoomSize) {
        if (amap != null) {
            // zoomTo sets an absolute zoom level rather than a step. A null view is ignored.
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.zoomTo(zoomSize);
            amap.getMap().setMapStatus(statusUpdate);
        }
    }
}
