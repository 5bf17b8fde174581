/*
 * Shows a car-wash coupon as a QR code together with its code, validity range, store scope and car
 * size. The coupon comes either straight from the fragment arguments or is loaded by
 * CarWashCouponPresenter from a list index. onCreateView inflates and binds the layout and colours
 * a fixed phrase in the hint text. onViewCreated then renders the argument coupon or asks the
 * presenter to load one; the loaded coupon arrives in onRequestSuccess under request id "0020" and
 * goes through the same renderCoupon. The couponBean field is shared by rendering and the store
 * click, which opens DianCarWashActivity for the coupon's city.
 */
package com.ralvadex.carservice.view.fragment;

import presenter.BasePresenter4;
import presenter.CarWashCouponPresenter;
import presenter.QrCodeUtil;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.carservice.R;
import com.drarono.autoeasy.module.usecar.model.CarWashCouponBean;
import com.ralvadex.carservice.contract.view.CarServiceBaseFragment;
import com.ralvadex.carservice.view.activity.DianCarWashActivity;
import com.ralvadex.carservice.widget.CarWashIntroduceDialog;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class DianCarWashQRFragment extends CarServiceBaseFragment {
    public NBSTraceUnit _nbs_trace;
    /**
     * Null until it is set from the arguments or from a load result; while it is null the store
     * click does nothing.
     */
    private CarWashCouponBean couponBean;
    /**
     * Set in onCreateView and unbound in onDestroyView, so the bound view fields are valid only
     * between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.carservice_fl_loading)
    ViewGroup mLoadingRoot;
    @BindView(R.id.carservice_qr_content_iv)
    ImageView mQrContentIv;
    @BindView(R.id.carservice_chedd_tv)
    TextView mCheDianDHintTv;
    @BindView(R.id.carservice_qr_code_tv)
    TextView mQrCodeTv;
    @BindView(R.id.carservice_price_tv)
    TextView mPriceTv;
    @BindView(R.id.carservice_car_tv)
    TextView mCarTv;
    @BindView(R.id.carservice_store_num_tv)
    TextView mStoreNumTv;
    @BindView(R.id.carservice_validity_period_tv)
    TextView mValidityPeriodTv;
    /**
     * Created on the first introduce click and reused for later clicks.
     */
    private CarWashIntroduceDialog introduceDialog;

    /**
     * Both presenter accessors build a new CarWashCouponPresenter on every call and do not return
     * a shared instance.
     */
    public BasePresenter4 newPresenter() {
        return createPresenter();
    }

    public Object newPresenterObject() {
        return createPresenter();
    }

    /**
     * Stores only the list index. onViewCreated reads it with getInt, which gives 0 for a missing
     * key, so an index of 0 is treated the same as no index.
     */
    public static DianCarWashQRFragment newInstanceByIndex(int indexid) {
        DianCarWashQRFragment fragment = new DianCarWashQRFragment();
        Bundle args = new Bundle();
        args.putInt("indexid", indexid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the whole coupon. onViewCreated checks it before any index, so a fragment built this
     * way renders at once without a load.
     */
    public static DianCarWashQRFragment newInstance(CarWashCouponBean couponBean) {
        DianCarWashQRFragment fragment = new DianCarWashQRFragment();
        Bundle args = new Bundle();
        args.putSerializable("usable_coupon", couponBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashQRFragment", container);
        View view = inflater.inflate(R.layout.carservice_fragment_dian_car_wash_qr, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        // The phrase colouring needs the activity's resources; when mActivity is null the hint
        // keeps the text from the layout.
        if (mActivity != null) {
            String hintStr = mActivity.getResources().getString(R.string.carservice_wash_qr_hint);
            SpannableStringBuilder builder = new SpannableStringBuilder(hintStr);
            int fromIndex = 0;
            while (true) {
                // Every occurrence of the literal is coloured, and with + 3 is the literal's
                // length. Example: matches at 2 and 10 give spans [2,5) and [10,13).
                // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span's edges stays uncoloured.
                int with = hintStr.indexOf("车点点", fromIndex);
                if (-1 == with) {
                    break;
                }
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.carservice_c_FF5D4E)), with, with + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Advancing one past the match means each search starts later than the last, so
                // the loop ends once indexOf returns -1.
                fromIndex = with + 1;
            }
            this.mCheDianDHintTv.setText(builder);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashQRFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments neither path runs and the screen stays unfilled.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.couponBean = (CarWashCouponBean) bundle.getSerializable("usable_coupon");
            if (this.couponBean == null) {
                // Example: an index of 5 calls loadCarWashCoupons(5) and the result is rendered
                // later in onRequestSuccess; an index of 0 is only logged. The cast assumes
                // presenter is the CarWashCouponPresenter that createPresenter builds.
                int id = bundle.getInt("indexid");
                if (id == 0) {
                    Logger.log("car_wash", "mCouponBean == null, listId == 0");
                } else {
                    ((CarWashCouponPresenter) this.presenter).loadCarWashCoupons(id);
                }
            } else {
                renderCoupon(this.couponBean);
            }
        }
    }

    /**
     * Fills the bound views from one coupon; a null coupon leaves them unchanged. It needs the
     * views bound, so it must run between onCreateView and onDestroyView.
     */
    private void renderCoupon(CarWashCouponBean couponBean) {
        if (couponBean != null) {
            // The QR image encodes couponCode at 200dp converted to pixels for the current screen
            // density, and the same code is shown as text below it.
            this.mQrContentIv.setImageBitmap(QrCodeUtil.encodeQrCode(couponBean.couponCode, DensityUtils2.dp2px(200.0f)));
            this.mQrCodeTv.setText(couponBean.couponCode);
            this.mValidityPeriodTv.setText(couponBean.startTime + " 至 " + couponBean.endTime);
            // Store scope is chosen in order: a non-empty cityName fills the formatted resource
            // string; otherwise a cityId of 0 picks one fixed label and any other cityId picks the
            // other.
            if (!TextUtils.isEmpty(couponBean.cityName)) {
                this.mStoreNumTv.setText(String.format(getString(R.string.carservice_dian_he_zuo_shang_hu), couponBean.cityName));
            } else if (couponBean.getCityId() == 0) {
                this.mStoreNumTv.setText("全国合作洗车商户");
            } else {
                this.mStoreNumTv.setText("合作洗车商户");
            }
            // The car-size line is shown only for channel 1. Level 1 means small car, level 2 big
            // car, and any other level hides it. The returns inside the switch skip the final
            // setVisibility(View.GONE).
            if (couponBean.channel == 1) {
                switch (couponBean.couponLevel) {
                    case 1:
                        this.mCarTv.setText(getString(R.string.carservice_dian_for_small_car));
                        this.mCarTv.setVisibility(View.VISIBLE);
                        return;
                    case 2:
                        this.mCarTv.setText(getString(R.string.carservice_dian_for_big_car));
                        this.mCarTv.setVisibility(View.VISIBLE);
                        return;
                    default:
                        this.mCarTv.setText("");
                        this.mCarTv.setVisibility(View.GONE);
                        return;
                }
            }
            // Reached only when channel is not 1, because every branch of the switch above
            // returns.
            this.mCarTv.setVisibility(View.GONE);
        }
    }

    /**
     * Inserts a dash after the third and sixth characters only. Example: "123456789" becomes
     * "123-456-789", "12345" becomes "123-45", and "123456" becomes "123-456-". A null or empty
     * code gives "".
     */
    private String formatCouponCode(String couponCode) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(couponCode)) {
            for (int i = 0; i < couponCode.length(); i++) {
                builder.append(couponCode.charAt(i));
                if ((i + 1) % 3 == 0 && i + 1 <= 6) {
                    builder.append("-");
                }
            }
        }
        return builder.toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the bound view fields are null after this.
        this.unbinder.unbind();
    }

    @OnClick({R.id.carservice_introduce_tv, R.id.carservice_introduce_iv, R.id.carservice_store_click_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.carservice_introduce_tv:
            case R.id.carservice_introduce_iv:
                // The dialog is built with mActivity on first use, so both introduce views open
                // the same instance.
                if (this.introduceDialog == null) {
                    this.introduceDialog = new CarWashIntroduceDialog(mActivity);
                }
                DensityUtils2.showDialog(this.introduceDialog);
                return;
            case R.id.carservice_store_click_view:
                // Opens the city's store list only once a coupon is known, from the arguments or a
                // finished load.
                if (this.couponBean != null) {
                    DianCarWashActivity.startWithCityAndName(mActivity, this.couponBean.getCityId(), this.couponBean.cityName);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public CarWashCouponPresenter createPresenter() {
        return new CarWashCouponPresenter(this);
    }

    @Override
    public void onRequestStart(String id) {
        // Shows the loading view inside mLoadingRoot for any request id.
        initLoadingView(this.mLoadingRoot);
    }

    @Override
    public void onRequestSuccess(String id, Object data) {
        // Only the coupon request with id "0020" is handled; any other id neither hides the
        // loading view nor renders.
        if ("0020".equals(id)) {
            hideLoading();
            this.couponBean = (CarWashCouponBean) data;
            renderCoupon(this.couponBean);
        }
    }

    @Override
    public void onRequestFail(String id, Throwable throwable) {
        // Any failure hides the loading view and leaves the coupon unrendered.
        hideLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end marker follows it, so the superclass
        // work falls inside the measured span.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashQRFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.carservice.view.fragment.DianCarWashQRFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashQRFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.ralvadex.carservice.view.fragment.DianCarWashQRFragment");
    }
}
