package com.ralvadex.clues.view.activity;

import presenter.PresenterObserver;
import presenter.PriceAskPresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralvadex.clues.CluesBundle;
import com.ralvadex.clues.R;
import com.ralvadex.clues.R2;
import com.ralvadex.clues.bean.CluesUserInfo;
import com.ralvadex.clues.bean.GetCarInfoBean;
import com.ralvadex.clues.bean.GetVendorListBean;
import com.ralvadex.clues.bean.RecommendCarListBean;
import com.ralvadex.clues.bean.car.CarSummary;
import com.ralvadex.clues.common.BaseCluesActivity;
import com.ralvadex.clues.utils.CityIdProvider;
import com.ralvadex.clues.utils.ClueParams;
import com.ralvadex.clues.utils.CluesCommonUtils;
import com.ralvadex.clues.utils.EventorUtils2;
import com.ralvadex.clues.utils.GsonHolder;
import com.ralvadex.clues.utils.ImageUrlHelper;
import com.ralvadex.clues.utils.LoginHelper;
import com.ralvadex.clues.widget.AskPriceDealerContent;
import com.ralvadex.clues.widget.CluesCommitTipsItemView;
import com.ralvadex.clues.widget.SimilarCarView;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.drarono.root.image.ImageLoader;

import io.reactivex.Observable;

import java.util.List;

/**
 * The full-page price inquiry ("询价页面"): the car, the user's name and phone, the city, and the
 * city's dealers of the car to send the inquiry to; with no dealer in the city it shows the cars
 * of the same class instead.
 */
public class PriceAskActivity extends BaseCluesActivity<PriceAskPresenter> {

    private static final String TAG_GET_CAR_INFO = "TAG_GET_CAR_INFO";
    private static final String TAG_GET_VENDOR = "TAG_GET_VENDOR";
    private static final String TAG_SIMILAR_CAR = "TAG_SIMILAR_CAR";
    private static final String TAG_INQUIRY_ADD = "TAG_INQUIRY_ADD";
    private static final String KEY_CITY = "KEY_CITY";
    private static final String KEY_CAR = "KEY_CAR";

    @BindView(R2.id.clues_ll_car_item)
    LinearLayout mLlCarItem;
    @BindView(R2.id.clues_dealer_empty_tip)
    TextView mTvDealerEmptyTip;
    @BindView(R2.id.clues_imageview_car_iamge)
    ImageView mImageviewCarIamge;
    @BindView(R2.id.clues_textview_car_name)
    TextView mTextviewCarName;
    @BindView(R2.id.clues_edittext_name)
    EditText mEdittextName;
    @BindView(R2.id.clues_edittext_mobile)
    EditText mEdittextMobile;
    @BindView(R2.id.clues_textview_city)
    TextView mTextviewCity;
    @BindView(R2.id.clues_textview_confrim)
    TextView mTextviewConfrim;
    @BindView(R2.id.clues_ll_empty)
    NestedScrollView mEmptyView;
    @BindView(R2.id.clues_loading)
    FrameLayout mLoadingViewGroup;
    @BindView(R2.id.clues_ll_city_item)
    LinearLayout mLlCityItem;
    @BindView(R2.id.clues_item_line)
    View mItemLine;
    @BindView(R2.id.clues_similar_car_view)
    SimilarCarView mSimilarCarView;
    @BindView(R2.id.clues_iv_name_close)
    ImageView ivNameClose;
    @BindView(R2.id.clues_iv_phone_close)
    ImageView ivPhoneClose;
    @BindView(R2.id.clues_appbar_askprice)
    AppBarLayout appbarAskprice;
    @BindView(R2.id.clues_tips_view)
    CluesCommitTipsItemView mCluesCommitTipsItemView;
    @BindView(R2.id.clues_ask_price_dealer_content)
    AskPriceDealerContent mAskPriceDealerContent;

    String serialId;
    String carId;
    String carTitle;
    String priceTitle;
    String region;
    String dealerId;

    private String serialName;
    private String cityId;
    private boolean agreementChecked = true;
    private Unbinder unbinder;

    public static Intent createIntent(Activity activity, String serialId, String carId, String ctitle, String ptitle, String crgn) {
        Intent intent = new Intent(activity, PriceAskActivity.class);
        intent.putExtra("serialId", serialId);
        intent.putExtra("carId", carId);
        intent.putExtra("ctitle", ctitle);
        intent.putExtra("ptitle", ptitle);
        intent.putExtra("crgn", crgn);
        return intent;
    }

    public static Intent createIntentWithDealer(Activity activity, String serialId, String carId, String ctitle, String ptitle, String crgn, String dealerId) {
        return createIntent(activity, serialId, carId, ctitle, ptitle, crgn).putExtra("dealerId", dealerId);
    }

