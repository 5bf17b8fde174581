/*
 * Fragment base holding an optional presenter of type T and a ButterKnife binding. Views inflated
 * through createView are bound at once, and Router parameters are injected after the host activity
 * is created. onDestroyView releases the binding, detaches the presenter and clears the image
 * memory cache before the base teardown runs.
 */
package com.ralvadex.shortvideo.base;

import presenter.BasePresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.BPBaseFragment;
import com.ralvadex.shortvideo.finals.InteractionFragmentEvent;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

public class InteractionFragment<T extends BasePresenter> extends BPBaseFragment {

    public T presenter;
    private Unbinder unbinder;

    {
        // This block runs during construction, so the page title is looked up by the concrete
        // subclass's simple name, not by this base class's name.
        setPtitle(InteractionFragmentEvent.getValueByKey(this.getClass().getSimpleName()));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Router.injectParams(this);
    }

    /**
     * Subclasses must inflate through this method; otherwise unbinder stays null and onDestroyView
     * skips unbinding.
     */
    protected View createView(LayoutInflater inflater, int res, @Nullable ViewGroup container, boolean attachToRoot) {
        View view = inflater.inflate(res, container, attachToRoot);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        if (getParentActivity() != null) {
            ImageLoader.clearMemory(getParentActivity());
        }
        super.onDestroyView();
    }
}
