/*
 * Shows car-wash dealers as markers on a Baidu map, centered on the user's position. newInstance
 * packs the dealers and the coordinates into the arguments; onActivityCreated builds a
 * BaiduMapHelper over the map view, adds the markers and moves the camera. The dealers field and
 * the markers on the map are replaced together in addDealers, and onMarkerClick maps a tapped
 * marker back to a dealer by its z-index. Tapping a marker pans to it and then shows a bubble with
 * the name, address and a detail link; tapping the map hides the bubble.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.CarWashDealerModel;
import com.drarono.autoeasy.module.usecar.CarWashDealerDetailActivity;
import com.drarono.autoeasy.tool.BaiduMapHelper;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 洗车网点地图展示页
 */
public class CarWashDealerMapFragment extends SupportMapFragment
        implements BaiduMapHelper.MapClickListener, BaiduMapHelper.MarkerClickListener {

    private static final String ARG_MODEL_LIST = "arg_model_list";

    private static final String ARG_MY_LOCATION_LON = "arg_my_location_lon";

    private static final String ARG_MY_LOCATION_LAT = "arg_my_location_lat";

    /**
     * Vertical offset, in pixels, used to place the bubble above the marker; 52 remains only if
     * the icon could not be loaded.
     */
    private int markerHeight = 52;

    /**
     * Indexed by marker z-index in onMarkerClick, so its order must match the order in which
     * markers were added.
     */
    private List<CarWashDealerModel> dealers = new ArrayList<>();

    private BaiduMapHelper mapHelper;

    private BitmapDescriptor markerIcon;

    /**
     * 创建地图页实例
     *
     * @param models 洗车网点
     * @param lon    当前位置经度
     * @param lat    当前位置纬度
     */
    public static CarWashDealerMapFragment newInstance(List<CarWashDealerModel> models, double lon, double lat) {
        Bundle args = new Bundle();

        // The list is copied into an ArrayList because the Bundle stores parcelable lists only as
        // ArrayList; a null list throws NullPointerException here.
        ArrayList<CarWashDealerModel> arrayList = new ArrayList<>(models);
        args.putParcelableArrayList(ARG_MODEL_LIST, arrayList);
        args.putDouble(ARG_MY_LOCATION_LON, lon);
        args.putDouble(ARG_MY_LOCATION_LAT, lat);

        CarWashDealerMapFragment fragment = new CarWashDealerMapFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        markerIcon = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_location);
        if (markerIcon != null) {
            // Replaces the default with the real icon height so the bubble clears the icon.
            markerHeight = markerIcon.getBitmap().getHeight();
        }
        mapHelper = new BaiduMapHelper(getMapView());
        mapHelper.setOnMapClickListener((BaiduMapHelper.MapClickListener) this);
        mapHelper.setOnMarkerClickListener((BaiduMapHelper.MarkerClickListener) this);
        mapHelper.setEnabled(true);

        List<CarWashDealerModel> dealers = getDealerList();
        if (!CollectionUtils.isEmpty(dealers)) {
            addDealers(dealers);
        }
        // Coordinates missing from the arguments read as 0.0 from the Bundle.
        moveCamera(getMyLocationLon(), getMyLocationLat());
    }

    private List<CarWashDealerModel> getDealerList() {
        Bundle arguments = getArguments();
        if (arguments.containsKey(ARG_MODEL_LIST)) {
            // Returns null when the key is absent.
            return arguments.getParcelableArrayList(ARG_MODEL_LIST);
        }
        return null;
    }

    private double getMyLocationLon() {
        return  getArguments().getDouble(ARG_MY_LOCATION_LON);
    }

    private double getMyLocationLat() {
        return  getArguments().getDouble(ARG_MY_LOCATION_LAT);
    }

    public void addDealers(List<CarWashDealerModel> list) {
        if (!CollectionUtils.isEmpty((Collection<?>) list)) {
            // Markers and stored dealers are replaced only when the incoming list is non-empty, so
            // an empty call keeps the current markers.
            clearMarkers();
            this.dealers.addAll(list);

            if (!CollectionUtils.isEmpty(dealers)) {
                List<LatLng> latLngList = new ArrayList<>();
                int size = dealers.size();
                for (int i = 0; i < size; i++) {
                    CarWashDealerModel model = dealers.get(i);
                    try {
                        // LatLng takes latitude first; a dealer whose coordinates fail to parse
                        // (e.g. null or "abc") is logged and gets no marker.
                        LatLng point = new LatLng(Double.parseDouble(model.latitude),
                                Double.parseDouble(model.longitude));
                        latLngList.add(point);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mapHelper.addMarkers(
                        latLngList,
                        R.drawable.ic_location);
            }
        }
    }

    public void moveCamera(double lon, double lat) {
        // Argument order flips here: callers pass longitude first, setCenter takes latitude first.
        mapHelper.setCenter(lat, lon);
    }

    private void clearMarkers() {
        this.dealers.clear();
        mapHelper.clear();
    }

    @Override
    public void onEasyMapClick(LatLng latLng) {
        mapHelper.hideInfoWindow();
    }

    @Override
    public void onMarkerClick(Marker marker) {
        if (!CollectionUtils.isEmpty(dealers)) {
            // The z-index is used directly as a position in dealers, so it must lie between 0 and
            // dealers.size() - 1.
            int id = marker.getZIndex();
            final CarWashDealerModel dealer = dealers.get(id);
            final View view = View.inflate(getActivity(), R.layout.layout_carwash_bubble_popwindow, null);
            TextView nameView = (TextView) view.findViewById(R.id.name);
            TextView addressView = (TextView) view.findViewById(R.id.address);
            View detailView = view.findViewById(R.id.detail);
            nameView.setText(dealer.name);
            addressView.setText(dealer.address);
            detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    EventTracker.onEvent(getActivity(), "YC-carwash-map-Detail");
                    CarWashDealerDetailActivity.start(getActivity(), dealer);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            mapHelper.moveTo(marker.getPosition());
            // The bubble appears 300 ms later, after moveTo has had time to pan.
            getMapView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mapHelper.showInfoWindow(view,
                            marker.getPosition(),-markerHeight);
                }
            }, 300);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (markerIcon != null) {
            markerIcon = null;
        }
    }
}
