/*
 * ButterKnife-style binder for InquiryView. Its constructor finds each annotated view under
 * source, assigns it to the target's field and wires five click targets to the target's
 * onViewClicked, and unbind undoes all of it. Two click targets are also fields on the target. The
 * other three are click-only and are held only in this class, so their listeners can be removed
 * later. A second call to unbind throws.
 */
package com.ralvadex.news.widget.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class InquiryView_ViewBinding<T extends InquiryView> implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    protected T target;
    /**
     * Click targets are held here so unbind can detach their listeners, even for views that have
     * no field on the target.
     */
    private View viewItemInquiryPhoneNumberClearIb;
    private View viewItemInquiryPhoneNumberDisplayIb;
    private View viewItemInquiryCarImageLayout;
    private View viewItemInquiryBt;
    private View viewIvTipsClose;

    @UiThread
    public InquiryView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException with the quoted description if no
        // view has the id or the view has the wrong type, so an unsuitable layout fails at
        // construction.
        target.mCarImageIv = Utils.findRequiredViewAsType(source, R.id.itemInquiryCarImageIv, "field 'mCarImageIv'", ImageView.class);
        target.mCarTitleTv = Utils.findRequiredViewAsType(source, R.id.itemInquiryCarTitleTv, "field 'mCarTitleTv'", TextView.class);
        target.mReducePriceTv = Utils.findRequiredViewAsType(source, R.id.itemInquiryReducePriceTv, "field 'mReducePriceTv'", TextView.class);
        target.mPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.itemInquiryPhoneNumberEt, "field 'mPhoneNumberEt'", EditText.class);
        // Looked up untyped first, so the same view can serve both as the field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.itemInquiryPhoneNumberClearIb, "field 'mPhoneNumberClearIb' and method 'onViewClicked'");
        target.mPhoneNumberClearIb = Utils.castView(view, R.id.itemInquiryPhoneNumberClearIb, "field 'mPhoneNumberClearIb'", ImageView.class);
        viewItemInquiryPhoneNumberClearIb = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Instrumentation hooks wrap each forwarded click; the same pattern repeats for
                // all five targets.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.itemInquiryPhoneNumberDisplayIb, "field 'mPhoneNumberDisplayIb' and method 'onViewClicked'");
        target.mPhoneNumberDisplayIb = Utils.castView(view, R.id.itemInquiryPhoneNumberDisplayIb, "field 'mPhoneNumberDisplayIb'", ImageView.class);
        viewItemInquiryPhoneNumberDisplayIb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mInquiryTipTv = Utils.findRequiredViewAsType(source, R.id.itemInquiryTipTv, "field 'mInquiryTipTv'", TextView.class);
        target.mInquiryTitleTv = Utils.findRequiredViewAsType(source, R.id.itemInquiryTitle, "field 'mInquiryTitleTv'", TextView.class);
        target.mInquiryTipCb = Utils.findRequiredViewAsType(source, R.id.itemInquiryTipCb, "field 'mInquiryTipCb'", CheckBox.class);
        target.mLlTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'mLlTips'", LinearLayout.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        // The submit, car image and tips-close views have no target field, only a click handler.
        view = Utils.findRequiredView(source, R.id.itemInquiryBt, "method 'onViewClicked'");
        viewItemInquiryBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.itemInquiryCarImageLayout, "method 'onViewClicked'");
        viewItemInquiryCarImageLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tips_close, "method 'onViewClicked'");
        viewIvTipsClose = view;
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
        // A second unbind fails fast instead of touching references that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling these fields is the case that the target's null checks in its listeners and in
        // onDetachedFromWindow guard against.
        target.mCarImageIv = null;
        target.mCarTitleTv = null;
        target.mReducePriceTv = null;
        target.mPhoneNumberEt = null;
        target.mPhoneNumberClearIb = null;
        target.mPhoneNumberDisplayIb = null;
        target.mInquiryTipTv = null;
        target.mInquiryTitleTv = null;
        target.mInquiryTipCb = null;
        target.mLlTips = null;
        target.mTvPrice = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the released target.
        viewItemInquiryPhoneNumberClearIb.setOnClickListener(null);
        viewItemInquiryPhoneNumberClearIb = null;
        viewItemInquiryPhoneNumberDisplayIb.setOnClickListener(null);
        viewItemInquiryPhoneNumberDisplayIb = null;
        viewItemInquiryBt.setOnClickListener(null);
        viewItemInquiryBt = null;
        viewItemInquiryCarImageLayout.setOnClickListener(null);
        viewItemInquiryCarImageLayout = null;
        viewIvTipsClose.setOnClickListener(null);
        viewIvTipsClose = null;

        // Cleared last, because its null state is what the guard at the top of unbind checks.
        this.target = null;
    }
}
