/*
 * Shows one car-wash store on a Baidu map with its name, phone and address, and offers to call the
 * store or open it in an external map app. newInstance packs the store, coupon, prices, city and
 * source into the arguments. onViewCreated builds the map helper, unpacks the arguments in
 * loadStoreInfo, places the store marker and starts the LocationPresenter, whose onStoreLocated
 * callback recenters the map on the user. Lifecycle calls are forwarded to the MapView, and the
 * NBS calls bracket lifecycle steps for performance tracing.
 */
package com.ralvadex.carservice.view.fragment;

import presenter.BaiduMapHelper;
import presenter.BasePresenter4;
import presenter.BuriedPointTracker;
import presenter.LocationPresenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.ralvadex.carservice.R;
import com.ralvadex.carservice.R2;
import com.drarono.autoeasy.module.usecar.model.CarWashCouponBean;
import com.drarono.autoeasy.module.usecar.model.DianStoreListModel;
import com.ralvadex.carservice.contract.view.CarServiceBaseFragment;
import com.ralvadex.carservice.view.CarWashMapView;
import com.ralvadex.carservice.view.activity.DianCarWashPayActivity;
import com.ralvadex.carservice.view.activity.DianCarWashQRActivity;
import com.ralvadex.carservice.widget.CertificateOwnerDialog;
import com.ralvadex.carservice.widget.Choose2BtnDialogForCheyouDetail;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.dialog.ExternalMapDialog;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class DianCarWashMapFragment extends CarServiceBaseFragment implements
        BaiduMapHelper.MapClickListener, BaiduMapHelper.MarkerSelectListener, CarWashMapView {

    /**
     * Passed to DianCarWashPayActivity.start as the request code for the payment screen.
     */
    private static final int PAY_REQUEST_CODE = 8757;

    public NBSTraceUnit traceUnit;

    @BindView(R2.id.carservice_map_view)
    MapView mMapView;
    @BindView(R2.id.carservice_store_name_tv)
    TextView mStoreNameTv;
    @BindView(R2.id.carservice_store_phone_tv)
    TextView mStorePhoneTv;
    @BindView(R2.id.carservice_store_address_tv)
    TextView mStoreAddressTv;
    @BindView(R2.id.carservice_phone_rl)
    RelativeLayout mPhoneRl;
    @BindView(R2.id.carservice_phone_line)
    View mPhoneLine;
    @BindView(R2.id.carservice_location_rl)
    LinearLayout mLocationRl;

    /**
     * Set in onCreateView and released at the end of onDestroyView, after which every bound view
     * field is null.
     */
    Unbinder unbinder;

    private String storePhone;

    /**
     * These values are read as plain ints from the arguments and are forwarded unchanged to the
     * payment screen.
     */
    private int price;
    private int bigPrice;
    private int coinCanPay;
    private int ycbPrice;
    private int ycbBigPrice;
    private String cityId;
    private int sourceId;
    private BaiduMapHelper mapHelper;
    /**
     * These stay 0.0 when the store has no usable coordinates, and that value is what
     * ExternalMapDialog then receives.
     */
    private double storeLng;
    private double storeLat;
    private String storeName;
    private CarWashCouponBean coupon;


    /**
     * Every key written here must match a key read in loadStoreInfo. Store and coupon travel as
     * Serializable, and a null coupon selects the purchase path when the buy button is handled.
     */
    public static DianCarWashMapFragment newInstance(DianStoreListModel.CarWashStore
                                                             store, CarWashCouponBean coupon,
                                                     int price, int bigPrice, int ycbPrice,
                                                     int ycbBigPrice, String cityId,
                                                     int sourceId) {
        DianCarWashMapFragment fragment = new DianCarWashMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_store_bean", store);
        bundle.putInt("arg_price", price);
        bundle.putInt("arg_big_price", bigPrice);
        bundle.putInt("arg_ycb_price", ycbPrice);
        bundle.putInt("arg_ycb_big_price", ycbBigPrice);
        bundle.putString("arg_city_id", cityId);
        bundle.putInt("arg_source_id", sourceId);
        bundle.putSerializable("usable_coupon", coupon);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashMapFragment", container);
        View view = inflater.inflate(R.layout.carservice_fragment_dian_car_wash_map, container, false);
        // Binding happens before the view is returned, so the @BindView fields are set by the time
        // onViewCreated runs.
        unbinder = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashMapFragment");
        return view;
    }

    /**
     * Both accessors build a new LocationPresenter on each call rather than returning mPresenter.
     */
    public Object getBasePresenter() {
        return createPresenter();
    }

    public BasePresenter4 getPresenter() {
        return createPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helper must exist before loadStoreInfo, because showStoreOnMap draws through it.
        mapHelper = new BaiduMapHelper(mMapView);
        mapHelper.setMapClickListener(this);
        mapHelper.setMarkerSelectListener(this);
        mapHelper.setMyLocationEnabled(true);
        loadStoreInfo();
        ((LocationPresenter) mPresenter).startLocating();
    }

    private void loadStoreInfo() {
        Bundle bundle = getArguments();
        // With no arguments nothing is shown. With no store the method returns right after reading
        // the coupon, so texts, prices and the map keep their defaults.
        if (bundle != null) {
            DianStoreListModel.CarWashStore
                    store = (DianStoreListModel.CarWashStore) bundle
                    .getSerializable("arg_store_bean");
            coupon = (CarWashCouponBean) bundle.getSerializable("usable_coupon");
            if (store == null) {
                return;
            }

            price = bundle.getInt("arg_price");
            coinCanPay = bundle.getInt("arg_coin_can_pay");
            bigPrice = bundle.getInt("arg_big_price");

            ycbPrice = bundle.getInt("arg_ycb_price");
            ycbBigPrice = bundle.getInt("arg_ycb_big_price");

            cityId = bundle.getString("arg_city_id");
            sourceId = bundle.getInt("arg_source_id");
            // An empty or null phone hides both the phone row and its divider, so the call dialog
            // can only be reached when a number exists.
            storePhone = store.entphone;
            storeName = store.entname;
            mStoreNameTv.setText(storeName);

            //地址信息
            if (TextUtils.isEmpty(store.entphone)) {
                mPhoneRl.setVisibility(View.GONE);
                mPhoneLine.setVisibility(View.GONE);
            } else {
                mPhoneRl.setVisibility(View.VISIBLE);
                mPhoneLine.setVisibility(View.VISIBLE);
                mStorePhoneTv.setText(store.entphone);
            }
            if (TextUtils.isEmpty(store.entaddress)) {
                mLocationRl.setVisibility(View.GONE);
            } else {
                mLocationRl.setVisibility(View.VISIBLE);
                mStoreAddressTv.setText(store.entaddress);
            }

            //地图显示
            String entpoint = store.entpoint;
            // entpoint is split as longitude then latitude. For example, "116.40,39.91" gives lng
            // 116.40 and lat 39.91.
            if (!TextUtils.isEmpty(entpoint)) {
                // A value without a comma throws ArrayIndexOutOfBoundsException, and a non-number
                // throws NumberFormatException. Both are caught, and the stored coordinates change
                // only after both parts parse, so they stay 0.0 and no marker is drawn.
                try {
                    String[] split = entpoint.split(",");
                    String lngString = split[0];
                    String latString = split[1];

                    double lng = Double.parseDouble(lngString);
                    double lat = Double.parseDouble(latString);
                    storeLng = lng;
                    storeLat = lat;
                    showStoreOnMap(storeLng, storeLat);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashMapFragment");
        super.onResume();
        // The MapView needs the fragment's resume and pause events to start and stop its own
        // rendering.
        mMapView.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carservice.view.fragment.DianCarWashMapFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        super.onPause();
        mMapView.onPause();
    }

    public LocationPresenter createPresenter() {
        return new LocationPresenter(mActivity, this);
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed before unbind nulls mMapView. Locating is stopped only when a
        // presenter exists, because mPresenter may be null.
        mMapView.onDestroy();
        if (mPresenter != null) {
            ((LocationPresenter) mPresenter).stopLocating();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Callers pass longitude first, and the helper expects latitude first, so the arguments are
     * swapped here.
     */
    private void moveMap(double lng, double lat) {
        mapHelper.updateMyLocation(lat, lng, false);
    }

    private void showStoreOnMap(double lng, double lat) {
        // LatLng takes latitude first, which is why the (lng, lat) parameters are reversed here.
        LatLng latLng = new LatLng(lat, lng);
        mapHelper.addMarker(latLng, 0, R.drawable.carservice_ic_car_wash_loaction);
        //把marker显示到可视范围之内
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(latLng, 16f);
        mapHelper.animateMapStatus(u);
    }

    @Override
    public void onMapClick(LatLng point) {

    }

    @Override
    public void onMarkerSelect(Marker marker) {

    }

    @Override
    public void onStoreLocated(double lng, double lat, String province, String city, String address) {
        moveMap(lng, lat);
    }

    @Override
    public void onLoadFinished() {
    }

    @OnClick({R2.id.carservice_phone_rl, R2.id.carservice_location_rl})
    public void onViewClicked(View view) {
        // The annotation uses R2 ids, but the comparison uses R ids, which hold the same values at
        // runtime.
        int id = view.getId();
        if (id == R.id.carservice_phone_rl) {
            showCallDialog();
        } else if (id == R.id.carservice_buy_btn) {
            // Without a coupon the user goes to payment, and the host activity finishes with
            // RESULT_OK. With an enabled coupon the QR screen opens. Otherwise the
            // owner-certification dialog is shown.
            if (coupon == null) {
                BuriedPointTracker.track("goumaixichejuan");
                DianCarWashPayActivity
                        .start(this, price, bigPrice, ycbPrice, ycbBigPrice, cityId, sourceId,
                                coinCanPay, PAY_REQUEST_CODE);
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            } else {
                if (coupon.getEnableState()) {
                    BuriedPointTracker.track("shiyongxichejuan");
                    DianCarWashQRActivity.start(mActivity, coupon);
                } else {
                    BuriedPointTracker.track("renzhengchezhurukou");
                    DensityUtils2.showDialog(
                            new CertificateOwnerDialog(mActivity, false));
                }
            }
        } else if (id == R.id.carservice_location_rl) {
            // ExternalMapDialog takes latitude before longitude, the opposite of this fragment's
            // own helpers.
            new ExternalMapDialog(getParentActivity(), storeLat, storeLng, storeName).show();
        }
    }

    /**
     * The dialog shows the phone number as its confirm text. Choice index 1 dials it through a
     * tel: ACTION_VIEW intent, and any other index only dismisses the dialog.
     */
    private void showCallDialog() {
        final Choose2BtnDialogForCheyouDetail dialog = new Choose2BtnDialogForCheyouDetail(mActivity);
        dialog.setConfirmText(storePhone);
        dialog.setChooseListener(new Choose2BtnDialogForCheyouDetail.ChooseListener() {
            @Override
            public void onChoose(int index) {
                if (1 == index) {
                    // If no app can handle the intent, the exception is caught and printed, and
                    // the dialog is still dismissed.
                    try {
                        BuriedPointTracker.track("shanghudianhuaboda");
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("tel:" + storePhone));
                        mActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DensityUtils2.dismissDialog(mActivity, dialog);
                } else {
                    DensityUtils2.dismissDialog(mActivity, dialog);
                }
            }
        });
        DensityUtils2.showDialog(mActivity, dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's setup is included in the
        // measurement.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    /**
     * The request callbacks are empty because this screen issues no tracked requests of its own.
     */
    @Override
    public void onRequestFail(String tag, Throwable e) {
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashMapFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashMapFragment");
    }
}
