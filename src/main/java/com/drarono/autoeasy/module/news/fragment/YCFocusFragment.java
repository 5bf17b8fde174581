/*
 * Runs the follow tab of the media feed, switching between the followed-accounts feed and a
 * FocusEmptyView. loadData picks the state from login: logged in shows the list and runs the base
 * load, logged out shows the empty view and requests recommended accounts for it. An empty
 * recommend result in the header also switches to the empty view, and follow, login and header
 * events reload or switch states. A tip view sits in the list header while the feed is empty and
 * is removed once it has data, with the container background switched to match; apply does the
 * same on skin changes.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.CheyouEvent;
import com.drarono.autoeasy.event.FocusDataChangeEvent;
import com.drarono.autoeasy.event.LoginStateEvent;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.module.login.activity.LoginActivity;
import com.drarono.autoeasy.module.news.adapter.DynamicAdapter;
import com.drarono.autoeasy.module.news.adapter.YCMeidaAdapterPositionManager;
import com.drarono.autoeasy.module.news.view.FocusEmptyView;
import com.drarono.autoeasy.module.news.view.NewsViewPager;
import com.drarono.autoeasy.module.news.view.YCNumHeaderView;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 大V说  关注
 */

public class YCFocusFragment extends AbsYCNumFragment implements SkinApplyImp {
    /**
     * The adapter kept here; createAdapter returns it instead of the base adapter field.
     */
    private DynamicAdapter adapter2;
    private NewsViewPager viewPager;
    private View tipView;
    private YCNumHeaderView headerView;

    public static YCFocusFragment newInstance() {
        return new YCFocusFragment();
    }

