/*
 * Shows one user's personal page: a header with profile data and a background image, a title bar
 * that changes as the app bar scrolls, and a pager of the user's works, reviews and optional short
 * videos. The user id comes from the fragment arguments or from reloadUser, and is handed to the
 * header, the title view and the presenter. The presenter reports back through the PersonalView
 * callbacks: onPersonalInfoLoaded, onLoadSuccess, onLoadError and the rest. When the viewer is the
 * logged-in owner, cached info from PersonalInfoDao is shown first and a network load follows.
 * Tabs are built only on the first info delivery for a user, because whether the video tab exists
 * depends on that info. The follow, share and blacklist handlers all read and mutate the shared
 * personalInfo.
 */
package com.ralvadex.news.fragment;

import common.ConsumerCallback;
import common.PersonalContract;
import common.PersonalPresenter;
import common.PersonalRepository;
import common.ShareDialogListener;
import com.ralvadex.libshare.ShareManager;
import common.ShareResultListener;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.services.LoginService;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.widgets.dialog.DialogBuilder;
import com.ralvadex.libcommon.widgets.dialog.DialogButton;
import com.ralvadex.libcommon.widgets.dialog.DialogClickListener;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.navigation.OnTabSelectedListener;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.libcommon.widgets.ptr.YCRefreshHeader;
import com.ralvadex.libshare.model.ExtraBtnType;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.NewsTabFragmentPagerAdapter;
import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.database.dao.PersonalInfoDao;
import com.ralvadex.news.model.ChatInfo;
import com.ralvadex.news.model.FollowState;
import com.ralvadex.news.model.PersonalInfo;
import com.ralvadex.news.model.event.NewsEvent;
import com.ralvadex.news.model.event.TabRefreshEvent;
import com.ralvadex.news.untils.AccountNavigator;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.untils.ImageUrlHelper;
import com.ralvadex.news.untils.LoginChecker;
import com.ralvadex.news.untils.UserManager;
import com.ralvadex.news.widget.PersonalHeadView;
import com.drarono.autoeasy.module.news.view.NewsViewPager;
import com.ralvadex.news.widget.comm.PersonalTitleView;
import com.ralvadex.news.widget.view.FocusView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心页面Fragment
 */
@NBSInstrumented
public class PersonalCenterFragment extends BaseNewsFragment implements PersonalContract.PersonalView, ViewPager.OnPageChangeListener, PersonalHeadView.HeadBackListener, PersonalTitleView.Callback, OnRefreshListener {

    @BindView(R2.id.tab_layout)
    BpTabIndicator mBpTabLayout;

    @BindView(R2.id.fl_title_container)
    FrameLayout mFrameLayout;

    @BindView(R2.id.my_personal_viewpager)
    NewsViewPager mNewsViewPager;

    @BindView(R2.id.ll_main)
    LinearLayout mLayout;

    @BindView(R2.id.appbar)
    AppBarLayout mAppBarLayout;

    @BindView(R2.id.personal_title_layout)
    PersonalTitleView mTitleView;

    @BindView(R2.id.head_bg)
    ImageView mHeadImage;//背景图

    @BindView(2131493267)
    PersonalHeadView mHeadView;

    @BindView(R2.id.refresh_layout)
    BPRefreshLayout           mBPRefreshLayout;
    /**
     * Created in setupViews, so it is null until onActivityCreated; reloadUser and onRefresh check
     * for that.
     */
    private PersonalPresenter presenter;
    /**
     * Overlay on mLayout whose START, SUCCESS, ERROR and EMPTY states track the presenter's load.
     */
    private Loading           loadingView;

    /**
     * Matched against TabRefreshEvent.getFrom() in onRefreshEvent; only events with this source
     * end the pull-to-refresh.
     */
    public static final String PRAISE_LIST_FROM = "praiselist";

    /**
     * Upper scroll threshold for the title bar; a fifth of it, 40dp, is the lower threshold used
     * in the app bar offset listener.
     */
    private static final int COLLAPSE_OFFSET_DP = 200;

    private List<String> tabTitles;

    /**
     * Reset by onPersonalInfoLoaded when fromCache is set, so a user switch rebuilds title and
     * tabs.
     */
    private boolean hasLoaded;//是否已经加载过数据 只允许加载一次数据
    /**
     * Decides whether a third, short-video tab and page are built.
     */
    private boolean hasVideo;
    private ArrayList<Fragment> fragments;
    private AllNewsFragment allNewsFragment;
    private Fragment commentFragment;
    private ShortVideoFragment shortVideoFragment;

