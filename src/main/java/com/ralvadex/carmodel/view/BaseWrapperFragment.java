package com.ralvadex.carmodel.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.common.base.fragment.BaseCarModelFragment;

/**
 * Base of the car-model fragments built from one layout: onCreateView inflates getLayoutId()
 * into rootView, binds the annotated views and calls initViews(). loadLazyData() runs once, the
 * first time the fragment has its view and is visible to the user, unless the data was loaded
 * already (setLoadPending(false)).
 */
public abstract class BaseWrapperFragment<P extends BasePresenter> extends BaseCarModelFragment<P> {

    protected View rootView;
    protected Context context;
    protected LayoutInflater layoutInflater;
    private Unbinder unbinder;
    private boolean visibleToUser = true;
    /**
     * True until the data has been loaded, by loadLazyData or by a subclass that loads earlier
     * and calls setLoadPending(false).
     */
    private boolean loadPending = true;
    private boolean loading;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * Loads the data the first time the fragment is shown; nothing unless overridden.
     */
    public void loadLazyData() {
    }

    public Object getPresenterObject() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutInflater = inflater;
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (loadPending && visibleToUser && rootView != null && isAdded()) {
            loadPending = false;
            loadLazyData();
        }
    }

    public boolean isLoadPending() {
        return loadPending;
    }

    public void setLoadPending(boolean loadPending) {
        this.loadPending = loadPending;
    }

    /**
     * Whether the page's first request is still on its way.
     */
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * The argument under key, or null when there is none.
     */
    public String getStringArgument(String key) {
        Bundle arguments = getArguments();
        return arguments == null ? null : arguments.getString(key);
    }

    /**
     * The argument under key, or 0 when there is none.
     */
    public int getIntArgument(String key) {
        Bundle arguments = getArguments();
        return arguments == null ? 0 : arguments.getInt(key);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
        loadPending = true;
    }
}
