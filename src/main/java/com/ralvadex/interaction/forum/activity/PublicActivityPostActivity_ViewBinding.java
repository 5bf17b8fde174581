/*
 * Binds the post-activity screen's views to fields on the activity and routes clicks on five of
 * those views to its onViewClick method, in the style of Butter Knife generated bindings. The
 * constructor looks up each view in the given source hierarchy, stores it on the target activity,
 * and attaches debounced click listeners wrapped in instrumentation enter and exit calls. unbind
 * reverses all of this: it clears the activity's view fields, detaches every listener, and drops
 * the target. The two calls must run in that order, and unbind works only once per instance.
 */
package com.ralvadex.interaction.forum.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PublicActivityPostActivity_ViewBinding<T extends PublicActivityPostActivity> implements Unbinder {
    /**
     * Held until unbind; a null target is what marks this binding as already cleared.
     */
    protected T target;
    /**
     * Views that received click listeners are kept here so unbind can detach those listeners and
     * drop the references afterwards.
     */
    private View timeStartView;
    private View timeEndView;
    private View signTimeEndView;
    private View closeView;
    private View nextView;

    /**
     * Must run on the UI thread, and every id looked up here must exist in source. A missing view
     * makes Utils throw, and the quoted description names the field or method it was meant for.
     */
    @UiThread
    public PublicActivityPostActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.forum_ll_root, "field 'mRootLl'", LinearLayout.class);
        // One lookup serves both the field and the click handler, so the description names both
        // for the error message.
        View startTimeView = Utils.findRequiredView(source, R.id.forum_tv_time_start, "field 'mTimeStartTv' and method 'onViewClick'");
        target.mTimeStartTv = Utils.castView(startTimeView, R.id.forum_tv_time_start, "field 'mTimeStartTv'", TextView.class);
        timeStartView = startTimeView;
        // The debouncing listener drops clicks that arrive before it resets, and the
        // instrumentation calls bracket the forwarded onViewClick.
        startTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View endTimeView = Utils.findRequiredView(source, R.id.forum_tv_time_end, "field 'mTimeEndTv' and method 'onViewClick'");
        target.mTimeEndTv = Utils.castView(endTimeView, R.id.forum_tv_time_end, "field 'mTimeEndTv'", TextView.class);
        timeEndView = endTimeView;
        endTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View signTimeEndTimeView = Utils.findRequiredView(source, R.id.forum_tv_sign_time_end, "field 'mSignTimeEndTv' and method 'onViewClick'");
        target.mSignTimeEndTv = Utils.castView(signTimeEndTimeView, R.id.forum_tv_sign_time_end, "field 'mSignTimeEndTv'", TextView.class);
        signTimeEndView = signTimeEndTimeView;
        signTimeEndTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // These radio buttons and edit texts are bound as fields only and get no click listener.
        target.mOnlineRb = Utils.findRequiredViewAsType(source, R.id.forum_rb_online, "field 'mOnlineRb'", RadioButton.class);
        target.mOfflineRb = Utils.findRequiredViewAsType(source, R.id.forum_rb_offline, "field 'mOfflineRb'", RadioButton.class);
        target.mNumberEt = Utils.findRequiredViewAsType(source, R.id.forum_tv_number, "field 'mNumberEt'", EditText.class);
        target.mCityEt = Utils.findRequiredViewAsType(source, R.id.forum_tv_city, "field 'mCityEt'", EditText.class);
        target.mPositionEt = Utils.findRequiredViewAsType(source, R.id.forum_tv_position, "field 'mPositionEt'", EditText.class);
        target.mSpendEt = Utils.findRequiredViewAsType(source, R.id.forum_tv_spend, "field 'mSpendEt'", EditText.class);
        // The close and next views get click handlers only; no activity field points to them.
        View closeTimeView = Utils.findRequiredView(source, R.id.forum_iv_close, "method 'onViewClick'");
        closeView = closeTimeView;
        closeTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View nextTimeView = Utils.findRequiredView(source, R.id.forum_tv_next, "method 'onViewClick'");
        nextView = nextTimeView;
        nextTimeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind, or a call after the target was cleared, fails here instead of
        // touching null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing these fields means the activity no longer holds on to views from the released
        // layout.
        target.mRootLl = null;
        target.mTimeStartTv = null;
        target.mTimeEndTv = null;
        target.mSignTimeEndTv = null;
        target.mOnlineRb = null;
        target.mOfflineRb = null;
        target.mNumberEt = null;
        target.mCityEt = null;
        target.mPositionEt = null;
        target.mSpendEt = null;

        // Each listener is removed before its view reference is dropped, because afterwards this
        // binding has no way to reach the view.
        timeStartView.setOnClickListener(null);
        timeStartView = null;
        timeEndView.setOnClickListener(null);
        timeEndView = null;
        signTimeEndView.setOnClickListener(null);
        signTimeEndView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        // Nulling the target last is what makes any later unbind call throw.
        this.target = null;
    }
}
