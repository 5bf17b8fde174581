/*
 * Builds the header of a car-series page, fills it from several data sources and turns taps on it
 * into navigation and analytics events. The constructor inflates and binds the layout, then starts
 * the presenter's load and the group-buying request. setRequestData shows any Serial cached in
 * SerialDao first, then CardCallback saves the network detail and redraws through
 * inflateHeaderData. setNewestCarInfo starts the platform request, and its callback builds the
 * platform entries unless the series is marked stopped (mListed false). View tags carry the URL or
 * bean that onViewClick later opens, and taps do nothing until mSerial is set.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;
import com.drarono.analytics.Analytics3;
import com.drarono.analytics.AnalyticsHelper;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.SerialController;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.db.model.CarTypePlatform;
import com.drarono.autoeasy.event.CarTypeEvent;
import com.drarono.autoeasy.model.EasyGroupBuying;
import com.drarono.autoeasy.module.cartype.AskPriceActivity;
import com.drarono.autoeasy.module.cartype.BrandActivity;
import com.drarono.autoeasy.module.cartype.BrandSecondHandActivity;
import com.drarono.autoeasy.module.cartype.FuelConsumptionActivity;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.cartype.ReplacementActivity;
import com.drarono.autoeasy.module.cartype.ShowAllPictureActivity;
import com.drarono.autoeasy.module.cartype.contract.BrandTypeContract;
import com.drarono.autoeasy.module.cartype.presenter.BrandTypePresenter;
import com.drarono.autoeasy.module.cartype.chat.ConversationGroupActivity;
import com.drarono.autoeasy.module.cartype.fragment.BrandTypeNewFragment;
import com.drarono.autoeasy.module.cartype.loan.LoanActivity;
import com.drarono.autoeasy.module.cartype.model.GroupChatInfo;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.StatisticsUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.autoeasy.widget.MRadioButton;
import com.drarono.autoeasy.widget.oneClick.OnOneClickListener;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.datebase.dao.SerialDao;
import com.drarono.ycbaselib.datebase.dao.SeriesHistoryDao;
import com.drarono.ycbaselib.datebase.model.CarSummary;
import com.drarono.ycbaselib.datebase.model.CarTypeCard;
import com.drarono.ycbaselib.datebase.model.Serial;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the presenter's HeaderView contract, so the presenter can show, fill or hide the
 * group-chat entry and ask whether the page is still active.
 */
public class BrandTypeNewHeaderView implements BrandTypeContract.HeaderView {


    /**
     * The four avatar slots are filled in list order by fillChatEntry. The last slot holds a group
     * icon rather than an avatar.
     */
    @BindViews({R.id.iv_chat_user_1, R.id.iv_chat_user_2, R.id.iv_chat_user_3, R.id.iv_chat_user_4})
    List<CircleImageView> mIvChatUsers;
    @BindView(R.id.iv_cover)
    ImageView mCoverImageView;//车系外观图

    @BindView(R.id.tv_pic_count)
    TextView mImageCountView;//车系图片数量

    @BindView(R.id.tv_price)
    TextView mDealerPriceView;//经销商价格

    @BindView(R.id.tv_price_status)
    TextView mSaleStatusView;//车系售卖状态（售卖？停售）

    @BindView(R.id.tv_level)
    TextView mLevelView;//车系级别

    @BindView(R.id.tv_country)
    TextView mCountryView;//车系国家

    @BindView(R.id.tv_fuel)
    TextView mFuelView;//车系综合油耗

    @BindView(R.id.fl_loan)
    View mLoanButton;//贷款按钮

    @BindView(R.id.fl_exchange)
    View mExchangeButton;//置换按钮

    @BindView(R.id.fl_ask_price)
    View mAskPriceButton;//询底价按钮

    @BindView(R.id.tv_reference_price)
    TextView mReferencePriceView;//指导价格

    /**
     * Hidden together with the platform containers once saleStatus "0" is seen in
     * inflateHeaderData.
     */
    @BindView(R.id.v_btn_container)
    View mBtnContainer;//loan、exchange、askaprice按钮的容器

    /**
     * Shown or hidden by the presenter through showChatEntry and hideChatEntry. Taps on it go to
     * the group-chat branch of onViewClick.
     */
    @BindView(R.id.ll_group_chat_entry)
    View mGroupChatEntry;

    @BindView(R.id.ll_platform_container)
    View mPlatContainer;//平台显示容器

    /**
     * Its tag holds either a Ych66Bean or a DraroNoHuiBean, set in setPlatformBtn. The click
     * handler opens a different page for each type.
     */
    @BindView(R.id.rl_yichehui_container)
    View mPlatYchContainer;//易车惠

    /**
     * Its tag holds the activity URL string that the click handler opens.
     */
    @BindView(R.id.rl_platform_dealer_activity)
    View mPlatDealerActivity;//经销商活动

