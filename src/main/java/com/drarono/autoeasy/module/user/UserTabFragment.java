/*
 * Drives the user tab screen: it inflates a fixed layout, sends most taps through one shared
 * OnOneClickListener into handleItemClick, and fills its views from network callbacks and from a
 * presenter created in onActivityCreated. The presenter reports back through the contract methods:
 * tags loaded, sign task result, sign success, and gold conversion confirm or close. A handful of
 * boolean flags carry state between these callbacks, login callbacks and lifecycle methods, and
 * decide whether a resume, a return from hidden or a login should reload the sign task, sign
 * automatically, or open the gold conversion dialog. EventBus delivers login and message count
 * events while the view exists, and the skin manager recolors the header and dynamic rows through
 * apply.
 */
package com.drarono.autoeasy.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.FeedBackController;
import com.drarono.autoeasy.asyncontroller.UserAcountController;
import com.drarono.autoeasy.asyncontroller.UserController;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.event.LoginStateEvent;
import com.drarono.autoeasy.event.MessageEvent;
import com.drarono.autoeasy.event.UserEvent;
import com.drarono.autoeasy.model.CarOwnerListModel;
import com.drarono.autoeasy.model.FeedBackCountModel;
import com.drarono.autoeasy.model.SignTask;
import com.drarono.autoeasy.model.UserDynamicItemData;
import com.drarono.autoeasy.model.UserSupplyInfo;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.user.contract.UserTabContract;
import com.drarono.autoeasy.module.user.model.ItemListModel;
import com.drarono.autoeasy.module.user.model.TagslistBean;
import com.drarono.autoeasy.module.user.presenter.UserTabPresenter;
import com.drarono.autoeasy.module.user.view.AddCarView2;
import com.drarono.autoeasy.module.user.view.UserTabMyInfoView;
import com.drarono.autoeasy.tool.BadgeUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.drarono.autoeasy.widget.CustomScrollView;
import com.drarono.autoeasy.widget.RewardDialogForMission;
import com.drarono.autoeasy.widget.dialog.GoldConversionDialogActivity;
import com.drarono.autoeasy.widget.item.UserDynamicItems;
import com.drarono.autoeasy.widget.oneClick.OnOneClickListener;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.ycbaselib.datebase.dao.CarDbManager;
import com.drarono.ycbaselib.datebase.model.CheckViolationInfo;
import com.drarono.ycbaselib.model.network.NetResult;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.callback.NetCallback2;
import com.drarono.ycbaselib.net.callback.ResponseCallback;
import com.drarono.ycbaselib.net.callback.SimpleCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;
import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用户Tab页
 */
public class UserTabFragment extends BaseFragment implements UserTabContract.View2, SkinApplyImp {
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
    public static final int TYPE_FOURTH = 3;
    public static final int TYPE_OTHER = 99;
    /**
     * Passed to updateMessageCount, which ignores its argument and lets BadgeUtils work out the
     * badge, so this value only fills the parameter.
     */
    public static final int NO_MESSAGE_COUNT = -1;
    /**
     * Score text shown while logged out and after a LOGOUT event.
     */
    public static final String ZERO_COUNT = "0";
    /**
     * Preference flag that onGoldConfirm sets to true; while it is false, showGoldDialog opens the
     * gold conversion dialog instead of reloading the sign task.
     */
    private static final String KEY_SHOW_GOLD_LAYER = "is_show_gold_Layer";

    private static final String TAG = UserTabFragment.class.getSimpleName();
    private CustomScrollView scrollView;
    private RelativeLayout topBar;
    private View feedbackView;
    private View toolView;
    private AddCarView2 addCarView;
    private LinearLayout tagsLayout;

    /**
     * Wrapper rows that renderTags creates for every tag after the first, each holding a divider;
     * kept so apply can recolor them on a skin change. Null until renderTags runs with at least
     * one item.
     */
    private ArrayList<LinearLayout> carLayouts;

    private OnOneClickListener clickListener;
    private static final int ZERO = 0;

