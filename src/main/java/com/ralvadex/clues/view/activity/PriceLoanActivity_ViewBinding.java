/*
 * Binds the views of PriceLoanActivity to its fields and routes taps on the close image to the
 * activity's close method. The constructor looks up sixteen views by id inside the source view and
 * assigns each to a field on the target. The close image gets a DebouncingOnClickListener that
 * calls target.close() between NBS click-enter and click-exit calls. unbind undoes this: it clears
 * the same sixteen fields, detaches the listener and drops the target, so it works only once per
 * binding.
 */
package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;
import com.ralvadex.clues.widget.CluesCityItemView;
import com.ralvadex.clues.widget.CluesCodeItemView;
import com.ralvadex.clues.widget.CluesCommitItemView;
import com.ralvadex.clues.widget.CluesCommitTipsItemView;
import com.ralvadex.clues.widget.CluesNameItemView;
import com.ralvadex.clues.widget.CluesPhoneItemView;
import com.ralvadex.clues.widget.DraroNoHuiDealerContent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PriceLoanActivity_ViewBinding<T extends PriceLoanActivity> implements Unbinder {
    protected T target;
    private View closeView;

    @UiThread
    public PriceLoanActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is absent from source or the view is not
        // of the given class; the quoted field name only feeds that error message, so binding
        // fails at once rather than leaving a null field.
        target.draroNoHuiDealerContent = Utils.findRequiredViewAsType(source, R.id.clues_ask_price_dealer_content, "field 'draroNoHuiDealerContent'", DraroNoHuiDealerContent.class);
        target.mLoadingConent = Utils.findRequiredViewAsType(source, R.id.clues_ll_loading_conent, "field 'mLoadingConent'", FrameLayout.class);
        target.mLlYixinChedai = Utils.findRequiredViewAsType(source, R.id.clues_ll_yixinchedai, "field 'mLlYixinChedai'", LinearLayout.class);
        target.mIvYixinLogo = Utils.findRequiredViewAsType(source, R.id.clues_iv_yixinchedai_logo, "field 'mIvYixinLogo'", ImageView.class);
        target.mTvYixinName = Utils.findRequiredViewAsType(source, R.id.clues_iv_yixinchedai_name, "field 'mTvYixinName'", TextView.class);
        target.mTextViewRebate = Utils.findRequiredViewAsType(source, R.id.clues_textview_rebate, "field 'mTextViewRebate'", TextView.class);
        target.mTextViewNewLoanTip = Utils.findRequiredViewAsType(source, R.id.clues_textview_new_loan_tip, "field 'mTextViewNewLoanTip'", TextView.class);
        target.cluesTextviewConfrimTipBottom = Utils.findRequiredViewAsType(source, R.id.clues_textview_confrim_tip_bottom, "field 'cluesTextviewConfrimTipBottom'", TextView.class);
        target.cluesyYixinTitle = Utils.findRequiredViewAsType(source, R.id.clues_ll_yixin_title, "field 'cluesyYixinTitle'", LinearLayout.class);
        target.cluesLlRoot = Utils.findRequiredViewAsType(source, R.id.clues_ll_root, "field 'cluesLlRoot'", LinearLayout.class);
        target.mCluesNameItemView = Utils.findRequiredViewAsType(source, R.id.clues_name_view, "field 'mCluesNameItemView'", CluesNameItemView.class);
        target.mCluesPhoneItemView = Utils.findRequiredViewAsType(source, R.id.clues_phone_view, "field 'mCluesPhoneItemView'", CluesPhoneItemView.class);
        target.mCluesCityItemView = Utils.findRequiredViewAsType(source, R.id.clues_city_view, "field 'mCluesCityItemView'", CluesCityItemView.class);
        target.mCluesCodeItemView = Utils.findRequiredViewAsType(source, R.id.clues_code_view, "field 'mCluesCodeItemView'", CluesCodeItemView.class);
        target.mCluesCommitItemView = Utils.findRequiredViewAsType(source, R.id.clues_commit_view, "field 'mCluesCommitItemView'", CluesCommitItemView.class);
        target.mCluesTipsView = Utils.findRequiredViewAsType(source, R.id.clues_tips_view, "field 'mCluesTipsView'", CluesCommitTipsItemView.class);
        // The close view is held in a field rather than on the target only so that unbind can
        // remove its listener later.
        closeView = Utils.findRequiredView(source, R.id.clues_iamgeview_close, "method 'close'");
        // DebouncingOnClickListener ignores taps that come in before the previous accepted tap has
        // been handed off, so a double tap calls close() once.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter and exit calls bracket target.close() so the monitoring agent records
                // the tap; exit must run after close() returns.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.close();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a second call throws instead of touching fields
        // that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.draroNoHuiDealerContent = null;
        target.mLoadingConent = null;
        target.mLlYixinChedai = null;
        target.mIvYixinLogo = null;
        target.mTvYixinName = null;
        target.mTextViewRebate = null;
        target.mTextViewNewLoanTip = null;
        target.cluesTextviewConfrimTipBottom = null;
        target.cluesyYixinTitle = null;
        target.cluesLlRoot = null;
        target.mCluesNameItemView = null;
        target.mCluesPhoneItemView = null;
        target.mCluesCityItemView = null;
        target.mCluesCodeItemView = null;
        target.mCluesCommitItemView = null;
        target.mCluesTipsView = null;

        // The anonymous listener holds the final target, so removing it is what lets the activity
        // be released once the view outlives the binding.
        closeView.setOnClickListener(null);
        closeView = null;

        // Clearing target last is what makes any later unbind call hit the guard above.
        this.target = null;
    }
}
