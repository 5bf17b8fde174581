package com.ralvadex.welfare.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.libcommon.webview.BpWebViewFragment;

/**
 * 福利首页的购车福利页：在自身容器中承载指定url的网页
 */
public class BuyCarWelfareFragment extends BPBaseFragment {

    private static final String KEY_URL = "url";
    private static final String KEY_CONTAINER_ID = "container_id";

    private int mContainerId = View.NO_ID;

    public static BuyCarWelfareFragment newInstance(String url) {
        BuyCarWelfareFragment fragment = new BuyCarWelfareFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        if (mContainerId == View.NO_ID && savedInstanceState != null) {
            mContainerId = savedInstanceState.getInt(KEY_CONTAINER_ID, View.NO_ID);
        }
        if (mContainerId == View.NO_ID) {
            mContainerId = View.generateViewId();
        }
        content.setId(mContainerId);
        return content;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, mContainerId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null && getArguments() != null) {
            getChildFragmentManager().beginTransaction()
                    .add(view.getId(), BpWebViewFragment.newInstance(getArguments().getString(KEY_URL)))
                    .commitAllowingStateLoss();
        }
    }
}