    @BindView(R.id.rl_ych66_container)
    View mYch66Container;//易车惠 66 折

    @BindView(R.id.ll_normal_ych_container)
    View mYchContainer;//普通易车惠

    @BindView(R.id.iv_ych66_bg)
    ImageView mIvYch66Bg;//66 折背景图片

    @BindView(R.id.tv_ych_slogan)
    TextView mTvYchName;//普通易车惠 name

    @BindView(R.id.tv_ych_price)
    TextView mYchPrice;//普通易车惠 slogan

    @BindView(R.id.tv_ych_66_slogan)
    TextView mTvYch66Slogan;

    @BindView(R.id.rl_platform_taoche_container)
    View mPlatUsedCarContainer;//易车二手车

    /**
     * Shown instead of the whole platform container when no platform entry other than used cars
     * qualifies.
     */
    @BindView(R.id.rl_single_platform_taoche_container)
    View mSinglePlatUsedCarContainer;

    @BindView(R.id.tv_platform_taoche)
    TextView mTvUsedCarPrice;//易车二手车最低价格

    @BindView(R.id.tv_single_platform_taoche)
    TextView mTvSingleUsedCarPrice;//易车二手车最低价格

    /**
     * Starts hidden. GroupBuyingCallback shows it and stores the target URL as its tag.
     */
    @BindView(R.id.ll_groupbuying_container)
    View mGroupbuyingContainer;

    @BindView(R.id.tv_groupbuying_top)
    TextView mGroupbuyingTop;

    @BindView(R.id.tv_groupbuying_title)
    TextView mGroupbuyingTitle;

    @BindView(R.id.tv_groupbuying_slogan)
    TextView mGroupbuyingSlogan;

    @BindView(R.id.tv_chat_user_count)
    TextView mTvGroupChatCount;

    @BindView(R.id.ll_chat_desc)
    TextView mTvGroupChatSlogan;

    @BindView(R.id.ll_hs_year)
    View mHsYears;
    @BindView(R.id.ll_year_container)
    LinearLayout mLlYearsContainer;

    /**
     * Latest Serial shown in the header. It is null until the cache or the network supplies one,
     * and onViewClick ignores every tap while it is null.
     */
    private Serial mSerial;
    /**
     * Newest car from setNewestCarInfo. The ask-price and exchange taps only act when it is
     * non-null.
     */
    private CarSummary mNewestCar;
    private BrandTypePresenter mPresenter;
    private BrandTypeNewFragment mFragment;
    private BaseFragmentActivity mActivity;

    /**
     * Year buttons in the same order as they are added to mLlYearsContainer, so an index here
     * matches the year list index used by changeButtonBg.
     */
    private List<MRadioButton> mYearBtnList = new ArrayList<>();

    /**
     * Set to true by CardCallback after a non-null detail response. While true, handleSeriesData
     * serves only the cached Serial and sends no detail request.
     */
    private boolean requestSucess = false;

    private String mSerialId, mSerialName;
    private String mCityId;
    /**
     * Cleared only in inflateHeaderData when saleStatus is "0", and never set back to true in this
     * class. setPlatformBtn reads it to hide the platform entries.
     */
    private boolean mListed = true; // 默认都不隐藏，数据返回为停售时不显示

    /**
     * Format for the lowest used-car price. For example, MinPrice "8.98" becomes "8.98万起".
     */
    private static final String LOWEST_PRICE = "%s万起";

    private View mRootView;

    /**
     * Only stores the city. Requests already in flight keep the city they were sent with, and
     * nothing is reloaded here.
     */
    public void setCityId(String cityId){
        mCityId = cityId;
    }

    public View getRootView(){
        return mRootView;
    }

    /**
     * Order matters: initView must bind the views before the presenter load and the group-buying
     * request are sent, because their callbacks write straight into those views.
     */
    public BrandTypeNewHeaderView(BaseFragmentActivity activity, BrandTypeNewFragment fragment, ViewGroup root,
                                  String serialId, String serialName, String cityId) {
        mActivity = activity;
        mFragment = fragment;
        mSerialId = serialId;
        mSerialName = serialName;
        mCityId = cityId;
        initView(root);
        mPresenter = new BrandTypePresenter(this);
        mPresenter.loadData(mSerialId);
        loadGroupbuying();
    }

    /**
     * The applet id and link come from the latest CardCallback response. They stay null for a
     * header drawn only from the cache.
     */
    private String mAppletid;
    private String mAppletlink;

