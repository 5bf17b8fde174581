package com.ralvadex.personalcenter.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.router.Router;
import com.ralvadex.libcommon.BPMainTabFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the personal centre's fragments. It is a main-tab fragment, so the personal centre's
 * index page can serve as the app's "mine" tab. A fragment may carry a title for the pager that
 * shows it; its route parameters are injected from its arguments. inflateView inflates the fragment's layout and binds its views (ButterKnife); they are
 * unbound when the view is destroyed.
 */
public abstract class BasePersonCenterFragment extends BPMainTabFragment {

    private String title;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.injectParams(this);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    protected View inflateView(LayoutInflater inflater, int layoutId, ViewGroup container, boolean attachToRoot) {
        View view = inflater.inflate(layoutId, container, attachToRoot);
        if (unbinder != null) {
            unbinder.unbind();
        }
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
}
