/*
 * Shows a horizontal strip of date tabs above a ViewPager of month pages and keeps the two in
 * step. onActivityCreated builds both views, adds a loading overlay, then creates and starts the
 * presenter. The presenter reports back through showComingTab, addDateTabs, showMonthPages,
 * hideLoading and showLoadFailed. Tapping a tab scrolls the strip and switches the page. Changing
 * the page selects the matching tab, either by scrolling it into view or by clicking it if it is
 * already visible. The comingSelected flag records whether a "coming" tab was put in first, which
 * moves the initial selection from index 0 to index 1.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.fxmaxlove.xzr.rxbus.RxBus;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.commonview.LoadStateFragment;
import com.drarono.autoeasy.module.cartype.NewCarListFragmentActivity;
import com.drarono.autoeasy.module.cartype.contract.NewCarContract;
import com.drarono.autoeasy.module.cartype.adapter.DateTabAdapter;
import com.drarono.autoeasy.module.cartype.adapter.MonthPagerAdapter;
import com.drarono.autoeasy.module.cartype.presenter.NewCarPresenter;
import com.drarono.autoeasy.module.cartype.model.NewCarDateModel;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 找新车Fragment
 */
public class NewCarFragment extends BaseFragment implements LoadStateFragment.LoadErrorTryAgainListener, NewCarContract.NewCarView {

    private LinearLayoutManager layoutManager;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private DateTabAdapter dateAdapter;
    private MonthPagerAdapter pagerAdapter;
    private GestureDetector gestureDetector;

    /**
     * Empty list handed to MonthPagerAdapter at setup; later page sets arrive as new local lists
     * through setFragments.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private NewCarPresenter presenter;

    public void attachPresenter(@android.support.annotation.NonNull NewCarContract.Presenter Presenter) {


    }

    /**
     * Casts to the contract's presenter type, so passing any other BasePresenter throws
     * ClassCastException.
     */
    @Override
    public void setPresenter(@android.support.annotation.NonNull BasePresenter presenter) {
        attachPresenter((NewCarContract.Presenter) presenter);
    }

    public NewCarFragment() {
        // Required empty public constructor
    }

    public static NewCarFragment newInstance() {
        return new NewCarFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the subscription follows the
        // view's lifetime and is renewed each time the view is recreated.
        RxBus.getDefault().register(this);
        return bindView(R.layout.fragment_new_car, inflater, container);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        addLoading(R.id.loading, this);
        // The adapters must exist before start because the presenter's callbacks write straight
        // into dateAdapter, pagerAdapter and layoutManager.
        presenter = new NewCarPresenter(this);
        //do Request
        presenter.start();
    }

    private void initViews() {
        initRecyclerView();
        initViewPager();

    }

    private void initViewPager() {
        // Both views are built before any data arrives and are later filled by the presenter's
        // callbacks.
        pagerAdapter = new MonthPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        dateAdapter = new DateTabAdapter();
        mRecyclerView.setAdapter(dateAdapter);
        // Half the screen width. A tapped tab is scrolled so that its left edge lands here.
        centerOffset = ResourceUtils.getScreenWidth() / 2;
        dateAdapter.setOnItemClickListener(new DateTabAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                centerView(view, centerOffset);
                mViewPager.setCurrentItem(pos);
            }
        });
        // Keeps up to three pages on each side of the current one alive, so nearby months are not
        // rebuilt on every swipe.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Syncs the tab strip to the page, including swipes that did not start from a tab
                // tap.
                selectPosition(position);
                // Tells the host list activity whether the first page is showing. The instanceof
                // test already rules out a null activity.
                if (mActivity != null && mActivity instanceof NewCarListFragmentActivity) {
                    ((NewCarListFragmentActivity) mActivity).setFirstPageSelected(position == 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private int centerOffset;
    /**
     * Set once showComingTab has run. It makes showMonthPages select index 1 rather than 0.
     */
    private boolean comingSelected;

    private void selectPosition(int position) {
        try {
            // findViewByPosition returns null for a tab that is not laid out on screen.
            if (layoutManager.findViewByPosition(position) == null) {//说明不可见。。。
                // An offscreen tab has no view to click, so the strip jumps to it and the adapter
                // marks it selected directly.
                layoutManager.scrollToPosition(position);
                dateAdapter.setSelectedPosition(position);
            } else {
                //已可见，直接触发点击
                layoutManager.findViewByPosition(position).performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void centerView(View view, int offset) {
        try {
            int scrollX = mRecyclerView.getScrollX();
            // The tab's left edge is converted to a position relative to the strip. For example,
            // with a 1080 px screen the offset is 540, so a tab whose left is at 800 scrolls the
            // strip by 260 px.
            final int left = view.getLeft() - scrollX;
            mRecyclerView.smoothScrollBy(left - offset, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showComingTab() {
        // The coming tab replaces all existing tab data and pages as the only entry, starting out
        // selected.
        NewCarDateModel model = new NewCarDateModel();
        model.isSelect = true;
        model.isComing = true;
        ArrayList<NewCarDateModel> list = new ArrayList<>();
        list.add(model);
        dateAdapter.setData(list);
        dateAdapter.setSelectedPosition(0);
        BaseFragment fragment = NewCarByMonthFragment.newComingInstance(true);
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(fragment);
        pagerAdapter.setFragments(fragments);
        mViewPager.setCurrentItem(0);
        comingSelected = true;
    }

    @Override
    public void addDateTabs(List<NewCarDateModel> list) {
        // Appends the month tabs, so a coming tab added earlier stays at position 0.
        dateAdapter.addData(list);
    }

    @Override
    public void showMonthPages(List<NewCarDateModel> list) {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        for (NewCarDateModel bean : list) {
            BaseFragment fragment = NewCarByMonthFragment.newMonthInstance(bean.Year, bean.Month);
            fragments.add(fragment);
        }
        pagerAdapter.setFragments(fragments);
        if (fragments.size() > 0) {
            // If the coming tab was shown first, index 1 is selected in both the strip and the
            // pager; otherwise index 0 is selected. Nothing is selected when the list is empty.
            dateAdapter.setSelectedPosition(comingSelected ? 1 : 0);
            mViewPager.setCurrentItem(comingSelected ? 1 : 0);
            // Returns the strip to its start after the new tabs are in place.
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void hideLoading() {
        removeLoading();
    }

    @Override
    public void showLoadFailed() {
        changeToLoadFailed();
    }

    @Override
    public boolean isActive() {
        // Lets the presenter check that the fragment is still attached before it updates the view.
        return isAdded();
    }


    @Override
    public void onTryAgain(LoadStateFragment fragment) {

        // Retry restarts the same request, but only once onActivityCreated has created the
        // presenter.
        if (presenter != null) {
            presenter.start();
        }

    }
}
