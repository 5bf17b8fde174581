/*
 * Drives a dealer map screen: the two loading calls hand the view to the shared NearDealersModel
 * and register the returned subscription, and the rest are helpers the activity calls to ask for
 * location permission, build the footprint series-ID string, animate the bottom shop-name label
 * and place dealer markers on a Baidu TextureMapView. addDealerMarkers draws the first dealer with
 * a big marker and records it in currentMarker together with its small icon in markerIcon;
 * refreshMarkerIcon later puts that small icon back. Map centering and zoom both depend on holding
 * location permission and on the selected city ID equalling the located city ID.
 */
package presenter;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarModelTrackBeen;
import com.ralvadex.carmodel.bean.NearDealersBean;
import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.NearDealersModel;
import com.ralvadex.carmodel.utils.BaiduMapUtils;
import com.ralvadex.carmodel.utils.LocalCarModelStore;
import com.ralvadex.carmodel.utils.ServerConfig;
import com.ralvadex.carmodel.view.activity.NearDealersWithMapActivity;
import com.ralvadex.libcommon.permission.PermissionCallback;
import com.ralvadex.libcommon.permission.PermissionRequester;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;

import java.util.ArrayList;
import java.util.List;

public class NearDealersMapPresenter extends BasePresenter<NearDealersWithMapActivity> {

    /**
     * Shared model instance from getsInstance, fetched once in the constructor.
     */
    private NearDealersModel model;
    /**
     * Marker treated as the selected one; addDealerMarkers sets it to the first dealer's big
     * marker.
     */
    private Marker currentMarker;
    /**
     * Small icon belonging to currentMarker, kept so refreshMarkerIcon can restore its unselected
     * look.
     */
    private BitmapDescriptor markerIcon;

    public NearDealersMapPresenter(NearDealersWithMapActivity view) {
        super(view);
        model = NearDealersModel.getsInstance();
    }

    /**
     * 获取附近经销商门店数据
     */
    public void loadNearBuyList(String tag, String cityId, String masterId, String masterName,
                                String serialIds, int pageSize, int pageIndex, String lastDealerId) {
        // The view is passed to the model so results are delivered to it, and addSubscription
        // keeps the returned subscription with the presenter; pageSize, pageIndex and lastDealerId
        // page the list.
        addSubscription(model.getNearBuyList(tag, ApiUrls.nearDealersUrl, cityId, masterId, serialIds, pageSize, pageIndex, lastDealerId, view));
    }

    /**
     * 获取热门品牌
     */
    public void loadHotBrand(String tag, String cityId, String serialIds) {
        addSubscription(model.getHotBrand(tag, ApiUrls.hotBrandUrl, cityId, serialIds, view));
    }