    /**
     * onActivityResult opens the message screen when a request with this code returns RESULT_OK.
     */
    private static final int REQUEST_CODE_MESSAGE = 300;
    /**
     * Opened when the user follows the link inside the gold conversion dialog.
     */
    private static final String CHEBI_NOTICE_URL = "http://h5.mobile.example/htmls/chebinotice.html";


    private UserTabMyInfoView myInfoView;
    private LinearLayout signLayout;
    private TextView scoreText;
    private TextView signText;

    /**
     * Assigned through setPresenter; onActivityCreated calls loadItemList on it straight after
     * constructing UserTabPresenter, so the binding has to happen during that construction.
     */
    private UserTabContract.Presenter presenter;

    /**
     * Set by onGoldClose; while true, onResume reloads the sign task directly instead of going
     * through showGoldDialog.
     */
    private boolean needRefresh;
    /**
     * Set by the login success callback of the score and sign taps; onSignResult consumes it to
     * open the sign page or sign at once, and showGoldDialog reloads the sign task while it is
     * set.
     */
    private boolean pendingLogin;
    /**
     * Set when a LOGIN event arrives while the fragment is not resumed or has no presenter;
     * showGoldDialog then reloads the sign task once and clears it.
     */
    private boolean pendingGoldCheck;
    /**
     * Set when the user confirms the gold dialog so showGoldDialog does nothing until
     * onGoldConfirm or onGoldClose clears it.
     */
    private boolean goldDialogConfirmed;
    /**
     * Set when the notice link was followed; onGoldConfirm then skips its sign task reload.
     */
    private boolean goldUrlClicked;


    private ImageView feedbackIcon;
    private View divider;
    private RelativeLayout liveLayout;
    private TextView messageBadge;
    private TextView settingText;

