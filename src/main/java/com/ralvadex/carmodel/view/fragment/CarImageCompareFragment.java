/*
 * Shows an image comparison for the cars in a comma-separated id string: a tab strip of image
 * positions, a horizontal list of car style titles, a ViewPager of image pages, and a Loading view
 * for the start, empty and error states. initData either clears all three and shows the empty
 * state, or asks the presenter to load photos under COMPARE_TAG for the current groupId. The
 * presenter reports back through onRequestStart, onRequestSuccess and onRequestFail, and a
 * successful result rebuilds tabs, pages and titles from one bean. Tabs and pages are kept in step
 * through onTabSelected and onPageSelected. initViews must run before initData, because initData
 * uses the adapters and loading view that initViews creates.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.CarImageComparePresenter;
import presenter.CollectionUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.ImageComparePagerAdapter;
import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.R2;
import com.ralvadex.carmodel.adapter.CompareImageTitleAdapter;
import com.ralvadex.carmodel.bean.CompareImageBean;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.CarSelectorActivity;
import com.ralvadex.carmodel.view.activity.CompareCarChangeActivity;
import com.ralvadex.carmodel.view.activity.CompareResultActivity;
import com.ralvadex.carmodel.widget.TabStyler;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.Logger;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.alvovik.route.annotation.IntentParam;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment implements the tab, page, click and loading-retry listener interfaces itself, so it
 * is the one callback target for all of them.
 */
@NBSInstrumented
public class CarImageCompareFragment extends BaseCarModelFragment<CarImageComparePresenter> implements TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener, View.OnClickListener, Loading.LoadingListener {
    private static final String COMPARE_TAG = "S_TAG_COMPARE";
    public static final String TAG = "CarImageCompareFragment";
    private static final String LOG_TAG = "CarImageCompareFragment";
    @BindView(R2.id.carmodel_vp_image_compare)
    ViewPager mViewPager;
    @BindView(R2.id.carmodel_tab)
    TabLayout mCarmodelTab;
    @BindView(R2.id.carmodel_rcv_title)
    RecyclerView mCarmodelRcvTitle;
    private ImageComparePagerAdapter pagerAdapter;
    private CompareImageTitleAdapter titleAdapter;
    /**
     * 第一次创建数据
     */
    private boolean viewsInitialized;
    /**
     * Filled from the fragment arguments by the param injector; a null or empty value makes
     * initData show the empty state instead of loading.
     */
    @IntentParam(key = "carIds")
    String carIds;
    /**
     * Arrives as a String argument and is parsed to int by the injector; newInstance gives 7 when
     * type is 1 and 6 otherwise, and setUserVisibleHint picks its ptitle by whether it equals 6.
     */
    @IntentParam(key = "groupId")
    int groupId;
    @BindView(R2.id.carmodel_loading_container)
    FrameLayout mLoadingContainer;
    private Loading loadingView;
    public NBSTraceUnit traceUnit;
    private View rootView;


    /**
     * groupId is put as a String rather than an int, so the injector takes its parse path; for
     * example newInstance(ids, 1) ends with groupId 7.
     */
    public static CarImageCompareFragment newInstance(@Nullable String carIds, int type) {
        CarImageCompareFragment carParamFragment = new CarImageCompareFragment();
        Bundle args = new Bundle();
        args.putString("carIds", carIds);
        if (type == 1) {
            args.putString("groupId", "7");
        } else {
            args.putString("groupId", "6");
        }
        carParamFragment.setArguments(args);
        return carParamFragment;
    }

