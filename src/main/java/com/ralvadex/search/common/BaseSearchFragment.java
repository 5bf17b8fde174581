/*
 * Base fragment for search screens: it creates its presenter in onCreate, binds views with
 * ButterKnife when a subclass inflates through inflateView, and unbinds them in onDestroyView. It
 * links RecyclerView exposure tracking to the shared FragmentExposureManager, which refreshes the
 * listener when the fragment becomes visible to the user. It also supplies a clickable "why no
 * results" empty view that opens a bottom dialog, and maps load failures onto a Loading widget's
 * error or failure state.
 */
package com.ralvadex.search.common;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.net.retrofit2.YCCallAdapter;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.NetworkUtils;
import com.ralvadex.libcommon.widgets.loading.Loading;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.search.R;
import com.ralvadex.search.utils.BottomContentDialog;
import com.ralvadex.search.utils.ExposuredScrollListener;

public abstract class BaseSearchFragment<P extends BasePresenter> extends BPBaseFragment implements SearchView {
    protected P presenter;
    private Unbinder unbinder;

    @Override
    public Object getPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = createPresenter();
    }

    /**
     * Subclasses must inflate through here for view binding to happen; otherwise unbinder stays
     * null and onDestroyView skips the unbind.
     */
    public View inflateView(LayoutInflater inflater, @LayoutRes int layoutResId, @Nullable ViewGroup container, boolean attachToRoot) {
        View view = inflater.inflate(layoutResId, container, attachToRoot);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    protected void attachExposureListener(final RecyclerView recyclerView, final ExposuredScrollListener listener) {
        // Removes every other scroll listener on the list first, so only the exposure listener
        // remains; registering with the manager then triggers an immediate refresh.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(listener);
        listener.setRecyclerView(recyclerView);
        FragmentExposureManager.getInstance().registerListener(this, listener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible is forwarded; the manager still ignores the fragment unless
        // it has a registered listener and isVisible() is true.
        if (isVisibleToUser) {
            FragmentExposureManager.getInstance().onFragmentVisible(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    protected boolean isActivityAvailable() {
        return getParentActivity() != null && !getParentActivity().isFinishing();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean canReceive() {
        return getParentActivity() != null && !getParentActivity().isFinishing();
    }


    public abstract P createPresenter();


    protected View createEmptyView() {
        // Builds a centered 14sp text link with a 4dp top margin; a click on it goes through
        // NoResultClickListener to showNoResultDialog.
        final TextView view = new TextView(getParentActivity());
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils2.dp2px(4.0F);
        view.setLayoutParams(layoutParams);
        view.setText("为什么无结果");
        view.setTextColor(DensityUtils2.getColor(R.color.search_c_3377FF));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        view.setOnClickListener(new NoResultClickListener(this));
        return view;
    }

    /**
     * Package-private and final so NoResultClickListener can call it; the clicked view passed in
     * is not used.
     */
    final void showNoResultDialog(View v) {
        new BottomContentDialog.Builder()
                .setTitle("为什么没有结果？")
                .setItems(getResources().getStringArray(R.array.search_no_result))
                .create(getParentActivity())
                .show();
    }

    protected void showLoadError(Loading loading, Throwable e) {
        if (loading == null) {
            return;
        }
        // The checks are ordered: no network wins over any error type, then an API error shows the
        // fixed not-found text, and any other error shows the throwable's own message.
        if (!NetworkUtils.isNetworkAvailable()) {
            loading.setStatus(Loading.Status.ERROR, DensityUtils2.getString(R.string.search_net_error), "");
        } else if (e instanceof YCCallAdapter.APIRuntimeError) {
            loading.setStatus(Loading.Status.FAILURE, "未搜到相关内容！", "");
        } else {
            loading.setStatus(Loading.Status.FAILURE, e.getMessage(), "");
        }
    }

    @Override
    public void showLoading(String message) {
        LoadingDialog.show(getParentActivity(), message);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss(getParentActivity());
    }

}
