package com.drarono.autoeasy.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarono.autoeasy.ActivityCallback;
import com.drarono.autoeasy.commonview.LoadStateFragment;
import com.drarono.autoeasy.commonview.LoadStateFragmentWithFakeView;
import com.drarono.autoeasy.task.CancelableTask;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's fragments: the host screen as mActivity (while attached to a
 * BaseFragmentActivity), a main-thread handler, the tasks it started (cancelled together), and a
 * loading / failed / reminder state shown as a child LoadStateFragment over a container of its
 * layout.
 */
public class BaseFragment extends Fragment implements View.OnClickListener, ActivityCallback,
        CallBacackAvailableListener {
    protected BaseFragmentActivity mActivity;
    /** This fragment, for calls that take the fragment as host or availability check. */
    protected final BaseFragment mSelf = this;
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    private List<CancelableTask> tasks;
    private Unbinder unbinder;
    private LoadStateFragment loadStateFragment;
    private LoadStateFragmentWithFakeView loadStateFragmentWithFake;
    private int fakeContainerId;
    private LoadStateFragmentWithFakeView.LoadErrorTryAgainListenerWithFake fakeListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseFragmentActivity) {
            mActivity = (BaseFragmentActivity) context;
        }
    }

    /**
     * Inflates the layout and binds the @BindView fields of this fragment to it.
     */
    protected View bindView(@LayoutRes int layoutId, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(layoutId, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        cancel();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A request of this page failed: logs it and, while the page is shown, tells the user the
     * network failed.
     */
    public void onHandException(Throwable e) {
        Log.w(getClass().getSimpleName(), "request failed", e);
        if (isAdded() && getActivity() != null) {
            ResourceUtils.showNetworkError(getActivity());
        }
    }

    /**
     * Logs a warning under this fragment's class name.
     */
    public void logWarnMsg(String msg) {
        Log.w(getClass().getSimpleName(), msg);
    }

    public View findViewById(@IdRes int id) {
        View view = getView();
        return view != null ? view.findViewById(id) : null;
    }

    /**
     * Closes the host screen.
     */
    public void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public Context getApplicationContext() {
        FragmentActivity activity = getActivity();
        return activity != null ? activity.getApplicationContext() : null;
    }

    /**
     * Attached to a screen that is not closing.
     */
    @Override
    public boolean isAvailable() {
        FragmentActivity activity = getActivity();
        return isAdded() && activity != null && !activity.isFinishing();
    }

    /**
     * A string argument, or null.
     */
    public String getArgument(String key) {
        Bundle args = getArguments();
        return args != null ? args.getString(key) : null;
    }

    @Override
    public void addTask(CancelableTask task) {
        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        tasks.add(task);
    }

    @Override
    public void removeTask(CancelableTask task) {
        if (tasks != null) {
            tasks.remove(task);
        }
    }

    @Override
    public void cancel() {
        if (tasks != null) {
            for (CancelableTask task : tasks) {
                task.cancel();
            }
            tasks = null;
        }
    }

    /**
     * Shows the loading state over the container; a click on "try again" goes to listener.
     */
    public void addLoading(@IdRes int containerId, LoadStateFragment.LoadErrorTryAgainListener listener) {
        if (loadStateFragment == null) {
            loadStateFragment = LoadStateFragment.newInstance();
            loadStateFragment.setTryAgainListener(listener);
            getChildFragmentManager().beginTransaction().add(containerId, loadStateFragment)
                    .commitAllowingStateLoss();
        } else {
            loadStateFragment.setTryAgainListener(listener);
            loadStateFragment.changeToLoading();
        }
    }

    public void removeLoading() {
        if (loadStateFragment != null) {
            getChildFragmentManager().beginTransaction().remove(loadStateFragment).commitAllowingStateLoss();
            loadStateFragment = null;
        }
    }

    public void changeToLoading() {
        if (loadStateFragment != null) {
            loadStateFragment.changeToLoading();
        }
    }

    public void changeToLoadFailed() {
        if (loadStateFragment != null) {
            loadStateFragment.changeToLoadFailed();
        }
    }

    public void changeToReminder(String msg) {
        if (loadStateFragment != null) {
            loadStateFragment.changeToReminder(msg);
        }
    }

    /**
     * Like addLoading, with the state view that keeps a fake layout behind it.
     */
    public void addLoadingWithFackView(@IdRes int containerId,
                                       LoadStateFragmentWithFakeView.LoadErrorTryAgainListenerWithFake listener) {
        fakeContainerId = containerId;
        fakeListener = listener;
        if (loadStateFragmentWithFake == null) {
            loadStateFragmentWithFake = LoadStateFragmentWithFakeView.newInstance();
            loadStateFragmentWithFake.setTryAgainListener(listener);
            getChildFragmentManager().beginTransaction().add(containerId, loadStateFragmentWithFake)
                    .commitAllowingStateLoss();
        } else {
            loadStateFragmentWithFake.setTryAgainListener(listener);
            loadStateFragmentWithFake.changeToLoading();
        }
    }

    public void removeLoadingwithFake() {
        if (loadStateFragmentWithFake != null) {
            getChildFragmentManager().beginTransaction().remove(loadStateFragmentWithFake)
                    .commitAllowingStateLoss();
            loadStateFragmentWithFake = null;
        }
    }

    /**
     * Shows the failed state, bringing the state view back if hiding the loading removed it; its
     * back closes the page.
     */
    public void changeToLoadFailedwithFake() {
        if (loadStateFragmentWithFake == null && fakeContainerId != 0) {
            addLoadingWithFackView(fakeContainerId, fakeListener);
            getChildFragmentManager().executePendingTransactions();
        }
        if (loadStateFragmentWithFake != null) {
            loadStateFragmentWithFake.changeToLoadFailed();
            View fakeView = loadStateFragmentWithFake.getView();
            if (fakeView != null) {
                fakeView.findViewById(com.drarono.autoeasy.R.id.load_fake_back).setOnClickListener(v -> getActivity().finish());
            }
        }
    }

    public void changeToReminderwithFake(String msg) {
        if (loadStateFragmentWithFake != null) {
            loadStateFragmentWithFake.changeToReminder(msg);
        }
    }
}
