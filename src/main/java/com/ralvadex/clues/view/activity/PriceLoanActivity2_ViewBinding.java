/*
 * Binds the views of the PriceLoanActivity2 layout into the activity's fields, routes clicks on
 * four of them to its handlers, and undoes all of it in unbind. The constructor looks up each
 * required view by id under source and casts it to the field's type. For the city arrow, city
 * value, confirm and close views it also keeps the view in a field of this binder and attaches a
 * debouncing click listener that calls back into target. unbind is meant to run once, after the
 * constructor: it nulls the target's fields, detaches the four listeners and drops target, so a
 * second call throws.
 */
package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.clues.R;
import com.ralvadex.clues.widget.DraroNoHuiDealerContent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PriceLoanActivity2_ViewBinding<T extends PriceLoanActivity2> implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    protected T target;
    /**
     * The four clickable views are kept only so unbind can clear their listeners; each is assigned
     * in the constructor.
     */
    private View cityArrowView;
    private View cityValueView;
    private View confirmView;
    private View closeView;

    @UiThread
    public PriceLoanActivity2_ViewBinding(final T target, View source) {
        this.target = target;

        target.draroNoHuiDealerContent = Utils.findRequiredViewAsType(source, R.id.clues_ask_price_dealer_content, "field 'draroNoHuiDealerContent'", DraroNoHuiDealerContent.class);
        target.mLoadingConent = Utils.findRequiredViewAsType(source, R.id.clues_ll_loading_conent, "field 'mLoadingConent'", FrameLayout.class);
        target.mLlYixinChedai = Utils.findRequiredViewAsType(source, R.id.clues_ll_yixinchedai, "field 'mLlYixinChedai'", LinearLayout.class);
        target.mIvYixinLogo = Utils.findRequiredViewAsType(source, R.id.clues_iv_yixinchedai_logo, "field 'mIvYixinLogo'", ImageView.class);
        target.mTvYixinName = Utils.findRequiredViewAsType(source, R.id.clues_iv_yixinchedai_name, "field 'mTvYixinName'", TextView.class);
        target.mTextViewRebate = Utils.findRequiredViewAsType(source, R.id.clues_textview_rebate, "field 'mTextViewRebate'", TextView.class);
        target.mTextViewNewLoanTip = Utils.findRequiredViewAsType(source, R.id.clues_textview_new_loan_tip, "field 'mTextViewNewLoanTip'", TextView.class);
        // One local is reused for each view that also gets a click listener, because those need
        // both the raw view for the listener and a cast copy for the field.
        View view;
        view = Utils.findRequiredView(source, R.id.clues_textview_city_arrow, "field 'mTextviewCityArrow' and method 'openCityActivity'");
        target.mTextviewCityArrow = Utils.castView(view, R.id.clues_textview_city_arrow, "field 'mTextviewCityArrow'", ImageView.class);
        cityArrowView = view;
        // The debouncing listener drops rapid repeat clicks. Each handler sits between the
        // instrumentation's enter and exit calls, so the click is recorded around the target
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.openCityActivity(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The city text opens the same city screen as the arrow, so tapping either one has the
        // same effect.
        view = Utils.findRequiredView(source, R.id.clues_textview_city_value, "field 'mTextviewCityValue' and method 'openCityActivity'");
        target.mTextviewCityValue = Utils.castView(view, R.id.clues_textview_city_value, "field 'mTextviewCityValue'", TextView.class);
        cityValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.openCityActivity(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mEditTextNameValue = Utils.findRequiredViewAsType(source, R.id.clues_textview_name_value, "field 'mEditTextNameValue'", EditText.class);
        target.mEditTextPhoneValue = Utils.findRequiredViewAsType(source, R.id.clues_textview_phone_value, "field 'mEditTextPhoneValue'", EditText.class);
        target.mTextviewCodeGet = Utils.findRequiredViewAsType(source, R.id.clues_textview_code_get, "field 'mTextviewCodeGet'", TextView.class);
        target.mTextviewCodeValue = Utils.findRequiredViewAsType(source, R.id.clues_textview_code_value, "field 'mTextviewCodeValue'", TextView.class);
        // Unlike openCityActivity, the confirm handler takes no view argument.
        view = Utils.findRequiredView(source, R.id.clues_textview_confrim, "field 'mTextviewConfrim' and method 'confrim'");
        target.mTextviewConfrim = Utils.castView(view, R.id.clues_textview_confrim, "field 'mTextviewConfrim'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.confrim();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTextviewConfrimTip = Utils.findRequiredViewAsType(source, R.id.clues_textview_confrim_tip, "field 'mTextviewConfrimTip'", TextView.class);
        target.mLlCode = Utils.findRequiredViewAsType(source, R.id.clues_ll_code, "field 'mLlCode'", LinearLayout.class);
        target.mViewCodeLine = Utils.findRequiredView(source, R.id.clues_view_code_line, "field 'mViewCodeLine'");
        target.ivNameClose = Utils.findRequiredViewAsType(source, R.id.clues_iv_name_close, "field 'ivNameClose'", ImageView.class);
        target.ivPhoneClose = Utils.findRequiredViewAsType(source, R.id.clues_iv_phone_close, "field 'ivPhoneClose'", ImageView.class);
        // The close image is bound only for its click and has no field on target, so unbind clears
        // only its listener.
        view = Utils.findRequiredView(source, R.id.clues_iamgeview_close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.close();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after target was cleared, fails here instead of writing through
        // a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every field the constructor set, so the activity keeps no references to views
        // after unbind.
        target.draroNoHuiDealerContent = null;
        target.mLoadingConent = null;
        target.mLlYixinChedai = null;
        target.mIvYixinLogo = null;
        target.mTvYixinName = null;
        target.mTextViewRebate = null;
        target.mTextViewNewLoanTip = null;
        target.mTextviewCityArrow = null;
        target.mTextviewCityValue = null;
        target.mEditTextNameValue = null;
        target.mEditTextPhoneValue = null;
        target.mTextviewCodeGet = null;
        target.mTextviewCodeValue = null;
        target.mTextviewConfrim = null;
        target.mTextviewConfrimTip = null;
        target.mLlCode = null;
        target.mViewCodeLine = null;
        target.ivNameClose = null;
        target.ivPhoneClose = null;

        // Each anonymous listener captures target, so leaving them attached would keep the
        // activity reachable through its views.
        cityArrowView.setOnClickListener(null);
        cityArrowView = null;
        cityValueView.setOnClickListener(null);
        cityValueView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        // Cleared last, because it is the flag checked at the top of this method.
        this.target = null;
    }
}
