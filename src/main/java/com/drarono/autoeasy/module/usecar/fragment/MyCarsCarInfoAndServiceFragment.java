/*
 * Shows the header card for one car, or an add-car prompt when no car is given, together with a
 * grid of owner services. onActivityCreated reads the serialized car from the arguments and fills
 * the card. It then creates the presenter with this fragment as its view, asks it to load the car
 * list for the stored city and the inspection, and registers for sticky events. The view callbacks
 * showServices and setSiteUrl build the service grid and keep the site URL that service clicks use
 * later. The isAddCar flag is fixed from whether carInfo is present, and it decides how clicks and
 * VerificationAndCoinEvent updates behave.
 */
package com.drarono.autoeasy.module.usecar.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.UseCarEvent;
import com.drarono.autoeasy.model.MyCarOwnerService;
import com.drarono.autoeasy.module.cartype.SelectCarByBrandFragmentActivity;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.shortvideo.editor.common.widget.BaseRecyclerAdapter;
import com.drarono.autoeasy.module.user.contract.MyCarsContract;
import com.drarono.autoeasy.module.user.adapter.MyCarCardServiceAdapter;
import com.drarono.autoeasy.module.user.datasource.MyCarsRepository;
import com.drarono.autoeasy.module.user.presenter.MyCarsCarInfoPresenterImpl;
import presenter.InputValidator3;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

