/*
 * Binds the valuation form's views into a TaoCheValuationActivity and sends clicks on seven of
 * them to its onClick method. The constructor finds each view by id in the source view, casts it
 * to the field's declared type and stores it on the target. For each clickable view it also keeps
 * the view in a private field so unbind can later detach the listener. unbind may be called once
 * after construction: it nulls every bound field on the target, clears the seven listeners and
 * then drops the target reference.
 */
package com.ralvadex.taoche.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.taoche.R;
import com.ralvadex.taoche.widget.FormProtocolCheckBox;
import com.ralvadex.taoche.widget.PhoneEditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TaoCheValuationActivity_ViewBinding<T extends TaoCheValuationActivity> implements Unbinder {
    /**
     * Activity whose fields are filled in; it becomes null after unbind, which is how a second
     * unbind is detected.
     */
    protected T target;
    /**
     * These seven views are kept only so unbind can remove their listeners, and each is null once
     * unbound.
     */
    private View backView;
    private View carNameView;
    private View cityView;
    private View boardTimeView;
    private View guzhiTargetView;
    private View subscriptionView;
    private View loadingBackView;

    @UiThread
    public TaoCheValuationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.taoche_back, "field 'mBackImage' and method 'onClick'");
        target.mBackImage = Utils.castView(view, R.id.taoche_back, "field 'mBackImage'", ImageView.class);
        backView = view;
        // ButterKnife's debouncing listener drops further clicks from any debouncing listener
        // until the main thread re-enables them, so a fast double tap reaches onClick once. The
        // instrumentation enter and exit calls bracket the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // All seven listeners share this one handler, and the clicked view is the only
                // thing passed to tell them apart.
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.taoche_car_name, "field 'mCarName' and method 'onClick'");
        target.mCarName = Utils.castView(view, R.id.taoche_car_name, "field 'mCarName'", TextView.class);
        carNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Views without listeners are bound with findRequiredViewAsType, which does the lookup and
        // the cast in one call.
        target.taocheCarContent = Utils.findRequiredViewAsType(source, R.id.taoche_car_content, "field 'taocheCarContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.taoche_city, "field 'mCityName' and method 'onClick'");
        target.mCityName = Utils.castView(view, R.id.taoche_city, "field 'mCityName'", TextView.class);
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.taocheCityContent = Utils.findRequiredViewAsType(source, R.id.taoche_city_content, "field 'taocheCityContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.taoche_board_time, "field 'mBoardTime' and method 'onClick'");
        target.mBoardTime = Utils.castView(view, R.id.taoche_board_time, "field 'mBoardTime'", TextView.class);
        boardTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.taocheBoardContent = Utils.findRequiredViewAsType(source, R.id.taoche_board_content, "field 'taocheBoardContent'", RelativeLayout.class);
        target.mDriven = Utils.findRequiredViewAsType(source, R.id.taoche_edit_driven, "field 'mDriven'", EditText.class);
        target.taocheDriveContent = Utils.findRequiredViewAsType(source, R.id.taoche_drive_content, "field 'taocheDriveContent'", RelativeLayout.class);
        // The cast needs the layout to declare a PhoneEditText, or a subclass, under this id; the
        // same applies to FormProtocolCheckBox below.
        target.taocheEtNumber = Utils.findRequiredViewAsType(source, R.id.taoche_et_number, "field 'taocheEtNumber'", PhoneEditText.class);
        target.taocheNumberContent = Utils.findRequiredViewAsType(source, R.id.taoche_number_content, "field 'taocheNumberContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.taoche_tv_guzhi_target, "field 'taocheTvguzhiTarget' and method 'onClick'");
        target.taocheTvguzhiTarget = Utils.castView(view, R.id.taoche_tv_guzhi_target, "field 'taocheTvguzhiTarget'", TextView.class);
        guzhiTargetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.taocheGuzhiTargetContent = Utils.findRequiredViewAsType(source, R.id.taoche_guzhi_target_content, "field 'taocheGuzhiTargetContent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.taoche_subscription, "field 'taocheSubscription' and method 'onClick'");
        target.taocheSubscription = Utils.castView(view, R.id.taoche_subscription, "field 'taocheSubscription'", TextView.class);
        subscriptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.taocheFormCheck = Utils.findRequiredViewAsType(source, R.id.taoche_form_check, "field 'taocheFormCheck'", FormProtocolCheckBox.class);
        target.mTaocheLlContent = Utils.findRequiredViewAsType(source, R.id.taoche_ll_content, "field 'mTaocheLlContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.taoche_loading_back, "field 'taocheLoadingBack' and method 'onClick'");
        target.taocheLoadingBack = Utils.castView(view, R.id.taoche_loading_back, "field 'taocheLoadingBack'", ImageView.class);
        loadingBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mLoadingContent = Utils.findRequiredViewAsType(source, R.id.taoche_loading_content, "field 'mLoadingContent'", FrameLayout.class);
        target.mLoadingContainer = Utils.findRequiredViewAsType(source, R.id.taoche_loading_container, "field 'mLoadingContainer'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.taoche_nest_scroll, "field 'mScrollView'", NestedScrollView.class);
        target.mTvValueTip = Utils.findRequiredViewAsType(source, R.id.taoche_value_tip, "field 'mTvValueTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing the target's fields releases the view hierarchy from the activity once the
        // binding is no longer used.
        target.mBackImage = null;
        target.mCarName = null;
        target.taocheCarContent = null;
        target.mCityName = null;
        target.taocheCityContent = null;
        target.mBoardTime = null;
        target.taocheBoardContent = null;
        target.mDriven = null;
        target.taocheDriveContent = null;
        target.taocheEtNumber = null;
        target.taocheNumberContent = null;
        target.taocheTvguzhiTarget = null;
        target.taocheGuzhiTargetContent = null;
        target.taocheSubscription = null;
        target.taocheFormCheck = null;
        target.mTaocheLlContent = null;
        target.taocheLoadingBack = null;
        target.mLoadingContent = null;
        target.mLoadingContainer = null;
        target.mScrollView = null;
        target.mTvValueTip = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the target and would keep the activity reachable from the view.
        backView.setOnClickListener(null);
        backView = null;
        carNameView.setOnClickListener(null);
        carNameView = null;
        cityView.setOnClickListener(null);
        cityView = null;
        boardTimeView.setOnClickListener(null);
        boardTimeView = null;
        guzhiTargetView.setOnClickListener(null);
        guzhiTargetView = null;
        subscriptionView.setOnClickListener(null);
        subscriptionView = null;
        loadingBackView.setOnClickListener(null);
        loadingBackView = null;

        // Nulling target last marks the binding as spent for the check at the top of unbind.
        this.target = null;
    }
}