    /**
     * While true, onResume skips the feedback count and the account requests.
     */
    private boolean isHidden = false;//当前fragment有没有被切换为隐藏标志

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {
        // The contract hands over a BasePresenter; anything that is not a
        // UserTabContract.Presenter fails this cast with a ClassCastException.
        bindPresenter((UserTabContract.Presenter) presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for skin change callbacks, which arrive in apply; relies on mActivity already
        // being set by the base class.
        SkinManager.getInstance().addSkinApplyImp(mActivity, this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again after onDestroyView has unregistered; the guard matters
        // because greenrobot EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_user_tab, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must exist before the presenter starts, because its callbacks write straight into
        // them.
        initViews();
        new UserTabPresenter(this, mActivity);
        presenter.loadItemList();
        scrollView.setOnScrollListener(new CustomScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // Clamps the offset so the alpha climbs from 0, set in initTopBar, to fully opaque
                // over the first 255 pixels of scroll; y = 100 gives alpha 100, y = 400 gives 255.
                y = y > 255 ? 255 : y;
                topBar.getBackground().setAlpha(y > 255 ? 255 : y);
            }
        });
        // Logged-in users get unread counts and sign task state at once; logged-out users get the
        // sign task later through the LOGIN event path.
        if (LoginUtils.isLogin()) {

            UserController.getUserMessage(mActivity, new MessageCountCallback());
            presenter.loadSignTask();
        }

        findViewById(R.id.fan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserCenterActivity.start(mActivity);
            }
        });
        findViewById(R.id.follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the car card on every resume, hidden or not.
        if (addCarView != null) {
            addCarView.setCarData();
        }
        if (!isHidden) { // 回到该fragment中
            fetchFeedbackCount();
        }
        // Passing true makes the info view show as logged in on every resume, while the rest of
        // refreshUserInfo still checks the login state.
        refreshUserInfo(true);
        // The sign success marker is a sticky event posted elsewhere; removing it before acting
        // makes the sign page open only once for each posted event.
        SignSuccessEvent event = (SignSuccessEvent) EventBus.getDefault().getStickyEvent(SignSuccessEvent.class);
        if (event != null) {
            EventBus.getDefault().removeStickyEvent(SignSuccessEvent.class);
            if (ResourceUtils.isLogin()) {
                SignActivity.start(mActivity);
            }
        }

        if (!isHidden) {
            if (LoginUtils.isLogin()) {

                UserController.getUserInfoCheBi(new UserScoreCallback());
                UserAcountController.getDefaultCar(new DefaultCarCallback());
                UserAcountController.getMyCars();
                // After the gold dialog was closed, the sign task is reloaded directly; otherwise
                // showGoldDialog decides between the dialog and a reload.
                if (needRefresh) {
                    presenter.loadSignTask();
                } else {
                    showGoldDialog();
                }
            }
        }
        // Follow, fan and forum counts are fetched on every resume, whether hidden or logged in.
        fetchFollowInfo();

    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        // When shown again this uses the lighter feedback refresh, reloads the tags and account
        // data, and always goes through showGoldDialog, ignoring needRefresh.
        if (!hide) {
            isHidden = false;
            refreshFeedbackCount();
            presenter.loadItemList();

            if (ResourceUtils.isLogin()) {

                UserController.getUserInfoCheBi(new UserScoreCallback());
                UserAcountController.getDefaultCar(new DefaultCarCallback());
                UserAcountController.getMyCars();

                showGoldDialog();

                if (addCarView != null) {
                    addCarView.setCarData();
                }

            }
        } else {
            isHidden = true;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private child fragment manager by reflection so a
            // later attach builds a new one; any reflection failure is only printed.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // Created before initTopBar and the other lookups because they all attach this listener;
        // each click is routed to handleItemClick by view id.
        clickListener = new OnOneClickListener(mActivity) {
            @Override
            public void onOneClick(View v) {
                handleItemClick(v);
            }
        };
        // topBar
        initTopBar();

        scrollView = (CustomScrollView) findViewById(R.id.scrollView);
        feedbackView = findViewById(R.id.relate_item_tts);
        feedbackView.setOnClickListener(clickListener);
        feedbackIcon = (ImageView) findViewById(R.id.feedbackIcon);
        toolView = findViewById(R.id.relate_item_tool);
        toolView.setOnClickListener(clickListener);
        liveLayout = (RelativeLayout) findViewById(R.id.relate_item_live);
        liveLayout.setOnClickListener(clickListener);

        tagsLayout = (LinearLayout) findViewById(R.id.dynamic_items);

        // 添加车
        addCarView = (AddCarView2) findViewById(R.id.addCarView);
        if (addCarView != null) {
            addCarView.setType(2);
            addCarView.setOnClickListener(clickListener);
        }

        myInfoView = (UserTabMyInfoView) findViewById(R.id.info_view);
        signLayout = (LinearLayout) findViewById(R.id.sign_layout);


        scoreText = (TextView) findViewById(R.id.sign_score);
        signText = (TextView) findViewById(R.id.sign_text);
        signText.setOnClickListener(clickListener);
        scoreText.setOnClickListener(clickListener);
        findViewById(R.id.relate_item_quest).setOnClickListener(clickListener);
        findViewById(R.id.relate_item_footprint).setOnClickListener(clickListener);
        divider = findViewById(R.id.sign_divider);
    }

    private void initTopBar() {
        topBar = (RelativeLayout) findViewById(R.id.top_bar);
        // Starts fully transparent; the scroll listener raises the alpha as the page scrolls.
        topBar.setBackgroundColor(SkinManager.getInstance().getColor(R.color.title_bg));
        topBar.getBackground().setAlpha(0);
        settingText = (TextView) findViewById(R.id.tv_setting);
        messageBadge = (TextView) findViewById(R.id.badge_id);
        View messageView = findViewById(R.id.relate_item_message);
        settingText.setOnClickListener(clickListener);
        messageView.setOnClickListener(clickListener);
    }

    /**
     * Menu clicks go to the "my_menu" analytics event with the row label as name.
     */
    private void reportMenuEvent(String label) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", label);
        AnalyticsTracker.trackEvent("my_menu", map);
    }

    /**
     * Login-gated rows either act at once when logged in or start LoginActivity with a Runnable
     * run on login success.
     */
    private void handleItemClick(View v) {
        switch (v.getId()) {
            case R.id.relate_item_tts: // 反馈
                EventTracker.onEvent(mActivity, "my-set-feedback-click");
                AnalyticsTracker.onEvent("my_feedback");
                UserFeedBackAboutActivity.start(mActivity, 1);
                break;
            case R.id.sign_score: // 积分点击事件
                reportTagClick("查看");
                // When logged out, the login callback only sets pendingLogin; the sign task reload
                // after login ends in onSignResult, which then opens the sign page or signs.
                if (ResourceUtils.isLogin()) {
                    MobileSiteActivity.openUrl(mActivity, "http://h5.mobile.example/task/summary");
                } else {
                    LoginActivity.builder().build().setCallbacks(new Runnable() {
                        @Override
                        public void run() {
                            pendingLogin = true;
                        }
                    }, null).start(mActivity);
                }
                break;
            case R.id.sign_text: // 签到
                reportButtonClick("我的车币");
                if (ResourceUtils.isLogin()) {
                    SignActivity.start(mActivity);
                } else {
                    LoginActivity.builder().build().setCallbacks(new Runnable() {
                        @Override
                        public void run() {
                            pendingLogin = true;
                        }
                    }, null).start(mActivity);
                }
                break;
            case R.id.addCarView: // 添加车

                // Logged-out users first log in, then the car list is synced and the violation
                // check runs in onAfterSync.
                if(ResourceUtils.isLogin()){
                    checkCarViolation(mActivity);        }
                else{
                    LoginActivity.builder().build().setCallbacks(new Runnable() {
                        @Override
                        public void run() {
                            UserAcountController.getMyCars(new UserAcountController.GetMyCarsCallBack() {
                                @Override
                                public void onAfterSync() {
                                    checkCarViolation(mActivity);
                                }
                            });
                        }
                    }, null).start(mActivity);

                }
                reportMenuEvent("我的爱车");
                break;
            case R.id.relate_item_quest: // 我的问答
                // The target page is passed as the login success callback instead of being opened
                // directly.
                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        MyAnswerActivity.start(mActivity);
                    }
                }, null).start(mActivity);
                reportMenuEvent("我的问答");
                break;
            case R.id.relate_item_footprint: // 我的足迹
                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        MyFootprintsActivity.start(mActivity);
                    }
                }, null).start(mActivity);
                reportMenuEvent("我的足迹");
                break;
            case R.id.relate_item_tool: // 我的工具
                reportMenuEvent("工具");
                break;
            case R.id.relate_item_live: // 我的直播
                MyLiveActivity.start(mActivity, "");
                reportMenuEvent("我的直播");
                break;
            case R.id.tv_setting: // 设置
                SettingActivity.start(mActivity);
                break;
            case R.id.relate_item_message: // 消息
                reportMenuEvent("消息");
                // Logged-out users are sent to login without a callback, so the message screen
                // needs another tap afterwards.
                if (LoginUtils.isLogin()) {
                    UserMessageFragmentActivity.start(mActivity);
                } else {
                    LoginActivity.builder().build().start(mActivity);
                }
                break;
            case R.id.setting_item:
                EventTracker.onEvent(mActivity, "my-set-click");
                SettingActivity.start(mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * Tag clicks and button clicks share the "click" event with user id and page; only button
     * clicks add an objecttype field.
     */
    private void reportTagClick(String label) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", label);
        map.put("userid", UserInfo2.getUserId());
        map.put("page", "my_tab");
        map.put("viewtype", "tag");
        AnalyticsTracker.trackEvent("click", map);
    }

    private void reportButtonClick(String label) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", label);
        map.put("userid", UserInfo2.getUserId());
        map.put("page", "my_tab");
        map.put("viewtype", "button");
        map.put("objecttype", "other");
        AnalyticsTracker.trackEvent("click", map);
    }

    /**
     * Overloaded for AppCompatActivity and FragmentActivity; Java picks the most specific overload
     * that fits the static type of the argument at compile time.
     */
    public static void checkCarViolation(AppCompatActivity activity) {
        List<CheckViolationInfo> checkViolationInfos = CarDbManager.getInstance().getViolationInfos(false);
        for (CheckViolationInfo checkViolationInfo : checkViolationInfos) {
            if (checkViolationInfo.getCarId() != 0) {
            }
        }
    }

    public static void checkCarViolation(FragmentActivity activity) {
        List<CheckViolationInfo> checkViolationInfos = CarDbManager.getInstance().getViolationInfos(false);
        for (CheckViolationInfo checkViolationInfo : checkViolationInfos) {
            if (checkViolationInfo.getCarId() != 0) {
            }
        }
    }

    private static void reportAddCarEvent() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", "my_mycar");
        map.put("name", "添加我的爱车");
        map.put("viewtype", "button");
        AnalyticsTracker.trackEvent("click", map);
    }

    /**
     * Reads the count saved by the feedback fetches; the icon is shown only for a positive count,
     * so 0 or a missing value hides it.
     */
    private void updateFeedbackBadge() {
        int count = PreferenceUtil.getInt("feedback_count", 0);
        feedbackIcon.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * LOGIN reloads the sign task only when the fragment is resumed and has a presenter, otherwise
     * it defers to showGoldDialog via pendingGoldCheck; LOGOUT resets the sign views to unsigned
     * with score "0".
     */
    public void onEventMainThread(LoginStateEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getState()) {
            case LOGIN:
                LogUtil.info(TAG, "UserTabFragment.onEventMainThread+login");
                if (isResumed() && presenter != null) {
                    presenter.loadSignTask();
                } else {
                    pendingGoldCheck = true;
                }
                break;
            case LOGOUT:
                LogUtil.info(TAG, "UserTabFragment.onEventMainThread+logout");
                signLayout.setSelected(false);
                scoreText.setText(ZERO_COUNT);
                signText.setSelected(false);
                break;
            default:
                break;
        }
    }

    public void onEvent(UserEvent.UnReadMessageNumEvent event) {
        // onEvent runs on the posting thread, so the badge update is posted to mHandler instead of
        // touching the view directly.
        mHandler.post(new Runnable() {
            public void run() {
                updateMessageCount(NO_MESSAGE_COUNT);
            }
        });
    }

    public void onEvent(MessageEvent.MessageCountEvent event) {
        mHandler.post(new Runnable() {
            public void run() {
                updateMessageCount(NO_MESSAGE_COUNT);
            }
        });
    }

    public void setMyInfoVisible(boolean isLogined) {
        myInfoView.showView(isLogined);
    }

    /**
     * The live row and its divider show only when the live flag equals "1"; a numeric score is
     * shown with locale grouping, so "12345" becomes "12,345" in a US locale, and a non-numeric
     * score leaves the old text.
     */
    private void refreshUserInfo(boolean fromReusme) {
        setMyInfoVisible(fromReusme);
        if (LoginUtils.isLogin()) {
            updateMessageCount(NO_MESSAGE_COUNT);
            if (TextUtils.equals(UserInfo2.getLiveFlag(),"1")) {
                liveLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            } else {
                liveLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(UserInfo2.getScore())) {
                String score = UserInfo2.getScore();
                try {
                    int s = Integer.parseInt(score);
                    scoreText.setText(DecimalFormat.getNumberInstance().format(s) + "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else {
            liveLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            scoreText.setText(ZERO_COUNT);
        }
    }

    @Override
    public void apply() {
        // Skin changes can arrive before initViews or before renderTags, hence the null and empty
        // checks.
        if (topBar != null) {
            topBar.setBackgroundColor(SkinManager.getInstance().getColor(R.color.title_bg));

        }
        if (messageBadge != null) {
            messageBadge.setTextColor(SkinManager.getInstance().getColor(R.color.night_text41));
        }
        if (settingText != null) {
            settingText.setTextColor(SkinManager.getInstance().getColor(R.color.night_text41));
        }
        if (!CollectionUtils.isEmpty(carLayouts)) {
            for (int i = 0; i < carLayouts.size(); i++) {
                LinearLayout dynamicCar = carLayouts.get(i);
                if (dynamicCar != null) {
                    dynamicCar.setBackgroundColor(SkinManager.getInstance().getColor(R.color.home_bg));
                }
            }
        }

    }

    /**
     * Lets a parent pass on results it received; only the argument order differs from
     * onActivityResult.
     */
    public void onChildResult(Intent data, int requestCode, int resultCode) {
        onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Logged-out users never see the badge; otherwise BadgeUtils reads the counts itself, which is
     * why the count argument is not used.
     */
    private void updateMessageCount(int count) {
        if (!LoginUtils.isLogin()) {
            messageBadge.setVisibility(View.GONE);
        } else {
            BadgeUtils.updateBadge(messageBadge);
        }
    }

    private void fetchFeedbackCount() {
        // Unlike refreshFeedbackCount, this also does a one-time message count fetch when the
        // "open_message" preference is set, then clears it.
        FeedBackController.getFeedBackCount(new SimpleCallback() {
            @Override
            public void onSuccess(Object data) {
                handleFeedbackCount((FeedBackCountModel) data);
            }

            public void handleFeedbackCount(FeedBackCountModel model) {
                // The response can arrive after the fragment is detached; isAdded keeps it from
                // touching views or starting requests then.
                if (model != null && isAdded()) {
                    PreferenceUtil.put("feedback_count", model.data.feedbackCount);
                    PreferenceUtil.commit();
                    updateFeedbackBadge();
                    PreferenceUtil.getBoolean("my_tab_checked", false);
                    if (LoginUtils.isLogin() && PreferenceUtil.getBoolean("open_message",false)) {

                        UserController.getUserMessage(mActivity, new MessageCountCallback());
                        PreferenceUtil.put("open_message", false);
                        PreferenceUtil.commit();
                    }

                }
            }
        });
    }

    /**
     * 切换用户生命周期时，只更新反馈数
     */
    private void refreshFeedbackCount() {
        // Only stores the feedback count and updates the icon, with no message count fetch.
        FeedBackController.getFeedBackCount(new SimpleCallback() {
            @Override
            public void onSuccess(Object data) {
                handleFeedbackCount((FeedBackCountModel) data);
            }

            public void handleFeedbackCount(FeedBackCountModel model) {
                if (model != null && isAdded()) {
                    PreferenceUtil.put("feedback_count", model.data.feedbackCount);
                    PreferenceUtil.commit();
                    updateFeedbackBadge();
                }
            }
        });
    }


    /**
     * Failures are ignored; on success it updates the badge, saves the counts, then stores the
     * latest followed topic id and broadcasts it on EventBus.
     */
    private class MessageCountCallback extends ResponseCallback {
        @Override
        public void onSuccess(Object data) {
            handleMessageResult((Map<String, String>) data);
        }

        public void handleMessageResult(Map<String, String> data) {
            if (data != null && isAdded()) {
                int count = BadgeUtils.getUnreadCount(data);
                updateMessageCount(count);
                saveUserPrefs(data);

                UserInfo2.setLatestFollowedTopicId(data.get("latestFollowedTopicId"));
                EventBus.getDefault().post(new MessageEvent.MessageLatestFollowedTopicIdEvent(UserInfo2.getLatestFollowedTopicId()));
            }
        }

        @Override
        public void onFailed(Throwable error) {
        }

    }

    /**
     * The response body is not read; refreshUserInfo takes the score from UserInfo2, and passing
     * false makes the info view show as logged out.
     */
    private class UserScoreCallback extends NetCallback2 {
        @Override
        public void onSuccess(Object data) {
            handleUserScore((NetResult) data);
        }

        public void handleUserScore(NetResult<UserSupplyInfo.UserScore> data) {
            refreshUserInfo(false);
        }

        @Override
        public void onError(Throwable error) {
            super.onError(error);
        }

    }

    /**
     * Counts are saved unless total is "0" and no feedback is pending; total "0" with feedback 0
     * skips, while a missing total compares unequal to "0" and is saved. Failures are only
     * printed.
     */
    private void saveUserPrefs(Map<String, String> data) {
        int feedback = PreferenceUtil.getInt("feedback_count", 0);
        if (!TextUtils.equals(data.get("total"), "0") || feedback > 0) {
            try {
                UserInfo2.saveMessageCounts(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Lets the base callback handle the response first, then redraws the car card.
     */
    private class DefaultCarCallback extends NetCallback {

        @Override
        public void onSuccess(Object data) {
            handleCarOwners((CarOwnerListModel) data);
        }

        public void handleCarOwners(CarOwnerListModel model) {
            super.onSuccess(model);
            if (addCarView != null)
                addCarView.setCarData();
        }

        @Override
        public void onError(Throwable error) {
            super.onError(error);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Reopens the message screen only when the launched activity returned RESULT_OK.
            case REQUEST_CODE_MESSAGE:
                if (resultCode == Activity.RESULT_OK) {
                    UserMessageFragmentActivity.start(mActivity);
                }
                break;
            default:
                break;
        }
    }

    private void fetchFollowInfo() {
        // The TypeReference set on the callback tells the JSON parser to build a NetQAParseModel.
        TypeReference<UserController.NetQAParseModel> type = new TypeReference<UserController.NetQAParseModel>() {
        };
        UserController.getPersonalFollow(new NetCallback() {
            @Override
            public void onSuccess(Object data) {
                handlePersonalFollow((UserController.NetQAParseModel) data);
            }

            public void handlePersonalFollow(UserController.NetQAParseModel model) {
                super.onSuccess(model);
                // Skips the update when the response has no user or the fragment is no longer
                // added; note the view takes follows, fans, then forum count in that order.
                if (model != null && model.user != null && UserTabFragment.this.isActive()) {
                    UserMsg user = model.user;
                    int bbs = user.forumCount;
                    int follows = user.followCount;
                    int fans = user.fansCount;
                    myInfoView.updataForumInfo(follows, fans, bbs);
                }
            }

        }.setType(type));
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    public void bindPresenter(@NonNull UserTabContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 设置小标签位置的数据
     */
    @Override
    public void onTagsLoaded(@NonNull List<ItemListModel> itemListModels) {
        if (CollectionUtils.isEmpty(itemListModels)) {
            return;
        }
        for (int i = 0; i < itemListModels.size(); i++) {
            switch (i) {
                case 0:
                    renderTags(itemListModels.get(0).getTagslist());
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 签到结果
     */
    @Override
    public void onSignResult(SignTask signTask) {
        updateSignState(signTask);
        if (pendingLogin) {
            pendingLogin = false;
            if (signLayout.isSelected()) {
                SignActivity.start(mActivity);
                reportTagClick("查看");
            } else {
                presenter.doSign();
            }
        } else {
            boolean isShowGold = PreferenceUtil.getBoolean(KEY_SHOW_GOLD_LAYER, false);
            if (!signLayout.isSelected() && isShowGold) {
                presenter.doSign();
            }
        }
    }

    @Override
    public void onSignSuccess(SignTask signTast) {
        updateSignState(signTast);

        reportTagClick("签到");
        if (signTast.task != null && signTast.task.tip != null) {
            RewardDialogForMission.show(mActivity, signTast.task.tip);
        }
    }

    /**
     * The score is always updated, but the signed state changes only when a task is present, so a
     * null task keeps the previous selection.
     */
    private void updateSignState(SignTask result) {
        int score = result.score;
        SignTask.Task task = result.task;
        scoreText.setText(DecimalFormat.getNumberInstance().format(score) + "");
        if (task == null) {
            return;
        }
        if (task.isSigned) {
            signLayout.setSelected(true);
            signText.setSelected(true);
        } else {
            signLayout.setSelected(false);
            signText.setSelected(false);
        }
    }

    /**
     * Rebuilds the tag area: the first item goes straight into tagsLayout and each later one
     * follows a wrapper row holding a divider with 15dp side margins. Three tags give five
     * children, item, wrapper, item, wrapper, item, and two entries in carLayouts.
     */
    private void renderTags(List<TagslistBean> tagslistBeanList) {
        tagsLayout.removeAllViews();
        if (CollectionUtils.isEmpty(tagslistBeanList)) {
            return;
        }
        List<UserDynamicItemData> dynamicDatas = new ArrayList<>();
        for (TagslistBean tagslistBean : tagslistBeanList) {
            UserDynamicItemData itemData = new UserDynamicItemData();
            // Saves the URL of the tag with this title to a preference so it can be read
            // elsewhere.
            if ("易车币商城".equals(tagslistBean.getTitle())) {
                PreferenceUtil.put("Car_currency_mall_v84", tagslistBean.getUrlschema());
                PreferenceUtil.commit();
            }
            itemData.image = tagslistBean.getImage();
            itemData.name = tagslistBean.getTitle();
            itemData.url = tagslistBean.getUrlschema();
            itemData.enabled = true;
            itemData.login = tagslistBean.getIsneedlogin() == 1;
            dynamicDatas.add(itemData);
        }
        // remove enabled false items
        Iterator<UserDynamicItemData> iterator = dynamicDatas.iterator();
        while (iterator.hasNext()) {
            UserDynamicItemData itemData = iterator.next();
            if (!itemData.enabled) {
                iterator.remove();
            }
        }
        if (!dynamicDatas.isEmpty()) {
            tagsLayout.setVisibility(View.VISIBLE);
            int itemPadding = ResourceUtils.dp2px(15F);
            int size = dynamicDatas.size();
            for (int i = 0; i < size; i++) {
                LinearLayout.LayoutParams itemLp = null;
                if (i == 0) {
                    LinearLayout.LayoutParams toolLp = (LinearLayout.LayoutParams) tagsLayout.getLayoutParams();
                    tagsLayout.setLayoutParams(toolLp);
                    // Reset on the first item so carLayouts holds only the wrapper rows of the
                    // current render.
                    carLayouts = new ArrayList<LinearLayout>();
                } else {
                    LinearLayout dynamicCar = new LinearLayout(mActivity);
                    carLayouts.add(dynamicCar);
                    dynamicCar.setBackgroundColor(SkinManager.getInstance().getColor(R.color.home_bg));
                    View divider = LayoutInflater.from(mActivity).inflate(R.layout.item_divider_v, dynamicCar, false);
                    itemLp = (LinearLayout.LayoutParams) divider.getLayoutParams();
                    itemLp.leftMargin = itemPadding;
                    itemLp.rightMargin = itemPadding;
                    dynamicCar.addView(divider, itemLp);
                    tagsLayout.addView(dynamicCar);
                }
                UserDynamicItemData data = dynamicDatas.get(i);
                UserDynamicItems items = new UserDynamicItems(mActivity, getActivity());
                items.setData(data);
                tagsLayout.addView(items);
            }
            // Asks the scroll view to measure again after the tag rows change.
            scrollView.requestLayout();
        }
    }

    /**
     * While no confirm is pending, a true preference means the user already converted, so the sign
     * task is reloaded only for a deferred login check (cleared here) or a pending login; a false
     * one opens the dialog.
     */
    private void showGoldDialog() {
        boolean isShowGold = PreferenceUtil.getBoolean(KEY_SHOW_GOLD_LAYER, false);
        if (!goldDialogConfirmed) {
            if (isShowGold) {
                if (pendingGoldCheck) {
                    presenter.loadSignTask();
                    pendingGoldCheck = false;
                } else {
                    if (pendingLogin) {
                        presenter.loadSignTask();
                    }
                }
            } else {
                GoldConversionDialogActivity goldConversionActivity = new GoldConversionDialogActivity();
                goldConversionActivity.openActivity(mActivity);
                if (goldConversionActivity != null) {
                    // A link tap opens the notice page, confirms through the presenter and marks
                    // the link followed; a confirm tap confirms and blocks further dialogs until
                    // the presenter answers.
                    goldConversionActivity.setListener(new GoldConversionDialogActivity.GoldConversionClickListener() {
                        @Override
                        public void onUrlClick() {
                            MobileSiteActivity.openUrl(mActivity, CHEBI_NOTICE_URL);
                            presenter.confirmGoldConversion();
                            goldUrlClicked = true;
                        }

                        @Override
                        public void onConfirmClick() {
                            presenter.confirmGoldConversion();
                            goldDialogConfirmed = true;
                        }
                    });

                }
            }
        }
    }

    @Override
    public void onGoldConfirm() {
        PreferenceUtil.put(KEY_SHOW_GOLD_LAYER, true);
        PreferenceUtil.commit();
        goldDialogConfirmed = false;
        if (!goldUrlClicked) {
            presenter.loadSignTask();
        }

    }

    @Override
    public void onGoldClose() {
        goldDialogConfirmed = false;
        needRefresh = true;
        presenter.loadSignTask();
    }


    /**
     * Marker with no fields posted as a sticky event; onResume removes it and opens the sign page
     * for logged-in users.
     */
    public static class SignSuccessEvent {


    }
}
