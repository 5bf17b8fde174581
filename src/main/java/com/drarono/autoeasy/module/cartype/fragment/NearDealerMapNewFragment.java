/*
 * Draws the shared dealer list as map markers and opens a dealer's home page from a marker's info
 * window. The list is kept in a static field set by newInstance or updateDealers. showDealers
 * clears the overlays, adds markers and recentres on the city coordinates stored in preferences.
 * Dealers with biz mode 1 or 3 get a drawable marker at once; mode 2 dealers get a marker made
 * from an inflated view, captured to a bitmap once its image loads. The list index passed to the
 * map helper for each marker is read back through getZIndex in onMarkerClick to find the dealer.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.DealerHomePageActivity;
import com.drarono.autoeasy.tool.BaiduMapHelper;
import com.drarono.autoeasy.tool.ClickStatUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.ImageOptionsUtil;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.ycbaselib.datebase.model.NearDealer;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.List;

/**
 * 新的寻找经销商分时
 * 地图页面
 *
 */
public class NearDealerMapNewFragment extends SupportMapFragment implements BaiduMapHelper.MapClickListener2 {
    private static final String TAG = "LBS";
    /**
     * Static, so a list stored by newInstance before the fragment is created is still there in
     * onActivityCreated. It is replaced as a whole by updateDealers.
     */
    private static List<NearDealer> dealers;

    private BaiduMapHelper mapHelper;
    private MapView mapView;

    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Incremented by each showDealers call. Each DealerImageListener copies it when created.
     * Example: markers drawn at generation 3, list redrawn at generation 4; a late image from
     * generation 3 fails the equality check and adds nothing.
     */
    private int loadGeneration;


    /**
     * Stores the list before construction; onActivityCreated draws it.
     */
    public static NearDealerMapNewFragment newInstance(List<NearDealer> dealers) {
        NearDealerMapNewFragment.dealers = dealers;
        return new NearDealerMapNewFragment();
    }

    /**
     * Replaces the shared list and redraws at once. mapHelper must already exist, so this needs
     * onActivityCreated to have run.
     */
    public void updateDealers(List<NearDealer> list) {
        dealers = list;
        showDealers();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The helper wraps the map view that is available once the super call has run, so every
        // later step depends on that call coming first.
        mapView = this.getMapView();
        mapHelper = new BaiduMapHelper(mapView);
        initImageLoader();
        mapHelper.setMyLocationEnabled(true);
        showDealers();
    }