    @Override
    public PriceAskPresenter createPresenter() {
        return new PriceAskPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        serialId = intent.getStringExtra("serialId");
        carId = intent.getStringExtra("carId");
        carTitle = intent.getStringExtra("ctitle");
        priceTitle = intent.getStringExtra("ptitle");
        region = intent.getStringExtra("crgn");
        dealerId = intent.getStringExtra("dealerId");
        setContentView(R.layout.clues_activity_price_ask);
        unbinder = ButterKnife.bind(this);
        cityId = CityIdProvider.getCityId();
        mTextviewCity.setText(CacheManager.getInstance().getString("cityname", "北京"));
        CacheManager cache = CacheManager.getInstance(CluesBundle.class);
        String name = cache.getString("CAR_CLUES_CAR_PARAMS_CALL");
        if (StringUtils.isEmpty(name) && LoginHelper.isLoggedIn()) {
            name = LoginHelper.getUserName();
        }
        mEdittextName.setText(name == null ? "" : name);
        String mobile = cache.getString("CAR_CLUES_CAR_PARAMS_MOBILE");
        if (StringUtils.isEmpty(mobile) && LoginHelper.isLoggedIn()) {
            mobile = LoginHelper.getMobile();
        }
        mEdittextMobile.setText(mobile == null ? "" : mobile);
        ivNameClose.setOnClickListener(v -> mEdittextName.setText(""));
        ivPhoneClose.setOnClickListener(v -> mEdittextMobile.setText(""));
        mSimilarCarView.setOnCarClickListener(this::askSimilarCar);
        CluesUserInfo info = new CluesUserInfo();
        info.serialId = serialId;
        mCluesCommitTipsItemView.bind(this, info, new presenter.ClueCallback() {
            @Override
            public void onAgreementChanged(boolean checked) {
                agreementChecked = checked;
            }
        });
        loadData();
    }

    private void loadData() {
        mLoadingViewGroup.setVisibility(View.VISIBLE);
        presenter.loadCarInfo(TAG_GET_CAR_INFO, carId, cityId);
        presenter.loadVendorList(TAG_GET_VENDOR, cityId, carId, serialId, 0);
    }

    @Override
    public void onRequestSuccess(String tag, Object result) {
        if (TAG_GET_CAR_INFO.equals(tag)) {
            if (result instanceof GetCarInfoBean) {
                showCarInfo((GetCarInfoBean) result);
            }
        } else if (TAG_GET_VENDOR.equals(tag)) {
            mLoadingViewGroup.setVisibility(View.GONE);
            showVendors((List<GetVendorListBean>) result);
        } else if (TAG_SIMILAR_CAR.equals(tag)) {
            mSimilarCarView.setCars((List<RecommendCarListBean>) result);
        } else if (TAG_INQUIRY_ADD.equals(tag)) {
            LoadingDialog.dismiss(this);
            CacheManager manager = CacheManager.getInstance(CluesBundle.class);
            manager.putString("CAR_CLUES_CAR_PARAMS_MOBILE", mEdittextMobile.getText().toString().trim());
            manager.putString("CAR_CLUES_CAR_PARAMS_CALL", mEdittextName.getText().toString().trim());
            manager.save();
            startActivity(PriceAskSuccessActivity.newIntentForSerial(this, serialId));
            finish();
        }
    }

    @Override
    public void onRequestFail(String tag, Throwable throwable) {
        if (TAG_GET_VENDOR.equals(tag)) {
            mLoadingViewGroup.setVisibility(View.GONE);
            showVendors(null);
        } else if (TAG_INQUIRY_ADD.equals(tag)) {
            LoadingDialog.dismiss(this);
            ToastUtils.show(throwable.getMessage());
        }
    }

    private void showCarInfo(GetCarInfoBean bean) {
        if (bean.getSerial() != null) {
            serialName = bean.getSerial().getSerialName();
            serialId = String.valueOf(bean.getSerial().getSerialId());
            if (bean.getSerial().getPicture() != null) {
                ImageLoader.load(ImageUrlHelper.getSizedUrl(bean.getSerial().getPicture(), "_4")).into(mImageviewCarIamge);
            }
        }
        if (bean.getSerial() != null && bean.getCar() != null) {
            carId = String.valueOf(bean.getCar().getCarId());
            mTextviewCarName.setText(serialName + " " + bean.getCar().getName() + " " + bean.getCar().getYear() + "款");
        }
    }

    /** The city's dealers, or with none the empty tip and the cars of the same class. */
    private void showVendors(List<GetVendorListBean> vendors) {
        boolean empty = CollectionUtils.isEmpty(vendors);
        mAskPriceDealerContent.setVisibility(empty ? View.GONE : View.VISIBLE);
        mTvDealerEmptyTip.setVisibility(empty ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            presenter.loadSimilarCar(TAG_SIMILAR_CAR, carId);
        } else {
            mAskPriceDealerContent.setData(mTextviewCarName.getText().toString(), vendors);
        }
    }

