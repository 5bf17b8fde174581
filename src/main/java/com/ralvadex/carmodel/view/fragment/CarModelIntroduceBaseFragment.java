/*
 * Base for introduce fragments that defer their first load until the fragment is visible and
 * added, then replay tab reselections that came in before that load had run. loadPending starts
 * true and is cleared by the first onRefresh, which runs from onViewCreated or onRetry. A
 * reselected tab is handled at once when isCityChanged is true and is queued in pendingIndexes
 * otherwise, and onRetry drains that queue once the first load is done. setUserVisible must be
 * called before the view is created for the load to start in onViewCreated.
 */
package com.ralvadex.carmodel.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;
import com.ralvadex.carmodel.widget.introduce.IntroduceActionCallback;
import com.ralvadex.carmodel.widget.introduce.IntroduceDataSource;
import com.ralvadex.libcommon.BPBaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;

@NBSInstrumented
public abstract class CarModelIntroduceBaseFragment<P extends BasePresenter> extends BaseCarModelFragment<P> implements
        IntroduceDataSource, IntroduceActionCallback {
    private boolean loadPending = true;
    private String currentKey = "";
    private boolean userVisible = false;
    public Activity hostActivity;
    private ArrayList<Integer> pendingIndexes = new ArrayList<>();
    public Unbinder unbinder;
    public View contentView;
    public NBSTraceUnit traceUnit;
    @Override
    public Context getContext() {
        // Returns the activity saved in onAttach, so it is null until the fragment is attached.
        return getHostActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }

    protected abstract int getLayoutId();


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pending flag is cleared right after onRefresh, so the first load runs only once even
        // if the view is created again.
        if (isUserVisible() && isLoadPending() && isAdded()) {
            onRefresh();
            setLoadPending(false);
        }
    }

    public void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
    }

    private boolean isUserVisible() {
        return userVisible;
    }

    @Override
    public void setSerialId(String serialId) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setLoadPending(boolean loadPending) {
        this.loadPending = loadPending;
    }

    @Override
    public boolean isCityChanged() {
        // True when the key saved by setCityName equals getSerialId().
        return currentKey.equals(getSerialId());
    }

    @Override
    public synchronized void onRetry() {
        // Before the first load, a retry performs it once the view exists; after that, queued tab
        // positions are passed to onTabSelected2 in the order they arrived and the queue is
        // emptied.
        if (isLoadPending() && isAdded() && contentView != null) {
            onRefresh();
            setLoadPending(false);
        } else {
            if (!isLoadPending() && getPendingIndexes().size() > 0) {
                for (int i = 0; i < getPendingIndexes().size(); i++) {
                    onTabSelected2(getPendingIndexes().get(i));
                }
                getPendingIndexes().clear();
            }
        }
    }

    @Override
    public void onTabReselected2(int tabPosition) {
        // Nothing is done until the fragment is added and its first load has run.
        if (isLoadPending() && isAdded()) {
            return;   //上面已经处理了
        }
        if (!isAdded()) {
            return;
        }
        if (isLoadPending()) {
            return;
        }
        if (isCityChanged()) {
            onTabSelected2(tabPosition);
        } else {
            // Each position is queued only once, so reselecting the same tab again before onRetry
            // adds nothing.
            if (!getPendingIndexes().contains(tabPosition)) {
                getPendingIndexes().add(tabPosition);
            }
        }
    }

    @Override
    public void setCityName(String serial) {
        this.currentKey = serial;
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public boolean isLoadPending() {
        return loadPending;
    }

    private ArrayList<Integer> getPendingIndexes() {
        return pendingIndexes;
    }

    /**
     * The BPBaseFragment already attached at containerId (for example restored from saved state),
     * or null.
     */
    protected BPBaseFragment findAttachedChild(int containerId) {
        Object child = getChildFragmentManager().findFragmentById(containerId);
        return child instanceof BPBaseFragment ? (BPBaseFragment) child : null;
    }
}
