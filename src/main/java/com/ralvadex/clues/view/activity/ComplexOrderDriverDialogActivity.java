package com.ralvadex.clues.view.activity;

import presenter.ClueCallback;
import presenter.OrderPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.clues.CluesBundle;
import com.ralvadex.clues.R;
import com.ralvadex.clues.R2;
import com.ralvadex.clues.adapter.CluesAdapter;
import com.ralvadex.clues.bean.CluesUserInfo;
import com.ralvadex.clues.bean.DealerSelectBean;
import com.ralvadex.clues.bean.GetCarInfoBean;
import com.ralvadex.clues.bean.GetVendorListBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.ClueConstants;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The half-screen test-drive appointment ("预约试驾半屏"): rows for the car, the user's name and
 * phone, the dealers of the city (or the one dealer it was opened for), the commit button and
 * the agreement; the appointment goes out as a clue of type 6.
 */
public class ComplexOrderDriverDialogActivity extends BaseCluesActivity<OrderPresenter> {

    private static final String TAG_GET_CAR_INFO = "TAG_GET_CAR_INFO";
    private static final String TAG_GET_VENDOR = "TAG_GET_VENDOR";
    private static final String TAG_SAVE_ORDER = "TAG_SAVE_ORDER";

    @BindView(R2.id.clues_rl_ask_price_dialog)
    RecyclerView cluesRlAskPriceDialog;
    @BindView(R2.id.rl_clues_empty)
    RelativeLayout cluesEmpty;
    @BindView(R2.id.clues_rl_root)
    View cluesRlRoot;
    @BindView(R2.id.clues_ll_content)
    LinearLayout cluesLlContent;

    String serialId;
    String carId;
    String dealerId;
    String carTitle;
    String priceTitle;
    String region;

    private String cityId;
    private String userName;
    private String mobile;
    private boolean agreementChecked = true;
    private final List<IBaseBean> items = new ArrayList<>();
    private List<GetVendorListBean> vendors = new ArrayList<>();
    private CluesAdapter adapter;
    private PopupWindow popupWindow;
    private Unbinder unbinder;

    public static Intent createIntent(Activity activity, String serialId, String carId, String dealerId, String ctitle, String ptitle, String crgn) {
        return fillIntent(new Intent(activity, ComplexOrderDriverDialogActivity.class), serialId, carId, dealerId, ctitle, ptitle, crgn);
    }