    /**
     * 初始化ImageLoad
     */
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        // Both loading and failure show the same small default image.
        displayOptions = ImageOptionsUtil.newOptionsBuilder().showImageOnFail(R.drawable.img_default_little).showImageOnLoading(R.drawable.img_default_little).build();
    }

    /**
     * Both branches recentre on the city. Only a non-empty list gets markers; a null or empty one
     * just clears the map. The click listener is set again on every call.
     */
    private void showDealers() {
        loadGeneration++;
        if (dealers != null && dealers.size() > 0) {
            LogUtil.debug(TAG, this.getClass().getSimpleName() + ".initAllPoint===" + dealers.size());
            resetMarkers();
            moveToCity();
        } else {
            mapHelper.clearOverlays();
            moveToCity();
        }
        mapHelper.setMapClickListener(this);
    }

    /**
     * 添加附近经销商的marker
     */
    private void addDealerMarkers() {
        // Index i is the dealer's position in the list and also the marker key that onMarkerClick
        // reads back. Biz modes other than 1, 2 and 3 get no marker.
        for (int i = 0, size = dealers.size(); i < size; i++) {
            NearDealer nearDealer = dealers.get(i);
            LatLng latLng = new LatLng(nearDealer.getBaiduMapLat(), nearDealer.getBaiduMapLng());
            if (1 == nearDealer.getVendorBizMode()) {
                mapHelper.addMarker(latLng, i, R.drawable.little_dealer);
            } else if (2 == nearDealer.getVendorBizMode()) {
                // Mode 2 markers are added later by DealerImageListener, so they appear only after
                // their image loads. If the activity is gone, none is queued.
                String url = ResourceUtils.getMasterImageUrl(nearDealer.getMasterId());
                if (getActivity() != null) {
                    // Inflated without a parent, so layout params are set explicitly before the
                    // view is measured for capture.
                    RelativeLayout container = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_map_marker, null);
                    container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    ImageView imageView = (ImageView) container.findViewById(R.id.iv_little_icon);
                    LogUtil.debug(TAG, this.getClass().getSimpleName() + ".initOverLay===i===4s");
                    ImageLoader2.getInstance().displayImage(url, imageView, displayOptions, new DealerImageListener(container, imageView, i));
                }
            } else if (3 == nearDealer.getVendorBizMode()) {
                mapHelper.addMarker(latLng, i, R.drawable.little_dealer_brand);
            }
        }
    }

    /**
     * Clearing first keeps markers from an earlier list from staying beside the new ones.
     */
    private void resetMarkers() {
        mapHelper.clearOverlays();
        addDealerMarkers();
    }

    /**
     * 重新requst下来数据之后，调用此回调，处理图片的显示。
     *
     */
    private class DealerImageListener implements ImageLoadingListener {
        private ViewGroup container;
        private ImageView imageView;
        private int markerIndex;
        /**
         * Copies the counter at creation, during the showDealers call that queued this load.
         */
        private final int generation = loadGeneration;

        public DealerImageListener(ViewGroup container, ImageView imageView, int markerIndex) {
            this.markerIndex = markerIndex;
            this.container = container;
            this.imageView = imageView;
        }

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
            // Failed, cancelled and null-bitmap loads add no marker, so that dealer has no pin.
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                Bitmap captureView = captureView(container);
                if (captureView != null && mapHelper != null && !isDetached()) {
                    // Re-checks the generation and bounds because the list may have been replaced
                    // since the load began.
                    if (generation == loadGeneration && markerIndex >= 0 && markerIndex < dealers.size()) {
                        NearDealer dealer = dealers.get(markerIndex);
                        LatLng location = new LatLng(dealer.getBaiduMapLat(), dealer.getBaiduMapLng());
                        mapHelper.addBitmapMarker(location, markerIndex, captureView);
                        LogUtil.debug(TAG, "MyImageLoadListener.onLoadingComplete===" + markerIndex);
                    }
                }
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }

    /**
     * Reads the city coordinates saved as strings in preferences, each defaulting to "0". A stored
     * value that is not a number makes Double.valueOf throw NumberFormatException.
     */
    private void moveToCity() {
        double latCity = Double.valueOf(PreferenceUtil.getString("latitude_city", "0"));
        double lngCity = Double.valueOf(PreferenceUtil.getString("longitude_city", "0"));
        mapHelper.moveTo(latCity, lngCity);
    }

    /**
     * 定位到城市中心
     */
    public void centerOnCity() {
        moveToCity();
    }

    /**
     * Renders the view off screen. It drops the old cache, measures with UNSPECIFIED specs so the
     * view takes its natural size, lays it out at the origin, then returns the drawing cache. A
     * view that is not attached has no size until it is measured and laid out.
     */
    private Bitmap captureView(ViewGroup container) {
        container.destroyDrawingCache();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(widthSpec, heightSpec);
        container.layout(0, 0, container.getMeasuredWidth(), container.getMeasuredHeight());
        container.setDrawingCacheEnabled(true);
        return container.getDrawingCache(true);
    }

    @Override
    public void onMarkerClick(final Marker marker) {
        EventTracker.onEvent(getActivity(), "car-model-neardealerclass-click");
        // Hides any open window first, so the previous window closes even when this click returns
        // early.
        mapHelper.hideInfoWindow();
        LatLng point = null;
        View view = ResourceUtils.getInflater().inflate(R.layout.popup_view, null);
        if (CollectionUtils.isEmpty(dealers) || view == null || marker == null) {
            return;
        }
        NearDealer dealer = null;
        // The z-index is used as the list position. An index outside the current list is caught
        // and leaves dealer null, so no window opens.
        try {
            dealer = dealers.get(marker.getZIndex());
            point = new LatLng(dealer.getBaiduMapLat(), dealer.getBaiduMapLng());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dealer != null && point != null) {
            // Final copy that the click listener below captures.
            final NearDealer shown = dealer;
            TextView tvDetail = (TextView) view.findViewById(R.id.tv_dealer_detail);
            TextView tvName = (TextView) view.findViewById(R.id.tv_dealer_name);
            tvDetail.setText(dealer.getVendorSaleAddr());
            tvName.setText(dealer.getVendorName());
            // Shows the window over the dealer and zooms to level 14 on the same point.
            mapHelper.showInfoWindow(view, point, 5);
            mapHelper.zoomTo(point, 14f);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (!CollectionUtils.isEmpty(dealers)) {
                        // The dealer opened is the one shown in the window.
                        NearDealer dealer = shown;
                        if (dealer != null) {
                            ClickStatUtil.recordClick(dealer.getVendorID() + "");
                            DealerHomePageActivity.start(getActivity(), dealer.getVendorID() + "");
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }
}