    private NewsTabFragmentPagerAdapter pagerAdapter;
    private int userId;//用户ID
    private int currentTab;
    /**
     * Read from the "from" argument; PAGE_COUNT_NONE opens the review tab instead of the first
     * one.
     */
    private int fromSource;//来自哪里
    /**
     * Set by reloadUser and cleared by readArguments and at the end of setupTabs; while set it
     * forces a tab rebuild and selects the video tab when one exists.
     */
    private boolean fromCache;
    public static final int PAGE_COUNT_NONE = 5;

    private YCRefreshHeader refreshHeader;
    /**
     * Latest profile, null until the first load; the follow, blacklist and share handlers mutate
     * and read this one instance.
     */
    private PersonalInfo personalInfo;

    /**
     * No "from" key is stored, so readArguments gets 0 for fromSource and the first tab is
     * selected.
     */
    public static PersonalCenterFragment newInstance(int id) {
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    public static PersonalCenterFragment newInstance(int id, int from) {
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateView(R.layout.news_fragment_personal, inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // readArguments must run before setupViews, because setupViews hands userId to the views
        // and the presenter.
        super.onActivityCreated(savedInstanceState);
        readArguments();
        setupViews();
    }


    /**
     * Switches the page to another user without recreating the fragment. Views and presenter are
     * null-checked. If this runs before onActivityCreated, readArguments later overwrites both
     * userId and fromCache from the arguments.
     */
    public void reloadUser(int newUserId) {
        this.userId = newUserId;
        fromCache = true;
        // Clears the previous user's background so it is not shown while the new profile loads.
        if (mHeadImage != null) mHeadImage.setImageDrawable(null);
        if (mHeadView != null) mHeadView.setUserId(userId);
        if (mTitleView != null) {
            mTitleView.setUserId(userId);
            mTitleView.refreshData();
        }
        if (presenter != null && loadingView != null) {
            presenter.setUserId(userId);
            if (NetworkUtils.isNetworkAvailable()) {
                loadingView.setStatus(Loading.Status.START);
                presenter.load();
            } else {
                loadingView.setStatus(Loading.Status.ERROR);
            }
            // Replaces the listener installed in setupViews; this retry starts a load without
            // checking the network first.
            loadingView.setLoadingListener(new Loading.ReloadListener() {
                @Override
                public void reload(Loading.Status status) {
                    loadingView.setStatus(Loading.Status.START);
                    presenter.load();
                }
            });

        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so both subscribers receive events for the whole
        // fragment lifetime.
        EventBus.getDefault().register(this);
    }

    private void setupViews() {
        mHeadView.setUserId(userId);
        mTitleView.setUserId(userId);
        mTitleView.setCallBack(this);
        mHeadView.setHeadBackListener(this);
        mBPRefreshLayout.init();
        mBPRefreshLayout.setOnRefreshListener(this);
        mBPRefreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is used; the pages handle their own paging.
        mBPRefreshLayout.setEnableLoadmore(false);
        refreshHeader = ((YCRefreshHeader) mBPRefreshLayout.getRefreshHeader());
        refreshHeader.setBackgroundColor(DensityUtils2.getColor(R.color.news_transparent));
        mNewsViewPager.addOnPageChangeListener(this);
        // verticalOffset is 0 when fully expanded and grows negative as the bar scrolls up. Above
        // 200dp of scroll expandTitle runs, below 40dp collapseTitle runs, and in between the
        // title alpha is the scroll divided by 200dp. At density 2 these are 400px and 80px, so an
        // offset of -200 gives alpha 0.5. At exactly 40dp no branch matches and the title keeps
        // its last state.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (null != mBpTabLayout) {
                }
                if (null != mTitleView) {
                    if (Math.abs(verticalOffset) > DensityUtils2.dp2px(COLLAPSE_OFFSET_DP)) {
                        expandTitle();
                    } else if (Math.abs(verticalOffset) < DensityUtils2.dp2px(COLLAPSE_OFFSET_DP / 5)) {
                        collapseTitle();
                    } else if (DensityUtils2.dp2px(COLLAPSE_OFFSET_DP / 5) < Math.abs(verticalOffset) && Math.abs(verticalOffset) <= DensityUtils2.dp2px(COLLAPSE_OFFSET_DP)) {
                        setTitleAlpha(Math.abs(verticalOffset) * 1.0f / DensityUtils2.dp2px(COLLAPSE_OFFSET_DP));
                    }
                }
            }
        });
        // The presenter takes the user id as a string.
        presenter = new PersonalPresenter(this, new PersonalRepository(), userId + "");
        loadingView = Loading.create(getParentActivity(), mLayout);
        // The cache is only consulted when the viewer is logged in and looking at their own page.
        // Any exception from the DAO falls back to a plain network load.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserId() == userId) {
            try {
                PersonalInfo personalInfo = PersonalInfoDao.getInstance().query(userId);
                if (null != personalInfo) {
                    mTitleView.setBackgroundColor(Color.TRANSPARENT);
                    // isCahe tells onPersonalInfoLoaded to derive hasVideo from the cached
                    // hasVideoStatus field.
                    personalInfo.isCahe = true;
                    onPersonalInfoLoaded(personalInfo);
                    // No START status is set here, so the cached profile and tabs stay visible
                    // while the presenter fetches fresh data.
                    presenter.load();
                } else {
                    loadData();
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadData();
            }
        } else {
            loadData();
        }

