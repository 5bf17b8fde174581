/*
 * Base fragment that shows a pull-to-refresh list with an optional load-more footer and acts as
 * the view side of a list contract. createView inflates the layout; initView then finds the list
 * and container in it and registers this fragment as refresh and item-click listener, so the two
 * must run in that order. listMode records one of four modes, and setListMode hands each mode to a
 * setMode method that updates the field and configures pull-down and load-more together. The empty
 * view made by setCommonNoDataView must exist before showCommonEmpty has any effect. initView
 * posts a focus request that onDestroyView cancels.
 */
package com.drarono.autoeasy.commonview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cheyou.cheyoutab.contract.ListContract;
import com.drarono.autoeasy.widget.CommonNoDataView;
import com.drarono.autoeasy.widget.pull.LoadMoreListView;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
public abstract class NewBaseListFragment2 extends NewBaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, LoadStateFragment.LoadErrorTryAgainListener,ListContract.ListFragmentView {
    /**
     * 禁用模式
     */
    public static final int FAKE_MODE_DISABLED = 0;
    /**
     * 头刷新模式
     */
    public static final int FAKE_MODE_START = 1;
    /**
     * 尾
     */
    public static final int FAKE_MODE_END = 2;
    /**
     * 两者都存在
     */
    public static final int FAKE_MODE_BOTH = 3;

    protected LoadMoreListView mListView;

    /**
     * Only the setMode methods change this, and initView never applies it to the list, so pull
     * mode stays as the layout left it until a subclass calls setListMode or a setMode method.
     */
    protected int listMode = FAKE_MODE_DISABLED;

    private CommonNoDataView commonNoDataView;

    private RelativeLayout container;


    /**
     * The inflated layout must contain both views that initView looks up by id.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 列表布局
        return inflater.inflate(2130969317, container, false);
    }

    @Override
    protected void initView() {
        // If either id is missing, the later calls on mListView throw, and a view of another type
        // makes the cast fail.
        mListView = (LoadMoreListView) findViewById(2131755386);
        container = (RelativeLayout) findViewById(2131756871);

        mListView.setOnRefreshListener(this);
        mListView.setOnItemClickListener(this);
        // Both the wrapper and its inner ListView lose their backgrounds, so color is left to
        // subclasses; setDefaultBackgroundDrawable below does nothing here.
        mListView.setBackgroundDrawable(null);
        mListView.getRefreshableView().setBackgroundDrawable(null);
        // Posted rather than run directly so focus is requested on a later turn of mHandler's
        // queue; onDestroyView removes it again.
        mHandler.post(mRequestFocus);
    }

    @Override
    public void setDefaultBackgroundDrawable(RelativeLayout container) {
        //默认不设置任何颜色改由实现自设置
    }

    public RelativeLayout getContainer() {
        return this.container;
    }

    @Override
    public void addLoading() {
        // The loading overlay uses the same view id as container, and retries come back to this
        // fragment's onTryAgain.
        addLoading(2131756871, this);
    }

    @Override
    public void setCommonNoDataView() {
        // Each call builds a new view and replaces the list's empty view, so mActivity must
        // already be set.
        commonNoDataView = new CommonNoDataView(mActivity);
        mListView.setEmptyView(commonNoDataView);

    }

    public CommonNoDataView getCommonNoDataView() {
        return commonNoDataView;
    }


    @Override
    public void showCommonEmpty(String message) {
        if (commonNoDataView == null) {
            logWarnMsg("显示无数据View 但是并没有设置commonNoDataView");
        } else {
            // Passes -1 as the image id; the overload below takes the caller's id instead.
            commonNoDataView.showNoData(message, -1);
        }
    }

    @Override
    public void showCommonEmpty(String message, int imgResId) {
        if (commonNoDataView == null) {
            logWarnMsg("显示无数据View 但是并没有设置commonNoDataView");
        } else {
            commonNoDataView.showNoData(message, imgResId);
        }
    }


    @Override
    public void onRefreshComplete() {
        if (mListView != null) {// mListView 此时可能已被置空
            mListView.onRefreshComplete();
            // Stamps the refresh time with the current wall-clock milliseconds.
            mListView.setRefreshTime(System.currentTimeMillis());
        }
    }


    @Override
    public void setAdapter(BaseAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public ListAdapter getAdapter() {
        // Reads from the inner ListView, so once addHeadView has added headers this can return a
        // header-wrapping adapter rather than the one given to setAdapter.
        return mListView.getRefreshableView().getAdapter();
    }

    @Override
    public int getCurrentListMode() {
        return listMode;
    }

    /**
     * 设置加载更多以及下拉刷新模式
     */
    @Override
    public void setListMode(int fakeModel) {

        // For example, setListMode(3) calls setModeBoth, which sets listMode to 3, enables pull
        // from start and turns load more on; values outside 0 to 3 match no case and change
        // nothing.
        switch (fakeModel) {
            case FAKE_MODE_DISABLED:
                setModeDisabled();
                break;
            case FAKE_MODE_START:
                setModeStart();
                break;
            case FAKE_MODE_END:
                setModeEnd();
                break;
            case FAKE_MODE_BOTH:
                setModeBoth();
                break;
        }
    }


