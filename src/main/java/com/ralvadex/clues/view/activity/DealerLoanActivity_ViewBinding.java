/*
 * Binds the views of a dealer-loan form to DealerLoanActivity and routes clicks on six of them to
 * the activity's handlers. For each clickable view the constructor finds it once, casts it into
 * the target's field where there is one, keeps it in a private field, and installs a debouncing
 * listener that calls one or two target methods. Plain views are only looked up and cast. unbind
 * reverses this: it nulls the target's fields, removes each listener and forgets each kept view,
 * then drops the target, throwing if the binding was already cleared.
 */
package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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
import com.ralvadex.clues.widget.AskPriceDealerContent;
import com.ralvadex.clues.widget.SimilarCarView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DealerLoanActivity_ViewBinding<T extends DealerLoanActivity> implements Unbinder {
    protected T target;
    /**
     * These six fields exist only so unbind can remove the listeners. Each is set once, in the
     * constructor.
     */
    private View carItemView;
    private View nameEditView;
    private View mobileEditView;
    private View confirmView;
    private View cityItemView;
    private View closeView;

    @UiThread
    public DealerLoanActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.cluesScrollView = Utils.findRequiredViewAsType(source, R.id.clues_scroll_view, "field 'cluesScrollView'", NestedScrollView.class);
        target.mSimilarCarView = Utils.findRequiredViewAsType(source, R.id.clues_similar_car_view, "field 'mSimilarCarView'", SimilarCarView.class);
        // Reused for each clickable view, which is found once and then both cast into the target's
        // field and kept privately, so the field and the listener refer to the same view.
        View view;
        // findRequiredView throws if the id is absent, and castView then throws if the view is not
        // a LinearLayout; both errors cite the quoted description.
        view = Utils.findRequiredView(source, R.id.clues_ll_car_item, "field 'mLlCarItem' and method 'goSelectCar'");
        target.mLlCarItem = Utils.castView(view, R.id.clues_ll_car_item, "field 'mLlCarItem'", LinearLayout.class);
        carItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.goSelectCar();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvDealerEmptyTip = Utils.findRequiredViewAsType(source, R.id.clues_dealer_empty_tip, "field 'mTvDealerEmptyTip'", TextView.class);
        target.mImageviewCarIamge = Utils.findRequiredViewAsType(source, R.id.clues_imageview_car_iamge, "field 'mImageviewCarIamge'", ImageView.class);
        target.mTextviewCarName = Utils.findRequiredViewAsType(source, R.id.clues_textview_car_name, "field 'mTextviewCarName'", TextView.class);
        // One tap here runs onNameClick first and then onViewClicked with the clicked view, in
        // that order.
        view = Utils.findRequiredView(source, R.id.clues_edittext_name, "field 'mEdittextName', method 'onNameClick', and method 'onViewClicked'");
        target.mEdittextName = Utils.castView(view, R.id.clues_edittext_name, "field 'mEdittextName'", EditText.class);
        nameEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onNameClick();
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Same two-handler pattern as the name field: onPhoneClick runs, then onViewClicked.
        view = Utils.findRequiredView(source, R.id.clues_edittext_mobile, "field 'mEdittextMobile', method 'onPhoneClick', and method 'onViewClicked'");
        target.mEdittextMobile = Utils.castView(view, R.id.clues_edittext_mobile, "field 'mEdittextMobile'", EditText.class);
        mobileEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onPhoneClick();
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTextviewCity = Utils.findRequiredViewAsType(source, R.id.clues_textview_city, "field 'mTextviewCity'", TextView.class);
        // The confirm button calls only confrim; it does not go through onViewClicked.
        view = Utils.findRequiredView(source, R.id.clues_textview_confrim, "field 'mTextviewConfrim' and method 'confrim'");
        target.mTextviewConfrim = Utils.castView(view, R.id.clues_textview_confrim, "field 'mTextviewConfrim'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.confrim();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTextviewConfrimTip = Utils.findRequiredViewAsType(source, R.id.clues_textview_confrim_tip, "field 'mTextviewConfrimTip'", TextView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.clues_ll_empty, "field 'mEmptyView'", NestedScrollView.class);
        target.mLoadingViewGroup = Utils.findRequiredViewAsType(source, R.id.clues_loading, "field 'mLoadingViewGroup'", FrameLayout.class);
        // The city row runs goSelectCity, then onViewClicked. onViewClicked thus receives clicks
        // from the name, mobile and city views and can tell them apart only by the view passed in.
        view = Utils.findRequiredView(source, R.id.clues_ll_city_item, "field 'mLlCityItem', method 'goSelectCity', and method 'onViewClicked'");
        target.mLlCityItem = Utils.castView(view, R.id.clues_ll_city_item, "field 'mLlCityItem'", LinearLayout.class);
        cityItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.goSelectCity();
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Bound as a plain View with no cast, so any view class under this id is accepted.
        target.mItemLine = Utils.findRequiredView(source, R.id.clues_item_line, "field 'mItemLine'");
        target.ivNameClose = Utils.findRequiredViewAsType(source, R.id.clues_iv_name_close, "field 'ivNameClose'", ImageView.class);
        target.ivPhoneClose = Utils.findRequiredViewAsType(source, R.id.clues_iv_phone_close, "field 'ivPhoneClose'", ImageView.class);
        target.mAskPriceDealerContent = Utils.findRequiredViewAsType(source, R.id.clues_ask_price_dealer_content, "field 'mAskPriceDealerContent'", AskPriceDealerContent.class);
        // The close control has no field on the target; only its listener is bound, so closeView
        // is the sole reference to it.
        closeView = Utils.findRequiredView(source, R.id.clues_iamgeview_close, "method 'close'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        // The first unbind nulls this.target, so a second call throws here instead of acting on a
        // cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls the eighteen view fields set in the constructor, mirroring its order so that none
        // is missed.
        target.cluesScrollView = null;
        target.mSimilarCarView = null;
        target.mLlCarItem = null;
        target.mTvDealerEmptyTip = null;
        target.mImageviewCarIamge = null;
        target.mTextviewCarName = null;
        target.mEdittextName = null;
        target.mEdittextMobile = null;
        target.mTextviewCity = null;
        target.mTextviewConfrim = null;
        target.mTextviewConfrimTip = null;
        target.mEmptyView = null;
        target.mLoadingViewGroup = null;
        target.mLlCityItem = null;
        target.mItemLine = null;
        target.ivNameClose = null;
        target.ivPhoneClose = null;
        target.mAskPriceDealerContent = null;

        // Each listener is removed before its view reference is cleared. The listeners capture
        // target, so leaving them attached would keep the activity reachable from its views.
        carItemView.setOnClickListener(null);
        carItemView = null;
        nameEditView.setOnClickListener(null);
        nameEditView = null;
        mobileEditView.setOnClickListener(null);
        mobileEditView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        cityItemView.setOnClickListener(null);
        cityItemView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        // Cleared last, since the field writes above go through the local copy of target.
        this.target = null;
    }
}
