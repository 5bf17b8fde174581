/*
 * Shows a user's profile page: a collapsing header with avatar, counts and background image, a
 * title bar that fades in as the header scrolls away, and a row of content tabs backed by child
 * fragments. Startup reads the arguments and binds the views. For the signed-in user's own page it
 * first shows the locally cached profile; otherwise it shows a loading state. Either way it then
 * asks the presenter to refresh, and the presenter answers through the view callbacks, chiefly
 * showInfo, which fills the header and title bar and builds the tabs. The fields personalInfo,
 * fragments, tabTitles and currentTabIndex are shared by tab building, pull-to-refresh, the more
 * menu and blocking, so those paths assume showInfo has already stored a profile. EventBus
 * subscriptions, registered in onCreate and removed in onDestroy, update follow counts, location,
 * avatar and refresh state.
 */
package com.ralvadex.personalcenter.fragemnt;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import presenter.QaNavigator;
import presenter.ExtraBtnListener;
import presenter.IndexCallback;
import presenter.UserApi;
import presenter.CipherPair;
import presenter.LocationShowEvent;
import presenter.IntRange2;
import presenter.ClickTracker;
import presenter.RefreshEvent;
import presenter.PersonalHomepagePresenter;
import presenter.ProfileContract;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.tools.TaskRunner;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.ptr.YCRefreshHeader;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.news.adapter.TabFragmentPagerAdapter;
import com.ralvadex.personalcenter.base.BasePersonCenterFragment;
import com.ralvadex.personalcenter.base.HttpCallback;
import com.ralvadex.news.constant.TabIndex;
import com.ralvadex.personalcenter.model.FocusRecommendBean;
import com.ralvadex.news.model.FollowState;
import com.ralvadex.personalcenter.model.MoBean;
import com.ralvadex.personalcenter.model.PersonalInfo;
import com.ralvadex.personalcenter.model.ProgramBean;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.ralvadex.personalcenter.tools.PictureSelectHelper;
import com.ralvadex.personalcenter.tools.PreferenceHelper;
import com.ralvadex.personalcenter.tools.RoleIcons;
import com.ralvadex.personalcenter.view.FocusState;
import com.ralvadex.personalcenter.view.PersonalHeadView;
import com.ralvadex.personalcenter.view.PersonalTitleView;
import com.ralvadex.personalcenter.widgets.SafeViewPager;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarono.root.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class PersonalCenterFragment extends BasePersonCenterFragment
        implements ProfileContract.View2,
        ViewPager.OnPageChangeListener,
        PersonalHeadView.FocusListener,
        PersonalTitleView.MoreClickCallback,
        OnRefreshListener {

    private static final String TAG = PersonalCenterFragment.class.getSimpleName();

    /**
     * Compared with the "tabIndex" argument: when they are equal, the question tab fragment is
     * created with 1 as its second argument, otherwise with 0.
     */
    public static final String QUESTION_TAB_KEY = "question";
    // 回答tab
    public static final int FROM_QUESTION = 2;

    // 评论tab
    public static final int FROM_PRAISE = 5;

    /**
     * Tab fragments are created once and kept across tab rebuilds; on later builds the same
     * instances are re-pointed at the current userId instead of being replaced. refreshCurrentTab
     * finds the visible one by identity against these fields.
     */
    private Fragment allFragment;
    private Fragment shortVideoFragment;
    private Fragment worksFragment;
    private Fragment praiseFragment;
    private Fragment questionFragment;
    private Fragment dynamicFragment;
    private Fragment forumFragment;

    private YCRefreshHeader refreshHeader;
    /**
     * UI
     */
    @BindView(R2.id.mLayout)
    ViewGroup mLayout;
    @BindView(R2.id.mHeadView)
    PersonalHeadView mHeadView;
    @BindView(R2.id.mTitleView)
    PersonalTitleView mTitleView;
    @BindView(R2.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R2.id.tabLayout)
    BpTabIndicator mBpTabLayout;
    @BindView(R2.id.stub_empty)
    ViewStub mEmptyStub;
    @BindView(R2.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R2.id.newsViewPager)
    SafeViewPager mNewsViewPager;
    @BindView(R2.id.refreshView)
    BPRefreshLayout mBPRefreshLayout;
    @BindView(R2.id.mHeadImage)
    ImageView mHeadImage;

    /**
     * Pager contents in tab order, rebuilt in place by buildFragmentList; kept index-aligned with
     * tabTitles.
     */
    private ArrayList<Fragment> fragments;
    private TabFragmentPagerAdapter pagerAdapter;
    /**
     * Titles of the tabs currently shown. buildTabs copies them before rebuilding so that it can
     * detect whether the indicator must be reset.
     */
    private List<String> tabTitles = new ArrayList<>();
    private Loading loadingView;
    /**
     * DATA
     */
    private int userId;
    private String userName;
    private String avatarUrl;
    private String tabIndexParam;
    private int fromType;
    private String tabName;
    private PersonalHomepagePresenter presenter;
    private PersonalInfo personalInfo;
    /**
     * Set by loadUser when the fragment is switched to another user. It makes the next showInfo
     * rebuild the tabs and lets selectInitialTab prefer the video tab; selectInitialTab clears it
     * once it has been used.
     */
    private boolean pendingTabSelection;
    /**
     * Index into fragments/tabTitles of the selected tab. It is reset to 0 on every rebuild, and
     * refreshCurrentTab checks its bounds before use.
     */
    private int currentTabIndex;
    private List<FocusRecommendBean.UserListBean> recommendUsers;
    /**
     * Becomes true on the first non-null profile and never goes back, so a later null result is
     * ignored instead of replacing visible content with the error state.
     */
    private boolean hasLoadedInfo;
    /**
     * Initial vertical distance between the header card and the bottom of the title bar, measured
     * once after layout. While it is 0 the fade listener does nothing, which also avoids dividing
     * by zero.
     */
    private int cardTopOffset;
    /**
     * Maps each TabIndex id to its display name, so that a "tab" argument can be turned into a
     * title and found in tabTitles.
     */
    private Map<String, String> tabNameMap;
    /**
     * Guards buildTabs so that repeated showInfo calls for the same user, such as cache followed
     * by network result, build the tabs only once.
     */
    private boolean tabsBuilt;


    /**
     * The page title string is passed through unchanged to the base class.
     */
    public PersonalCenterFragment() {
        super();
        setPtitle("yichehaogerenye");
    }

    /**
     * Short overloads pass a null tab and tabIndex and empty name and avatar, so applyHeadInfo
     * returns false and the loading status is shown until data arrives.
     */
    public static PersonalCenterFragment newInstance(int userId) {
        return newInstance(userId, 0);
    }

    public static PersonalCenterFragment newInstance(int userId, int fromType) {
        return newInstance(userId, fromType, null, null,"","");
    }

    /**
     * Packs all values under the keys that readArguments reads back; a key renamed here must also
     * be renamed there.
     */
    public static PersonalCenterFragment newInstance(int userId, int fromType, String tab, String tabIndex,String userNam,String avatar) {
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        Bundle args = new Bundle();
        args.putInt("id", userId);
        args.putInt("from", fromType);
        args.putString("tab", tab);
        args.putString("tabIndex", tabIndex);
        args.putString("userName",userNam);
        args.putString("avatar",avatar);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.PersonalCenterFragment", container);
        View view = inflateView(inflater, R.layout.personcenter_fragment_personal_new, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.PersonalCenterFragment");
        return view;
    }

    /**
     * Order matters: readArguments must set userId before initViews creates the presenter and
     * decides whether to use the cache.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        readArguments();
        initViews();
        // The sticky avatar event is delivered at register time in onCreate, before the views are
        // bound, so onChangeAvatar returns early there; it is replayed here once the views exist.
        CipherPair avatarEvent = EventBus.getDefault().getStickyEvent(CipherPair.class);
        if (avatarEvent != null) {
            onChangeAvatar(avatarEvent);
        }
    }

    /**
     * Reuses this fragment for another user without recreating it. It clears the header, points
     * the head and title views at the new id, and restarts loading. Tabs are rebuilt on the next
     * showInfo because pendingTabSelection is set.
     */
    public void loadUser(int userId) {
        this.userId = userId;
        this.pendingTabSelection = true;
        if (mHeadView != null) {
            mHeadView.setPersonalUserFlag(false);
        }
        if (mHeadImage != null) {
            mHeadImage.setImageDrawable(null);
        }
        if (mHeadView != null) {
            mHeadView.setUserId(this.userId);
        }
        if (mTitleView != null) {
            mTitleView.setUserId(this.userId);
            mTitleView.clearUserInfo();
        }
        // Both are created in initViews. Before that, only the id is stored and initViews performs
        // the first load itself.
        if (presenter != null && loadingView != null) {
            // A known name and avatar are shown at once in place of the loading status. Both must
            // be non-empty; for example, a name with an empty avatar still shows the spinner.
            if (!applyHeadInfo()) {
                loadingView.setStatus(Loading.Status.START);
            }
            presenter.setUidString(this.userId);
            presenter.refresh();
            // Replaces the retry handler set in initViews with an equivalent one. Retrying only
            // refreshes when the network is up; otherwise it goes straight back to the error
            // state.
            loadingView.setLoadingListener(retry -> {
                if (NetworkUtils.isNetworkAvailable()) {
                    loadingView.setStatus(Loading.Status.START);
                    presenter.refresh();
                } else {
                    showLoadError();
                }
            });
        }
    }

    /**
     * Fills the header from the name and avatar passed as arguments and returns whether it could,
     * so callers know whether to show the loading status.
     */
    private boolean applyHeadInfo() {
        boolean hasHeadInfo = !StringUtils.isEmpty(userName) && !StringUtils.isEmpty(avatarUrl);
        if (hasHeadInfo) {
            mHeadView.setAvatarAndName(userName, avatarUrl);
        }
        return hasHeadInfo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration happens here and is undone in onDestroy; the subscriber methods below
        // depend on it.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * Wires the head and title views, pull-to-refresh, pager and app bar; creates the presenter
     * and loading view; then starts the first load. The presenter must exist before any branch
     * below calls refresh.
     */
    private void initViews() {
        mHeadView.setUserId(userId);
        mTitleView.setUserId(userId);
        // The title bar starts fully transparent and is faded in by the app bar offset listener.
        mTitleView.setAlpha(0);
        mTitleView.setCallBack(PersonalCenterFragment.this);
        mHeadView.setFocusListener(PersonalCenterFragment.this);
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshListener(this);
        mBPRefreshLayout.setEnableRefresh(true);
        mBPRefreshLayout.setEnableLoadmore(false);
        // The header is made transparent so the header image shows through while pulling.
        refreshHeader = (YCRefreshHeader) mBPRefreshLayout.getRefreshHeader();
        refreshHeader.setBackgroundColor(Color.TRANSPARENT);
        mNewsViewPager.addOnPageChangeListener(this);
        // Posted so that the card and title positions are measured after layout; measured before
        // it, both are 0.
        mAppBarLayout.post(() -> cardTopOffset = computeCardTopOffset());
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, offset) -> {
            if (mTitleView != null && cardTopOffset != 0) {
                // Fraction of the initial gap that has been scrolled away. For example, an initial
                // gap of 300 px that has shrunk to 150 px gives (300-150)/300 = 0.5 alpha.
                float percent = 1f * (cardTopOffset - computeCardTopOffset()) / cardTopOffset;
                mTitleView.setAlpha(percent);
            }
        });
        // The presenter reports back through the ProfileContract.View2 methods of this class.
        presenter = new PersonalHomepagePresenter(this, new UserApi(), userId + "");
        loadingView = Loading.create(getParentActivity(), mLayout);
        // Only the signed-in user's own page reads the cache; other users always go to the
        // network.
        if(AppRouter.isLoggedIn() && AppRouter.getUserId() == userId){//自己的个人中心先加载本地缓存数据
            try {
                PersonalInfo personalInfo = loadCachedInfo();
                if (null != personalInfo) {
                    // Marks the profile as coming from the cache before it is displayed.
                    personalInfo.isCahe = true;
                    // A failure while displaying cached data is swallowed so that the network
                    // refresh below still runs.
                    try {
                        showInfo(personalInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Cached content is already on screen, so the refresh runs without the loading
                    // status and without checking the network.
                    presenter.refresh();
                } else {
                    loadOrRetry();
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadOrRetry();
            }
        } else {
            loadOrRetry();
        }
        // Retry handler for the error state: it shows the loading status and refreshes when the
        // network is available, otherwise it stays in error.
        loadingView.setLoadingListener(retry -> {
            if (NetworkUtils.isNetworkAvailable()) {
                loadingView.setStatus(Loading.Status.START);
                presenter.refresh();
            } else {
                showLoadError();
            }
        });
    }


    /**
     * Caches the profile as JSON under a key that includes the uid, which is the same key
     * loadCachedInfo and saveBackgroundPath read. For example, uid "42" is stored under the key
     * prefix followed by 42.
     */
    @Override
    public void showProfile(PersonalInfo info, String uid) {
        Gson gson = new Gson();
        // gson is a freshly created Gson, so the instanceof test is true and serialization always
        // goes through NBSGsonInstrumentation.
        PreferenceHelper.putString("KEY_PERSONAL_HEADER_DATA" + uid,
                !(gson instanceof Gson) ? gson.toJson(info) : NBSGsonInstrumentation.toJson(gson, info));
    }

    @Override
    public void showPrograms(List<ProgramBean> momentList) {
        this.mHeadView.setPrograms(momentList);
    }

    /**
     * Returns null when nothing is cached for the current userId. A parse error is thrown to the
     * caller, which initViews catches.
     */
    @Nullable
    private PersonalInfo loadCachedInfo() {
        PersonalInfo personalInfo = null;
        String cache = PreferenceHelper.getString("KEY_PERSONAL_HEADER_DATA" + userId);
        if (!StringUtils.isEmpty(cache)) {
            Gson gson = new Gson();
            personalInfo = (PersonalInfo) (!(gson instanceof Gson) ? gson.fromJson(cache, PersonalInfo.class)
                    : NBSGsonInstrumentation.fromJson(gson, cache, PersonalInfo.class));
        }
        return personalInfo;
    }

    /**
     * Distance in pixels from the title bar's bottom to the header card's top margin. It shrinks
     * as the app bar collapses; either view missing gives 0 for that part.
     */
    private int computeCardTopOffset() {
        if (mHeadView == null) return 0;
        int offset = mHeadView.getCardTopMargin() - getTitleBottom();
        Log.i(TAG, "card and title height : " + offset);
        return offset;
    }

    private int getTitleBottom() {
        if (mTitleView == null) return 0;
        final int[] location = new int[2];
        // Window coordinates are used so that the value changes as the header scrolls; index 1 is
        // the y coordinate.
        mTitleView.getLocationInWindow(location);
        int bottom = location[1] + mTitleView.getMeasuredHeight();
        Log.i(TAG, "title bottom : " + bottom);
        return bottom;
    }

    /**
     * Starts a network load, or shows the error state right away when offline.
     */
    private void loadOrRetry() {
        if (NetworkUtils.isNetworkAvailable()) {
            presenter.refresh();
            // The refresh is started first; the loading status appears only when no header data
            // from the arguments could be shown.
            if (!applyHeadInfo()) {
                loadingView.setStatus(Loading.Status.START);
            }
        } else {
            showLoadError();
        }
    }

    /**
     * Missing arguments leave the fields at their defaults: userId 0 and fromType 0.
     */
    private void readArguments() {
        if (getArguments() != null) {
            userId = getArguments().getInt("id");
            fromType = getArguments().getInt("from");
            tabName = getArguments().getString("tab");
            tabIndexParam = getArguments().getString("tabIndex");
            userName = getArguments().getString("userName");
            avatarUrl = getArguments().getString("avatar");
        }
        // A fresh start is not a user switch, so selectInitialTab does not prefer the video tab.
        pendingTabSelection = false;
        tabNameMap = new HashMap<>();
        TabIndex[] values = TabIndex.values();
        for (TabIndex tabIndex : values) {
            tabNameMap.put(tabIndex.getId(), tabIndex.getName());
        }
    }

    /**
     * Rebuilds titles and fragments from the current personalInfo. The pager adapter is created on
     * the first call and updated on later ones. The indicator is reset only when the titles
     * changed or a user switch is pending.
     */
    private void buildTabs() {
        currentTabIndex = 0;
        // A snapshot of the previous titles, taken before tabTitles is cleared, for tabsChanged.
        List<String> oldTitles = new ArrayList<>(tabTitles.size());
        oldTitles.addAll(tabTitles);
        tabTitles.clear();
        buildFragmentList();
        if (pagerAdapter != null) {
            pagerAdapter.setFragments(fragments);
        } else {
            pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
            // All pages are kept alive; the limit is set only when the adapter is created and is
            // not updated if later rebuilds add tabs.
            mNewsViewPager.setOffscreenPageLimit(fragments.size());
            mNewsViewPager.setAdapter(pagerAdapter);
        }
        // After loadUser the initial tab is chosen again even when the titles did not change,
        // since currentTabIndex was reset to 0 above.
        if (pendingTabSelection || tabsChanged(oldTitles, tabTitles)) {
            // For example, old titles [all, forum, dynamic] and new [all, comment, forum, dynamic]
            // differ in size, so the indicator gets the new titles.
            mBpTabLayout.setViewPager(mNewsViewPager);
            String[] titles = new String[tabTitles.size()];
            tabTitles.toArray(titles);
            mBpTabLayout.setTitles(titles);
            // The listener is detached while the initial tab is set so that this selection does
            // not collapse the app bar or record a tab click; it is reattached afterwards.
            mBpTabLayout.setOnTabSelectedListener(null);
            selectInitialTab();
            mBpTabLayout.setOnTabSelectedListener(tabSelectListener);
        }
    }

    /**
     * True when the count differs or any position holds a different title; compares in order, so
     * the same titles reordered also count as changed.
     */
    private boolean tabsChanged(List<String> oldTitles, List<String> newTitles) {
        if (oldTitles.size() != newTitles.size()) {
            return true;
        }
        for (int i = 0; i < newTitles.size(); i++) {
            if (!StringUtils.equals(oldTitles.get(i), newTitles.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends titles and fragments in the same order so that the two lists stay index-aligned.
     * Order: all, works, comment, question, video, forum, dynamic. All, forum and dynamic are
     * always present, so there are 3 to 7 tabs.
     */
    private void buildFragmentList() {
        // The existing list object is cleared rather than replaced, since the pager adapter may
        // hold on to it.
        if (CollectionUtils.isEmpty(fragments)) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        //全部tab
        tabTitles.add(DensityUtils2.getString(R.string.personcenter_personal_tab_all));
        // The first call creates the fragment; later calls re-point the kept instance at userId,
        // which covers a user switch through loadUser.
        if (null == allFragment) {
            allFragment = AppRouter.getPersonalAllContentFragment(userId);
        } else {
            AppRouter.setPersonalAllContentFragment(allFragment, userId);
        }
        fragments.add(allFragment);

        //作品 hasProject为1时显示项目tab
        if (hasProjectTab()) {
            tabTitles.add(DensityUtils2.getString(R.string.personcenter_personal_tab_works));
            if (null == worksFragment) {
                worksFragment = AppRouter.getPersonalAllNewsFragment(userId);
            } else {
                AppRouter.setPersonalAllNewsFragment(worksFragment, userId);
            }
            fragments.add(worksFragment);
        }

        //点评 hasComment为1时显示
        if(hasCommentTab()){//自己的个人中心始终显示点评tab
            tabTitles.add(DensityUtils2.getString(R.string.personcenter_personal_parise));//comment
            if (null == praiseFragment) {
                praiseFragment = AppRouter.getEvaluationFragment("1", userId);
            } else {
                AppRouter.refreshCarAppraiseFragment(praiseFragment,userId + "");
            }
            fragments.add(praiseFragment);
        }

        //问答 hasAnswer为1时显示
        if(hasAnswerTab()){//自己的个人中心始终显示问答tab
            tabTitles.add(DensityUtils2.getString(R.string.personcenter_personal_question));
            if (null == questionFragment) {
                // Only the value at creation time comes from the "tabIndex" argument; the refresh
                // branch passes just the user id.
                questionFragment = AppRouter.getQuestionFragment(userId, StringUtils.equals(QUESTION_TAB_KEY, tabIndexParam) ? 1 : 0);
            } else {
                AppRouter.refreshQuestionFragment(questionFragment, userId);
            }
            fragments.add(questionFragment);
        }

        //视频
        if(hasVideoTab()){
            tabTitles.add(DensityUtils2.getString(R.string.personcenter_personal_shortvideo));
            if (null == shortVideoFragment) {
                shortVideoFragment = AppRouter.getPersonalVideoFragment(userId + "", 0);
            } else {
                AppRouter.refreshPersonalVideoFragment(shortVideoFragment, userId + "", 0);
            }
            fragments.add(shortVideoFragment);
        }

        // 论坛
        tabTitles.add(DensityUtils2.getString(R.string.personcenter_personal_forum));
        // Forum and dynamic tabs are not gated by any profile flag.
        if (null == forumFragment) {
            forumFragment = AppRouter.getPersonalForumFragment(1, userId);
        } else {
            AppRouter.refreshPersonalForumFragment(forumFragment, userId, 1);
        }
        fragments.add(forumFragment);

        // 动态
        tabTitles.add(DensityUtils2.getString(R.string.personcenter_personal_dynamic));
        if (null == dynamicFragment) {
            dynamicFragment = AppRouter.getPersonalZoneFragment(userId);
        } else {
            AppRouter.refreshPersonalZoneFragment(dynamicFragment, userId);
        }
        fragments.add(dynamicFragment);
    }

    //视频
    private boolean hasVideoTab(){
        // These checks read personalInfo without a null check; they run only from buildTabs, which
        // showInfo reaches after storing a non-null profile.
        return personalInfo.hasVideo || userId == AppRouter.getUserId();
    }

    //作品 hasProject为1时显示项目tab
    private boolean hasProjectTab(){
        // Unlike the other optional tabs, works has no own-profile override.
        return personalInfo.hasProject == 1;
    }

    //点评 hasComment为1或自己的个人中心时显示
    private boolean hasCommentTab(){
        return personalInfo.hasComment == 1 || userId == AppRouter.getUserId();
    }

    //问答 hasAnswer为1或自己的个人中心时显示
    private boolean hasAnswerTab(){
        return personalInfo.hasAnswer == 1 || userId == AppRouter.getUserId();
    }

    /**
     * Priority: explicit tab name, then fromType praise, then fromType question, then the video
     * tab after a user switch, else the first tab. A title that is not present gives indexOf -1
     * and falls back to 0. For example, titles [all, comment, question, forum, dynamic] with
     * fromType 5 select index 1.
     */
    private void selectInitialTab() {
        int selection;
        // tabName and fromType come from the arguments and still take precedence after loadUser,
        // because readArguments does not run again.
        if (!StringUtils.isEmpty(tabName)) {
            String title = tabNameMap.get(tabName);
            selection = tabTitles.indexOf(title);
        } else if (fromType == FROM_PRAISE) {
            selection = tabTitles.indexOf(DensityUtils2.getString(R.string.personcenter_personal_parise));
        } else if (fromType == FROM_QUESTION) {
            selection = tabTitles.indexOf(DensityUtils2.getString(R.string.personcenter_personal_question));
        } else if (pendingTabSelection) {
            selection = tabTitles.indexOf(DensityUtils2.getString(R.string.personcenter_personal_shortvideo));
        } else {
            selection = 0;
        }
        currentTabIndex = selection == -1 ? 0 : selection;
        mBpTabLayout.setSelection(currentTabIndex);
        // Consumes the user-switch flag so that later rebuilds select normally.
        if (pendingTabSelection) {
            pendingTabSelection = false;
        }
    }

    public void showHeadInfo(PersonalInfo info) {
        mHeadView.setDataToView(info);
    }

    /**
     * Pull-to-refresh reloads the profile and only the visible tab; hideLoading ends the pull
     * animation.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.refresh();
        }
        refreshCurrentTab();
    }


    /**
     * Returns silently when no tabs exist yet or the index is out of range.
     */
    private void refreshCurrentTab() {
        if (CollectionUtils.isEmpty(fragments)) {
            return;
        }
        if (currentTabIndex < 0 || currentTabIndex >= fragments.size()) {
            return;
        }
        // Matched by identity against the kept fragment fields, so each tab gets its own refresh
        // call.
        Fragment fragment = fragments.get(currentTabIndex);
        if (fragment == allFragment) {
            AppRouter.refreshPersonalAllContentFragment(allFragment);
        } else if (fragment == worksFragment) {
            AppRouter.refreshPersonalAllNewsFragment(worksFragment);
        } else if (fragment == shortVideoFragment) {
            AppRouter.refreshPersonalVideoFragment(shortVideoFragment, userId + "", 0);
        } else if (fragment == praiseFragment) {
            AppRouter.refreshCarAppraiseFragment(praiseFragment,userId + "");
        } else if (fragment == forumFragment) {
            AppRouter.refreshPersonalForumFragment(forumFragment, userId, 1);
        } else if (fragment == questionFragment) {
            AppRouter.refreshQuestionFragment(questionFragment, userId);
        } else if (fragment == dynamicFragment) {
            AppRouter.refreshPersonalZoneFragment(dynamicFragment, userId);
        }
    }

    @Override
    public void onReSelected(String from) {
        super.onReSelected(from);
    }

    /**
     * Presenter callback for profile data, from cache or network. It stores the profile, fills the
     * header and title bar, loads the background, and builds the tabs when they are not built or a
     * user switch is pending.
     */
    @Override
    public void showInfo(PersonalInfo info) {
        // Latches true on the first non-null info.
        if (!hasLoadedInfo) {
            hasLoadedInfo = (info != null);
        }
        // A null result before any successful load shows the error state; a null result after one
        // is ignored.
        if (info == null && !hasLoadedInfo) {
            showLoadError();
        } else if (info != null) {
            personalInfo = info;
            mHeadView.setDataToView(info);
            applyTitleInfo(info);
            loadBackground(info.backgroundPath);
            // A pending user switch forces a rebuild even though tabs already exist.
            if (pendingTabSelection) {
                tabsBuilt = false;
            }
            if (!tabsBuilt) {
                tabsBuilt = true;
                buildTabs();
            }
        }
    }

    /**
     * Loads the background image on the io scheduler and sets it on the main thread; errors are
     * only printed. The new path is then written into the cache off the main thread.
     */
    @SuppressLint("CheckResult")
    private void loadBackground(String backgroundPath) {
        String path = RoleIcons.normalizeImageUrl(backgroundPath);
        ImageLoader.load(path).fetchBitmap(getContext()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Bitmap>) bitmap -> mHeadImage.setImageBitmap(bitmap),
                (Consumer<Throwable>) Throwable::printStackTrace);
        TaskRunner.run(() -> saveBackgroundPath(backgroundPath));
    }

    /**
     * Rewrites only an existing cache entry; with nothing cached the path is not stored.
     */
    private void saveBackgroundPath(String backgroundPath) {
        PersonalInfo info = loadCachedInfo();
        if (info != null) {
            info.backgroundPath = backgroundPath;
            showProfile(info, String.valueOf(userId));
        }
    }

    /**
     * Reports the follow result as a success or error status for UI timing.
     */
    @Override
    public void setFollowing(boolean success) {
        startStatisticUiTime(success ? ApiStatus.API_SUCCESS : ApiStatus.API_ERROR);
    }

    /**
     * Called by the presenter. It sets the loading view to SUCCESS and hides the title bar, and
     * does nothing until both views exist.
     */
    @Override
    public void showLoading() {
        if (mTitleView != null && loadingView != null) {
            loadingView.setStatus(Loading.Status.SUCCESS);
            this.mTitleView.hide();
        }
    }

    /**
     * Ends the pull-to-refresh animation only while the fragment is added.
     */
    @Override
    public void hideLoading() {
        if (mBPRefreshLayout != null && isActive()) {
            mBPRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showMessage(String message) {
        mHeadView.setChatTarget(message);
    }

    /**
     * Puts the loading view into its error state, with its retry handler, and makes the title bar
     * visible.
     */
    @Override
    public void showLoadError() {
        if (loadingView != null) {
            loadingView.setStatus(Loading.Status.ERROR);
        }
        if (mHeadView != null) {
            mTitleView.show();
        }
    }

    @Override
    public void showMo(MoBean bean) {
        if (mHeadView != null) {
            mHeadView.setMoCard(bean);
        }
    }

    /**
     * Called after a successful background upload with the new image path: it dismisses the upload
     * dialog, shows the success toast and displays the image.
     */
    @Override
    public void showToast(String path) {
        showUploadToast(DensityUtils2.getString(R.string.personcenter_upload_success));
        loadBackground(path);
    }

    private void showUploadToast(String msg) {
        hideUploadingDialog();
        ToastUtils.show(msg);
    }

    /**
     * Upload failure path: it dismisses the upload dialog and shows the error toast.
     */
    @Override
    public void showNoData() {
        showUploadToast(DensityUtils2.getString(R.string.personcenter_upload_background_error));
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Reloads the profile and updates the header counts from the event's end and start values, in
     * that order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangeEvent(IntRange2 event) {
        presenter.loadPersonalInfo();
        mHeadView.setCounts(event.end, event.start);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoactionShowChangedEvent(LocationShowEvent event) {
        mHeadView.setLocation(event.success, event.message);
    }

    /**
     * Also called directly from onActivityCreated; returns early while the views are unbound.
     * Updates title and header avatar and refreshes the visible tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChangeAvatar(CipherPair event) {
        String avatar = event.getKey();
        String nickName = event.getValue();
        if (mTitleView == null || mHeadView == null) {
            return;
        }
        mTitleView.loadAvatar(avatar);
        mHeadView.setAvatar(avatar, nickName);
        refreshCurrentTab();
    }

    /**
     * Ends the pull-to-refresh animation when a RefreshEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        hideLoading();
    }

    /**
     * Taps on the background image, header or app bar open the picker only on the user's own page.
     */
    @OnClick({R2.id.mHeadImage, R2.id.mHeadView, R2.id.mAppBarLayout})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (userId == AppRouter.getUserId()) {
            ClickTracker.trackBackgroundEditClick();
            showBackgroundPicker();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Two-option dialog: the first option uses PictureSelectHelper.selectPhoto, the second
     * selectCroppedPhoto, both with the change-background tip. Each dismisses the dialog after
     * starting selection.
     */
    private void showBackgroundPicker() {
        DialogBuilder.options().buttons(new DialogButton() {
            @Override
            public String text() {
                return DensityUtils2.getString(R.string.personcenter_cheyou_publish_questions_camera);
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        PictureSelectHelper.selectPhoto(PersonalCenterFragment.this.getActivity(), false,DensityUtils2.getString(R.string.personcenter_change_bg_tips));
                        dialog.dismiss();
                    }
                };
            }
        }, new DialogButton() {
            @Override
            public String text() {
                return DensityUtils2.getString(R.string.personcenter_cheyou_publish_questions_form_gallery);
            }

            @Override
            public DialogClickListener clickListener() {
                return new DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        PictureSelectHelper.selectCroppedPhoto(PersonalCenterFragment.this.getActivity(), false,DensityUtils2.getString(R.string.personcenter_change_bg_tips));
                        dialog.dismiss();
                    }
                };
            }
        }).build(getActivity()).show();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 更新标题栏数据
     */
    private void applyTitleInfo(PersonalInfo personalInfo) {
        // Stores the profile again, as showInfo does, so the more menu and blocking see the same
        // object.
        PersonalCenterFragment.this.personalInfo = personalInfo;
        mTitleView.setDataToView(personalInfo);
    }

    @Override
    public void onMoreClick() {
        showMoreDialog();
    }

    /**
     * Does nothing until a profile has loaded. The own page gets one share button; another user's
     * page gets share, block toggle and a close button.
     */
    private void showMoreDialog() {
        if (personalInfo == null) {
            return;
        }
        String targetAvatar = RoleIcons.normalizeImageUrl(personalInfo.avator);
        // Both share buttons build the same request: a fixed prefix plus meidaName as title and
        // content, the normalized avatar as image, the profile link, and statistics keyed by
        // userId.
        DensityUtils2.showDialog(AppRouter.getUserId() == userId ?
                DialogBuilder.options().buttons(new DialogButton[]{new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                DensityUtils2.dismissDialog(dialog);
                                ShareRequest request = QaNavigator.dialogShare()
                                        .shareDialogClick(new IndexCallback() {
                                            @Override
                                            public void onIndexChanged(int index) {
                                            }
                                        })
                                        .shareResult(new ExtraBtnListener() {
                                            @Override
                                            public void onExtraBtnToggled(ExtraBtnType type, boolean success) {
                                            }
                                        })
                                        .content("【我的主页】" + personalInfo.meidaName)
                                        .imgUrl(targetAvatar)
                                        .title("【我的主页】" + personalInfo.meidaName)
                                        .link(personalInfo.link);
                                request.staticsInfo(new StaticsInfo(String.valueOf(userId), "yichehao"));
                                request.excute(getParentActivity());
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "推荐给好友";
                    }
                }})
                        .build(getParentActivity()) :
                DialogBuilder.options().buttons(new DialogButton() {
                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                DensityUtils2.dismissDialog(dialog);
                                ShareRequest request = QaNavigator.dialogShare()
                                        .shareDialogClick(new IndexCallback() {
                                            @Override
                                            public void onIndexChanged(int index) {
                                            }
                                        })
                                        .shareResult(new ExtraBtnListener() {
                                            @Override
                                            public void onExtraBtnToggled(ExtraBtnType type, boolean success) {
                                            }
                                        })
                                        .content("【我的主页】" + personalInfo.meidaName)
                                        .imgUrl(targetAvatar)
                                        .title("【我的主页】" + personalInfo.meidaName)
                                        .link(personalInfo.link);
                                request.staticsInfo(new StaticsInfo(String.valueOf(userId), "yichehao"));
                                request.excute(getParentActivity());
                            }
                        };
                    }

                    @Override
                    public String text() {
                        return "推荐给好友";
                    }
                }, new DialogButton() {
                    @Override
                    public String text() {
                        // The label follows the current state: blackStatus 1 shows the remove
                        // label, anything else shows the add label.
                        return DensityUtils2.getString(personalInfo.blackStatus == 1 ? R.string.personcenter_remove_black : R.string.personcenter_add_black);
                    }

                    @Override
                    public DialogClickListener clickListener() {
                        return new DialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog) {
                                toggleBlock(dialog);
                            }
                        };
                    }
                }).cancelText("关闭").build(getParentActivity()));
    }

    /**
     * 拉黑/解黑
     */
    private void toggleBlock(Dialog dialog) {
        // Closes the more menu first and requires sign-in before any request.
        DensityUtils2.dismissDialog(dialog);
        if (!AppRouter.isLoggedIn()) {
            AppRouter.showGoLoginDialog(getParentActivity());
            return;
        }

        // Blocking asks for confirmation first; unblocking a user already at blackStatus 1 sends
        // the request straight away.
        if (personalInfo.blackStatus != 1) {
            DialogBuilder.confirm().cancelable(false).message(DensityUtils2.getString(R.string.personcenter_black_description)).buttons(new DialogButton() {
                @Override
                public String text() {
                    return DensityUtils2.getString(R.string.personcenter_cancel);
                }
            }, new DialogButton() {
                @Override
                public String text() {
                    return DensityUtils2.getString(R.string.personcenter_sure);
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            dialog.dismiss();
                            blockUser();
                        }
                    };
                }
            }).build(getActivity()).show();
        } else {
            blockUser();
        }
    }

    /**
     * The request asks to block when blackStatus is not 1 and to unblock otherwise; the server's
     * answer then decides the new local state.
     */
    @SuppressLint("CheckResult")
    private void blockUser() {
        UserApi api = new UserApi();
        HttpClient
                .request(api.setBlacklist(userId, personalInfo.blackStatus != 1))
                .callback(new HttpCallback<HttpResult<FollowState>>() {
                    @Override
                    public void onSuccess(String message, HttpResult<FollowState> result) {
                        // blacklistType 1 means blocked and 0 means unblocked. Other values leave
                        // blackStatus as it was but still update the follow state and header.
                        if (result != null && result.data != null) {
                            if (result.data.blacklistType == 1) {
                                ToastUtils.show(DensityUtils2.getString(R.string.personcenter_add_black_success));
                                personalInfo.blackStatus = 1;
                                // Blocking a user who was followed lowers the fan count by one,
                                // because followStatus is read before it is overwritten below.
                                if (personalInfo.followStatus != 0) {
                                    personalInfo.fanCount--;
                                }
                            } else if (result.data.blacklistType == 0) {
                                ToastUtils.show(DensityUtils2.getString(R.string.personcenter_remove_black_success));
                                personalInfo.blackStatus = 0;
                            }
                            // The follow state always comes from the response, and the title bar
                            // button is switched to match.
                            personalInfo.followStatus = result.data.attentionType;
                            if (personalInfo.followStatus == 0) {
                                mTitleView.setFocusState(FocusState.STATE_UNFOCUS);
                            } else {
                                mTitleView.setFocusState(FocusState.STATE_FOCUSED);
                            }
                            showHeadInfo(personalInfo);
                        }
                    }

                    // The message is chosen from the unchanged blackStatus: 1 means the unblock
                    // request failed, otherwise the block request failed.
                    @Override
                    public void onFail(String message, Throwable e) {
                        if (personalInfo.blackStatus == 1) {
                            ToastUtils.show("解除失败");
                        } else {
                            ToastUtils.show("拉黑失败");
                        }
                    }
                })
                .execute();
    }

    /**
     * User tab taps collapse the app bar, jump the pager without animation, and record the tapped
     * title when the user id is positive and the position is within tabTitles.
     */
    private OnTabSelectedListener tabSelectListener = new OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            currentTabIndex = position;
            mAppBarLayout.setExpanded(false, true);
            mNewsViewPager.setCurrentItem(position, false);
            if (userId > 0 && !CollectionUtils.isEmpty(tabTitles) && position < tabTitles.size()) {
                ClickTracker.trackPersonalTabClick(tabTitles.get(position), userId);
            }
        }
    };

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public NBSTraceUnit traceUnit;

    /**
     * Keeps the indicator in step when the page changes by swiping.
     */
    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        mBpTabLayout.setSelection(mNewsViewPager.getCurrentItem());
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRecommendUsers(List<FocusRecommendBean.UserListBean> users) {
        mHeadView.setRecommendUsers(users, userId);
    }

    /**
     * Clears the header's recommended users with an empty list.
     */
    @Override
    public void onUnfollowed() {
        recommendUsers = new ArrayList<>();
        mHeadView.setRecommendUsers(recommendUsers, userId);
    }

    /**
     * Sends the picked file as a JPEG multipart part named "background" with an empty field map.
     * The upload dialog stays open until showToast or showNoData closes it.
     */
    public void uploadBackground(String path) {
        showUploadingDialog();
        File file = new File(path);
        LinkedHashMap<String, Object> body = new LinkedHashMap<>();
        RequestBody requestFile =  RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("background", file.getName(), requestFile);
        presenter.updateProfile(body, part);
    }

    /**
     * Shown and dismissed through the host activity, so it is tied to getActivity().
     */
    public void showUploadingDialog() {
        LoadingDialog.show(getActivity(), DensityUtils2.getString(R.string.personcenter_uploading_background));
    }

    public void hideUploadingDialog() {
        LoadingDialog.dismiss(getActivity());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.PersonalCenterFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.ralvadex.personalcenter.fragemnt.PersonalCenterFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                        "com.ralvadex.personalcenter.fragemnt.PersonalCenterFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.ralvadex.personalcenter.fragemnt.PersonalCenterFragment");
    }

}
