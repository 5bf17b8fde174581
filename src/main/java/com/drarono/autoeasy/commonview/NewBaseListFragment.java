/*
 * Base for list screens built on fragment_common_list: an EndLoadListView in a container, plus the
 * publish and comment buttons, driven through a list contract. initView makes this fragment the
 * list's refresh and item-click listener, clears the list backgrounds, posts a focus request and
 * then lets subclasses style the container. Subclasses pick a mode with setListMode, call
 * setCommonNoDataView before showCommonEmpty, and call onRefreshComplete when a load ends.
 * onTryAgain, setPresenter and setDefaultBackgroundDrawable do nothing here.
 */
package com.drarono.autoeasy.commonview;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.NewBaseFragment;
import com.drarono.autoeasy.base.mvp.BasePresenter;
import com.drarono.autoeasy.module.cheyou.cheyoutab.contract.ListContract;
import com.drarono.autoeasy.module.news.fragment.UpgradeDialogFragment;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.widget.CommonNoDataView;
import com.drarono.autoeasy.widget.pull.EndLoadListView;
import com.drarono.ycbaselib.tools.ResourceUtils;

@NBSInstrumented
public abstract class NewBaseListFragment extends NewBaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>,
        LoadStateFragment.LoadErrorTryAgainListener, ListContract.ListViewContract {

    /**
     * Values taken by setListMode and returned by getCurrentListMode. 0 means no pulling and no
     * end loading, 1 pull from start only, 2 end loading only, 3 both.
     */
    public static final int FAKE_MODE_DISABLED = 0;
    public static final int FAKE_MODE_START = 1;
    public static final int FAKE_MODE_END = 2;
    public static final int FAKE_MODE_BOTH = 3;

    protected EndLoadListView mListView;
    /**
     * Only the setMode methods change this. It starts at FAKE_MODE_DISABLED, but this class does
     * not set the list's own mode until one of those methods runs.
     */
    protected int listMode = 0;
    private CommonNoDataView commonNoDataView;
    private RelativeLayout container;
    protected ImageView mPublishButton;
    protected TextView mSendButton;

    /**
     * mHandler comes from NewBaseFragment. initView posts this runnable and onDestroyView cancels
     * it.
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
        mPublishButton = (ImageView) findViewById(R.id.mPublishButton);
        mSendButton = (TextView) findViewById(R.id.btnComment);
        mListView = (EndLoadListView) findViewById(R.id.mPullRefreshList);
        container = (RelativeLayout) findViewById(R.id.rl_container);

        mListView.setOnRefreshListener(this);
        mListView.setOnItemClickListener(this);
        // Both the pull wrapper and the inner ListView lose their backgrounds, so whatever
        // setDefaultBackgroundDrawable puts on the container can be seen.
        mListView.setBackgroundDrawable(null);
       mListView.getRefreshableView().setBackgroundDrawable(null);

        mHandler.post(mRequestFocus);

        setDefaultBackgroundDrawable(container);

    }
    /**
     * Called at the end of initView with rl_container once it is found. By default it leaves the
     * container unchanged.
     */
    @Override
    public void setDefaultBackgroundDrawable(RelativeLayout container) {

    }

    public RelativeLayout getContainer() {
        return container;
    }

    @Override
    public void addLoading() {
        addLoading(R.id.rl_container, this);
    }

    @Override
    public void setCommonNoDataView() {
        commonNoDataView = new CommonNoDataView(mActivity);
        mListView.setEmptyView(commonNoDataView);
    }

    @Override
    public void showCommonEmpty(String msg) {
        if (commonNoDataView == null) {
            logWarnMsg("显示无数据View 但是并没有设置commonNoDataView");
        } else {
            // The one-argument form passes -1 as the type to showNoData.
            commonNoDataView.showNoData(msg, -1);
        }
    }

    @Override
    public void showCommonEmpty(String msg, int type) {
        if (commonNoDataView == null) {
            logWarnMsg("显示无数据View 但是并没有设置commonNoDataView");
        } else {
            commonNoDataView.showNoData(msg, type);
        }
    }

    @Override
    public void onRefreshComplete() {
        if (mListView != null) {
            mListView.onRefreshComplete();
            // Once the pull indicator is reset, the refresh time is stamped with the current time
            // in milliseconds.
            mListView.setRefreshTime(System.currentTimeMillis());
        }
    }


    @Override
    public void setAdapter(BaseAdapter adapter) {
        mListView.setAdapter(adapter);
    }

    public ListAdapter getAdapter() {
        return mListView.getRefreshableView().getAdapter();
    }


    @Override
    public int getCurrentListMode() {
        return this.listMode;
    }

    @Override
    public void setListMode(int mode) {
        // Unknown values reach the default case and leave both listMode and the list unchanged.
        // For example, setListMode(3) calls setModeBoth, which gives PULL_FROM_START, enables end
        // loading and sets listMode to 3.
        switch (mode) {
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
            default:
                break;
        }
    }

    @Override
    public int setModeStart() {
        this.listMode = FAKE_MODE_START;
        // Each setMode method records the fake mode and returns it.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setEndLoadEnable(false);
        return listMode;
    }

    @Override
    public int setModeEnd() {
        this.listMode = FAKE_MODE_END;
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setEndLoadEnable(true);
        return listMode;
    }

    @Override
    public int setModeBoth() {
        this.listMode = FAKE_MODE_BOTH;
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView.setEndLoadEnable(true);
        return listMode;
    }

    @Override
    public int setModeDisabled() {
        this.listMode = FAKE_MODE_DISABLED;
        mListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView.setEndLoadEnable(false);
        return listMode;
    }

    @Override
    public void autoRefresh() {
        if (mListView != null) {
            mListView.autoRefresh();
        }
    }

    @Override
    public void setRefreshTime(long time) {
        mListView.setRefreshTime(time);
    }

    @Override
    public void onDestroyView() {
        mHandler.removeCallbacks(mRequestFocus);
        super.onDestroyView();
    }

    public void setEmptyView(View emptyView) {
        if (emptyView != null) {
            mListView.setEmptyView(emptyView);
        }
    }

    public void setEmptyView(int viewId) {
        View emptyView = ResourceUtils.inflate(viewId);
        mListView.setEmptyView(emptyView);
    }

    public void addHeadView(View headView) {
        if (headView != null) {
            mListView.getRefreshableView().addHeaderView(headView);
        }
    }

    public ListView getListView() {
        ListView listView = null;
        // If reaching the inner list throws, the exception is printed and null is returned, so
        // callers must allow for null.
        try {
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


    /**
     * 检查版本信息
     */
    protected boolean showErrorVersionDialog(String version) {
        // The dialog is added through the child fragment manager and committed only while the
        // activity is not finishing and this fragment is added. commitAllowingStateLoss keeps the
        // commit from throwing after state has been saved. The method returns whether the version
        // is unsupported, even when no dialog was shown.
        boolean isError = DataVersionUtils.isUnsupported(version);
        if (isError) {
            UpgradeDialogFragment dialog = UpgradeDialogFragment.newInstance();
            FragmentManager fm = this.getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(dialog, UpgradeDialogFragment.class.getSimpleName());
            if (mActivity != null && !mActivity.isFinishing() && isAdded()) {
                ft.commitAllowingStateLoss();
            }
        }
        return isError;
    }

    @Override
    public void onTryAgain(LoadStateFragment fragment) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only marks the click for tracing. Subclasses override this to act on the row.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit();
    }
}
