/*
 * Generic base fragment that holds a presenter of type T and the view-binding handle for its
 * layout. The constructor passes to setPtitle the value that
 * InteractionFragmentEvent.getValueByKey returns for the concrete subclass's simple name.
 * Inflating through inflateAndBind stores the Unbinder. onDestroyView later releases it, detaches
 * the presenter and clears ImageLoader memory, all before super.onDestroyView runs.
 */
package com.ralvadex.interaction.base;

import presenter.BasePresenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.interaction.finals.InteractionFragmentEvent;
import com.ralvadex.libcommon.BPBaseFragment;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

public class InteractionFragment<T extends BasePresenter> extends BPBaseFragment {

    public T presenter;
    private Unbinder unbinder;

    public InteractionFragment() {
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
        // Router params are injected only after super has run and the activity exists.
        Router.injectParams(this);
    }

    protected View inflateAndBind(LayoutInflater inflater, int layoutId, @Nullable ViewGroup container, boolean attachToRoot) {
        View rootView = inflater.inflate(layoutId, container, attachToRoot);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // unbinder stays null if inflateAndBind was never called, so the check keeps teardown from
        // failing in that case.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null){
            presenter.detachView();
        }
        if (getParentActivity() != null){
            ImageLoader.clearMemory(getParentActivity());
        }
        super.onDestroyView();
    }

}
