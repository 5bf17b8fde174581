/*
 * Runs the featured tab of the media feed, joining two separate async results: the feed list and
 * the recommended users. Each result sets its own flag, and only when both have arrived is a
 * recommended-users card inserted at index 8 and the list passed to the base onDataLoaded.
 * loadData and onRefresh both request the recommended users again through the presenter, and
 * onRefresh clears both flags first so the new pair is waited for. The header view and adapter are
 * built once and reused, and the header's banner plays and pauses with the fragment's resume and
 * pause.
 */
package com.drarono.autoeasy.module.news.fragment;

import android.os.Bundle;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.drarono.autoeasy.event.UserEvent;
import com.drarono.autoeasy.model.GeneralModel;
import com.drarono.autoeasy.model.WeMedia;
import com.drarono.autoeasy.module.news.adapter.DynamicAdapter;
import com.drarono.autoeasy.module.news.adapter.YCMeidaAdapterPositionManager;
import com.drarono.autoeasy.module.news.view.NewsViewPager;
import com.drarono.autoeasy.module.news.view.YCNumHeaderView;
import com.drarono.autoeasy.module.news.view.ycmediaitemview.YCMediaItemBVView;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.model.user.UserMsg;

import java.util.List;

/**
 * 大V说  精选
 */

public class YCFeatureFragment extends AbsYCNumFragment {
    /**
     * Must be set through setViewPager before createHeaderView runs, or the header gets null.
     */
    private NewsViewPager viewPager;
    private YCNumHeaderView headerView;
    /**
     * Users for the inline card, distinct from the header's recommend data set in onRecommendData.
     */
    private List<UserMsg> recommendUsers;
    private boolean recommendReady;
    private boolean firstLoadDone;

    public static YCFeatureFragment newInstance() {
        YCFeatureFragment fragment = new YCFeatureFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setViewPager(NewsViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public YCNumHeaderView createHeaderView() {
        // Built on the first call and returned on later ones, so the header keeps its state.
        if (headerView == null) {
            headerView = new YCNumHeaderView(mActivity, getFragmentType());
            headerView.setViewpager(viewPager);
        }
        return headerView;
    }

    @Override
    public DynamicAdapter createAdapter() {
        if (adapter == null) {
            // adapter is a base-class field; it is created once with the featured-list position.
            adapter = new DynamicAdapter<>(YCMeidaAdapterPositionManager.POSITION_YC_FEATURE);
        }
        return adapter;
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView.setTag("FeatureList");
        refreshLayout.setEnableRefresh(true);
        // Automatic load-more is off.
        refreshLayout.setEnableAutoLoadmore(false);
    }

    @Override
    public void loadData() {
        super.loadData();
        firstLoadDone = false;
        // The base loads the feed, and the recommended users are requested separately;
        // onDataLoaded and onRecommendLoaded may arrive in either order.
        presenter.loadRecommendUsers();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Both arrival flags are cleared before the base refresh starts, so results from the new
        // request are gated afresh and the card gets the new users.
        isRefreshing = false;
        recommendReady = false;
        super.onRefresh(refreshlayout);
        firstLoadDone = false;
        recommendUsers = null;
        presenter.loadRecommendUsers();
    }

    @Override
    public Type getFragmentType() {
        return Type.TYPE_FEATURE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner plays only while the fragment is resumed and is paused in onPause.
        headerView.playerBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        headerView.pauseBanner();
    }

    @Override
    public void onBannerData(List<WeMedia> models) {
        headerView.setBannerData(models);
        // Playback restarts after new banner data is set.
        headerView.playerBanner();
    }

    @Override
    public void onRecommendData(List<UserMsg> models) {
        headerView.setRecommendData(models);
    }

    @Override
    public void onDataLoaded(List<GeneralModel> data) {
        dataList = data;
        // isRefreshing here marks that feed data has arrived, and hasMoreData holds whether both
        // results are in.
        isRefreshing = true;
        hasMoreData = isRefreshing && recommendReady;
        // If users have not come yet, the list is only kept in dataList and onRecommendLoaded
        // replays this call later.
        if (hasMoreData) {
            insertFeatureCard();
            super.onDataLoaded(dataList);
        }
    }

    @Override
    public void onRecommendLoaded(List<UserMsg> users) {
        recommendUsers = users;
        recommendReady = true;
        // Feed first then users: the feed call stores the list, and this call finds both flags set
        // and replays it with the kept dataList.
        hasMoreData = isRefreshing && recommendReady;
        if (hasMoreData) {
            onDataLoaded(dataList);
        }
    }

    /**
     * 列表至少有8条时，在第8个位置插入推荐用户卡片
     */
    private void insertFeatureCard() {
        try {
            YCMediaItemBVView.YCMediaBVViewModel model = new YCMediaItemBVView.YCMediaBVViewModel();
            model.mUserList = recommendUsers;
            // With fewer than 8 items no card is added; with exactly 8 it goes at the end, since
            // index 8 equals the size.
            if (!CollectionUtils.isEmpty(dataList) && dataList.size() >= 8) {
                // With 20 items the card becomes the ninth and the old ninth item moves to index
                // 9.
                dataList.add(8, model);
            }
        } catch (Exception e) {
            // An exception from add, such as on a list that cannot grow, is printed and the list
            // is still passed on without the card.
            e.printStackTrace();
        }
    }

    public void onEventMainThread(UserEvent.LoginEvent event){
        // Only a login event with state 1 redraws the rows.
        if(event != null && event.state == 1){
            adapter.notifyDataSetChanged();
        }
    }

}