    /**
     * 请求定位权限
     */
    public void requestLocationPermission(final Activity activity, final PermissionCallback callback) {
        //如果未获得权限，弹窗提示开启定位
        if (!PermissionRequester.with(activity).hasPermission(PermissionGroups.PermissionGroupLists.LOCATION)) {
            DialogButton cancel = new DialogButton() {
                @Override
                public String text() {
                    return "取消";
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    };
                }
            };
            DialogButton btn = new DialogButton() {
                @Override
                public String text() {
                    return "开启";
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(final Dialog dialog) {
                            // The dialog is closed first, then the system request runs and its
                            // result goes to the caller's callback.
                            dialog.dismiss();
                            PermissionRequester.with(activity).request(callback, PermissionGroups.PermissionGroupLists.LOCATION);
                        }
                    };
                }
            };
            Dialog dialog = DialogBuilder.create().buttons(cancel, btn).message("该功能需要开启定位功能").build(activity);
            DensityUtils2.showDialog(dialog);
        }
    }

    /**
     * 获取用户车系足迹的ID数据，以逗号分隔
     */
    public String getTrackSerialIds() {
        StringBuilder trackSerialIds = new StringBuilder();
        // Footprints are read from the CarModelBundle cache as one serialized string; an empty
        // value returns an empty ID string.
        String r = CacheManager.getInstance(CarModelBundle.class).getString("CAR_MODEL_SP_CAR_INDEX_FOOT", "");
        if (StringUtils.isEmpty(r)) {
            return trackSerialIds.toString();
        }
        ArrayList<CarModelTrackBeen> trackList = LocalCarModelStore.parseTrackList(r);
        // A string that parses to a null list also returns an empty string.
        if (trackList == null) {
            return trackSerialIds.toString();
        }
        for (CarModelTrackBeen track : trackList) {
            if (track == null) continue;
            // Each ID is followed by a comma, so the result keeps a trailing one: IDs 12 and 34
            // give "12,34,". Null entries are skipped.
            trackSerialIds.append(track.getArgSerialId()).append(",");
        }
        return trackSerialIds.toString();
    }


    /**
     * 底部店名进入动画
     */
    public void slideIn(TextView textView) {
        textView.setVisibility(View.VISIBLE);
        float cuPosition = textView.getTranslationY();//获取当前位移
        // Slides up from one label height below its resting spot to translationY 0; a 48 px label
        // starts 48 px down. Before layout the height is 0, so the label would not visibly move.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textView, "translationY", textView.getHeight(), 0);
        objectAnimator.setDuration(200);//动画时间0.2秒
        objectAnimator.start();//开启动画
    }

    /**
     * 底部店名退出动画
     */
    public void slideOut(TextView textView, AnimatorListenerAdapter animator) {
        // Reverse of slideIn: moves from 0 down by the label height; visibility is left untouched
        // here, so the end state is up to the caller's listener.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(textView, "translationY", 0, textView.getHeight());
        objectAnimator.setDuration(200);//动画时间0.2秒
        objectAnimator.addListener(animator);
        objectAnimator.start();//开启动画
    }

    /**
     * 添加点的标记及详情
     */
    public void addDealerMarkers(Context context, TextureMapView mapView, List<NearDealersBean.ListBean> markerDealerList, NearDealersBean.ListBean dealerBean) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        List<OverlayOptions> otherOptions = new ArrayList<>();
        // Reused for every dealer; for index 0 it is replaced by the big-marker options before
        // being added.
        MarkerOptions option = null;
        //用于获取当前所显示的各个点的中心点和缩放级别
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < markerDealerList.size(); i++) {
            NearDealersBean.ListBean dealers = markerDealerList.get(i);
            // parseDouble throws on a null or non-numeric coordinate string, so each dealer must
            // carry numeric lat and lng.
            double mapLat = Double.parseDouble(dealers.getMapLat());
            double mapLng = Double.parseDouble(dealers.getMapLng());
            // A dealer with latitude 0 or longitude 0 is treated as having no position: no marker
            // and no effect on the bounds.
            if (mapLat == 0 || mapLng == 0) {
                continue;
            }
            LatLng locationLatLng = new LatLng(mapLat, mapLng);
            builder.include(locationLatLng);
            //小覆盖物效果布局
            View markerLayout = layoutInflater.inflate(R.layout.carmodel_item_baidu_map_small_marker, null);
            TextView markerText = markerLayout.findViewById(R.id.carmodel_marker_text);
            markerText.setText(StringUtils2.safeString(dealers.getVenderTypeName()));
            BitmapDescriptor bd = BitmapDescriptorFactory.fromView(markerLayout);//bitmap 加载要添加的view
            option = new MarkerOptions()
                    .position(locationLatLng).icon(bd).draggable(false).zIndex(i)
                    .animateType(MarkerOptions.MarkerAnimateType.grow);//生长
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_data", dealers);
            option.extraInfo(bundle);
            //插入经销商覆盖物
            if (i != 0) {
                otherOptions.add(option);
            } else {
                option = createMarkerOptions(context, i, dealers, locationLatLng);
                Marker marker = (Marker) mapView.getMap().addOverlay(option);
                // bd is the small icon built above for this same dealer, not the big one now on
                // the map.
                setMarkerIcon(bd);//记下小图标，更新时用于还原点击前样式
                setCurrentMarker(marker);
            }
        }
        // Bounds are applied only when at least one small marker exists; with a single usable
        // dealer the big marker is added but the camera is not moved.
        if (otherOptions.size() > 0) {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build());
            mapView.getMap().addOverlays(otherOptions);
            mapView.getMap().setMapStatus(mapStatusUpdate);
        }
    }

    /**
     * 创建大覆盖物
     */
    private MarkerOptions createMarkerOptions(Context context,
                                              int zIndex, NearDealersBean.ListBean dealers, LatLng locationLatLng) {
        MarkerOptions markerOptions;
        //大覆盖物效果布局
        View markerLayout = LayoutInflater.from(context).inflate(R.layout.carmodel_item_baidu_map_big_marker, null);
        TextView markerText = markerLayout.findViewById(R.id.carmodel_marker_text);
        markerText.setText(StringUtils2.safeString(dealers.getVenderTypeName()));
        BitmapDescriptor bd = BitmapDescriptorFactory.fromView(markerLayout);//bitmap 加载要添加的view
        markerOptions = new MarkerOptions()
                .position(locationLatLng).icon(bd).draggable(false).zIndex(zIndex)
                .animateType(MarkerOptions.MarkerAnimateType.grow);//生长
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_data", dealers);
        markerOptions.extraInfo(bundle);
        return markerOptions;
    }

    /**
     * 获取地图中心点：有定位权限时使用城市经纬度，否则使用经销商位置
     */
    public LatLng getCenterLatLng(Activity activity, List<NearDealersBean.ListBean> markerDealerList) {
        String mLatitude = CityLocator.getLatitudeCity();
        String mLongitude = CityLocator.getLongitudeCity();
        // Fallback coordinates, used when either located city string is empty.
        double lat = 39.922018;
        double lng = 116.404556;
        if (!StringUtils.isEmpty(mLatitude) && !StringUtils.isEmpty(mLongitude)) {
            // Double.valueOf throws on a non-numeric string.
            lat = Double.valueOf(mLatitude);
            lng = Double.valueOf(mLongitude);
        }
        //已开启定位权限且环境地址一致时，使用城市经纬度
        if (PermissionRequester.with(activity).hasPermission(PermissionGroups.PermissionGroupLists.LOCATION) && (ServerConfig.getCityId().equals(ServerConfig.getLocationCityId()))) {
            if (lat != 0 && lng != 0) {
                return new LatLng(lat, lng);
            }
        }
        double latitude = 0D;
        double longitude = 0D;
        LatLng locationLayLag = null;
        if (markerDealerList != null && !markerDealerList.isEmpty()) {
            // The loop overwrites on each dealer, so the last dealer's point is returned: for
            // dealers A, B, C the result is C's. Any null entry makes the result null, as does a
            // null or empty list.
            for (NearDealersBean.ListBean dealers : markerDealerList) {
                if (dealers == null) return null;
                String mapLatStr = dealers.getMapLat();
                String mapLngStr = dealers.getMapLng();
                latitude = Double.valueOf(mapLatStr);
                longitude = Double.valueOf(mapLngStr);
                locationLayLag = new LatLng(latitude, longitude);
            }
            return locationLayLag;
        }
        return null;
    }

    /**
     * 添加当前定位位置覆盖物并设置缩放级别
     */
    public void applyMapZoom(Activity activity, TextureMapView mapView) {
        // Uses the same permission and city-match test as getCenterLatLng; otherwise neither the
        // location marker nor zoom level 12 is applied.
        if (PermissionRequester.with(activity).hasPermission(PermissionGroups.PermissionGroupLists.LOCATION) && (ServerConfig.getCityId().equals(ServerConfig.getLocationCityId()))) {
            BaiduMapUtils.addMyLocationMarker(activity, mapView, 3);
            BaiduMapUtils.setMapZoom(activity, mapView, 12);
        }
    }

    public Marker getCurrentMarker() {
        return currentMarker;
    }

    public void setCurrentMarker(Marker currentMarker) {
        this.currentMarker = currentMarker;
    }

    public BitmapDescriptor getMarkerIcon() {
        return markerIcon;
    }

    public void setMarkerIcon(BitmapDescriptor markerIcon) {
        this.markerIcon = markerIcon;
    }

    /**
     * Puts the saved small icon back on the current marker; does nothing until both have been set.
     */
    public void refreshMarkerIcon() {
        if (getCurrentMarker() != null && getMarkerIcon() != null) {
            getCurrentMarker().setIcon(getMarkerIcon());
        }
    }

    /**
     * 获取大Marker视图
     */
    public BitmapDescriptor createBigMarkerIcon(Context context, NearDealersBean.ListBean dealer) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View markerLayout = layoutInflater.inflate(R.layout.carmodel_item_baidu_map_big_marker, null);
        TextView markerText = markerLayout.findViewById(R.id.carmodel_marker_text);
        markerText.setText(StringUtils2.safeString(dealer.getVenderTypeName()));
        return BitmapDescriptorFactory.fromView(markerLayout);
    }

    /**
     * Dealers match only by equal non-null dealer IDs; a null bean or null ID gives false, even
     * when both arguments are the same object.
     */
    public boolean isSameDealer(NearDealersBean.ListBean dealerOne, NearDealersBean.ListBean dealerTwo) {
        if (dealerOne == null || dealerTwo == null) {
            return false;
        }
        String dealerId1 = dealerOne.getDealerId();
        String dealerId2 = dealerTwo.getDealerId();
        if (dealerId1 == null || dealerId2 == null) {
            return false;
        }
        return dealerId1.equals(dealerId2);
    }
}