    /**
     * Inflates without attaching to root (attachToRoot false), so the caller must add
     * getRootView() to its hierarchy itself.
     */
    private void initView(ViewGroup root) {
        mRootView = ResourceUtils.inflate(mActivity, R.layout.view_brand_type_header, root, false);
        ButterKnife.bind(this, mRootView);

        // The platform and group-buying blocks start hidden. They only appear when their async
        // responses qualify.
        mPlatContainer.setVisibility(View.GONE);
        mGroupbuyingContainer.setVisibility(View.GONE);

        // One shared listener sends every header tap to onViewClick, which picks the action by
        // view id.
        OnOneClickListener listener = new OnOneClickListener(mActivity) {
            @Override
            public void onOneClick(View v) {
                onViewClick(v);
            }
        };

        mFuelView.setOnClickListener(listener);
        mCoverImageView.setOnClickListener(listener);
        mLoanButton.setOnClickListener(listener);
        mExchangeButton.setOnClickListener(listener);
        mAskPriceButton.setOnClickListener(listener);
        mPlatYchContainer.setOnClickListener(listener);
        mPlatUsedCarContainer.setOnClickListener(listener);
        mSinglePlatUsedCarContainer.setOnClickListener(listener);
        mPlatDealerActivity.setOnClickListener(listener);
        mGroupbuyingContainer.setOnClickListener(listener);
        mGroupChatEntry.setOnClickListener(listener);
    }

    /**
     * Uses the city and serial ids held now. A response with missing fields, or a failed request,
     * leaves the block hidden.
     */
    public void loadGroupbuying() {
        //获取易团购数据
        SerialController.getEasyGroupBuying(1, mCityId, mSerialId, new GroupBuyingCallback());
    }

    @Override
    public void showChatEntry(String groupId) {
        // Keeps the group id so that a later tap on the entry can open or join this group.
        mGroupChatEntry.setVisibility(View.VISIBLE);
        mGroupId = groupId;
    }

    @Override
    public void hideChatEntry() {
        mGroupChatEntry.setVisibility(View.GONE);
    }