        // Retry checks connectivity first and goes back to the error state when still offline.
        loadingView.setLoadingListener(new Loading.ReloadListener() {
            @Override
            public void reload(Loading.Status status) {
                if (NetworkUtils.isNetworkAvailable()) {
                    loadingView.setStatus(Loading.Status.START);
                    mTitleView.setBackgroundColor(Color.TRANSPARENT);
                    presenter.load();
                } else {
                    loadingView.setStatus(Loading.Status.ERROR);
                }
            }
        });

    }

    /**
     * Online, it starts the load with a transparent title over the loading view. Offline, it shows
     * the error state and gives the title bar a white background.
     */
    private void loadData() {
        if (NetworkUtils.isNetworkAvailable()) {
            presenter.load();
            loadingView.setStatus(Loading.Status.START);
            mTitleView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            loadingView.setStatus(Loading.Status.ERROR);
            mTitleView.setBackgroundColor(Color.WHITE);
        }
    }

    //读取参数

    private void readArguments() {
        // getInt returns 0 for absent keys, so a missing "from" never equals PAGE_COUNT_NONE.
        if (null != getArguments()) {
            userId = getArguments().getInt("id");
            fromSource = getArguments().getInt("from");
        }
        fromCache = false;
    }

    //设置tabs
    private void setupTabs() {
        // Called only from onPersonalInfoLoaded while hasLoaded was false. The titles must match
        // the page count built by setupPagerAdapter, since both follow hasVideo.
        currentTab = 0;
        tabTitles = new ArrayList<>();
        tabTitles.add("作品");
        tabTitles.add("点评");
        if (hasVideo) {
            tabTitles.add("小视频");
        }
        // The pages are built before the indicator is bound to the pager.
        setupPagerAdapter();
        mBpTabLayout.setViewPager(mNewsViewPager);
        if (tabTitles.size() > 2) {
            mBpTabLayout.setTabTitles("作品", "点评", "小视频");
            mBpTabLayout.setOnTabSelectedListener(new OnTabSelectedListener() {
                @Override
                public void onTabSelected(int index) {
                    currentTab = index;
                    mNewsViewPager.setCurrentItem(index, false);
                }
            });
        } else {
            mBpTabLayout.setTabTitles("作品", "点评");
            mBpTabLayout.setOnTabSelectedListener(new OnTabSelectedListener() {
                @Override
                public void onTabSelected(int index) {
                    currentTab = index;
                    mNewsViewPager.setCurrentItem(index, false);
                }
            });
        }
        // Priority: the review tab for fromSource 5, then the video tab after a reloadUser when
        // three tabs exist, else the first tab. For example, reloadUser on a user with videos
        // gives fromCache true and three titles, so index 2 is selected.
        if (fromSource == PAGE_COUNT_NONE) {
            mBpTabLayout.setSelection(1);
        } else if (tabTitles.size() > 2) {
            mBpTabLayout.setSelection(fromCache ? 2 : 0);
        } else {
            mBpTabLayout.setSelection(0);
        }
        if (fromCache) {
            fromCache = false;
        }

    }

    /**
     * Reuses the child fragments across rebuilds and reloads them for the current userId instead
     * of recreating them. List order (works, reviews, videos) fixes the indices that currentTab
     * and onRefresh rely on. The list instance is kept and refilled, and an existing adapter is
     * only notified.
     */
    private void setupPagerAdapter() {
        if (CollectionUtils.isEmpty(fragments)) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        if (allNewsFragment == null) {
            allNewsFragment = AllNewsFragment.newInstance(userId);
        } else {
            allNewsFragment.reloadForId(userId);
        }
        if (commentFragment == null) {
            // Review page is created through LoginChecker with the user id as a string.
            commentFragment = LoginChecker.newCommentFragment("1", "1", userId + "");
        } else {
            LoginChecker.updateCommentFragment(commentFragment, userId + "");
        }
        fragments.add(allNewsFragment);
        fragments.add(commentFragment);
        if (hasVideo) {
            if (shortVideoFragment == null) {
                shortVideoFragment = ShortVideoFragment.newInstance(userId);
            } else {
                shortVideoFragment.reloadForId(userId);
            }
            // When hasVideo later turns false, the existing video fragment stays in its field but
            // is left out of the list.
            fragments.add(shortVideoFragment);
        }
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        } else {
            // First build creates the adapter on the child fragment manager and attaches it to the
            // pager.
            pagerAdapter = new NewsTabFragmentPagerAdapter(getChildFragmentManager(), fragments);
            mNewsViewPager.setAdapter(pagerAdapter);
        }
    }

    //用于刷新头部信息
    public void refreshHeadView(PersonalInfo data) {
        mHeadView.refresh(data);
    }

    public void bindHeadInfo(PersonalInfo info) {
        mHeadView.bindInfo(info);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.load();
        }
        if (currentTab == 0) {
            if (allNewsFragment != null) {
                allNewsFragment.refreshData();
            }

        } else if (!CollectionUtils.isEmpty(fragments)) {
            if (fragments.size() >= 3) {
                if (currentTab == 1) {
                    if (currentTab == 1 && commentFragment != null) {
                        LoginChecker.updateCommentFragment(commentFragment, userId + "");
                    }
                } else if (currentTab == 2) {
                    if (shortVideoFragment != null) {
                        shortVideoFragment.refreshNews();
                    }
                }
            } else if (fragments.size() >= 2) {
                if (currentTab == 1 && commentFragment != null) {
                    LoginChecker.updateCommentFragment(commentFragment, userId + "");
                }
            }

        }

    }

    /**
     * Null-safe finish used by onRefreshEvent; hideRefreshing and onRefreshFinished call the
     * layout directly.
     */
    public void finishRefreshing() {
        if (mBPRefreshLayout != null) {
            mBPRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onReSelected(String tag) {
        super.onReSelected(tag);
    }

    @Override
    public void onPersonalInfoLoaded(PersonalInfo info) {
        // Stored first so the menu, follow and blacklist handlers see the newest profile.
        personalInfo = info;
        mHeadView.setDataToView(info);
        ImageLoader.load(ImageUrlHelper.getImageUrl(info.avator), mHeadImage);
        // A user switched in through reloadUser rebuilds title and tabs even though a previous
        // user already set hasLoaded.
        if (fromCache) {
            hasLoaded = false;
        }
        // Later deliveries, such as the network result after cached data or a pull-to-refresh,
        // only update the header and image. If the network reports a different hasVideo than the
        // cache, the tabs are not rebuilt.
        if (!hasLoaded) {
            hasLoaded = true;
            setTitleData(info);
            // Cached records carry an int hasVideoStatus where 1 means videos; network records
            // carry a boolean hasVideo.
            if (info.isCahe) {
                hasVideo = info.hasVideoStatus == 1;
            } else {
                hasVideo = info.hasVideo;
            }
            setupTabs();
        }
    }

    @Override
    public void onLoadSuccess() {
        if (mTitleView != null && loadingView != null) {
            mTitleView.setBackgroundColor(Color.TRANSPARENT);
            loadingView.setStatus(Loading.Status.SUCCESS);
        }
    }

    @Override
    public void showChatInfo(ChatInfo chatInfo) {
        mHeadView.setChatInfo(chatInfo, userId);
    }

    @Override
    public void onHeadRefreshed() {
        mHeadView.refreshHead();
    }


    @Override
    public void onRefreshFinished() {
        mBPRefreshLayout.finishRefresh();
    }

    @Override
    public void showHeadMessage(String message) {
        mHeadView.showMessage(message);
    }

    @Override
    public void onLoadEmpty() {
        loadingView.setStatus(Loading.Status.EMPTY);
    }

    @Override
    public void onLoadError() {
        // Same white title bar as the offline branch of loadData, shown over the error view.
        mTitleView.setBackgroundColor(Color.WHITE);
        loadingView.setStatus(Loading.Status.ERROR);
    }

    @Override
    public boolean isFragmentAdded() {
        // Also guards finishRefreshing in onRefreshEvent.
        return isAdded();
    }

    public void hideRefreshing() {
        mBPRefreshLayout.finishRefresh();
    }


    @Override
    public void updateFocus(int focusState) {
        // Any nonzero focus value shows the followed state.
        setFocusState(focusState);
    }

    /**
     * Runs on the main thread. It is ignored until a profile has loaded and for events about other
     * users; the local userId shadows the field, so the comparison uses this.userId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusChangeEvent(NewsEvent.NewsFocusChangeEvent event) {
        if (null != personalInfo && event != null) {
            int userId = event.userId;
            if (this.userId == userId) {
                personalInfo.followStatus = event.state;
                mHeadView.refresh(personalInfo);
                updateFollowState(personalInfo, event);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so no event arrives during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Keeps the indicator in step with swipes; the enter/exit calls bracket the handler body
        // for instrumentation.
        mBpTabLayout.setSelection(mNewsViewPager.getCurrentItem());
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Receives values from 0.2 to 1.0, since the listener calls it only for scroll between 40dp
     * and 200dp.
     */
    private void setTitleAlpha(float offset) {
        mTitleView.setAlpha(offset);
    }

    private void collapseTitle() {
        mTitleView.collapse();
    }

    private void expandTitle() {
        mTitleView.expand();
    }

    private void setTitleData(PersonalInfo data) {
        // Also refreshes the shared personalInfo reference.
        personalInfo = data;
        mTitleView.setDataToView(data);
    }

    private void updateFollowState(PersonalInfo data, NewsEvent.NewsFocusChangeEvent event) {
        personalInfo = data;
        mTitleView.updateFollow(event);
    }

    private void setFocusState(int focus) {

        // 0 shows unfollowed; any other value shows followed.
        if (focus != 0) {
            mTitleView.setFocusState(FocusView.State.STATE_FOCUSED);
        } else {
            mTitleView.setFocusState(FocusView.State.STATE_UNFOCUS);
        }
    }

    @Override
    public void onMoreClick() {
        showMoreDialog();
    }

    /**
     * Status 1 increments fanCount and any other value decrements it; the header is then rebound.
     * For example, 10 fans becomes 11 on follow and 10 again on unfollow.
     */
    @Override
    public void onFollowChanged(int status) {
        if (status == 1) {
            personalInfo.fanCount++;
        } else {
            personalInfo.fanCount--;
        }
        personalInfo.followStatus = status;
        bindHeadInfo(personalInfo);
    }

    /**
     * 显示更多对话框
     */
    private void showMoreDialog() {
        // Does nothing before a profile has loaded. The owner sees only the share button. Other
        // users also get the blacklist toggle and a "关闭" cancel text.
        if (null != personalInfo) {
            String avator = personalInfo.avator;
            // Resolved once and captured by the share click handlers.
            final String imageUrl = ImageUrlHelper.getImageUrl(avator);
            DensityUtils2.showDialog(UserManager.getInstance().getUserId() == userId ? DialogBuilder.create().setButtons(new DialogButton() {
                @Override
                public String text() {
                    return "推荐给好友";
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            DensityUtils2.dismissDialog(dialog);

                            // Title and content combine a fixed prefix with meidaName, and the
                            // link comes from the profile; both listeners are empty.
                            ShareRequest request = ShareManager.getInstance().shareDialogClick(new ShareDialogListener() {
                                @Override
                                public void onDialogClick(int position) {

                                }
                            }).shareResult(new ShareResultListener() {
                                @Override
                                public void onShareResult(ExtraBtnType type, boolean shareSuccess) {

                                }
                            }).content("【我的主页】" + personalInfo.meidaName)
                                    .imgUrl(imageUrl)
                                    .title("【我的主页】" + personalInfo.meidaName)
                                    .link(personalInfo.link);
                            // Statistics info is keyed by the viewed user's id.
                            request.staticsInfo(new StaticsInfo(String.valueOf(userId), "yichehao"));
                            request.excute(getParentActivity());
                        }
                    };
                }
            }).build(getParentActivity()) : DialogBuilder.create().setButtons(new DialogButton() {
                @Override
                public String text() {
                    return "推荐给好友";
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            DensityUtils2.dismissDialog(dialog);
                            ShareRequest request = ShareManager.getInstance().shareDialogClick(new ShareDialogListener() {
                                @Override
                                public void onDialogClick(int position) {

                                }
                            }).shareResult(new ShareResultListener() {
                                @Override
                                public void onShareResult(ExtraBtnType type, boolean shareSuccess) {

                                }
                            }).content("【我的主页】" + personalInfo.meidaName)
                                    .imgUrl(imageUrl)
                                    .title("【我的主页】" + personalInfo.meidaName)
                                    .link(personalInfo.link);
                            request.staticsInfo(new StaticsInfo(String.valueOf(userId), "yichehao"));
                            request.excute(getParentActivity());
                        }
                    };
                }
            }, new DialogButton() {
                @Override
                public String text() {
                    // Label is fixed when the dialog is built, from blackStatus 1 for blocked.
                    return personalInfo.blackStatus == 1 ? "解除拉黑" : "加入黑名单";
                }

                @Override
                public DialogClickListener clickListener() {
                    return new DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog) {
                            DensityUtils2.dismissDialog(dialog);
                            LoginService loginService = UserService.getLoginService();
                            if (loginService != null) {
                                // A logged-out viewer is sent to login and the blacklist is left
                                // unchanged.
                                if (!loginService.isLogin()) {
                                    loginService.login((Context) getParentActivity());
                                    AccountNavigator.toLogin(getParentActivity());
                                } else {
                                    //如果没有拉黑
                                    if (personalInfo.blackStatus != 1) {
                                        ImageUrlHelper.showConfirmDialog(getParentActivity()
                                                , "继续", null
                                                , DensityUtils2.getString(R.string.news_black_description), Gravity.CENTER, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                toggleBlacklist();
                                            }
                                        });
                                    } else {
                                        toggleBlacklist();
                                    }
                                }
                            }
                        }
                    };
                }
            }).setCancelText("关闭").build(getParentActivity()));
        }

    }

    /**
     * 拉黑或解除拉黑 blackStatus 1 : 拉黑,0 : 解除拉黑状态
     */
    private void toggleBlacklist() {
        // Passes true to request a block when not currently blocked and false to unblock. A null
        // result or null data changes nothing. blacklistType 1 marks the user blocked and 0
        // unblocked. In both cases followStatus is taken from the server's attentionType, and the
        // title follow state and header are refreshed.
        new PersonalRepository().blacklist(userId, personalInfo.blackStatus != 1).subscribe(new ConsumerCallback() {
            @Override
            public void accept(Object o) throws Exception {
                handleResult((HttpResult<FollowState>) o);
            }

            public void handleResult(HttpResult<FollowState> stateHttpResult) throws Exception {
                if (stateHttpResult != null) {
                    if (null != stateHttpResult.data) {
                        if (stateHttpResult.data.blacklistType == 1) {
                            ToastUtils.show("拉黑成功");
                            personalInfo.blackStatus = 1;
                            // Example: a followed user with 20 fans shows 19 after a successful
                            // block.
                            if (personalInfo.followStatus != 0) {
                                personalInfo.fanCount--;
                            }
                        } else if (stateHttpResult.data.blacklistType == 0) {
                            ToastUtils.show("解除成功");
                            personalInfo.blackStatus = 0;
                        }
                        personalInfo.followStatus = stateHttpResult.data.attentionType;
                        if (personalInfo.followStatus == 0) {
                            mTitleView.setFocusState(FocusView.State.STATE_UNFOCUS);
                        } else {
                            mTitleView.setFocusState(FocusView.State.STATE_FOCUSED);
                        }
                        refreshHeadView(personalInfo);
                    }
                }
            }
        }, new ConsumerCallback() {
            @Override
            public void accept(Object o) throws Exception {
                handleError((Throwable) o);
            }

            public void handleError(Throwable throwable) throws Exception {
                // blackStatus is unchanged on failure, so 1 means an unblock was attempted and the
                // toast reports that.
                if (personalInfo.blackStatus == 1) {
                    ToastUtils.show("解除失败");
                } else {
                    ToastUtils.show("拉黑失败");
                }
            }
        });
    }

    /**
     * 处理点赞列表的刷新事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(TabRefreshEvent event) {
        // Ends the pull-to-refresh only while the fragment is attached.
        if (event != null && PRAISE_LIST_FROM.equals(event.getFrom())) {
            if (isFragmentAdded())
                finishRefreshing();
        }
    }


}