    private Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.carmodel_fragment_image_compare, container, false);
        // The Unbinder kept here nulls the bound view fields in onDestroy; until then they stay
        // set.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first because initData uses titleAdapter, pagerAdapter and
        // loadingView, which initViews creates.
        initViews();
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the four bound view fields to null, so any task still posted must check them, as
        // the delayed offscreen-limit task in onRequestSuccess does.
        unbinder.unbind();
    }


    private void initData() {
        Logger.log("onHiddenChangedTest", "initData:");
        // Covers both null and "": old tabs, titles and pages are cleared so an earlier comparison
        // does not stay visible behind the empty state.
        if (TextUtils.isEmpty(carIds)) {
            mViewPager.setVisibility(View.GONE);
            titleAdapter.getStyleInfos().clear();
            titleAdapter.notifyDataSetChanged();
            pagerAdapter.getPositionList().clear();
            pagerAdapter.notifyDataSetChanged();
            mCarmodelTab.removeAllTabs();
            loadingView.setStatus(Loading.Status.EMPTY, "暂无对比车型", "添加");
        } else {
            mViewPager.setVisibility(View.VISIBLE);
            // The result arrives later through onRequestSuccess, which ignores any response whose
            // tag is not COMPARE_TAG.
            presenter.loadComparePhoto(carIds, COMPARE_TAG, groupId);
        }
    }

    private void initViews() {
        mCarmodelRcvTitle.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        titleAdapter = new CompareImageTitleAdapter(activity, groupId);
        mCarmodelRcvTitle.setAdapter(titleAdapter);
        pagerAdapter = new ImageComparePagerAdapter(activity);
        // Tapping a style in a page picks how to change cars by the number of ids: "1,2,3" gives 3
        // and opens CarSelectorActivity, while "1,2,3,4" gives 4 and opens
        // CompareCarChangeActivity.
        pagerAdapter.setStyleSelectedListener(position -> {
            EventTracker.track("zanwutupian");
            List<String> carIdList;
            int carIdSize = 0;
            try {
                // If carIds is null the split throws, the exception is printed and carIdSize stays
                // 0, so the selector branch is taken.
                carIdList = Arrays.asList(carIds.split(","));
                carIdSize = carIdList.size();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (carIdSize <= 3) {
                ((CompareResultActivity) activity).carIds = position + "";
                activity.startActivityForResult(CarSelectorActivity.newIntent(activity, "",
                        "INTENT_CAR_KEY", 3, 15, 2, "", "[" + carIds + "]"), CompareImageTitleAdapter.REQUEST_CHANGE_CAR);
            } else {
                Intent intent = CompareCarChangeActivity.createIntent(activity, carIds, presenter.trimImageIds(this.carIds), position);
                activity.startActivityForResult(intent, CompareImageTitleAdapter.REQUEST_CHANGE_CAR);
            }
        });
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setOffscreenPageLimit(0);
        loadingView = Loading.create(activity, mLoadingContainer);
        loadingView.setLoadingListener(this);
        // setUserVisibleHint reads this flag to refresh once the next time the page becomes
        // visible.
        viewsInitialized = true;
    }

    /**
     * Does nothing before the view exists; if setUserVisibleHint has since cleared
     * viewsInitialized, the adapters and loading view are built again before loading.
     */
    public void refreshData() {
        if (isAdded() && rootView != null) {
            if (!viewsInitialized) {
                initViews();
            }
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The load runs here at most once per initViews call, because the flag is cleared right
        // after; later visibility changes only send the view event.
        if (isVisibleToUser) {
            if (viewsInitialized) {
                refreshData();
                viewsInitialized = false;
            }

            HashMap<String, Object> map = new HashMap<>();
            if (groupId == 6) {
                map.put("ptitle", "waiguanduibiye");
            } else {
                map.put("ptitle", "neishiduibiye");
            }
            Eventor.addCommonParams(map);
            Eventor.track(Eventor.Type.VIEW, map, TAG);
        }
    }

    @Override
    public CarImageComparePresenter createPresenter() {
        return new CarImageComparePresenter(this);
    }

    @Override
    public void onRequestStart(String tag) {
        loadingView.setStatus(Loading.Status.START, "加载中...", "");

    }

    @Override
    public void onRequestSuccess(String tag, Object data) {
        // Responses for other tags return before the status changes, so the loading state stays as
        // it was.
        if (!TextUtils.equals(COMPARE_TAG, tag)) {
            return;
        }
        loadingView.setStatus(Loading.Status.SUCCESS);
        // Expects the cache wrapper to hold an HttpResult whose data is a CompareImageBean; any
        // other data type leaves the views untouched apart from the SUCCESS status.
        if (data instanceof CacheResult) {
            CompareImageBean compareImageBean = (CompareImageBean) ((HttpResult) ((CacheResult) data).getData()).data;
            // 返回一个空的List时也要有对应的显示
            if (CollectionUtils.isEmpty(compareImageBean.getStyleInfo())) {
                showEmptyState();
            } else if (!CollectionUtils.isEmpty(compareImageBean.getPositionList())) {
                // Old tabs, positions and titles are cleared before rebuilding, so a repeated load
                // replaces the content instead of appending to it; if styles are present but the
                // position list is empty, this branch is skipped and the earlier content stays.
                mCarmodelTab.removeAllTabs();
                pagerAdapter.getPositionList().clear();
                titleAdapter.getStyleInfos().clear();
                for (int i = 0; i < compareImageBean.getPositionList().size(); i++) {
                    CompareImageBean.PositionListBean positionListBean = compareImageBean.getPositionList().get(i);
                    TabLayout.Tab tab = mCarmodelTab.newTab();
                    mCarmodelTab.addTab(tab);
                    TabStyler.setTabText(tab, positionListBean.getPositionName());
                    // Tab 0 gets the selected style and every other tab the normal style, matching
                    // page 0.
                    if (i == 0) {
                        TabStyler.setSelectedStyle(tab);
                    } else {
                        TabStyler.setNormalStyle(tab);
                    }
                }
                mCarmodelTab.addOnTabSelectedListener(this);
                // onTabSelected is called directly for tab 0 so that it is marked selected and the
                // pager is moved to page 0.
                TabLayout.Tab firstTab = mCarmodelTab.getTabAt(0);
                if (firstTab != null) {
                    onTabSelected(firstTab);
                }
                pagerAdapter.setData(compareImageBean.getPositionList(), compareImageBean.getStyleInfo());
                // 延迟后再放开预加载页数
                mViewPager.postDelayed(() -> {
                    // The pager starts with a limit of 0 from initViews and is raised to 1 after
                    // 500 ms; the null check covers the views having been unbound by then.
                    if (mViewPager != null) {
                        mViewPager.setOffscreenPageLimit(1);
                    }
                }, 500);
                mCarmodelTab.scrollTo(0, 0);
                // The adapter is attached after setData, so the pager reads the new positions when
                // it is set.
                mViewPager.setAdapter(pagerAdapter);
                pagerAdapter.notifyDataSetChanged();
                titleAdapter.setData(compareImageBean.getStyleInfo(), carIds);
                titleAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showEmptyState() {
        loadingView.setStatus(Loading.Status.EMPTY, "暂无对比车型", "添加");
    }

    @Override
    public void onRequestFail(String url, Throwable errorInfor) {
        Logger.error(LOG_TAG, "onRequestFail: ");
        // Every failure shows the error state whatever its url, and reload treats any status other
        // than EMPTY as a retry of initData.
        loadingView.setStatus(Loading.Status.ERROR, "网络错误", "重试");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onReSelected() {
        super.onReSelected();
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int tabPosition = tab.getPosition();
        TabStyler.setTabSelected(tab, true);
        // When this moves the pager, onPageSelected finds the tab already selected and neither
        // selects it again nor sends the swipe event.
        mViewPager.setCurrentItem(tabPosition);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TabStyler.setTabSelected(tab, false);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only page changes that leave the tab strip out of step, such as swipes, are handled
        // here; the position must also exist as a tab.
        if (mCarmodelTab.getSelectedTabPosition() != position && mCarmodelTab.getTabCount() > position) {
            TabLayout.Tab tabAt = mCarmodelTab.getTabAt(position);
            if (tabAt != null) {
                tabAt.select();
            }
            // The first image of the position is the tracked object, so each position needs at
            // least one image; the position is sent 1-based, so page index 2 is sent as "3".
            int photoId = pagerAdapter.getPositionList().get(position).getImageList().get(0).getPhotoId();
            new EventTracker.EventBuilder().setEventType(Eventor.Type.CLICK)
                    .setObjectId("" + photoId)
                    .setAction("huadong")
                    .setPosition("" + (position + 1))
                    .setPageType("car_image")
                    .build()
                    .send();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setCarIds(String carIds) {
        // The new ids are taken when they differ, or when the same non-empty ids arrive while the
        // title list is still empty, e.g. after a load that showed nothing; otherwise the method
        // returns without reloading.
        if (!TextUtils.equals(carIds, this.carIds)
                || ((titleAdapter != null && !TextUtils.isEmpty(carIds) && titleAdapter.getItemCount() == 0))) {
            this.carIds = carIds;
        } else {
            return;
        }
        // Loads only when the base class reports that the fragment can receive updates; otherwise
        // the ids are just kept for a later initData.
        if (super.canReceive()) {
            initData();
        }
    }

    @Override
    public void reload(Loading.Status status) {
        // The EMPTY state's button opens the car selector with REQUEST_ADD_CAR; every other status
        // retries the load.
        if (status == Loading.Status.EMPTY) {
            activity.startActivityForResult(CarSelectorActivity.newIntent(activity, "", "INTENT_CAR_KEY", 3, 15, 2),
                    CompareImageTitleAdapter.REQUEST_ADD_CAR);
        } else {
            if (super.canReceive()) {
                initData();
            }
        }
    }

}