    @Override
    public void fillChatEntry(GroupChatInfo groupChatInfo) {
        // An empty id in the info keeps the id set earlier by showChatEntry.
        if (!TextUtils.isEmpty(groupChatInfo.groupId)) {
            mGroupId = groupChatInfo.groupId;
        }
        mTvGroupChatCount.setText(groupChatInfo.totalCount + "");
        mTvGroupChatSlogan.setText("车友正在热聊");
        List<String> avatars = groupChatInfo.getUserAvatars();
        // A null avatar list counts as zero avatars, so the loop never calls get() on it. A size
        // above zero implies the list is non-null.
        int avatarsSize = (avatars == null ? 0 : avatars.size());
        int viewCount = mIvChatUsers.size();
        // Slots 0 to viewCount-2 take avatars, and the last slot takes a fixed icon. With 2
        // avatars, slots 0 and 1 show avatars and slots 2 and 3 are hidden. With 5 avatars, slots
        // 0 to 2 show the first three avatars and slot 3 shows the icon.
        for (int i = 0; i < viewCount; i++) {
            if (i < viewCount - 1 && i < avatarsSize) {
                mIvChatUsers.get(i).setVisibility(View.VISIBLE);
                String originalUrl = avatars.get(i);
                // The avatar URL carries a "{0}" placeholder that is swapped for "60". An empty
                // URL is passed on unchanged.
                String avatarUrl = !TextUtils.isEmpty(originalUrl) ? originalUrl.replace("{0}", "60") : originalUrl;
                ImageLoader2.getInstance().displayCircle(avatarUrl, mIvChatUsers.get(i));
            } else if (i == viewCount - 1 && i < avatarsSize) {
                mIvChatUsers.get(i).setVisibility(View.VISIBLE);
                mIvChatUsers.get(i).setImageResource(R.mipmap.ic_group_chat);
            } else {
                mIvChatUsers.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showNotLoginSlogan() {
        mTvGroupChatCount.setText("");
        mTvGroupChatSlogan.setText("车友正在热聊，请点击加入群聊");
    }

    @Override
    public boolean isActive() {
        // True only while a fragment is set and it reports itself available.
        return mFragment != null && mFragment.isAvailable();
    }

    @Override
    public void setPresenter(BrandTypeContract.Presenter presenter) {
        //do nothing
    }

    public ImageView getCoverImg() {
        return mCoverImageView;
    }

    /**
     * The car is stored even when the city or serial id is empty, so ask-price and exchange still
     * work. Only the platform request is skipped in that case.
     */
    public void setNewestCarInfo(CarSummary carInfo) {
        mNewestCar = carInfo;
        if (ResourceUtils.isEmpty(mCityId) || ResourceUtils.isEmpty(mSerialId)) {
            return;
        }
        // With no car, an empty car id is sent, so the platform request still goes out for the
        // series alone.
        String carId = "";
        if (carInfo != null) {
            carId = carInfo.getCar_ID();
        }

        SerialController.getPlatformBtnGroup(mCityId, mSerialId, carId, new PlatformCallBack());
    }

    /**
     * Lays out the platform row from one CarTypePlatform response. The number of qualifying
     * entries decides between the single used-car box and the full container.
     */
    private void setPlatformBtn(CarTypePlatform carTypePlatform) {
        if (!mListed || carTypePlatform == null) {
            //停售或无数据时隐藏平台入口
            mPlatContainer.setVisibility(View.GONE);
            mSinglePlatUsedCarContainer.setVisibility(View.GONE);
            return;
        }

        boolean ych = false;
        boolean ych66 = false;
        boolean taoChe = false;
        boolean dealerActivity = false;
        // Starts at 1 for the used-car entry, which is always shown in some form. The hui entry
        // and the dealer activity each add 1, but the used-car price never adds anything. For
        // example, only a TaoChe MinPrice gives count 1 and the single layout. A valid ych66 plus
        // TaoChe gives count 2 and the full container.
        int count = 1;

        /** 易车惠优先级别：66折 > 普通易车惠 */
        if (carTypePlatform.ych66 != null
                && !ResourceUtils.isEmpty(carTypePlatform.ych66.PbUrlM)
                && !ResourceUtils.isEmpty(carTypePlatform.ych66.Slogan)) {
            // ych66 needs both PbUrlM and Slogan, and it takes precedence. The plain DraroNoHui
            // entry is only checked when ych66 fails.
            ych66 = true;
            count++;
        } else if (carTypePlatform.DraroNoHui != null
                && !ResourceUtils.isEmpty(carTypePlatform.DraroNoHui.Slogan)
                && !ResourceUtils.isEmpty(carTypePlatform.DraroNoHui.WapLink)) {
            ych = true;
            count++;
        }

        if (carTypePlatform.TaoChe != null && !ResourceUtils.isEmpty(carTypePlatform.TaoChe.MinPrice)) {
            //当二手车有最低价时显示二手车
            taoChe = true;
        }

        // Counted only when IsTimeLimitRobbing equals 1 and an ActivityUrl is present.
        if (carTypePlatform.easyPassAd != null && carTypePlatform.easyPassAd.IsTimeLimitRobbing == 1
                && !TextUtils.isEmpty(carTypePlatform.easyPassAd.ActivityUrl)) {
            dealerActivity = true;
            count++;
        }

        // Only the used-car box is shown. It shows the lowest price when there is one, else the
        // default placeholder text in the C12 color.
        if (count == 1) {
            mPlatContainer.setVisibility(View.GONE);
            mSinglePlatUsedCarContainer.setVisibility(View.VISIBLE);
            if (taoChe) {
                mTvSingleUsedCarPrice.setTextColor(SkinManager.getInstance().getColor(R.color.E9));
                mTvSingleUsedCarPrice.setText(String.format(LOWEST_PRICE, carTypePlatform.TaoChe.MinPrice));
            } else {
                //默认缺省值
                mTvSingleUsedCarPrice.setTextColor(SkinManager.getInstance().getColor(R.color.C12));
                mTvSingleUsedCarPrice.setText(R.string.haoyou_default_value);
            }
        } else {
            mPlatContainer.setVisibility(View.VISIBLE);
            mSinglePlatUsedCarContainer.setVisibility(View.GONE);
            if (ych66) {
                //CarTypePlatform.Ych66Bean：66 折
                mPlatYchContainer.setVisibility(View.VISIBLE);
                mYch66Container.setVisibility(View.VISIBLE);
                mYchContainer.setVisibility(View.GONE);
                // The bean is stored as the tag so the click handler can pick its URL by type.
                mPlatYchContainer.setTag(carTypePlatform.ych66);
                if (ResourceUtils.isEmpty(carTypePlatform.ych66.ImageUrl2)) {
                    mIvYch66Bg.setImageResource(R.mipmap.ic_ych66_bg);
                } else {
                    ImageLoader2.getInstance().displayImage(carTypePlatform.ych66.ImageUrl2, mIvYch66Bg);
                }
                mTvYch66Slogan.setText(carTypePlatform.ych66.Slogan);
            } else if (ych) {
                //CarTypePlatform.DraroNoHuiBean：普通易车惠
                mPlatYchContainer.setVisibility(View.VISIBLE);
                mYch66Container.setVisibility(View.GONE);
                mYchContainer.setVisibility(View.VISIBLE);
                mPlatYchContainer.setTag(carTypePlatform.DraroNoHui);
                mTvYchName.setText(R.string.yichehui);
                mYchPrice.setText(carTypePlatform.DraroNoHui.Slogan);
            } else {
                //如果没有66折或者普通易车惠，则消失
                mPlatYchContainer.setVisibility(View.GONE);
            }
            // In the full layout the used-car entry is always visible, even without a price. It
            // then shows the placeholder.
            mPlatUsedCarContainer.setVisibility(View.VISIBLE);
            //TaoCheBean：易车二手车
            if (taoChe) {
                mTvUsedCarPrice.setTextColor(SkinManager.getInstance().getColor(R.color.E9));
                mTvUsedCarPrice.setText(String.format(LOWEST_PRICE, carTypePlatform.TaoChe.MinPrice));
            } else {
                mTvUsedCarPrice.setTextColor(SkinManager.getInstance().getColor(R.color.C12));
                mTvUsedCarPrice.setText(R.string.haoyou_default_value);
            }
            //经销商 PASS 活动
            if (dealerActivity) {
                mPlatDealerActivity.setTag(carTypePlatform.easyPassAd.ActivityUrl);
                mPlatDealerActivity.setVisibility(View.VISIBLE);
            } else {
                mPlatDealerActivity.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passing true forgets an earlier successful detail request, so a fresh network request is
     * sent after the cached data is shown. An empty serial id does nothing.
     */
    public void setRequestData(boolean needRequestFromNetWork) {
        if (ResourceUtils.isEmpty(mSerialId)) {
            return;
        }
        if (needRequestFromNetWork) {
            requestSucess = false;
        }
        handleSeriesData();
    }

    /**
     * Cached data is drawn first so the header fills at once. The network request follows only
     * while no detail response has succeeded yet, and it may draw the header a second time.
     */
    private void handleSeriesData() {
        SerialDao serialDao = SerialDao.getInstance();
        mSerial = serialDao.getSerial(mSerialId);

        // Any exception while drawing cached data is printed and swallowed, so a bad cached record
        // cannot stop the network request below.
        if (mSerial != null) {
            try {
                inflateHeaderData(mSerial, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!requestSucess) {
            SerialController.getDetail(new CardCallback(), mSerialId, mCityId);
        }
    }

    /**
     * Sends every redraw, from cache (isFromNetWork false) or from the network (true), through the
     * fragment, the event bus and the browsing history before it updates the views. A null Serial
     * or a missing fragment does nothing.
     */
    private void inflateHeaderData(Serial serialData, boolean isFromNetWork) {
        if (serialData == null || mFragment == null) {
            return;
        }
        mFragment.onSerialLoaded(serialData, isFromNetWork);
        mSerial = serialData;

        EventBus.getDefault().post(new CarTypeEvent.UpdateSerialEvent(mSerialId));
        //保存到浏览记录中
        SeriesHistoryDao.getInstance().save(serialData.toSeriesHistoryModel());

        // The cover URL prefers coverImg and falls back to coverImageUrl. Both are resized with
        // the same "8" argument, and the URL stays empty when both are blank.
        String coverImgUrl = "";
        if (!ResourceUtils.isEmpty(serialData.coverImg)) {
            coverImgUrl = ResourceUtils.resizeImage(serialData.coverImg, "8");
        } else if (!ResourceUtils.isEmpty(serialData.coverImageUrl)) {
            coverImgUrl = ResourceUtils.resizeImage(serialData.coverImageUrl, "8");
        }
        mFragment.setGroupInfo(mSerial.serialName, ResourceUtils.resizeImage(mSerial.coverImageUrl,"8"));
        // Passes the applet id and link held at this moment. A cache-only draw passes nulls for
        // them, and a later network draw passes the received values.
        mFragment.jumpToBrandActivity("" + mSerial.dealerPrice, mSerial.shareUrl, coverImgUrl, mAppletid, mAppletlink);
        // The activity must be a BrandActivity here, or the cast throws ClassCastException.
        if (mActivity != null && !TextUtils.isEmpty(serialData.serialName)) {
            //数据加载完成后，设置标题栏的车系名称
            ((BrandActivity) mActivity).setSerialTitle(serialData.serialName);
        }

        String imgCount;
        //车系图片总数
        imgCount = ResourceUtils.isEmpty(serialData.imgCount) ? "0" : serialData.imgCount;
        mImageCountView.setText(imgCount + "张");

        //车系级别
        if (!TextUtils.isEmpty(mSerial.Level)) {
            mLevelView.setText(mSerial.Level);
        } else {
            mLevelView.setText(R.string.default_value);
        }

        //车系综合油耗
        if (!TextUtils.isEmpty(mSerial.OfficialFuel)) {
            mFuelView.setText(ResourceUtils.getString(R.string.oil_drop) + mSerial.OfficialFuel);
            // Left clickable only when fuel data exists. With a placeholder, taps on the fuel line
            // do nothing.
            mFuelView.setClickable(true);
        } else {
            //不可点击，点击事件直接消失
            mFuelView.setText(ResourceUtils.getString(R.string.oil_drop) + ResourceUtils.getString(R.string.haoyou_default_value));
            mFuelView.setClickable(false);
        }

        //车系国家
        if (!TextUtils.isEmpty(mSerial.Country)) {
            mCountryView.setText(mSerial.Country);
        } else {
            mCountryView.setText(R.string.default_value);
        }

        try {
            if (!TextUtils.isEmpty(mSerial.coverImg)) {//设置大图浏览效果
                String imgUrl = ResourceUtils.resizeImage(mSerial.coverImg, "8");
                // The loaded URL is kept as the view's tag, so a second draw with the same cover
                // does not reload the image.
                if (!TextUtils.equals(imgUrl, (String) mCoverImageView.getTag())) {
                    ImageLoader2.getInstance().displayImage(imgUrl, mCoverImageView);
                    mCoverImageView.setTag(imgUrl);
                }
                mFragment.setCityName(imgUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 车型页经销商报价按钮显示逻辑
        if (TextUtils.equals(mSerial.newSaleStatus, "100")) {
            mDealerPriceView.setText(R.string.merge_pic_share_no_price);
        } else if (!TextUtils.isEmpty(mSerial.dealerPrice)) {
            mDealerPriceView.setText(mSerial.dealerPrice);
        } else {
            mDealerPriceView.setText(R.string.haoyou_default_value);
        }

        // 车型页停售信息文本显示逻辑
        if (TextUtils.equals(mSerial.newSaleStatus, "101")) {
            mSaleStatusView.setVisibility(View.VISIBLE);
            mSaleStatusView.setText(R.string.brand_sale_out);
        } else {
            mSaleStatusView.setVisibility(View.GONE);
        }

        // For newSaleStatus "100", a real launch time text is shown instead of the reference
        // price. The default placeholder text counts as missing.
        if (TextUtils.equals(mSerial.newSaleStatus, "100") && !TextUtils.isEmpty(mSerial.lastCarTimeToMarketText) && !TextUtils.equals(mSerial.lastCarTimeToMarketText, ResourceUtils.getString(R.string.default_placeholder))) {
            mReferencePriceView.setText(ResourceUtils.formatString(R.string.try_buy_time, new Object[]{mSerial.lastCarTimeToMarketText}));
        } else if (!TextUtils.isEmpty(mSerial.referencePriceRange) && !mSerial.referencePriceRange.contains(ResourceUtils.getString(R.string.haoyou_default_value))) {// 指导价
            mReferencePriceView.setText(mSerial.referencePriceRange);
            // setFlags replaces all paint flags with strike-through alone, so the reference price
            // range is drawn struck out.
            mReferencePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            mReferencePriceView.setText(R.string.haoyou_default_value);
        }
        //保存当前车系的停售状态
        if (TextUtils.equals(mSerial.saleStatus, "0")) {//停售
            mListed = false;
            mBtnContainer.setVisibility(View.GONE);
            mPlatContainer.setVisibility(View.GONE);
            mSinglePlatUsedCarContainer.setVisibility(View.GONE);//车系停售时，易车帮等按钮不显示
        }

    }

    /**
     * Group id set by showChatEntry or fillChatEntry. The chat-entry tap does nothing while it is
     * empty.
     */
    private String mGroupId;

    //点击事件处理
    private void onViewClick(View v) {
        // Taps before any Serial has been drawn are dropped, so every branch below can read
        // mSerial.
        if (mSerial == null) {
            return;
        }
        String imgUrl;
        switch (v.getId()) {
            //询底价
            case R.id.fl_ask_price:
                if (mNewestCar != null) {
                    // The cover URL is resized with "1", and a path segment is inserted before
                    // "autoalbum". A blank coverImageUrl gives an empty image URL.
                    imgUrl = !ResourceUtils.isEmpty(mSerial.coverImageUrl)
                            ? ResourceUtils.resizeImage(mSerial.coverImageUrl, "1").replace("autoalbum", "wapimg-550-0/autoalbum") : "";
                    AskPriceActivity.start(mActivity, imgUrl, mNewestCar.getCar_ID(),
                            mNewestCar.getCar_Name(),
                            mNewestCar.getCar_YearType() + ResourceUtils.getString(R.string.string_right_brackets),
                            mSerialId,
                            mSerial.serialName,
                            "series.head", "y001001");
                    EventTracker.onEvent(mActivity, "car-model-pricebutton-click");
                    StatisticsUtils.onEvent("car-model-pricebutton-click");
                    HashMap<String, String> map = new HashMap<>();
                    // The city is read from preferences and defaults to "北京" when none is stored.
                    String cityName = PreferenceUtil.getString("cityname", "北京");
                    map.put("city", cityName);
                    EventTracker.trackEvent(mActivity, "car_model_xundijia_clickcity", map);
                    AnalyticsHelper.trackPriceAsk(mSerialId, "", 1);
                }
                break;
            //贷款
            case R.id.fl_loan:
                LoanActivity.openActivity(mActivity, mSerialId, null, "yca2");
                EventTracker.onEvent(mActivity, "car_model_daikuan_click");
                AnalyticsHelper.trackLoan(mSerialId, "", 1);
                break;

            //置换
            case R.id.fl_exchange:
                if (mNewestCar != null) {
                    // Builds the same image URL as the ask-price branch.
                    imgUrl = !ResourceUtils.isEmpty(mSerial.coverImageUrl)
                            ? ResourceUtils.resizeImage(mSerial.coverImageUrl, "1").replace("autoalbum", "wapimg-550-0/autoalbum") : "";

                    ReplacementPresenter.Replacement replacement = new ReplacementPresenter.Replacement(mNewestCar.getCar_ID(),
                            mNewestCar.getCar_Name(), mNewestCar.getCar_YearType(), imgUrl,
                            mSerialId, mNewestCar.getmSeriesName(), "", "", mNewestCar.getReferPrice());
                    ReplacementActivity.open(mActivity, replacement, true);
                    EventTracker.onEvent(mActivity, "car-model-zhihuan-click");
                    AnalyticsHelper.trackReplacement(mSerialId, "", 1);
                }
                break;

            case R.id.iv_cover:
                ShowAllPictureActivity.start(mActivity, mSerialId, mSerialName, "from_serial_summary");
                EventTracker.onEvent(mActivity, "car-model-photo-click");
                Analytics3.trackPhotoClick(mSerial != null ? mSerial.masterID : "", mSerialId);
                break;
            case R.id.tv_fuel:
                Intent intent = new Intent(mActivity, FuelConsumptionActivity.class);
                intent.putExtra("serialId", mSerialId);
                mActivity.startActivity(intent);
                MobclickAgent.onEvent(mActivity,"car-model-youhao-click");
                break;
            // The action depends on the type of the tag set in setPlatformBtn. A tag of any other
            // type, or none, does nothing.
            case R.id.rl_yichehui_container://易车惠（Ych66点击事件）
                if (v.getTag() instanceof CarTypePlatform.Ych66Bean) {
                    CarTypePlatform.Ych66Bean ych66Bean = (CarTypePlatform.Ych66Bean) v.getTag();
                    MobileSiteActivity.openUrl(mActivity, ych66Bean.PbUrlM);
                } else if (v.getTag() instanceof CarTypePlatform.DraroNoHuiBean) {
                    CarTypePlatform.DraroNoHuiBean draroNoHuiBean = (CarTypePlatform.DraroNoHuiBean) v.getTag();
                    MobileSiteActivity.open(mActivity, draroNoHuiBean.WapLink, "1", "", true);
                    EventTracker.onEvent(mActivity, "car-model-yichehui-click");
                }
                break;
            case R.id.rl_single_platform_taoche_container://易车二手车（单一平台）
                BrandSecondHandActivity.open(mActivity, mSerialId,mSerialName);
                EventTracker.onEvent(mActivity, "car-model-ershouche-click");
                Analytics3.trackUsedCarClick(mSerialId);
                break;
            case R.id.rl_platform_taoche_container://易车二手车（标准平台）
                BrandSecondHandActivity.open(mActivity, mSerialId, mSerialName);
                EventTracker.onEvent(mActivity, "car-model-ershouche-click");
                Analytics3.trackUsedCarClick(mSerialId);
                break;
            case R.id.rl_platform_dealer_activity://经销商报名入口
                // The tag is the ActivityUrl string set in setPlatformBtn. An empty or missing tag
                // does nothing.
                String li = (String) v.getTag();
                if (!TextUtils.isEmpty(li)) {
                    MobileSiteActivity.open(mActivity, li, "1", "", true);
                }
                break;
            case R.id.ll_groupbuying_container:
                String url = (String) mGroupbuyingContainer.getTag();
                if (!TextUtils.isEmpty(url)) {
                    // The URL comes from the tag set by GroupBuyingCallback. The click event is
                    // tracked even when no URL is stored.
                    MobileSiteActivity.openWithTitle(mActivity, url, true, "", "易团购");
                }
                EventTracker.onEvent(mActivity, "car_model_yigroupbuying_click");
                break;
            case R.id.ll_group_chat_entry:
                if (!TextUtils.isEmpty(mGroupId)) {
                    // A logged-in user goes straight to the group conversation. Otherwise login is
                    // started with a Runnable that asks the presenter to join the group.
                    if (ResourceUtils.isLogin()) {
                        ConversationGroupActivity.open(mActivity, mGroupId);
                    } else {
                        LoginActivity.builder
                                ().build().setCallbacks(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mPresenter.joinGroupChat(mGroupId);
                                                }
                                            },
                                        null)
                                .start(mActivity);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 车系详情请求成功，更新页面
     */
    private class CardCallback extends NetCallback<CarTypeCard> {
        @Override
        public void onSuccess(CarTypeCard carTypeCard) {
            if (carTypeCard == null) {
                return;
            }
            requestSucess = true;
            SerialDao serialDao = SerialDao.getInstance();
            serialDao.save(carTypeCard);
            Serial serialData;
            serialData = serialDao.getSerial(mSerialId);
            // The applet fields must be set before inflateHeaderData, because that method hands
            // them to jumpToBrandActivity.
            mAppletid = carTypeCard.getAppletid();
            mAppletlink = carTypeCard.getAppletlink();
            inflateHeaderData(serialData, true);
        }
    }

    /**
     * 获取易车惠66折、二手车等平台信息回调
     */
    private class PlatformCallBack extends NetCallback<CarTypePlatform> {
        @Override
        public void onSuccess(CarTypePlatform carTypePlatform) {
            setPlatformBtn(carTypePlatform);
        }
    }

    /**
     * Null-checked because the view may not be bound yet.
     */
    public void setHsYearView(int visibility) {
        if (mHsYears != null) {
            mHsYears.setVisibility(visibility);
        }
    }

    /**
     * year is the index of the button to check, not a year value. It is compared against the loop
     * index j. yearList must be non-null, since its size is read before any check. Each call
     * rebuilds all buttons from scratch.
     */
    public void setYearListToView(final ArrayList<String> yearList, int year) {
        int size = yearList.size();
        mYearBtnList.clear();
        mLlYearsContainer.removeAllViews();
        if (mActivity == null || size <= 0) {
            return;
        }

        // Labels: "0" becomes "未知年款", an entry equal to the all string shows that string, and any
        // other entry gets "款" appended. For example, ["0","2021"] gives "未知年款" and "2021款".
        for (int j = 0; j < size; j++) {
            final MRadioButton btn = (MRadioButton) ResourceUtils.inflate(mActivity, R.layout.item_year_layout, mLlYearsContainer, false);
            if (j == 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btn.getLayoutParams();
                params.leftMargin = ResourceUtils.dp2px(20.0F);
                btn.setLayoutParams(params);
            }
            mLlYearsContainer.addView(btn);
            mYearBtnList.add(btn);
            if (TextUtils.equals("0", yearList.get(j))) {
                btn.setText("未知年款");
            } else if(TextUtils.equals(ResourceUtils.getString(R.string.all),yearList.get(j))){
                btn.setText(R.string.all);
            } else {
                btn.setText(yearList.get(j) + "款");
            }
            // The index is copied into a final local so the click listener can pick this button's
            // year.
            final int num = j;
            // The button at the given index starts checked and bold, and the fragment is asked to
            // filter with an empty string rather than that entry's value.
            if (j == year) {
                btn.setChecked(true);
                btn.getPaint().setFakeBoldText(true);
                if (mFragment != null) {
                    mFragment.filterByYear("");
                }
            } else {
                btn.setChecked(false);
                btn.getPaint().setFakeBoldText(false);
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit trace calls wrap the whole click body, so any code added
                    // to the listener belongs between them.
                    NBSEventTraceEngine.onClickEventEnter(v,this);
                    // Moves the check mark first, then filters by this button's raw list entry,
                    // for example "2021".
                    changeButtonBg(num);
                    if (mFragment != null) {
                        mFragment.filterByYear(yearList.get(num));
                    }
                    MobclickAgent.onEvent(mActivity, "car-model-year-click");
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * The parameter is an index into mYearBtnList. Exactly the button at that index ends up
     * checked and bold, and every other button is cleared. An index outside the list clears them
     * all.
     */
    private void changeButtonBg(int year) {
        if (CollectionUtils.isEmpty(mYearBtnList)) {
            return;
        }

        for (int i = 0; i < mYearBtnList.size(); i++) {
            MRadioButton btn = mYearBtnList.get(i);
            if (i == year) {
                btn.setChecked(true);
                btn.getPaint().setFakeBoldText(true);
            } else {
                btn.setChecked(false);
                btn.getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * 获取易团购的回调
     */
    private class GroupBuyingCallback extends NetCallback<EasyGroupBuying> {
        @Override
        public void onSuccess(EasyGroupBuying easyGroupBuying) {
            // Title, slogan and URL are all required. If any is empty, the whole block is hidden.
            if (easyGroupBuying == null || TextUtils.isEmpty(easyGroupBuying.title) || TextUtils.isEmpty(easyGroupBuying.slogan) || TextUtils.isEmpty(easyGroupBuying.url)) {
                mGroupbuyingContainer.setVisibility(View.GONE);
                return;
            }

            mGroupbuyingContainer.setVisibility(View.VISIBLE);
            mGroupbuyingContainer.setTag(easyGroupBuying.url);
            mGroupbuyingTitle.setText(easyGroupBuying.title);
            mGroupbuyingSlogan.setText(easyGroupBuying.slogan);
            // The tag text is optional. Without it, the top label keeps whatever text it had
            // before.
            if (!TextUtils.isEmpty(easyGroupBuying.tag)) {
                mGroupbuyingTop.setText(easyGroupBuying.tag);
            }
        }

        @Override
        public void onError(Throwable t) {
            // A failed request hides the block after the base error handling has run.
            super.onError(t);
            mGroupbuyingContainer.setVisibility(View.GONE);
        }
    }

}
