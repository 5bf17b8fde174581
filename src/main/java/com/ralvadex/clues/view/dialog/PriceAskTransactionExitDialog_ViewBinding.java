/*
 * Connects a price-ask exit dialog to its inflated layout through Butterknife. The constructor
 * looks up eleven views by id, stores them in the target's fields, and wires three clickable views
 * to the target's single onViewClicked handler. unbind reverses this by clearing every field and
 * listener, and it can run only once per binding because it nulls the target it checks.
 */
package com.ralvadex.clues.view.dialog;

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

import com.ralvadex.carmodel.common.widget.FormProtocolCheckBox;
import com.ralvadex.clues.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Generic over T so that a subclass of the dialog can reuse the same binding. The three click
 * views are kept in fields only so that unbind can detach their listeners.
 */
public class PriceAskTransactionExitDialog_ViewBinding<T extends PriceAskTransactionExitDialog> implements Unbinder {
    protected T target;
    private View getMarkdownView;
    private View knowView;
    private View closeView;

    @UiThread
    public PriceAskTransactionExitDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws an exception naming the quoted field if the id
        // is missing from source or the view has another class. A layout change therefore fails
        // here, at construction, instead of as a later null.
        target.mTvMarkdownDesc = Utils.findRequiredViewAsType(source, R.id.clues_tv_money, "field 'mTvMarkdownDesc'", TextView.class);
        target.mFpcbProtocol = Utils.findRequiredViewAsType(source, R.id.clues_fpcb_protocol, "field 'mFpcbProtocol'", FormProtocolCheckBox.class);
        target.mLlAsk = Utils.findRequiredViewAsType(source, R.id.clues_ll_ask, "field 'mLlAsk'", LinearLayout.class);
        target.mTvMarkdown = Utils.findRequiredViewAsType(source, R.id.clues_tv_markdown, "field 'mTvMarkdown'", TextView.class);
        target.mLlAskSuccess = Utils.findRequiredViewAsType(source, R.id.clues_ll_ask_success, "field 'mLlAskSuccess'", LinearLayout.class);
        target.cluesRlPhone = Utils.findRequiredViewAsType(source, R.id.clues_rl_phone, "field 'cluesRlPhone'", RelativeLayout.class);
        target.cluesEdittextMobile = Utils.findRequiredViewAsType(source, R.id.clues_edittext_mobile, "field 'cluesEdittextMobile'", EditText.class);
        target.mCluesIvAnquan = Utils.findRequiredViewAsType(source, R.id.clues_iv_anquan, "field 'mCluesIvAnquan'", ImageView.class);
        target.cluesIvPhoneClose = Utils.findRequiredViewAsType(source, R.id.clues_iv_phone_close, "field 'cluesIvPhoneClose'", ImageView.class);
        target.clueTvClickChange = Utils.findRequiredViewAsType(source, R.id.clue_tv_click_change, "field 'clueTvClickChange'", TextView.class);
        target.clues_tv_text = Utils.findRequiredViewAsType(source, R.id.clues_tv_text, "field 'clues_tv_text'", TextView.class);
        // Click targets are looked up without a cast, and the quoted text only labels the error if
        // the id is absent.
        getMarkdownView = Utils.findRequiredView(source, R.id.clues_tv_get_markdown, "method 'onViewClicked'");
        // Butterknife's debouncing listener ignores further clicks until the one just handled has
        // posted its re-enable, so a fast double tap runs onViewClicked once.
        getMarkdownView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners share onViewClicked, so the target must tell them apart by
                // the id of v. The enter and exit instrumentation calls bracket the handler and
                // must stay paired.
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        knowView = Utils.findRequiredView(source, R.id.clues_tv_know, "method 'onViewClicked'");
        knowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        closeView = Utils.findRequiredView(source, R.id.clues_iv_close, "method 'onViewClicked'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and throws, so a binding cannot be
        // cleared twice.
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
        target.clues_tv_text = null;

        // Listeners are detached before the references are dropped, so the views stop holding the
        // anonymous listeners that capture the target.
        getMarkdownView.setOnClickListener(null);
        getMarkdownView = null;
        knowView.setOnClickListener(null);
        knowView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        // Clearing target last both releases the dialog and arms the double-unbind check above.
        this.target = null;
    }
}
