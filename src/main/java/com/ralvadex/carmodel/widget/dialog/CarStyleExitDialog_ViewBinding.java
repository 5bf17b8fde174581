/*
 * Connects a CarStyleExitDialog instance to its inflated views: the constructor looks up eleven
 * views by id and stores them in the target's fields, then attaches click listeners to three views
 * that all forward to target.onViewClicked. unbind reverses this by nulling those fields and
 * detaching the listeners, so it must follow construction and may run only once. Both are meant to
 * run on the UI thread.
 */
package com.ralvadex.carmodel.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.common.widget.FormProtocolCheckBox;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarStyleExitDialog_ViewBinding<T extends CarStyleExitDialog> implements Unbinder {
    protected T target;
    /**
     * Views that carry click listeners are kept here so unbind can remove those listeners; only
     * the close view is also stored on the target.
     */
    private View closeView;
    private View getMarkdownView;
    private View knowView;

    @UiThread
    public CarStyleExitDialog_ViewBinding(final T target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent from source or the view is not of the requested
        // class; the quoted string names the field in that error message.
        target.mTvMarkdownDesc = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_markdown_desc, "field 'mTvMarkdownDesc'", TextView.class);
        target.mFpcbProtocol = Utils.findRequiredViewAsType(source, R.id.carmodel_fpcb_protocol, "field 'mFpcbProtocol'", FormProtocolCheckBox.class);
        target.mLlAsk = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_ask, "field 'mLlAsk'", LinearLayout.class);
        target.mTvMarkdown = Utils.findRequiredViewAsType(source, R.id.carmodel_tv_markdown, "field 'mTvMarkdown'", TextView.class);
        target.mLlAskSuccess = Utils.findRequiredViewAsType(source, R.id.carmodel_ll_ask_success, "field 'mLlAskSuccess'", LinearLayout.class);
        target.cluesRlPhone = Utils.findRequiredViewAsType(source, R.id.clues_rl_phone, "field 'cluesRlPhone'", RelativeLayout.class);
        target.cluesEdittextMobile = Utils.findRequiredViewAsType(source, R.id.clues_edittext_mobile, "field 'cluesEdittextMobile'", EditText.class);
        target.mCluesIvAnquan = Utils.findRequiredViewAsType(source, R.id.clues_iv_anquan, "field 'mCluesIvAnquan'", ImageView.class);
        target.cluesIvPhoneClose = Utils.findRequiredViewAsType(source, R.id.clues_iv_phone_close, "field 'cluesIvPhoneClose'", ImageView.class);
        target.clueTvClickChange = Utils.findRequiredViewAsType(source, R.id.clue_tv_click_change, "field 'clueTvClickChange'", TextView.class);
        View view;
        // The close view is both a field and a click source, so the plain view is fetched once,
        // cast for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.carmodel_iv_close, "field 'carmodelIvClose' and method 'onViewClicked'");
        target.carmodelIvClose = Utils.castView(view, R.id.carmodel_iv_close, "field 'carmodelIvClose'", ImageView.class);
        closeView = view;
        // Butter Knife's DebouncingOnClickListener ignores further clicks on debounced views until
        // a reset posted to the main thread has run, so a quick double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls bracket the handler for the instrumentation agent; all
                // three listeners call the same onViewClicked and pass the clicked view, so the
                // target can tell them apart.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The get-markdown and know views have no field on the target; only their listeners are
        // bound, and the local fields keep them for unbind.
        view = Utils.findRequiredView(source, R.id.carmodel_tv_get_markdown, "method 'onViewClicked'");
        getMarkdownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.carmodel_tv_know, "method 'onViewClicked'");
        knowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTvMarkdownDesc = null;
        target.mFpcbProtocol = null;
        target.mLlAsk = null;
        target.mTvMarkdown = null;
        target.mLlAskSuccess = null;
        target.cluesRlPhone = null;
        target.cluesEdittextMobile = null;
        target.mCluesIvAnquan = null;
        target.cluesIvPhoneClose = null;
        target.clueTvClickChange = null;
        target.carmodelIvClose = null;
        // Detaching the listeners drops the anonymous classes' captured reference to target, so
        // the dialog is no longer reachable through these views.
        closeView.setOnClickListener(null);
        closeView = null;
        getMarkdownView.setOnClickListener(null);
        getMarkdownView = null;
        knowView.setOnClickListener(null);
        knowView = null;
        this.target = null;
    }
}
