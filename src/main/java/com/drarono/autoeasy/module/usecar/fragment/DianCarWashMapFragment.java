/*
 * Shows one car-wash store's details over a Baidu map and sends the buy button to purchase, coupon
 * use or an owner-certification prompt. newInstance packs the store, an optional coupon, the
 * prices and the city id into arguments. onViewCreated builds the map helper, then bindStoreData
 * reads those arguments into fields, fills the text rows and places a marker, and only then starts
 * the presenter. The click handlers read price, bigPrice, cityId, storePhone and coupon as
 * bindStoreData left them. The fragment's resume, pause and view destruction are passed on to the
 * map view.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.drarono.analytics.Analytics;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.usecar.DianCarWashPayActivity;
import com.drarono.autoeasy.module.usecar.DianCarWashQRActivity;
import com.drarono.autoeasy.module.usecar.contract.DianCarWashContract;
import com.drarono.autoeasy.module.usecar.presenter.DianCarWashMapPresenter;
import com.drarono.autoeasy.module.usecar.model.CarWashCouponBean;
import com.drarono.autoeasy.module.usecar.model.DianStoreListModel;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.tool.BaiduMapHelper;
import com.drarono.autoeasy.widget.CertificateOwnerDialog;
import com.drarono.autoeasy.widget.Choose2BtnDialogForCheyouDetail;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class DianCarWashMapFragment extends BaseFragment implements DianCarWashContract.CarWashView, BaiduMapHelper.MapClickListener, BaiduMapHelper.MapClickListener2 {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.tv_store_name)
    TextView mStoreNameTv;
    @BindView(R.id.tv_store_phone)
    TextView mStorePhoneTv;
    @BindView(R.id.tv_store_address)
    TextView mStoreAddressTv;
    @BindView(R.id.btn_buy)
    Button mBuyBtn;
    @BindView(R.id.rl_phone)
    RelativeLayout mPhoneRl;
    @BindView(R.id.view_phone_line)
    View mPhoneLine;
    @BindView(R.id.rl_location)
    RelativeLayout mLocationRl;
    @BindView(R.id.view_location_line)
    View mLocationLine;

    /**
     * Created in onViewCreated around mMapView, with this fragment registered for both map
     * callback interfaces.
     */
    private BaiduMapHelper mapHelper;
    /**
     * Zero selects the free label on the button; otherwise it is shown as a price and passed with
     * bigPrice and cityId to the payment screen.
     */
    private int price;
    private int bigPrice;
    private String cityId;
    private DianCarWashContract.CarWashPresenter presenter;
    private String storePhone;
    /**
     * Null means there is no usable coupon, so the button offers a purchase; a non-null coupon
     * switches the button to the use path.
     */
    private CarWashCouponBean coupon;

    @Override
    public void setPresenter(BasePresenter o) {
        // Throws ClassCastException for a presenter that is not a CarWashPresenter.
        bindPresenter((DianCarWashContract.CarWashPresenter) o);
    }

    public static DianCarWashMapFragment newInstance(DianStoreListModel.CarWashStore store, CarWashCouponBean fromCoupon, int price, int bigPrice, String cityId) {
        DianCarWashMapFragment storeDetailFragment = new DianCarWashMapFragment();
        Bundle args = new Bundle();
        // These keys must match the ones bindStoreData reads; the store and the coupon travel as
        // Serializable values.
        args.putSerializable("arg_store_bean", store);
        args.putInt("arg_price", price);
        args.putInt("arg_big_price", bigPrice);
        args.putString("arg_city_id", cityId);
        args.putSerializable("usable_coupon", fromCoupon);
        storeDetailFragment.setArguments(args);
        return storeDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dian_car_wash_map, container, false);
        // The bindings must exist before onViewCreated, which touches mMapView and the text views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper must exist before bindStoreData, because showStoreMarker adds the marker
        // through it.
        mapHelper = new BaiduMapHelper(mMapView);
        mapHelper.setMapClickListener((BaiduMapHelper.MapClickListener) this);
        mapHelper.setMapClickListener2((BaiduMapHelper.MapClickListener2) this);
        mapHelper.setLocationEnabled(true);

        bindStoreData();

        // The presenter is built here, so onDestroyView checks for null in case the view is torn
        // down before this line runs.
        presenter = new DianCarWashMapPresenter(this);
        presenter.start();
        Analytics.onEvent("商户详情页展示", "view", 339);

    }

    private void bindStoreData() {
        // A missing bundle or store leaves the defaults: price 0, a null cityId and the layout's
        // button text, and a click then opens the purchase screen with those values.
        Bundle args = getArguments();
        if (args != null) {
            DianStoreListModel.CarWashStore store = (DianStoreListModel.CarWashStore) args.getSerializable("arg_store_bean");
            // The coupon is read even when the store is absent.
            coupon = (CarWashCouponBean) args.getSerializable("usable_coupon");
            if (store != null) {
                price = args.getInt("arg_price");
                bigPrice = args.getInt("arg_big_price");
                cityId = args.getString("arg_city_id");
                storePhone = store.entphone;

                mStoreNameTv.setText(store.entname);
                // An empty phone hides both the row and its divider, so the call dialog can only
                // be reached with a non-empty storePhone.
                if (StringUtils.isEmpty(store.entphone)) {
                    mPhoneRl.setVisibility(View.GONE);
                    mPhoneLine.setVisibility(View.GONE);
                } else {
                    mPhoneRl.setVisibility(View.VISIBLE);
                    mPhoneLine.setVisibility(View.VISIBLE);
                    mStorePhoneTv.setText(store.entphone);
                }
                if (StringUtils.isEmpty(store.entaddress)) {
                    mLocationRl.setVisibility(View.GONE);
                    mLocationLine.setVisibility(View.GONE);
                } else {
                    mLocationRl.setVisibility(View.VISIBLE);
                    mLocationLine.setVisibility(View.VISIBLE);
                    mStoreAddressTv.setText(store.entaddress);
                }
                // The coupon takes priority. Without one, a price of 0 gives the free label, and a
                // price such as 1500 goes through DataVersionUtils.divide(1500, 100) into the
                // btn_buy_coupon format.
                if (coupon == null) {
                    if (price == 0) {
                        mBuyBtn.setText(R.string.btn_freetogetit);
                    } else {
                        mBuyBtn.setText(String.format(getString(R.string.btn_buy_coupon), DataVersionUtils.divide(price, 100)));
                    }
                } else {
                    // 如果已经是洗车券，则显示 "使用"
                    mBuyBtn.setText(R.string.btn_use_car_coupon);
                }

                // entpoint is "longitude,latitude"
                String entpoint = store.entpoint;
                if (!StringUtils.isEmpty(entpoint)) {
                    try {
                        // For "116.40,39.91" this yields longitude 116.40 and latitude 39.91, and
                        // any parts after the second are ignored. Text without a comma throws
                        // ArrayIndexOutOfBoundsException and non-numeric text throws
                        // NumberFormatException; both are caught, so the page simply shows no
                        // marker.
                        String[] split = entpoint.split(",");
                        String longitude = split[0];
                        String latitude = split[1];
                        showStoreMarker(Double.parseDouble(longitude), Double.parseDouble(latitude));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The map view must be resumed and paused along with the fragment.
        mMapView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }


    @Override
    public void onDestroyView() {
        // This runs before unbind because unbind sets mMapView to null.
        mMapView.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public boolean isActive() {
        // Reports the view as active only while the fragment is attached to an activity.
        return isAdded();
    }

    public void bindPresenter(DianCarWashContract.CarWashPresenter carWashPresenter) {
    }

    /**
     * baidu map
     */
    @Override
    public void onMapReady() {
    }

    private void moveToLocation(double lng, double lat) {
        // The parameters arrive as lng, lat, but moveTo is called with the latitude first.
        mapHelper.moveTo(lat, lng, false);
    }


    private void showStoreMarker(double lng, double lat) {
        // LatLng takes the latitude first. Zoom level 16 centres the map closely on the store.
        LatLng location = new LatLng(lat, lng);
        mapHelper.addMarker(location, 0, R.drawable.icon_geo);
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newLatLngZoom(location, 16);
        mapHelper.setMapStatus(statusUpdate);
    }


    @Override
    public void onMapStatusChanged(double lng, double lat, String address, String cityName, String cityCode) {
        // Each map status change recentres the map on the reported point.
        moveToLocation(lng, lat);
    }

    @Override
    public void onEasyMapClick(LatLng currentLatlng) {
    }


    @Override
    public void onMarkerClick(Marker marker) {
    }


    @OnClick({R.id.rl_phone, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_phone:
                showCallDialog();
                break;
            case R.id.btn_buy:
                // Three outcomes: no coupon opens the purchase screen, an enabled coupon opens the
                // QR screen, and any other coupon shows the certification dialog.
                if (coupon == null) {
                    DianCarWashPayActivity.start(mActivity, price, bigPrice, cityId);
                    Analytics.onEvent("购买洗车券", "click", 335);
                } else {
                    if (coupon.getEnableState()) {
                        DianCarWashQRActivity.start(mActivity, coupon);
                        Analytics.onEvent("使用洗车券", "click", 206);
                    } else {
                        // 验证车主实名认证
                        CertificateOwnerDialog certificate = new CertificateOwnerDialog(mActivity, false);
                        ResourceUtils.showDialog(certificate);
                    }
                }
                break;
        }
    }

    private void showCallDialog() {
        final Choose2BtnDialogForCheyouDetail dialog = new Choose2BtnDialogForCheyouDetail(mActivity);
        dialog.setFristBtnTxt(storePhone);
        dialog.setChooseOnClickListener(new Choose2BtnDialogForCheyouDetail.OnChooseOnClickListener() {
            @Override
            public void onChooseOnClick(int choose) {
                // Choice 1 dials the number; any other choice only dismisses the dialog.
                if (1 == choose) {
                    try {
                        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in
                        // rather than placing the call. Exceptions, such as no app handling the
                        // URI, are caught, and in that case the event below is skipped.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + storePhone));
                        mActivity.startActivity(intent);
                        Analytics.onEvent("商户电话拨打", "click", 340);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The dialog is dismissed even when starting the dialer failed.
                    ResourceUtils.dismissDialog(mActivity, dialog);
                } else {
                    ResourceUtils.dismissDialog(mActivity, dialog);
                }
            }
        });

        // The dialog is shown only after its listener is attached.
        ResourceUtils.showDialogInActivity(mActivity, dialog);
    }
}
