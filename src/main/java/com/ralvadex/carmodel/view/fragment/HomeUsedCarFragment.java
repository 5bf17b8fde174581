/*
 * Hosts a web view that lazily loads a fixed used-car H5 page. The constructor takes the title
 * from FragmentEvent, keyed by the class's simple name. onCreateView inflates the layout and binds
 * the web view through ButterKnife, and onLazyLoad calls loadUrl. The request callbacks are empty,
 * and onDestroyView releases the binding.
 */
package com.ralvadex.carmodel.view.fragment;

import presenter.ApiUrls;
import shared.HomeUsedCarPresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.base.fragment.BaseLazyFragment;
import com.ralvadex.carmodel.common.base.BasePresenter2;
import com.ralvadex.carmodel.inc.FragmentEvent;
import com.ralvadex.libcommon.widgets.loading.LoadingDialog;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.webview.BpWebView;

/**
 * 车型首页-二手车Fragment
 */
public class HomeUsedCarFragment extends BaseLazyFragment {

    private Unbinder unbinder;

    @BindView(R.id.carmdoel_usedcar_webview)
    BpWebView mUsedcarWebview;


    public HomeUsedCarFragment() {
        // The title is looked up by this class's simple name, so renaming the class changes the
        // lookup key.
        setPtitle(FragmentEvent.getValueByKey(getClass().getSimpleName()));
        setParentFragmentSelected(false);
    }

    @Override
    public BasePresenter2 getPresenter() {
        return createPresenter();
    }

    public HomeUsedCarPresenter createPresenter() {
        return new HomeUsedCarPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.carmodel_fragment_home_used_car, container, false);
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e) {
            e.printStackTrace();
            view = super.onCreateView(inflater, container, savedInstanceState);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onLazyInit() {
    }

    @Override
    public void onLazyLoad() {
        loadUrl();
    }

    @Override
    public void showed() {
        setTitleBack(getResources().getColor(R.color.carmodel_c_FFFFFF), true);
    }

    /**
     * 网页加载
     */
    public void loadUrl() {
        // Loads only when the web view has no URL yet, so repeated lazy loads keep the current
        // page.
        if (mUsedcarWebview != null && StringUtils.isEmpty(mUsedcarWebview.getUrl())) {
            mUsedcarWebview.loadUrl(ApiUrls.WebLinks.usedCarH5Url);
        }
    }

    @Override
    public void onRequestStart(String tag) {
    }

    @Override
    public void onRequestSuccess(String s, Object obj) {
    }

    @Override
    public void onRequestFail(String s, Throwable e) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page dismisses any loading dialog, unless the activity is gone or finishing.
        if (!isVisibleToUser && getActivity() != null && !getActivity().isFinishing()) {
            LoadingDialog.dismiss(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if binding failed in onCreateView.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
