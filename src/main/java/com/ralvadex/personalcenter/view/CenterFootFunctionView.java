/*
 * A clickable footer block that inflates a fixed layout into itself and starts hidden.
 * setEnableLive shows or hides it. A click on any part of it records a tracking event, then asks
 * the router to require login, passing the hosting Context cast to Activity.
 */
package com.ralvadex.personalcenter.view;

import presenter.ClickTracker;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.tools.AppRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CenterFootFunctionView extends ConstraintLayout implements View.OnClickListener {

    public CenterFootFunctionView(Context context) {
        this(context, null);
    }

    public CenterFootFunctionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs once whichever constructor is used.
     */
    public CenterFootFunctionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // It stays hidden until setEnableLive(true) is called.
        setVisibility(View.GONE);
        DensityUtils2.inflate(getContext(), R.layout.personcenter_user_usercenter_foot_mark, this, true);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ClickTracker.trackMyLiveClick();
        // The cast requires this view to be created with an Activity Context; any other Context
        // type throws ClassCastException.
        AppRouter.requireLogin((Activity) getContext());
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setEnableLive(boolean enable) {
        setVisibility(enable ? View.VISIBLE : View.GONE);
    }
}
