/*
 * Binds ItemPrizeFragment's view fields to the views in a layout and attaches its two click
 * handlers. The constructor looks up each required view by id and casts it to the field's type. It
 * wires ll_address and tv_commit through debouncing listeners that call onAddressClick and
 * onCommitClick between NBSActionInstrumentation enter and exit calls. unbind reverses this by
 * nulling the fields, removing both listeners and dropping the target, and it can succeed only
 * once.
 */
package com.ralvadex.personalcenter.fragemnt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.personalcenter.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ItemPrizeFragment_ViewBinding<T extends ItemPrizeFragment> implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then throws.
     */
    protected T target;

    /**
     * Kept so that unbind can remove the click listeners it set.
     */
    private View addressClickView;
    private View commitClickView;

    @UiThread
    public ItemPrizeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // string names the field in that error.
        target.mIvAddress = Utils.findRequiredViewAsType(source, R.id.iv_address, "field 'mIvAddress'", ImageView.class);
        target.mTvAddressHint = Utils.findRequiredViewAsType(source, R.id.tv_address_hint, "field 'mTvAddressHint'", TextView.class);
        // A single lookup serves both the field and the click binding, so the description names
        // both.
        View view = Utils.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'onAddressClick'");
        target.mLlAddress = Utils.castView(view, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
        addressClickView = view;
        // The debouncing listener filters rapid repeat clicks, and the instrumentation enter and
        // exit calls surround the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onAddressClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvPrizeName = Utils.findRequiredViewAsType(source, R.id.tv_prize_name, "field 'mTvPrizeName'", TextView.class);
        target.mIvPrize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'mIvPrize'", ImageView.class);
        target.mEtTips = Utils.findRequiredViewAsType(source, R.id.et_tips, "field 'mEtTips'", EditText.class);
        target.mTvTipNum = Utils.findRequiredViewAsType(source, R.id.tv_tip_num, "field 'mTvTipNum'", TextView.class);
        // The same view variable is reused for the commit button's field and click binding.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onCommitClick'");
        target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        commitClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onCommitClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @CallSuper
    public void unbind() {
        ItemPrizeFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvAddress = null;
        target.mTvAddressHint = null;
        target.mLlAddress = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mTvAddress = null;
        target.mTvPrizeName = null;
        target.mIvPrize = null;
        target.mEtTips = null;
        target.mTvTipNum = null;
        target.mTvCommit = null;
        // Listeners are removed before the references are dropped, so the views no longer call
        // into the fragment.
        this.addressClickView.setOnClickListener(null);
        this.addressClickView = null;
        this.commitClickView.setOnClickListener(null);
        this.commitClickView = null;
        this.target = null;
    }
}