@NBSInstrumented public class MyCarsCarInfoAndServiceFragment extends BaseFragment
        implements View.OnClickListener, MyCarsContract.CarInfoView {
    private static final String TAG = MyCarsCarInfoAndServiceFragment.class.getSimpleName();

    /**
     * Set once in onActivityCreated from whether carInfo is null; before that it holds false.
     * onClick and onEventMainThread branch on it, so changing carInfo afterwards does not switch
     * the mode.
     */
    public boolean isAddCar;//默认是添加车辆 true 还是我爱车 false

    /**
     * Filled through setSiteUrl. It is read only when a tapped service's scheme has source=9, and
     * if it is empty that tap opens nothing.
     */
    public String siteUrl;

    /**
     * Bundle key used by newInstance; readArguments reads the same literal value.
     */
    public static final String CAR_INFO = "car_info";

    /**
     * Null means add-car mode. The owner id, plate and status used by the click handlers are all
     * read from this object.
     */
    public CheckViolationInfo carInfo;

    @BindView(R.id.layout_car) LinearLayout mLayoutCar;
    @BindView(R.id.txt_car1) TextView mTxtCar1;
    @BindView(R.id.txt_car2) TextView mTxtCar2;
    @BindView(R.id.txt_car_plate) TextView mTxtCarPlate;
    @BindView(R.id.txt_status) TextView mStatus;
    @BindView(R.id.arrow) View mArrow;
    @BindView(R.id.img_car) ImageView mImgCar;
    @BindView(R.id.img_add_button) ImageView mImgAddButton;
    @BindView(R.id.recyclerview_card_service) RecyclerView mRecyclerViewCardService;

    private MyCarsCarInfoPresenterImpl presenter;
    /**
     * Replaced by a fresh adapter on every non-empty showServices call; the item click handler
     * looks services up through it.
     */
    MyCarCardServiceAdapter mCardServiceAdapter;

    /**
     * When this is unset, arrow clicks do nothing.
     */
    private OwnerIdListener ownerIdListener;//跳转展示车辆详情，需要知道当前点击的车辆

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Throws ClassCastException unless the presenter is a CarInfoPresenter. The presenter this
        // fragment actually uses is created in onActivityCreated.
        bindPresenter((MyCarsContract.CarInfoPresenter)presenter);
    }

    /**
     * Stores the car under CAR_INFO, so readArguments restores it even when the fragment is
     * recreated from its arguments.
     */
    public static MyCarsCarInfoAndServiceFragment newInstance(CheckViolationInfo carInfo) {
        MyCarsCarInfoAndServiceFragment obj = new MyCarsCarInfoAndServiceFragment();
        Bundle args = new Bundle();
        args.putSerializable(CAR_INFO, carInfo);
        obj.setArguments(args);
        return obj;
    }

    /**
     * Leaves the arguments null, so readArguments keeps any car passed earlier through setCarInfo.
     */
    public static MyCarsCarInfoAndServiceFragment newInstance() {
        return new MyCarsCarInfoAndServiceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = this.bindView(R.layout.fragment_my_cars_page_header, inflater, container);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard matches the one used at registration, so unregister is called only when a
        // registration exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (carInfo != null) {
            LogUtil.debug("mylog", "onDestroyView " + carInfo.getOwner_id());
        }
    }

    private void bindListeners() {
        mLayoutCar.setOnClickListener(this);
        mArrow.setOnClickListener(this);
        mImgAddButton.setOnClickListener(this);
        // Keeps the grid out of nested scrolling, so scrolling is handled by its enclosing scroll
        // container.
        mRecyclerViewCardService.setNestedScrollingEnabled(false);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run first, because carInfo decides every branch below. The bound views already
        // exist here because onCreateView runs before this callback.
        this.readArguments();
        this.bindListeners();
        this.presenter = new MyCarsCarInfoPresenterImpl(this, new MyCarsRepository());

        // Stays 0 in add-car mode and is sent to loadCarList as is.
        int owner_id = 0;
        if (carInfo != null) {
            isAddCar = false;
            mTxtCar1.setText(carInfo.getSerialName());
            mTxtCar2.setText(carInfo.getCarName());
            String url = carInfo.getCoverImg();
            // Replaces every "{0}" placeholder with "1", so "a/{0}.jpg" becomes "a/1.jpg". Null or
            // empty URLs skip the replace and go to the loader unchanged.
            if (!StringUtils.isEmpty(url) && url.contains("{0}")) {
                url = url.replace("{0}", "1");
            }
            ImageLoader2.getInstance().displayImage(url, mImgCar);
            if (!StringUtils.isEmpty(carInfo.getPlateNumber())) {
                mTxtCarPlate.setText(carInfo.getPlateNumber());
                mTxtCarPlate.setVisibility(View.VISIBLE);
            } else {
                mTxtCarPlate.setVisibility(View.GONE);
            }
            // Only statuses 2 and 3 get a fixed label. For 0 or 1 the label is hidden here, and
            // onEventMainThread may show it later.
            if (carInfo.getStatus() == 2) {
                mStatus.setText("认证中");
                mStatus.setVisibility(View.VISIBLE);
            } else if (carInfo.getStatus() == 3) {
                mStatus.setText("已认证");
                mStatus.setVisibility(View.VISIBLE);
            } else {
                mStatus.setVisibility(View.GONE);
            }
            owner_id = carInfo.getOwner_id();
        } else {//carInfo == null:添加车辆
            isAddCar = true;//默认是添加车辆 true 还是我爱车 false
            mTxtCar1.setText("添加爱车");
            mTxtCar2.setText("免费违章提醒和更多用车服务优惠");
            mTxtCarPlate.setVisibility(View.GONE);
            mArrow.setVisibility(View.GONE);
            mImgCar.setVisibility(View.GONE);
            mImgAddButton.setVisibility(View.VISIBLE);
        }
        // Must run after the visibilities above are set, because it picks backgrounds from them.
        this.updateStatusBackground();

        // The city id comes from preferences and defaults to "201"; the owner id is 0 when there
        // is no car.
        this.presenter.loadCarList(PreferenceUtil.getString("cityid", "201"), owner_id);
        this.presenter.loadInspection();
        if (carInfo != null) {
            LogUtil.debug("mylog", "onActivityCreated " + carInfo.getOwner_id());
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            // A sticky registration immediately delivers the most recent VerificationAndCoinEvent
            // already posted, so the label is updated even if that event came before this fragment
            // existed.
            EventBus.getDefault().registerSticky(this);
        }
    }

    /**
     * Chooses backgrounds from three of the four visibility combinations of plate and status. When
     * both are gone, nothing changes. The null check covers calls after the views are unbound.
     */
    private void updateStatusBackground() {
        if (mTxtCarPlate == null || mStatus == null) {
            return;
        }
        // Any visibility other than VISIBLE or GONE, such as INVISIBLE, matches no branch.
        if (mTxtCarPlate.getVisibility() == View.VISIBLE && mStatus.getVisibility() == View.VISIBLE) {
            mTxtCarPlate.setBackgroundResource(2130839837);
            mStatus.setBackgroundResource(2130839838);
        } else if (mTxtCarPlate.getVisibility() == View.VISIBLE && mStatus.getVisibility() == View.GONE) {
            mTxtCarPlate.setBackgroundResource(2130839840);
        } else if (mTxtCarPlate.getVisibility() == View.GONE && mStatus.getVisibility() == View.VISIBLE) {
            mStatus.setBackgroundResource(2130839841);
        }
    }

    @Override public void onResume() {
        super.onResume();
    }

    /**
     * If arguments exist, this overwrites carInfo, possibly with null, which replaces any value
     * from setCarInfo. Without arguments carInfo is left as is.
     */
    private void readArguments() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            carInfo = (CheckViolationInfo)arguments.getSerializable("car_info");
            if (carInfo != null) {
                LogUtil.debug("mylog",
                        "getData:  " + carInfo.getSerialName() + " " + carInfo.getCarName() + " carId: " + carInfo
                                .getCarId());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The enter call here and the exit call at the end bracket every click, including ids
        // matched by no case.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_car:
                // Add-car mode goes through login first. Once login succeeds, the callback opens
                // car selection with from=161.
                if (isAddCar) {
                    LoginActivity.builder().build().setCallbacks(new Runnable() {
                        @Override public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putInt("from", 161);
                            bundle.putString("titlename", "选择车款");
                            SelectCarByBrandFragmentActivity.open(mActivity, bundle);
                        }
                    }, null).start(mActivity);//添加爱车
                } else {
                    // Falls back to owner id 0 so the certification route still gets a value.
                    int owner_id = carInfo != null ? carInfo.getOwner_id() : 0;
                    Router2.build("a_usercar_owner_certification")
                            .with("type",0)
                            .with("owner_id", owner_id)
                            .go(mActivity);
                    // The analytics map alternates keys and values: page, name and unid.
                    AnalyticsTracker.trackEvent(
                            ResourceUtils.toMap(new Object[]{"page", "mycar_tab", "name", "认证车主入口", "unid",
                                    "354"}));
                }
                break;
            case R.id.arrow:
                if (ownerIdListener != null) {
                    // The arrow is hidden only in add-car mode, so this runs from a car card where
                    // carInfo is set.
                    ownerIdListener.onOwnerIdClicked(carInfo.getOwner_id());
                    LogUtil.debug("mylog", "ownerId: " + carInfo.getOwner_id());
                }
                break;

            case R.id.img_add_button:
                // Tracked before login starts, so the event is recorded even if login is
                // abandoned.
                AnalyticsTracker.trackEvent(
                        ResourceUtils.toMap(new Object[]{"page", "mycar_tab", "name", "添加爱车", "unid",
                                "351"}));
                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 161);
                        bundle.putString("titlename", "选择车款");
                        SelectCarByBrandFragmentActivity.open(mActivity, bundle);
                    }
                }, null).start(mActivity);//添加爱车
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Takes effect on the card only if called before onActivityCreated on a fragment built with
     * the no-argument newInstance; afterwards only click and event handling see it.
     */
    public void setCarInfo(CheckViolationInfo info) {
        this.carInfo = info;
    }

    @Override
    public boolean isActive() {
        // False once the fragment is detached, which lets callers skip view updates.
        return isAdded();
    }

    public void bindPresenter(MyCarsContract.CarInfoPresenter presenter) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showServices(List<MyCarOwnerService> list) {
        // A null or empty list leaves the current grid and adapter unchanged.
        if (!CollectionUtils.isEmpty((Collection) list)) {
            mCardServiceAdapter = new MyCarCardServiceAdapter();
            mCardServiceAdapter.setServices(list);
            mRecyclerViewCardService.setAdapter(mCardServiceAdapter);
            // Lays the services out three per row.
            mRecyclerViewCardService.setLayoutManager(new GridLayoutManager(mActivity, 3));
            mCardServiceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ConditionDismissListener() {
                @Override public void onItemClick(View view, int position) {
                    // A null lookup result for the position is ignored without any analytics.
                    MyCarOwnerService service = mCardServiceAdapter.getService(position);
                    if (service == null) {
                        return;
                    }
                    // Services are routed by substring of urlScheme, in this order: owner
                    // certification, then violation check, then by the source query parameter.
                    if (service.urlScheme.contains("user.ownercertification")) {
                        int owner_id = carInfo != null ? carInfo.getOwner_id() : 0;
                        Router2.build(service.urlScheme)
                                .with("owner_id",owner_id)
                                .go(mSelf);
                    } else if (service.urlScheme.contains("postmarket.checkviolation")) {
                        // Logged in with a card car: a valid plate opens violation results with
                        // the whole car, otherwise add-car-for-violation opens with its owner id.
                        // With no car it opens without an id. Logged out, it only starts login.
                        if (LoginUtils.isLogin()) {
                            if (carInfo != null) {
                                if (InputValidator3.isValidPlateNumber(carInfo.getPlateNumber())) {
                                    Router2.build("a_usecar_violation")
                                            .with("car_info",carInfo)
                                            .go(mSelf);
                                } else {
                                    Router2.build("a_usercar_add_new_car_for_violation")
                                            .with("owner_id",carInfo.getOwner_id())
                                            .go(mSelf);
                                }
                            } else {
                                Router2.build("a_usercar_add_new_car_for_violation")
                                        .go(mSelf);
                            }
                        } else {
                            Uri myUri = Uri.parse(service.urlScheme);
                            String button = "";
                            String site = "";
                            if (service.urlScheme != null) {
                                button = myUri.getQueryParameter("button");//去登录的来源区分
                                site = myUri.getQueryParameter("site");
                            }
                            LoginActivity.builder().build().start(mActivity);
                        }
                    } else {
                        Uri myUri = Uri.parse(service.urlScheme);
                        // source=10 opens the given url with car and city fields appended,
                        // source=9 opens siteUrl, and any other value routes urlScheme directly.
                        String source = myUri.getQueryParameter("source");
                        if (StringUtils.isEqual(source, "10")) {
                            String url = myUri.getQueryParameter("url");
                            try {
                                String carId = "";
                                String modelId = "";
                                String carName = "";
                                // These stay empty strings when there is no car, so all four keys
                                // are still sent. For carId 12 and serialId 34, the values become
                                // "12" and "34".
                                String buyCarDate = "";

                                if (carInfo != null) {
                                    carId = carInfo.getCarId() + "";
                                    modelId = carInfo.getSerialId() + "";
                                    carName = carInfo.getSerialName() + " " + carInfo.getCarName();
                                    buyCarDate = carInfo.getBuydate();//购车日期
                                }

                                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                                map.put("carId", carId);
                                map.put("modelId", modelId);
                                map.put("carName", carName);
                                map.put("buyCarDate", buyCarDate);
                                // Falls back to the default city id and name when none is stored.
                                map.put("cityId", PreferenceUtil.getString("cityid", "201"));
                                map.put("cityName", PreferenceUtil.getString("cityname", "北京"));
                                // The query string is concatenated directly onto url; no separator
                                // is added here.
                                url = url + ResourceUtils.toQueryString(map);

                                Router2.build("com.drarono.autoeasy.module.cartype.MobileSiteActivity").with("url", url)
                                        .with("from_right", true)
                                        .addInterceptors("login_interceptor")
                                        .anim(R.anim.activity_enter, R.anim.activity_exit)
                                        .go(mSelf);
                            } catch (Exception e) {
                                // Any failure while building or routing is printed, and no page
                                // opens.
                                e.printStackTrace();
                            }
                        } else if (StringUtils.isEqual(source, "9")) {
                            if (!StringUtils.isEmpty(siteUrl)) {
                                // Unlike the other branches, this navigates from getContext().
                                Router2.build("com.drarono.autoeasy.module.cartype.MobileSiteActivity")
                                        .with("url",siteUrl)
                                        .with("from_right", true)
                                        .addInterceptors("login_interceptor")
                                        .anim(R.anim.activity_enter, R.anim.activity_exit)
                                        .go(getContext());
                            }
                        } else {
                            Router2.build(service.urlScheme)
                                    .go(mSelf);
                        }
                    }
                    // Recorded for every tap with a non-null service, whichever branch ran, and
                    // uses the service name.
                    AnalyticsTracker.trackEvent(ResourceUtils.toMap(new Object[]{"page", "mycar_tab", "name", service.name, "unid",
                            "408"}));
                    // Invoice taps also record a second event with their own unid.
                    if (StringUtils.isEqual(service.name, "购车发票")) {
                        AnalyticsTracker.trackEvent(
                                ResourceUtils.toMap(new Object[]{"page", "mycar_tab", "name", "购车发票", "unid",
                                        "355"}));
                    }
                }
            });
        }
    }

    @Override
    public void setSiteUrl(String url) {
        // Only stored; nothing is redrawn until a source=9 service is tapped.
        siteUrl = url;
    }

    /**
     * Delivered on the main thread. In add-car mode, car==0 shows the coin reward for adding a
     * car; otherwise the label is hidden. In car mode, only status 0 or 1 is touched, so labels
     * for statuses 2 and 3 stay.
     */
    public void onEventMainThread(UseCarEvent.VerificationAndCoinEvent event) {
        if (event == null) {
            return;
        }
        if (isAddCar) {//添加车辆
            if (event.myCarUserCarStatus != null && event.myCarUserCarStatus.car == 0) {
                mStatus.setVisibility(View.VISIBLE);
                mStatus.setText("+" + event.myCarUserCarStatus.cartxt + "易车币");//添加新车可获得
            } else {
                mStatus.setVisibility(View.GONE);
            }
            this.updateStatusBackground();
        } else {//我的爱车
            if (carInfo.getStatus() == 1 || carInfo.getStatus() == 0) {
                if (event.myCarUserCarStatus != null) {
                    // iden==0 shows the certification reward. Otherwise, or when the status object
                    // is null, the label reads as a certify prompt only while fewer than three
                    // cars are verified, and is hidden otherwise.
                    if (event.myCarUserCarStatus.iden == 0) {
                        mStatus.setVisibility(View.VISIBLE);
                        mStatus.setText("认证车+" + event.myCarUserCarStatus.identxt + "易车币");
                    } else {
                        if (event.lessThan3VerfiedCars) {//当前卡片车辆未认证，且已认证车辆小于3
                            mStatus.setVisibility(View.VISIBLE);
                            mStatus.setText("去认证");
                        } else {
                            mStatus.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (event.lessThan3VerfiedCars) {//当前卡片车辆未认证，且已认证车辆小于3
                        mStatus.setVisibility(View.VISIBLE);
                        mStatus.setText("去认证");
                    } else {
                        mStatus.setVisibility(View.GONE);
                    }
                }
                // Reapplied so the backgrounds follow the new label visibility.
                this.updateStatusBackground();
            }
        }
    }

    /**
     * Needed for arrow clicks to report the card's owner id.
     */
    public void setOwnerIdListener(OwnerIdListener ownerIdListener) {
        this.ownerIdListener = ownerIdListener;
    }

    public interface OwnerIdListener {
        void onOwnerIdClicked(int id);
    }
}
