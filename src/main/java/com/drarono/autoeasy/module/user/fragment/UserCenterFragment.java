/*
 * Builds and drives a user center screen: the title bar, user message view, member view and empty
 * view come from the inflated layout, while the toolbar, task view and dynamic entry list are
 * built in code and added to mainLayout. A UserCenterPresenter, created in initData with a
 * reference to this fragment, feeds the screen through the public setters such as setMenuData,
 * setUserInfo and setTaskItems, and it is refreshed on resume and whenever the fragment is
 * unhidden. Click callbacks route to in-app schemes, activities or web pages and record analytics
 * with page "my_tab" via buildStatParams. EventBus message-count events are posted to mHandler to
 * update the title badge. initData and the setters rely on the views found in onViewCreated.
 */
package com.drarono.autoeasy.module.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.commonview.CommonActivity;
import com.drarono.autoeasy.event.MessageEvent;
import com.drarono.autoeasy.event.UserEvent;
import com.drarono.autoeasy.model.SignTask;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.user.MyAttentionFragmentActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.module.user.UserMessageFragmentActivity;
import com.drarono.autoeasy.module.user.model.ItemListModel;
import com.drarono.autoeasy.module.user.model.TagslistBean;
import com.drarono.autoeasy.module.user.model.UserCenterMenu;
import com.drarono.autoeasy.module.user.model.UserCenterTaskItemData;
import com.drarono.autoeasy.module.user.presenter.UserCenterPresenter;
import com.drarono.autoeasy.module.user.widget.RewardDialogForMission2;
import com.drarono.autoeasy.module.user.widget.UserCenterDynamicItem;
import com.drarono.autoeasy.module.user.widget.UserCenterEmptyView;
import com.drarono.autoeasy.module.user.widget.UserCenterMemberView;
import com.drarono.autoeasy.module.user.widget.UserCenterTaskView;
import com.drarono.autoeasy.module.user.widget.UserCenterTitle;
import com.drarono.autoeasy.module.user.widget.UserCenterToolBar;
import com.drarono.autoeasy.module.user.widget.UserCenterUsermsgView;
import com.drarono.autoeasy.module.user.widget.UserCenterYCMallView;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.LoginUtils;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.utils.accounts.UserInfo2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libzxing.QrCodeActivity;
import com.ralvadex.personalcenter.activity.SettingActivity;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class UserCenterFragment extends NewBaseFragment {


    /**
     * Shows loading in initData and retry in showEmptyView; setMenuData removes it from mainLayout
     * once menu data arrives.
     */
    private UserCenterEmptyView emptyView;
    private UserCenterTitle      titleBar;
    private LinearLayout mainLayout;

    private UserCenterUsermsgView      userMsgView;
    private UserCenterMemberView       memberView;
    private UserCenterToolBar          toolBar;
    private UserCenterTaskView         taskView;

    /**
     * Created lazily by setDynamicItems, and only when the tag list has items; while it is null,
     * setMenuData skips re-ordering it.
     */
    private LinearLayout dynamicLayout;
    private UserCenterYCMallView ycMallView;
    /**
     * Null until the first setMenuData; being non-null is what stops a second blank view from
     * being inserted.
     */
    private View blankView;


    private UserCenterPresenter presenter;
    /**
     * Mirrors the hidden state from onHiddenChanged; it starts true so the first onResume
     * refreshes.
     */
    private boolean visible = true;

    /**
     * Switches the empty view back to loading before asking the presenter to reload; presenter is
     * only set once initData has run.
     */
    private UserCenterEmptyView.RetryListener emptyViewCallback = new UserCenterEmptyView.RetryListener() {
        @Override
        public void onRetry(UserCenterEmptyView view) {
            view.showLoading();
            presenter.reload();
        }
    };

    public static UserCenterFragment newInstance() {
        Bundle bundle = new Bundle();
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // The presenter keeps this fragment and calls back into the public setters below.
        presenter = new UserCenterPresenter(this);
        presenter.init();
        emptyView.showLoading();
        // The check is needed because greenrobot EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_center_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While hidden the refresh is skipped here; onHiddenChanged refreshes once the fragment is
        // shown again.
        if (visible) {
            presenter.refresh();
        }
        // The page view is tracked on every resume, even while the fragment is hidden.
        AnalyticsTracker.trackPage(ResourceUtils.toMap(new Object[]{"page", "my_tab", "unid", 198,
                "name", "个人中心展示"}));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visible = !hidden;
        if (visible) {
            presenter.refresh();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        titleBar = (UserCenterTitle) findViewById(R.id.v_title);
        userMsgView = (UserCenterUsermsgView) findViewById(R.id.v_usermsg);
        memberView = (UserCenterMemberView) findViewById(R.id.v_member);
        emptyView = (UserCenterEmptyView) findViewById(R.id.v_emptyview);
        emptyView.setCallBack(emptyViewCallback);

        titleBar.setCallBack(titleCallback);
        userMsgView.setCallBack(userMsgCallback);
        memberView.setCallBack(memberViewCallback);

        // toolBar and taskView are only constructed here; they join mainLayout in setMenuData.
        toolBar = new UserCenterToolBar(mActivity);
        toolBar.setCallBack(toolBarCallback);

        taskView = new UserCenterTaskView(mActivity, taskCallback);
    }

    @Override
    public void onDestroy() {
        // presenter is created in initData, so it can still be null here.
        if (presenter != null) {
            presenter.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    /**
     * taskView comes from onViewCreated, so this must not be called before the view exists.
     */
    public void setTaskItems(List<UserCenterTaskItemData> tasks) {
        taskView.setData(tasks);

    }

    public void setUserCounts(int fansCount, int followCount, int wallowCount) {
        userMsgView.setCounts(fansCount, followCount, wallowCount);
    }

    public void setGoldCount(int goldCount) {
        userMsgView.setGoldCount(goldCount);
    }


    /**
     * 恢复数据到初始状态
     */
    public void resetViews() {
        userMsgView.resetToLoggedOut();
        memberView.collapse();
    }

    /**
     * A userLevel of 1 selects the member view's second tab; every other value, 0 included,
     * selects the first.
     */
    public void setUserInfo(UserMsg userMsg, int userLevel) {
        userMsgView.setData(userMsg);
        if (userLevel == 1) {
            memberView.selectSecondTab();
        } else {
            memberView.selectFirstTab();
        }
    }

    /**
     * Each call detaches and re-appends toolBar (22dp top margin) and taskView (20dp), then
     * dynamicLayout (27dp) if it exists, so they stay in that order at the end of mainLayout;
     * removing first avoids Android's error for adding a view that already has a parent. Example:
     * on the first call dynamicLayout is null, so setDynamicItems creates and appends it; on a
     * second call it is moved behind the other two before its items are rebuilt.
     */
    public void setMenuData(UserCenterMenu data) {
        // ViewGroup.removeView does nothing when emptyView is no longer a child, so repeated calls
        // are harmless.
        mainLayout.removeView(emptyView);
        memberView.bindTags(data.normalMember, data.goldMember);

        toolBar.setData(data.toolbar);
        removeFromParent(toolBar);
        removeFromParent(taskView);
        addViewWithMargin(toolBar, 22);
        addViewWithMargin(taskView, 20);
        if (dynamicLayout != null) {
            removeFromParent(dynamicLayout);
            addViewWithMargin(dynamicLayout, 27);
        }
        setDynamicItems(data.bottomMenus);
        // Inserts a 40dp blank view as the second child of mainLayout, once.
        if (blankView == null) {
            blankView = new View(mActivity);
            // Inserting at index 1 shifts every later child of mainLayout down by one.
            mainLayout.addView(blankView, 1, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dp2px(40)));
        }
    }


    public void showEmptyView() {
        emptyView.showRetry();
    }


    public void setMessageCount(int count) {
        titleBar.setCountMessage(count);
    }

    /**
     * 根据菜单数据生成动态入口列表
     * @param itemListModel
     */

    private void setDynamicItems(ItemListModel itemListModel) {

        // With an empty tag list the method returns before touching dynamicLayout, so entries from
        // an earlier call stay on screen. itemListModel itself must not be null.
        if(CollectionUtils.isEmpty(itemListModel.getTagslist())){
            return;
        }

        if (dynamicLayout == null) {
            dynamicLayout = new LinearLayout(mActivity);
            dynamicLayout.setOrientation(LinearLayout.VERTICAL);
            addViewWithMargin(dynamicLayout, 27);
        } else {
            // The layout is already in mainLayout, so only its children are rebuilt.
            dynamicLayout.removeAllViews();
        }

        // The live entry is added first, ahead of the tag entries, and only when the live flag
        // equals "1".
        if(StringUtils.isEqual(UserInfo2.getLiveFlag(),"1")){
            UserCenterDynamicItem view = new UserCenterDynamicItem(mActivity).bindWithIcon("我的直播",
                    R.drawable.uc_icon_myzhibo, "carapp://user/mylive?isneedlogin=1");
            view.setOnClickListener(dynamicItemClickListener);
            dynamicLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Each tag becomes one full-width item in list order, all sharing
        // dynamicItemClickListener.
        int size = itemListModel.getTagslist().size();
        for (int i = 0; i < size; i++) {
            TagslistBean bean = itemListModel.getTagslist().get(i);
            UserCenterDynamicItem item = new UserCenterDynamicItem(mActivity).bindWithImageUrl(bean.getTitle(),
                    bean.getImage(), bean.getUrlschema());
            item.setOnClickListener(dynamicItemClickListener);
            dynamicLayout.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }
    private View.OnClickListener dynamicItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast holds because this listener is only attached to UserCenterDynamicItem views
            // in setDynamicItems.
            UserCenterDynamicItem dyncamicItem = (UserCenterDynamicItem) v;
            // A null uri skips navigation, but the click is still tracked with unid 397.
            if (dyncamicItem.getUri() != null) {
                Router2.build(dyncamicItem.getUri()).go(getContext());
            }
            AnalyticsTracker.trackClick(buildStatParams(397,
                    dyncamicItem.getTextDesc()));
        }
    };

    private void addViewWithMargin(View view, int size) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The size argument is in dp and is converted to pixels here.
        params.topMargin = ResourceUtils.dp2px(size);
        mainLayout.addView(view, params);
    }

    public void showSignReward(SignTask signTask) {
        // Falls back to an award of 1 when any link in signTask.task.tip is null, since the
        // resulting exception is caught.
        int award = 1;
        try {
            award = signTask.task.tip.award;
        } catch (Exception e) {
            e.printStackTrace();
        }

        RewardDialogForMission2.show(mActivity, award);
    }

    public void refreshTasks() {
        taskView.completeFirstTask();
    }

    /**
     * The level goes straight to setTab, unlike setUserInfo, which maps it to one of two tabs.
     */
    public void setMemberLevel(int level) {
        memberView.setTab(level);
    }

    //  下面是回调
    private void goLogin() {
        LoginActivity.builder().build().start(mActivity);
    }

    private void goLoginWithCode() {
        LoginActivity.builder().build().start(mActivity);
    }

    UserCenterToolBar.ToolBarListener toolBarCallback = new UserCenterToolBar.ToolBarListener() {
        @Override
        public void onItemClick(TagslistBean tagslistBean) {
            String uri = tagslistBean.getUrlschema();
            // A null or empty scheme skips navigation, but the click is still tracked.
            if (!StringUtils.isEmpty(uri)) {
                Router2.build(uri).go(getContext());
            }
            AnalyticsTracker.trackClick(buildStatParams(396, tagslistBean.getTitle()));
        }

    };

    UserCenterMemberView.MemberActionListener memberViewCallback = new UserCenterMemberView.MemberActionListener() {
        @Override
        public void onCollapse() {
            try {
                // If the context is not an Activity, the cast fails and the exception is caught
                // and logged. The click is tracked either way.
                MobileSiteActivity.openUrl((Activity) getContext(),"https://gw.mobile.example/web-app/app/member.html");

            } catch (Exception e) {
                e.printStackTrace();
            }
            AnalyticsTracker.trackClick(buildStatParams(205, "会员卡片"));
        }

        @Override
        public void onExpand() {
            goLogin();
        }

        @Override
        public void onTabSwitch() {
            try {
                MobileSiteActivity.openUrl((Activity) getContext(),"https://gw.mobile.example/web-app/app/member.html?level=1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private UserCenterUsermsgView.UserCenterUsermsgCallback userMsgCallback = new UserCenterUsermsgView.UserCenterUsermsgCallback() {
        @Override
        public void onFansClick(UserMsg userMsg) {
            AnalyticsTracker.trackClick(buildStatParams(200, "粉丝数量"));
            try {
                // The stored user id must parse as an int; if it does not, the
                // NumberFormatException is logged and no screen opens, though the click was
                // already tracked.
                int userId = Integer.parseInt(UserInfo2.getUserId());
                CommonActivity.openActivity(getContext(), FansFragment.newTab(userId));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAttentionClick(UserMsg userMsg) {
            AnalyticsTracker.trackClick(buildStatParams(201, "关注数量"));
            try {
                int userId = Integer.parseInt(UserInfo2.getUserId());
                MyAttentionFragmentActivity.open(getContext(), userId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUserClick(UserMsg userMsg, boolean isHead) {
            if (isHead) {
                AnalyticsTracker.trackClick(buildStatParams(213, "用户头像"));
            } else {
                AnalyticsTracker.trackClick(buildStatParams(199, "用户名称"));
            }
            try {
                int userId = Integer.parseInt(UserInfo2.getUserId());
                PersonalCenterActivity.start(mActivity, userId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onGoldClick(UserMsg userMsg) {
            AnalyticsTracker.trackClick(buildStatParams(204, "车币数量"));
            try {
                // The target route is read from a stored preference; any Throwable from reading or
                // routing is caught and logged.
                String url=PreferenceUtil.getString("Car_currency_mall_v84");
                Router2.build(url).go(mSelf);
            }catch (Throwable e){
                e.printStackTrace();
            }
        }

        @Override
        public void onNotLoggedInClick(int loginOrBuyCar) {
            // A value of 0 goes to goLogin; any other value goes to goLoginWithCode.
            if (loginOrBuyCar == 0) {
                goLogin();
            } else {
                goLoginWithCode();
            }
        }
    };
    private UserCenterTaskView.TaskListener taskCallback = new UserCenterTaskView.TaskListener() {
        /**
         * 任务点击事件
         */
        @Override
        public void onTaskClick() {
            // Guests are sent to login. The summary page opens and the click is tracked only when
            // logged in.
            if (!ResourceUtils.isLogin()) {
                goLogin();
            } else {
                try {
                    MobileSiteActivity.openUrl((Activity) getContext(),"https://h5.mobile.example/task/summaryV90");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AnalyticsTracker.trackClick(buildStatParams(215, "全部任务"));
            }
        }

        @Override
        public void onTaskItemClick(UserCenterTaskItemData taskItemData) {
            if (!ResourceUtils.isLogin()) {
                goLogin();
            } else {
                // A task without a schema is tracked but opens nothing.
                if (taskItemData.schema != null) {
                    Router2.build(taskItemData.schema).go(mSelf);
                }
                AnalyticsTracker.trackClick(buildStatParams(216, "我的任务-" + taskItemData.getTaskName()));
            }

        }
    };

    private UserCenterTitle.TitleListener titleCallback = new UserCenterTitle.TitleListener() {
        @Override
        public void onSettings() {
            // This callback starts the QR code scanner, and onShare below starts SettingActivity,
            // with tracking to match.
            mActivity.startActivity(new Intent(mActivity, QrCodeActivity.class));
            AnalyticsTracker.trackClick(buildStatParams(202, "扫一扫"));
        }

        @Override
        public void onShare() {
            SettingActivity.start(mActivity);
            AnalyticsTracker.trackClick(buildStatParams(203, "设置"));
        }

        @Override
        public void onMessage() {
            // The event is recorded before the login check, so guests are counted too.
            AnalyticsTracker.onEvent("community_post");
            if (LoginUtils.isLogin()) {
                UserMessageFragmentActivity.start(mActivity);
            } else {
                LoginActivity.builder().build().start(mActivity);

            }
        }
    };

    public void onEvent(final UserEvent.UnReadMessageNumEvent event) {
        // greenrobot EventBus calls onEvent on the posting thread, so the badge update is moved to
        // mHandler's thread; the event's contents are not read and -1 is passed.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setMessageCount(-1);
            }
        });
    }

    public void onEvent(final MessageEvent.MessageCountEvent event) {
        // Handled the same way as UnReadMessageNumEvent.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setMessageCount(-1);
            }
        });
    }

    public void onEvent(final MessageEvent.MessageCountUpdateEvent event) {
        // Handled the same way as the other two message events.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setMessageCount(-1);
            }
        });
    }


    void removeFromParent(View child) {
        // A null child, or one with no parent or a parent that is not a ViewGroup, is left as it
        // is.
        if (child != null && child.getParent() != null && child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
    }


    /**
     * The array is read as alternating keys and values, giving page, name and unid entries with
     * page fixed to "my_tab".
     */
    private Map<String, Object> buildStatParams(int unid, String name) {
        return ResourceUtils.toMap(new Object[]{"page", "my_tab",
                "name", name,
                "unid", unid});
    }


    public void setUserMsg(UserMsg userMsg) {
        // This null check lets the call come before onViewCreated has bound userMsgView;
        // setUserInfo has no such guard.
        if (userMsgView != null) {
            userMsgView.setData(userMsg);
        }
    }
}
