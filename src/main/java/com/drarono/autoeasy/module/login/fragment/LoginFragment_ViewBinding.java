/*
 * Binds the login screen's views to a LoginFragment and routes their clicks to it, using Butter
 * Knife's lookup helpers. The constructor finds each view by id in the inflated source and stores
 * the typed ones in the fragment's fields. It also attaches a click listener to eleven of them,
 * and every listener calls the same target.onViewClicked(View) between NBS click-event enter and
 * exit markers. Views bound only for clicks are kept in private fields so unbind() can later
 * detach their listeners. unbind() reverses both kinds of binding and works once; a second call
 * throws.
 */
package com.drarono.autoeasy.module.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.autoeasy.module.login.R;
import com.drarono.autoeasy.module.login.widget.PoliceView;
import com.drarono.autoeasy.module.login.widget.SubmitView;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared as the last step of unbind(); a null value is how
     * unbind() detects that it has already run.
     */
    protected T target;

    /**
     * One reference for each view that got a click listener, held so unbind() can remove the
     * listener; the five views from wxLoginView down to safeView have no field on the target at
     * all.
     */
    private View changeLoginView;
    private View getMsgCodeView;
    private View clearDynamicPwdView;
    private View forgetPwdView;
    private View clearPhoneNumberView;
    private View btnLoginView;
    private View wxLoginView;
    private View qqLoginView;
    private View wbLoginView;
    private View textView;

    private View safeView;

    /**
     * Lookups use findRequiredView and findRequiredViewAsType, which throw if the id is absent
     * from source, and castView, which throws if the view is not the requested class. The quoted
     * description strings only appear in those error messages, so a layout missing any of these
     * ids fails here instead of leaving a null field.
     */
    @UiThread
    public LoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // One scratch variable is reused for every view that needs both a field and a listener: it
        // is cast into the target field and also stored in the matching private field.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_change_login, "field 'mChangeLogin' and method 'onViewClicked'");
        target.mChangeLogin = Utils.castView(view, R.id.tv_change_login, "field 'mChangeLogin'", TextView.class);
        changeLoginView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's reset
        // has been posted back to the main thread, so a fast double tap reaches onViewClicked
        // once. The flag is shared by all such listeners, so a tap on a second bound view at the
        // same moment is dropped too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter/exit pair brackets the handler so the instrumentation can time the
                // click; the listener itself, not the fragment, is passed as the source object.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Views without a click handler are fetched and cast in one step.
        target.mEtDynamicPwd = Utils.findRequiredViewAsType(source, R.id.et_dynamic_pwd, "field 'mEtDynamicPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_dynamic_pwd, "field 'mClearDynamicPwd' and method 'onViewClicked'");
        target.mClearDynamicPwd = Utils.castView(view, R.id.iv_clear_dynamic_pwd, "field 'mClearDynamicPwd'", ImageView.class);
        clearDynamicPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_get_msg_code, "field 'mGetMsgCode' and method 'onViewClicked'");
        target.mGetMsgCode = Utils.castView(view, R.id.btn_get_msg_code, "field 'mGetMsgCode'", Button.class);
        getMsgCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mUserPolicy = Utils.findRequiredViewAsType(source, R.id.tv_user_policy, "field 'mUserPolicy'", PoliceView.class);
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mForgetPwd' and method 'onViewClicked'");
        target.mForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mForgetPwd'", TextView.class);
        forgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_phone_number, "field 'mClearPhoneNumber' and method 'onViewClicked'");
        target.mClearPhoneNumber = Utils.castView(view, R.id.iv_clear_phone_number, "field 'mClearPhoneNumber'", ImageView.class);
        clearPhoneNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", SubmitView.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Both are ConstraintLayout Group objects, which control the visibility of the views they
        // reference as a unit.
        target.viewSafe = Utils.findRequiredViewAsType(source, R.id.view_safe, "field 'viewSafe'", Group.class);
        target.groupThird = Utils.findRequiredViewAsType(source, R.id.group_third, "field 'groupThird'", Group.class);
        // These ids are bound only for clicks, so nothing is written to the target, but the lookup
        // still throws if the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.iv_wxlogin, "method 'onViewClicked'");
        wxLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qqlogin, "method 'onViewClicked'");
        qqLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wblogin, "method 'onViewClicked'");
        wbLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text, "method 'onViewClicked'");
        textView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_safe, "method 'onViewClicked'");
        safeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies target to a local so the fields can be cleared through it before this.target is
        // nulled at the end; a second call to unbind() therefore hits the null check and throws.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mChangeLogin = null;
        target.mEtDynamicPwd = null;
        target.mClearDynamicPwd = null;
        target.mGetMsgCode = null;
        target.mUserPolicy = null;
        target.mForgetPwd = null;
        target.mEtPhoneNumber = null;
        target.mClearPhoneNumber = null;
        target.mTitle = null;
        target.mBtnLogin = null;
        target.viewSafe = null;
        target.groupThird= null;
        // Detaching each listener matters because every anonymous listener captures target, so a
        // view that outlives this binding would otherwise keep the fragment reachable.
        changeLoginView.setOnClickListener(null);
        changeLoginView = null;
        clearDynamicPwdView.setOnClickListener(null);
        clearDynamicPwdView = null;
        getMsgCodeView.setOnClickListener(null);
        getMsgCodeView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
        clearPhoneNumberView.setOnClickListener(null);
        clearPhoneNumberView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        wxLoginView.setOnClickListener(null);
        wxLoginView = null;
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
        wbLoginView.setOnClickListener(null);
        wbLoginView = null;
        textView.setOnClickListener(null);
        textView = null;
        safeView.setOnClickListener(null);
        safeView = null;
        this.target = null;
    }
}
