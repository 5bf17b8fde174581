package com.ralvadex.msgcenter.fragment.b;

import presenter.BasePresenter;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarono.router.Router;
import com.ralvadex.libcommon.ApiStatus;
import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.tools.Logger;

import java.util.List;

/**
 * Base of the message centre's paged lists: injects its arguments, inflates the subclass's
 * layout, binds its views, makes its presenter, and is the view its presenter reports to (a page of rows, empty, error,
 * loading states).
 */
public abstract class MsgBaseListFragment extends BPBaseFragment {

    protected BasePresenter presenter;
    private Unbinder unbinder;
    private long createTime;
    private boolean timeReported;

    @LayoutRes
    protected abstract int getLayoutId();

    public abstract BasePresenter createPresenter();

    /** A page of rows: isFresh replaces the list, else the rows are added. */
    public abstract void showList(List list, boolean isFresh);

    public abstract void showEmpty();

    public abstract void showNetError();

    public abstract void showLoading();

    public abstract void hideLoading();

    /** isLoadingMore false: the first page came back empty. */
    public abstract void setLoadingMore(boolean isLoadingMore);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.injectParams(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        createTime = System.currentTimeMillis();
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = createPresenter();
        return view;
    }

    /** Logs, once, how long the list took from its view to its first answer. */
    protected void startStatisticUiTime(ApiStatus status) {
        if (timeReported) {
            return;
        }
        timeReported = true;
        Logger.log("costtime", getClass().getName() + " " + status + " " + (System.currentTimeMillis() - createTime) + "ms");
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