    public void setViewPager(NewsViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * True only until the first initViews; later initViews reload only if login state changed
     * since the last loadData.
     */
    private boolean needRefresh = true;

    @Override
    protected void initViews() {
        super.initViews();
        if (needRefresh || loggedIn != ResourceUtils.isLogin()) {
            loadData();
            needRefresh = false;
        }
        // Registers apply to run on skin changes.
        SkinManager.getInstance().addSkinApplyImp(mActivity, this);
    }

    @Override
    protected void onViewsReady() {
        if (tipView == null) {
            tipView = ResourceUtils.inflate(mActivity, R.layout.layout_feature_tip, containerLayout, false);
        }
        // A view can have only one parent, so the tip is detached from any old one before being
        // added as a header again.
        if (tipView.getParent() != null) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        headerAdapter.addHeaderView(tipView);
        // tipShown matches the header state so setTipVisible does not add or remove it twice.
        tipShown = true;

        if (emptyView == null) {
            emptyView = new FocusEmptyView(mActivity, emptyListener);
        }
        try {
            // -1 is MATCH_PARENT, so the empty view covers the container; an add failure is
            // printed rather than thrown.
            containerLayout.addView(emptyView, new ConstraintLayout.LayoutParams(-1, -1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(LoginStateEvent event) {
        // Any login change reloads, and loadData picks the logged-in or empty state.
        loadData();
    }

    @Override
    public void onEventMainThread(CheyouEvent.FocusEvent event) {
        super.onEventMainThread(event);
        // A follow (followType not 0) made while the empty view shows reloads, so the new follow
        // can take the user to the feed.
        if (event.followType != 0 && showingEmpty) {
            loadData();
            refreshLayout.finishRefresh();
        }
    }

    public void onEventMainThread(YCNumHeaderView.HeaderRecommendEmpty event) {
        // The header's recommendations ran out, so the empty view is shown with fresh recommended
        // accounts.
        showLoginState();
        presenter.loadRecommendNums(1);
    }

    @Override
    public void onDestroyView() {
        try {
            // Removing the empty view here lets the next onViewsReady add it to a new container.
            containerLayout.removeView(emptyView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void loadData() {
        // Stored so initViews can compare it with the current login state.
        loggedIn = ResourceUtils.isLogin();
        if (loggedIn) {
            showLoggedInState();
            super.loadData();
        } else {
            showLoginState();
            // The result arrives in onRecommendNums and fills the empty view.
            presenter.loadRecommendNums(1);
        }
    }

    @Override
    public YCNumHeaderView createHeaderView() {
        if (headerView == null) {
            headerView = new YCNumHeaderView(mActivity, getFragmentType());
            headerView.setViewpager(viewPager);
        }
        return headerView;
    }

    @Override
    public DynamicAdapter createAdapter() {
        if (adapter2 == null) {
            adapter2 = new DynamicAdapter<>(YCMeidaAdapterPositionManager.POSITION_YC_FOCUS);
        }
        return adapter2;
    }

    @Override
    public void refreshAdapter() {
        // While the empty view shows, a full reload is done instead of the base refresh, so login
        // state is checked again.
        if (showingEmpty) {
            loadData();
        } else {
            super.refreshAdapter();
        }
    }

    /**
     * 当前是否显示空页面
     */
    private boolean showingEmpty;
    private FocusEmptyView.IFocusEmptyListener emptyListener = new FocusEmptyView.IFocusEmptyListener() {
        @Override
        public void onLoginFinished() {
            loadData();
        }

        @Override
        public void onOneKeyFocusClick(List<Integer> ids) {
            // Pressing one-key follow with nothing selected shows a tip and sends nothing.
            if (CollectionUtils.isEmpty(ids)) {
                ToastUtil.show(ResourceUtils.getString(R.string.yc_num_one_key_focus_empty_tip));
            } else {
                // The follow request is handed to LoginActivity as its first callback instead of
                // being made here directly.
                LoginActivity.builder().build().setCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        Analytics2.track();
                        presenter.followUsers(ids);
                    }
                }, null).start(mActivity);
            }
        }
    };

    private FocusEmptyView emptyView;
    private boolean loggedIn;

    private void showLoggedInState() {
        // Clears the empty flag so autoRefresh, refreshAdapter and onDataLoaded act on the list
        // again.
        showingEmpty = false;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(false);
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    protected void showLoginState() {
        showingEmpty = true;
        // Pull-to-refresh is off while the empty view shows.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        recyclerView.setVisibility(View.GONE);
        // The login prompt appears only when logged out; a logged-in user with no follows sees
        // just the recommendations.
        emptyView.setShowLogin(!ResourceUtils.isLogin());
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void autoRefresh() {
        // Skipped while the empty view shows, since the list is hidden.
        if (!showingEmpty) {
            super.autoRefresh();
        }
    }

    private boolean tipShown;

    @Override
    public void onDataLoaded(List<GeneralModel> data) {
        super.onDataLoaded(data);
        // Tip and data-change event follow only while the list is shown; an empty result turns the
        // tip on.
        if (!showingEmpty) {
            setTipVisible(CollectionUtils.isEmpty(data));
            // Lets the parent tab clear its update dot.
            EventBus.getDefault().post(new FocusDataChangeEvent());
        }
    }

    @Override
    public void onLoadMoreData(List<GeneralModel> data) {
        super.onLoadMoreData(data);
        // Loaded-more data means the list is not empty, so the tip is hidden.
        setTipVisible(false);
        EventBus.getDefault().post(new FocusDataChangeEvent());
    }

    @Override
    public void onRecommendData(List<UserMsg> recommendUsers) {
        headerView.setRecommendData(recommendUsers);
        // No recommended users switches to the empty view and asks for recommended accounts;
        // otherwise the feed state is shown.
        if (CollectionUtils.isEmpty(recommendUsers)) {
            showLoginState();
            presenter.loadRecommendNums(1);
        } else {
            showLoggedInState();
        }
    }

    @Override
    public void onRecommendNums(List<UserMsg> nums) {
        emptyView.setRecommendNums(nums);
    }

    @Override
    public Type getFragmentType() {
        return Type.TYPE_FOCUS;
    }

    @Override
    public void apply() {
        // An empty list gets the skin's background, a non-empty one the default, matching
        // setTipVisible.
        if(CollectionUtils.isEmpty(adapter2.getData())){
            containerLayout.setBackgroundColor(
                    SkinManager.getInstance().getColor(R.color.skin_smoke_color_ffffff));
        }else{
            containerLayout.setBackgroundColor(ResourceUtils.getColor(R.color.yc_num_default_bg));
        }
    }

    public void setTipVisible(boolean v) {
        if (v) {
            containerLayout.setBackgroundColor(
                    SkinManager.getInstance().getColor(R.color.skin_smoke_color_ffffff));
            tipView.setVisibility(View.VISIBLE);
            // tipShown stops the tip being added as a header twice or removed when absent.
            if (!tipShown) {
                headerAdapter.addHeaderView(tipView);
                tipShown = true;
            }
        } else {
            containerLayout.setBackgroundColor(ResourceUtils.getColor(R.color.yc_num_default_bg));
            tipView.setVisibility(View.GONE);
            if (tipShown) {
                headerAdapter.removeHeaderView(tipView);
                tipShown = false;
            }
        }
    }

}
