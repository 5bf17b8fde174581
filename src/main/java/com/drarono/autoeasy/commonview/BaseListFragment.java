/*
 * Hosts a pull-to-refresh list from fragment_common_list and shows a CommonNoDataView when the
 * list is empty. initView finds the EndLoadListView, makes this fragment its refresh and
 * item-click listener, starts with pulling disabled and posts a focus request. Subclasses then
 * supply the adapter, the mode and the refresh handling. onDestroyView cancels the pending focus
 * request and clears mListView, which is why onRefreshComplete checks for null.
 */
package com.drarono.autoeasy.commonview;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.widget.CommonNoDataView;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 显示列表的FRAGMENT
 */

public abstract class BaseListFragment extends NewBaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>,
        LoadStateFragment.LoadErrorTryAgainListener, CallBacackAvailableListener {

    /**
     * Set in initView and cleared in onDestroyView. Every method except onRefreshComplete uses it
     * without a null check, so they must only be called while the view exists.
     */
    protected EndLoadListView mListView;
    private CommonNoDataView commonNoDataView;

    private final Handler mHandler = new Handler();

    /**
     * Posted from initView, so it runs on a later main-loop pass, after initView has returned.
     * onDestroyView removes it so it never runs after mListView is cleared.
     */
    private final Runnable mRequestFocus = new Runnable() {
        public void run() {
            mListView.focusableViewAvailable(mListView);
        }
    };

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_common_list, container, false);
    }


    @Override
    protected void initView() {
        mListView = (EndLoadListView) findViewById(R.id.mPullRefreshList);

        commonNoDataView = new CommonNoDataView(mActivity);

        mListView.setOnRefreshListener(this);
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setOnItemClickListener(this);
        mListView.setEmptyView(commonNoDataView);

        mHandler.post(mRequestFocus);

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Passes this fragment, which implements LoadErrorTryAgainListener, together with the
     * rl_container id to the base class.
     */
    protected void addLoading() {
        addLoading(R.id.rl_container, this);
    }

    protected void changeToEmptyView() {
        commonNoDataView.show(true);
    }

    protected void changeToDataView() {
        commonNoDataView.show(false);
    }

    protected void onRefreshComplete() {
        if (mListView != null) {
            mListView.onRefreshComplete();
        }
    }

    protected void setAdapter(BaseAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    protected void setMode(PullToRefreshBase.Mode mode) {
        mListView.setMode(mode);
    }

    public CommonNoDataView getCommonEmptyView() {
        return commonNoDataView;
    }

    /**
     * A null view is ignored and the current empty view, CommonNoDataView unless replaced, stays
     * in place.
     */
    public void setEmptyView(View view) {
        if (view != null) {
            mListView.setEmptyView(view);
        }
    }

    public void setEmptyView(int resId) {
        setEmptyView(ResourceUtils.inflate(resId));
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacks(mRequestFocus);
        mListView = null;
        super.onDestroyView();
    }

    @Override
    public boolean isAvailable() {
        return isAdded();
    }
}