    static Intent fillIntent(Intent intent, String serialId, String carId, String dealerId, String ctitle, String ptitle, String crgn) {
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("dealerId", dealerId);
        intent.putExtra("ctitle", ctitle);
        intent.putExtra("ptitle", ptitle);
        intent.putExtra("crgn", crgn);
        return intent;
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    private final ClueCallback formListener = new ClueCallback() {
        @Override
        public void onNameChanged(String text) {
            userName = text;
        }

        @Override
        public void onPhoneBind(EditText editText, String phone) {
            onPhoneChanged(editText, phone);
        }

        @Override
        public void onPhoneChanged(EditText editText, String phone) {
            mobile = !StringUtils.isEmpty(phone) && phone.contains("*") ? ClueConstants.mobile : phone;
        }

        @Override
        public void onCityIdChanged(String cId) {
            cityId = cId;
            presenter.loadVendorList(TAG_GET_VENDOR, serialId, carId, cityId);
        }

        @Override
        public void onCarSelected(String serialName, String serialId, String carId, String carName, String year) {
            ComplexOrderDriverDialogActivity.this.serialId = serialId;
            ComplexOrderDriverDialogActivity.this.carId = carId;
            presenter.loadVendorList(TAG_GET_VENDOR, serialId, carId, cityId);
        }

        @Override
        public void onAgreementChanged(boolean checked) {
            agreementChecked = checked;
        }

        @Override
        public void onShowPopup(String content, LinearLayout anchor, ImageView icon) {
            if (popupWindow == null) {
                popupWindow = CluesCommonUtils.showBrlPopup(ComplexOrderDriverDialogActivity.this, anchor);
                popupWindow.setOnDismissListener(() -> popupWindow = null);
            }
        }

        @Override
        public void onSubmit(boolean auto) {
            submit();
        }
    };

    protected int getLayoutId() {
        return R.layout.clues_activity_order_driver_dialog;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        serialId = intent.getStringExtra("serialId");
        carId = intent.getStringExtra("carId");
        dealerId = intent.getStringExtra("dealerId");
        carTitle = intent.getStringExtra("ctitle");
        priceTitle = intent.getStringExtra("ptitle");
        region = intent.getStringExtra("crgn");
        cityId = CityIdProvider.getCityId();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        adapter = new CluesAdapter(this, formListener);
        cluesRlAskPriceDialog.setLayoutManager(new LinearLayoutManager(this));
        cluesRlAskPriceDialog.setAdapter(adapter);
        cluesRlRoot.setOnClickListener(v -> finish());
        cluesLlContent.setOnClickListener(v -> { });
        buildItems(null);
        presenter.loadCarInfo(TAG_GET_CAR_INFO, carId, cityId);
        presenter.loadVendorList(TAG_GET_VENDOR, serialId, carId, cityId);
    }

    /** Rows: car (1), name (2), phone (3), dealers (5, not when opened for one dealer), commit (7), tail (8). */
    private void buildItems(GetCarInfoBean car) {
        items.clear();
        GetCarInfoBean carItem = car == null ? new GetCarInfoBean() : car;
        carItem.type_id = 1;
        items.add(carItem);
        CluesUserInfo name = new CluesUserInfo();
        name.type_id = 2;
        name.serialId = serialId;
        items.add(name);
        CluesUserInfo phone = new CluesUserInfo();
        phone.type_id = 3;
        phone.serialId = serialId;
        items.add(phone);
        if (StringUtils.isEmpty(dealerId)) {
            DealerSelectBean dealers = new DealerSelectBean();
            dealers.type_id = 5;
            dealers.serialId = serialId;
            dealers.mDealerSelectList = vendors;
            dealers.hihtText = "暂无经销商";
            items.add(dealers);
        }
        CluesUserInfo commit = new CluesUserInfo();
        commit.type_id = 7;
        commit.commitText = "预约试驾";
        items.add(commit);
        CluesUserInfo tail = new CluesUserInfo();
        tail.type_id = 8;
        tail.serialId = serialId;
        items.add(tail);
        adapter.setItems(items);
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        if (TAG_GET_CAR_INFO.equals(tag) && result instanceof GetCarInfoBean) {
            GetCarInfoBean car = (GetCarInfoBean) result;
            if (car.getSerial() != null) {
                serialId = String.valueOf(car.getSerial().getSerialId());
            }
            if (car.getCar() != null) {
                carId = String.valueOf(car.getCar().getCarId());
            }
            car.type_id = 1;
            adapter.updateItem(0, car);
        } else if (TAG_GET_VENDOR.equals(tag)) {
            vendors = result == null ? new ArrayList<GetVendorListBean>() : (List<GetVendorListBean>) result;
            for (int i = 0; i < vendors.size() && i < 3; i++) {
                vendors.get(i).isSelect = true;
            }
            cluesEmpty.setVisibility(View.GONE);
            buildItems(items.isEmpty() ? null : (GetCarInfoBean) items.get(0));
        } else if (TAG_SAVE_ORDER.equals(tag)) {
            LoadingDialog.dismiss(this);
            CacheManager manager = CacheManager.getInstance(CluesBundle.class);
            manager.putString("CAR_CLUES_CAR_PARAMS_MOBILE", mobile);
            manager.putString("CAR_CLUES_CAR_PARAMS_CALL", userName);
            manager.save();
            ToastUtils.show("预约成功");
            finish();
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        if (TAG_GET_VENDOR.equals(tag)) {
            cluesEmpty.setVisibility(CollectionUtils.isEmpty(vendors) && StringUtils.isEmpty(dealerId) ? View.VISIBLE : View.GONE);
        } else if (TAG_SAVE_ORDER.equals(tag)) {
            LoadingDialog.dismiss(this);
            ToastUtils.show(throwable.getMessage());
        }
    }

    private void submit() {
        EventorUtils2.trackClickRefType("yuyueshijia", serialId, "car_model");
        String dealerIds = dealerId;
        if (StringUtils.isEmpty(dealerIds)) {
            StringBuilder ids = new StringBuilder();
            for (GetVendorListBean vendor : vendors) {
                if (vendor.isSelect && !vendor.isTip) {
                    ids.append(ids.length() == 0 ? "" : ",").append(vendor.getId());
                }
            }
            dealerIds = ids.toString();
            if (!CluesCommonUtils.validateFormWithDealers(userName, mobile, dealerIds, agreementChecked)) {
                return;
            }
        } else if (!CluesCommonUtils.validateNamePhonePrivacy(userName, mobile, agreementChecked)) {
            return;
        }
        LoadingDialog.show(this, "");
        presenter.saveOrder(TAG_SAVE_ORDER, carId, serialId, cityId, userName, mobile, dealerIds,
                ClueParams.safeString(carTitle), ClueParams.safeString(priceTitle), ClueParams.safeString(region),
                ClueParams.safeString(Eventor.getPageFrom()));
    }

    @OnClick(R2.id.clues_iamgeview_close)
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        CluesCommonUtils.dismissPopup(popupWindow);
    }
}