    /**
     * 头刷新模式
     */
    @Override
    public int setModeStart() {
        listMode = FAKE_MODE_START;
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setLoadMoreEnable(false);
        return listMode;
    }

    /**
     * 尾部添加更多模式
     */
    @Override
    public int setModeEnd() {
        listMode = FAKE_MODE_END;
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setLoadMoreEnable(true);
        return listMode;
    }

    /**
     * 头下拉 尾加载
     */
    @Override
    public int setModeBoth() {
        listMode = FAKE_MODE_BOTH;
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setLoadMoreEnable(true);
        return listMode;
    }
    /**
     * 禁止刷新
     */
    @Override
    public int setModeDisabled() {
        listMode = FAKE_MODE_DISABLED;
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setLoadMoreEnable(false);
        return listMode;
    }

    @Override
    public void autoRefresh() {
        // Guarded against a null list, unlike setRefreshTime below, which needs initView to have
        // run.
        if (mListView != null)
            mListView.autoRefresh();
    }

    @Override
    public void setRefreshTime(long refreshTime) {
        mListView.setRefreshTime(refreshTime);
    }

    /** 刷新聚焦 */
    private final Runnable mRequestFocus = new Runnable() {
        @Override
        public void run() {
            mListView.focusableViewAvailable(mListView);
        }
    };

    @Override
    public void onDestroyView() {
        // Removed before super tears the view down, so a still-queued focus request cannot run
        // against the list afterwards.
        mHandler.removeCallbacks(mRequestFocus);
        super.onDestroyView();
    }

    public void setEmptyView(View emptyView) {
        if (emptyView != null) {
            mListView.setEmptyView(emptyView);
        }
    }

    public void setEmptyView(int layoutResId) {
        // Unlike the View overload, no null check is made on the inflated result.
        View emptyView = ResourceUtils.inflate(layoutResId);
        mListView.setEmptyView(emptyView);
    }

    /**
     * Does nothing here; subclasses override it to reload after a load error.
     */
    @Override
    public void onTryAgain(LoadStateFragment fragment) {

    }

    public void addHeadView(View view){
        if(view!=null)
            mListView.getRefreshableView().addHeaderView(view);
    }
    public ListView getListView(){
        ListView listView = null;
        try {
            // If mListView is not assigned yet, the exception is printed and null is returned.
            listView = mListView.getRefreshableView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listView;
    }

    @Override
    public boolean isActive() {
        return isAvailable();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Apart from recording the click with the instrumentation engine between enter and exit,
        // nothing happens; subclasses override it to react.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }
}