    private void askSimilarCar(RecommendCarListBean car) {
        serialId = car.serialId;
        carId = "";
        mTextviewCarName.setText(car.serialName);
        loadData();
    }

    @OnClick(R2.id.clues_textview_confrim)
    public void confrim() {
        EventorUtils2.trackClickRefType("lijixunjia", serialId, "car_model");
        String name = mEdittextName.getText().toString().trim();
        String mobile = mEdittextMobile.getText().toString().trim();
        StringBuilder ids = new StringBuilder();
        for (GetVendorListBean vendor : mAskPriceDealerContent.getSelectedList()) {
            ids.append(ids.length() == 0 ? "" : ",").append(vendor.getId());
        }
        if (mAskPriceDealerContent.getVisibility() == View.VISIBLE
                ? !CluesCommonUtils.validateFormWithDealers(name, mobile, ids.toString(), agreementChecked)
                : !CluesCommonUtils.validateNamePhonePrivacy(name, mobile, agreementChecked)) {
            return;
        }
        LoadingDialog.show(this, "");
        presenter.submitInquiry(TAG_INQUIRY_ADD, 1, carId, serialId, cityId, name, mobile, ids.toString(),
                ClueParams.safeString(carTitle), ClueParams.safeString(priceTitle), ClueParams.safeString(region),
                ClueParams.safeString(Eventor.getPageFrom()));
    }

    @OnClick(R2.id.clues_ll_car_item)
    public void goSelectCar() {
        if (StringUtils.isEmpty(serialId)) {
            return;
        }
        Observable<Intent> observable = LoginHelper.selectCar(this, serialId, "询价页面", KEY_CAR, "13", "4", serialName);
        if (observable == null) {
            return;
        }
        observable.subscribe(new PresenterObserver<Intent>() {
            @Override
            public void handleSuccess(Intent data) {
                String carStr = data.getStringExtra(KEY_CAR);
                CarSummary car = carStr == null ? null : GsonHolder.getGson().fromJson(carStr, CarSummary.class);
                if (car == null) {
                    return;
                }
                mTextviewCarName.setText((StringUtils.isEmpty(car.getSerialName()) ? serialName : car.getSerialName())
                        + " " + car.getCarName() + " " + car.getYear() + "款");
                if (!StringUtils.isEmpty(car.getWhiteImg())) {
                    ImageLoader.load(ImageUrlHelper.getSizedUrl(car.getWhiteImg(), "_4")).into(mImageviewCarIamge);
                    serialId = car.getSerialId();
                }
                carId = car.getCarId();
                presenter.loadVendorList(TAG_GET_VENDOR, cityId, carId, serialId, 0);
            }

            @Override
            public void handleError(Throwable throwable) {
            }
        });
    }

    @OnClick(R2.id.clues_ll_city_item)
    public void goSelectCity() {
        Observable<Intent> observable = LoginHelper.selectCity(this, "询价页面", KEY_CITY);
        if (observable == null) {
            return;
        }
        observable.subscribe(new PresenterObserver<Intent>() {
            @Override
            public void handleSuccess(Intent intent) {
                String value = intent.getStringExtra(KEY_CITY);
                CommonCityBean city = value == null ? null : GsonHolder.getGson().fromJson(value, CommonCityBean.class);
                if (city == null) {
                    return;
                }
                mTextviewCity.setText(city.shortName == null ? "" : city.shortName);
                cityId = city.cityId == null ? "" : city.cityId;
                presenter.loadVendorList(TAG_GET_VENDOR, cityId, carId, serialId, 0);
            }

            @Override
            public void handleError(Throwable error) {
            }
        });
    }

    @OnClick(R2.id.clues_edittext_name)
    public void onNameClick() {
        mEdittextName.setCursorVisible(true);
    }

    @OnClick(R2.id.clues_edittext_mobile)
    public void onPhoneClick() {
        mEdittextMobile.setCursorVisible(true);
    }

    @OnClick({R2.id.clues_edittext_name, R2.id.clues_edittext_mobile, R2.id.clues_ll_city_item})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.clues_edittext_name) {
            EventorUtils2.trackClickRef("xingmignkuang", serialId);
        } else if (id == R.id.clues_edittext_mobile) {
            EventorUtils2.trackClickRef("shoujihao", serialId);
        } else if (id == R.id.clues_ll_city_item) {
            EventorUtils2.trackClickRef("chengshiqiehuan", serialId);
        }
    }

    @OnClick(R2.id.clues_iamgeview_close)
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
