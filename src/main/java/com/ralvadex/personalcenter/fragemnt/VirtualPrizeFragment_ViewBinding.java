/*
 * Binds the prize-claim views into a VirtualPrizeFragment and routes taps on the code and commit
 * buttons to its handlers. The constructor resolves each view by id, casts it to the declared type
 * and assigns it to the target's field. For the two clickable views it also keeps its own
 * reference and installs a listener. unbind reverses this: it clears the fields, detaches both
 * listeners and drops the target, and a second call throws.
 */
package com.ralvadex.personalcenter.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class VirtualPrizeFragment_ViewBinding<T extends VirtualPrizeFragment> implements Unbinder {
    protected T target;

    /**
     * These references are kept here so unbind can remove the listeners even after the target's
     * fields are nulled.
     */
    private View viewGetMsgCode;
    private View viewCommit;

    @UiThread
    public VirtualPrizeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvPrize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'mIvPrize'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mEtPhoneNum'", EditText.class);
        target.mEtMsgCode = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'mEtMsgCode'", EditText.class);
        // One lookup serves both the field and the click binding. castView then checks that the
        // view is a TextView before assigning it.
        viewGetMsgCode = Utils.findRequiredView(source, R.id.tv_get_msg_code, "field 'mTvGetMsgCode' and method 'onClickGetCode'");
        target.mTvGetMsgCode = Utils.castView(viewGetMsgCode, R.id.tv_get_msg_code, "field 'mTvGetMsgCode'", TextView.class);
        // DebouncingOnClickListener suppresses rapid repeat taps. Each accepted tap is wrapped in
        // NBS enter and exit calls around the fragment's handler.
        viewGetMsgCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onClickGetCode(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewCommit = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClickCommit'");
        target.mTvCommit = Utils.castView(viewCommit, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        viewCommit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.onClickCommit(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvPrize = null;
        target.mTvName = null;
        target.mEtPhoneNum = null;
        target.mEtMsgCode = null;
        target.mTvGetMsgCode = null;
        target.mTvCommit = null;

        // Detaching the listeners stops a late tap from calling into a fragment whose views have
        // already been cleared.
        viewGetMsgCode.setOnClickListener(null);
        viewGetMsgCode = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;

        this.target = null;
    }
}
