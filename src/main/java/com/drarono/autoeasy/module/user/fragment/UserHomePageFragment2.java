/*
 * Shows one user's home page: a collapsing profile header, a title bar with a follow button and a
 * tabbed pager of content lists. initData turns the uid argument into an invalid, self or other
 * state, seeds the pager with one dynamic tab and creates a UserHomePresenter to load the user.
 * The presenter reports back through the public methods here, such as bindUserMsg, onTabsLoaded,
 * onFocusStateChanged and the progress and toast helpers. The userMsg field is set by bindUserMsg
 * and read later by the menu, follow, avatar and focus handlers. onResume reloads through the
 * presenter unless a one-shot flag says to skip that round.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.SingleBigPictureActivity;
import com.drarono.autoeasy.module.user.presenter.UserHomePresenter;
import com.drarono.autoeasy.module.user.widget.ListenableCollapsingToolbarLayout;
import com.drarono.autoeasy.module.user.widget.TabLayout;
import com.drarono.autoeasy.module.user.widget.UserHomeTitle;
import com.drarono.autoeasy.parsemodel.UserHomeDynamic;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.AttentionView;
import com.drarono.autoeasy.widget.EasyProgressDialog;
import com.drarono.autoeasy.widget.PersonalCenterHeadView;
import com.drarono.autoeasy.widget.PersoncenterPopupBlackDialog2;
import com.drarono.autoeasy.widget.ShareDialog;
import com.drarono.library.ylog.YLog;
import com.drarono.ycbaselib.datebase.dao.DatabaseManager;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserHomePageFragment2 extends NewBaseFragment {
    private UserHomePresenter presenter;

    /**
     * The three state codes are only compared with each other, so all that matters is that they
     * differ; userState starts as STATE_OTHER and initData may change it once.
     */
    private static final int STATE_INVALID = 2321;
    private static final int STATE_SELF = 2322;
    private static final int STATE_OTHER = 2323;
    private int userId;
    //用户状态
    private int userState = STATE_OTHER;
    /**
     * One-shot flag set when the large avatar screen returns; shouldRefreshOnResume clears it and
     * skips that single reload.
     */
    private boolean skipRefresh = false;
    /**
     * Second one-shot skip flag, visible to subclasses; shouldRefreshOnResume checks it before
     * skipRefresh.
     */
    protected boolean ignoreResume = false;
    private UserMsg userMsg;

    protected PersonalCenterHeadView headView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ListenableCollapsingToolbarLayout collapsingToolbar;

    private PersoncenterPopupBlackDialog2 blackDialog;
    private AppBarLayout appBarLayout;
    public static final int REQUEST_CODE_AVATAR = 4099;
    private UserHomeTitle titleBar;
    private TabPagerAdapter pagerAdapter;
    private Toolbar toolbar;

    /**
     * The uid is read back in initData, where any value <= 0 gives the invalid state and no pager
     * or presenter is set up.
     */
    public static UserHomePageFragment2 newInstance(int uid) {
        UserHomePageFragment2 f = new UserHomePageFragment2();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        f.setArguments(args);
        return f;
    }

    /**
     * Copies the incoming configuration, forces portrait and writes it back into the same object
     * before super runs, so the base handling sees portrait whatever the device rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //强制竖屏
        Configuration adjust = new Configuration(newConfig);
        adjust.orientation = Configuration.ORIENTATION_PORTRAIT;
        newConfig.setTo(adjust);
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130969477, container, false);
    }

    /**
     * Besides finding views, this wires the head view's listener and makes the collapsing bar's
     * scrim changes drive the title bar's light mode over a 300 ms scrim animation.
     */
    @Override
    protected void initView() {
        tabLayout = (TabLayout) findViewById(R.id.user_homepage_tabs);
        viewPager = (ViewPager) findViewById(R.id.user_homepage_view_pager);
        headView = (PersonalCenterHeadView) findViewById(R.id.user_homepage_head_view);
        titleBar = (UserHomeTitle) findViewById(R.id.user_head_view_title_bar);
        headView.setHeadBack(headBackListener);
        collapsingToolbar = (ListenableCollapsingToolbarLayout) findViewById(R.id.user_homepage_collapsing_bar);
        toolbar = (Toolbar) findViewById(R.id.user_homepage_toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.header_bar);
        collapsingToolbar.setScrimAnimationDuration(300);
        collapsingToolbar.setListener(offsetListener);
    }

    /**
     * Expects the arguments bundle from newInstance; without it getArguments() is null and reading
     * "uid" throws.
     */
    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        userId = arguments.getInt("uid");

        // Example: uid 0 gives STATE_INVALID, so only a toast is shown and presenter stays null.
        // onResume still cannot reach presenter.refresh, because shouldRefreshOnResume returns
        // false for userId <= 0.
        if (userId <= 0) {
            userState = STATE_INVALID;
        } else if (ResourceUtils.isCurrentUser(userId)) {
            userState = STATE_SELF;
        }

        if (userState == STATE_INVALID) {
            showEmptyError();
        } else {
            titleBar.setTitleVisible(false);
            // This runs before any UserMsg is loaded, so the isLahei part of shouldShowFocusButton
            // cannot hide the button yet; bindUserMsg computes it again later.
            titleBar.setAttentionVisible(shouldShowFocusButton());
            titleBar.setCallBack(titleCallback);
            // The adapter starts with null lists, and setupInitialTabs fills them before
            // setAdapter, so the pager's first count is 1.
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), null, null);

            setupInitialTabs(pagerAdapter, userId);

            //此处分两种场景，第一种是拿不到新的tab，那么就要提供默认状态tab数据。第二种是有新Tab，添加新的tab
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.a(tabSelectListener);
            // The presenter is created last, after the title bar, adapter and pager exist, because
            // its callbacks into this fragment use them.
            presenter = new UserHomePresenter(this);
            presenter.loadUserInfo(userId);
        }
    }

    /**
     * True only when the viewer is logged in, the page belongs to another valid user and the
     * loaded user is not flagged isLahei. While userMsg is null that flag is treated as false.
     */
    private boolean shouldShowFocusButton() {
        boolean isFollow = userMsg != null && userMsg.isLahei();
        return ResourceUtils.isLogin() && userState != STATE_SELF && userState != STATE_INVALID && !isFollow;
    }

    private void showEmptyError() {
        ToastUtil.show(getString(2131362249));
    }

    /**
     * The database refresh and the exposure event run on every resume, the first one included;
     * only the presenter reload is gated.
     */
    @Override
    public void onResume() {
        super.onResume();
        DatabaseManager.getInstance().refresh();
        if (shouldRefreshOnResume()) {
            presenter.refresh();
        }
        AnalyticsTracker.trackExposure(ResourceUtils.toMap(
                "page", "homepage",
                "name", "个人主页展现量",
                "unid", "297"));
    }


    /**
     * Any exception from dismissing the menu dialog is printed and swallowed, so the presenter is
     * still told to tear down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (blackDialog != null) {
            try {
                blackDialog.dismiss();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Only ever hides the attention button, for a logged-out viewer or an own or invalid page; it
     * never makes it visible again.
     */
    private void resetTitleBar() {
        titleBar.setTitleVisible(false);

        if (!ResourceUtils.isLogin() || userState == STATE_SELF || userState == STATE_INVALID) {
            titleBar.setAttentionVisible(false);
        }
        titleBar.setCallBack(titleCallback);
    }

    /**
     * The field is assigned before shouldShowFocusButton runs because that check reads
     * this.userMsg. The title focus state is 1 when the user is followed and 2 otherwise, the same
     * pair used elsewhere in this class.
     */
    public void bindUserMsg(UserMsg userMsg) {
        headView.setData(userMsg);
        this.userMsg = userMsg;
        titleBar.setCenterTitieText(UserMsg.getNickName(this.userMsg));
        if (!shouldShowFocusButton()) {
            titleBar.setAttentionVisible(false);
        } else {
            titleBar.setAttentionVisible(true);
            titleBar.setTitleFocusState(userMsg.hasFocus() ? 1 : 2);
        }
    }

    /**
     * Always produces exactly one tab, the dynamic tab. It is the only tab given dynamicCallback,
     * so it is the one that reports user data back, and it replaces whatever lists the adapter
     * held.
     */
    private void setupInitialTabs(TabPagerAdapter adapter, int uid) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();


        titles.add("动态");
        fragments.add(DynamicTabFragment.newInstance(uid, dynamicCallback));
        adapter.setData(fragments, titles);
    }

    /**
     * Index 0 is skipped because setupInitialTabs already fills that slot. Example: a response
     * with 3 tabs appends tabs 1 and 2, giving 3 pages. Nothing changes when the list is null or
     * empty, holds only one tab, or msg is null.
     */
    public void onTabsLoaded(List<UserHomeDynamic.UserHomeTabs> tabs, UserMsg msg) {
        if (CollectionUtils.isEmpty(tabs) || tabs.size() == 1 || msg == null) {
            return;
        }
        List<String> titles = new ArrayList<>(tabs.size());
        List<Fragment> fragments = new ArrayList<>(tabs.size());

        for (int i = 1; i < tabs.size(); i++) {
            titles.add(tabs.get(i).name);
            fragments.add(createTabFragment(tabs.get(i), msg.userId));
        }


        // Appends to the ArrayLists created in setupInitialTabs; notifyDataSetChanged is needed
        // for the pager to pick up the larger count.
        pagerAdapter.addData(fragments, titles);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Only the avatar viewer's return is handled, whatever its result code; setting skipRefresh
     * stops the resume that follows from reloading the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_AVATAR:
                skipRefresh = true;
                break;
            default:
        }
    }

    protected void trackClick(String eventName) {
        EventTracker.onEvent(mActivity, eventName);
    }

    public void showProgress(String message) {
        EasyProgressDialog.showProgress(mActivity, message);
    }

    /**
     * Does nothing until a user is bound or while the activity is missing or finishing. The dialog
     * is built once and reused, so its isMe setting is fixed at first use. Its callback reads the
     * userMsg field when clicked and so sees the latest data.
     */
    public void showMoreMenu() {
        if (userMsg == null || mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (blackDialog == null) {
            blackDialog = new PersoncenterPopupBlackDialog2(mActivity);
            blackDialog.isMe(isHiddenState());
            blackDialog.setCallBack(new PersoncenterPopupBlackDialog2.BlackDialogBack() {
                @Override
                public void onRecommend() {
                    UserHomePageFragment2.this.presenter.recommend();
                }

                @Override
                public void onCancelFocus(boolean focus) {
                }

                @Override
                public void onBlack(boolean black) {
                    if (!ResourceUtils.isLogin()) {
                        LoginActivity.builder().build().start((Activity) getContext());
                    } else {
                        // When defriendType is 0, a confirmation dialog comes first and the toggle
                        // runs only on confirm. Any other value toggles at once. The click event
                        // is logged when the dialog is shown, not when it is confirmed.
                        if (userMsg.defriendType == 0) {
                            ResourceUtils.showConfirmDialog(((BaseFragmentActivity) getActivity()), ResourceUtils.getString(2131363606),
                                    null, ResourceUtils.getString(2131362250),
                                    Gravity.CENTER, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            UserHomePageFragment2.this.presenter.toggleBlack();
                                        }
                                    });
                        } else {
                            UserHomePageFragment2.this.presenter.toggleBlack();
                        }
                        if (userMsg.defriendType == 0) {
                            EventTracker.onEvent(UserHomePageFragment2.this.mActivity, "my-homepage-lahei-click");
                        }
                    }
                }
            });
        }
        // Passes the current userMsg each time, so the reused dialog shows up-to-date state.
        blackDialog.onPopupEvent(userMsg);
    }

    private void reportUserVisit() {
        HashMap<String, String> kv = new HashMap<>();
        kv.put("id", userId + "");
        AnalyticsTracker.track(11, 1, kv);
    }

    /**
     * For an int this is the same as userId <= 0, the test initData uses for STATE_INVALID.
     */
    protected boolean isUidInvalid() {
        return userId < 1;
    }

    private boolean isHiddenState() {
        return userState == STATE_SELF;
    }


    /**
     * Both flags are one-shot and ignoreResume is consumed first. Example: with both set, the
     * first resume clears only ignoreResume and the next resume clears skipRefresh, so two reloads
     * are skipped. A valid uid with no flags set always reloads.
     */
    private boolean shouldRefreshOnResume() {
        if (ignoreResume) {
            ignoreResume = false;
            return false;
        } else if (userId > 0) {
            if (skipRefresh) {
                skipRefresh = false;
                return false;
            } else {
                return true;
            }
        }
        return false;
    }


    /**
     * Dismissal is posted 200 ms later on the base class handler rather than done at once.
     */
    public void dismissProgress() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EasyProgressDialog.dismiss(mActivity);
            }
        }, 200);
    }

    public void showToast(String tips) {
        ToastUtil.show(tips);
    }

    /**
     * defriendType 1 hides the attention button; any other value shows it. It reads the userMsg
     * field, so bindUserMsg must have run first.
     */
    public void onFocusStateChanged(int followCount, int type, int defriendType) {
        headView.onUserFocusStateChange(followCount, type, defriendType);

        if (defriendType == 1) {
            titleBar.setAttentionVisible(false);
        } else {
            titleBar.setAttentionVisible(true);
            if (userMsg.hasFocus()) {
                titleBar.setTitleFocusState(1);
            } else {
                titleBar.setTitleFocusState(2);
            }
        }
    }

    /**
     * Title state and head counts are taken from the given userMsg's own focus, fans and type
     * fields.
     */
    public void updateFocusState(UserMsg userMsg, boolean isFocused) {
        titleBar.setTitleFocusState(userMsg.hasFocus() ? 1 : 2);
        headView.onUserFocusStateChange(userMsg.fansCount, userMsg.followType, userMsg.defriendType);
    }


    /**
     * The share request uses fixed type and source codes; the item-click listener passed to the
     * dialog does nothing.
     */
    public void share(UserHomeDynamic.ShareData shareData) {

        ShareHelper.ShareParams params = new ShareHelper.ShareParams();
        params.type = 124;
        params.imageUrl = shareData.img;
        params.title = shareData.title;
        params.content = shareData.content;
        params.link = shareData.link;
        params.source = 22;
        ShareHelper shareHelper = new ShareHelper(mActivity, params);

        shareHelper.showShareDialog(22, new ShareDialog.OnShareItemClickListenerPointAction() {
            @Override
            public void OnShareItemPointClick(ShareDialog.ShareMedia sm) {
            }
        });
    }


    /**
     * The dispatched flag lasts for the fragment's lifetime, so only the first report from the
     * dynamic tab reaches the presenter and later reloads of that tab do not pass on data again.
     */
    private UserHomeDataCallback dynamicCallback = new UserHomeDataCallback() {

        private boolean dispatched = false;

        @Override
        public void onUserDataLoaded(UserMsg userMsg, UserHomeDynamic.ShareData shareData, List<UserHomeDynamic.UserHomeTabs> tabs) {
            if (!dispatched) {
                dispatched = true;
                presenter.onUserDataLoaded(userMsg, shareData, tabs);
            }
        }
    };

    /**
     * Title bar actions. The more button logs a click and opens showMoreMenu. The attention button
     * opens login when logged out; otherwise it shows state 3 and asks the presenter to toggle
     * focus.
     */
    private UserHomeTitle.UserHomeTitleCallback titleCallback = new UserHomeTitle.UserHomeTitleCallback() {
        @Override
        public void onRightButtonClick() {
            EventTracker.onEvent(UserHomePageFragment2.this.mActivity, "my-homepage-more-click");
            showMoreMenu();

        }

        //点击了关注按钮
        @Override
        public void onAttentionClick(AttentionView view) {
            if (!ResourceUtils.isLogin()) {
                LoginActivity.builder().build().start((Activity) getContext());
            } else {
                //刷新为focusing状态
                titleBar.setTitleFocusState(3);
                if (userMsg != null) {
                    if (userMsg.hasFocus()) {
                        trackEvent("取消关注", 409);
                    } else {
                        trackEvent("关注TA", 298);
                    }

                    // hasFocus is read before toggleFocus runs, so the event names the action
                    // being taken: a followed user logs "unfollow".
                    AnalyticsTracker.trackEvent(userMsg.hasFocus() ? "unfollow" : "follow", ResourceUtils.toMap(
                            "page", "homepage",
                            "userid", userMsg.userId,
                            "viewtype", "button")
                    );
                }
                presenter.toggleFocus();
            }
        }
    };

    private TabLayout.OnTabSelectedListener tabSelectListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            trackEvent(tab.e().toString(), 296);
            YLog.e("onTabSelected" + tab.e());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Sends a homepage click with the given name and unid; the tab, follow and unfollow events all
     * go through here.
     */
    private void trackEvent(String eventValue, int unid) {
        AnalyticsTracker.trackClick(ResourceUtils.toMap("page", "homepage",
                "name", eventValue,
                "unid", unid));
    }

    /**
     * goBigAvatar needs a bound userMsg. It opens the avatar viewer with REQUEST_CODE_AVATAR,
     * whose return sets skipRefresh in onActivityResult.
     */
    private PersonalCenterHeadView.HeadBack headBackListener = new PersonalCenterHeadView.HeadBack() {
        @Override
        public void onFocusChanged(boolean hasFocus) {
            titleBar.setTitleFocusState(hasFocus ? 1 : 2);
        }

        @Override
        public void goBigAvatar() {
            SingleBigPictureActivity.startForResult(UserHomePageFragment2.this, userMsg.userAvatar, REQUEST_CODE_AVATAR);
        }
    };

    /**
     * Maps server tab type codes to tab fragments. Any code not listed, 9 among them, falls back
     * to the topic tab. The type 1 tab built here gets no callback, unlike the initial one.
     */
    private Fragment createTabFragment(UserHomeDynamic.UserHomeTabs tabs, int uid) {
        switch (tabs.type) {
            case 1://动态
                return DynamicTabFragment.newInstance(uid);
            case 2:
                return ArticleTabFragment.newInstance(uid);
            case 3:
                return VideoTabFragment.newInstance(uid);
            case 4:
                return LiveTabFragment.newInstance(uid);
            case 5:
                //话题
                return TopicTabFragment.newInstance(uid);
            case 6://提问
                return QuestionTabFragment.newInstance(uid);
            case 7://回答
                return AnswerTabFragment.newInstance(uid, null);
            case 8: //口碑
                return KoubeiTabFragment.newInstance(uid);
            case 10://小视频
                return LittleVideoTabFragment.newInstance(uid);
            default:
                return TopicTabFragment.newInstance(uid);
        }
    }

    public void setAppBarExpanded(boolean expandExpanded) {
        appBarLayout.setExpanded(expandExpanded, true);
    }

    public void setRongyunId(String rongyunId) {
        if (headView != null) {
            headView.setRongyunIdGeted(rongyunId);
        }
    }

    /**
     * Keeps the very list references it is given, so addData grows the lists that setupInitialTabs
     * created. getCount returns 0 while the lists are null, and getPageTitle expects titles to
     * match fragments one for one.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        public void setData(List<Fragment> fragments, List<String> titles) {
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Any exception here, such as lists never set, is printed and swallowed, so the pager
         * keeps its current tabs.
         */
        public void addData(List<Fragment> fragments, List<String> titles) {
            try {
                this.fragments.addAll(fragments);
                this.titles.addAll(titles);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    private AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

            String msg = "verticalOffset:" + verticalOffset + " totalrange:" + UserHomePageFragment2.this.appBarLayout.getTotalScrollRange()
                    + " high:" + UserHomePageFragment2.this.appBarLayout.getHeight() + " toolbar:" + toolbar.getHeight() + "  tab:" + tabLayout.getHeight();
        }
    };

    /**
     * scrimShow and animation are passed straight to the title bar's light mode. The null check
     * covers calls before initView has found the title bar.
     */
    ListenableCollapsingToolbarLayout.ScrimsListener offsetListener = new ListenableCollapsingToolbarLayout.ScrimsListener() {

        @Override
        public void onScrimsChanged(boolean scrimShow, boolean animation) {

            if (titleBar != null) {
                titleBar.setLightMode(scrimShow, animation);
            }
        }
    };


    /**
     * Meant for the hosting activity; UserTabBaseFragment looks for it in onAttach to expand the
     * app bar.
     */
    public interface AppBarExpandCallback {
        void onExpandChanged(boolean expand);
    }

    /**
     * Implemented by dynamicCallback, which forwards the first user, share and tab data it
     * receives to the presenter.
     */
    public interface UserHomeDataCallback {
        void onUserDataLoaded(UserMsg userMsg, UserHomeDynamic.ShareData data, List<UserHomeDynamic.UserHomeTabs> tabs);
    }
}
