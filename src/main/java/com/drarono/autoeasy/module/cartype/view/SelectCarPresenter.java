/*
 * Base for one filter group on the car selection screen. Subclasses fill textViews with top-level
 * options and, if needed, textSubViews in a popup, and keep the shared ParameterHolder in step
 * with the selection. Top-level clicks go through MyClickListener to selectView and then request
 * data, unless the view is in folderViews. Popup clicks go through MySubClickListener to
 * selectSubView, request data and close the popup.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.asyncontroller.SelectCarController;
import com.drarono.autoeasy.asyncontroller.SelectCarController.ParameterHolder;
import com.drarono.autoeasy.module.cartype.fragment.SelectCarFragment;

import java.util.HashSet;
import java.util.Set;

/**
 * 用于管理各个View和Controller的交互
 * 同一层级的选项可以都被选中
 * 级联特性只适用于具有子级的View
 */
public abstract class SelectCarPresenter {

    protected final SelectCarFragment fragment;
    protected View view;
    protected View popupBg;
    protected PopupWindow popupWindow;
    protected TextView[] textViews;
    protected TextView[] textSubViews;
    protected Set<View> folderViews = new HashSet<>();
    protected ParameterHolder holder;
    protected SelectCarGetDataListener listener;

    public SelectCarPresenter(SelectCarFragment fragment, ParameterHolder holder, SelectCarGetDataListener listener) {
        this.fragment = fragment;
        // The fragment's view must already exist, because subclasses look up their options in it
        // during initView.
        this.view = fragment.getView();
        this.holder = holder;
        this.listener = listener;
        // Both init calls run before any subclass constructor body or field initializer.
        // initSubView may rely on textViews set by initView.
        initView();
        initSubView();
    }

    public void addClickEvent(View v) {

    }

    public abstract void initView();

    public abstract void initSubView();

    public abstract void resetView();

    public abstract void resetSubView();

    public abstract void selectView(View v);

    public abstract void selectSubView(View v);

    public abstract void showPopupWindow();

    /**
     * With no listener the choice is still recorded in holder, but nothing is fetched.
     */
    protected void getData() {
        if (listener != null) listener.onGetData();
    }

    @NBSInstrumented
    protected static class MyClickListener implements View.OnClickListener {

        private SelectCarPresenter presenter;

        public MyClickListener(SelectCarPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            presenter.addClickEvent(v);
            presenter.selectView(v);
            // A folder option only opens its popup, so the fetch waits until a popup option is
            // chosen.
            if (!presenter.folderViews.contains(v)) presenter.getData();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    protected static class MySubClickListener implements View.OnClickListener {

        private SelectCarPresenter presenter;

        public MySubClickListener(SelectCarPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            presenter.addClickEvent(v);
            presenter.selectSubView(v);
            // selectSubView runs first so the holder already has the new choice when data is
            // requested.
            presenter.getData();
            presenter.popupWindow.dismiss();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

}
