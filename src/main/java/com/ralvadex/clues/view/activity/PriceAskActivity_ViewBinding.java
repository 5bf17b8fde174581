/*
 * Connects a PriceAskActivity to its inflated layout. The constructor fills eighteen view fields
 * on the activity and attaches click handlers to six views, which route taps to methods such as
 * goSelectCar, confrim and close. A view that is both a field and a click target is looked up once
 * and then cast, so the field and the listener share one instance. The binding keeps its own
 * references to the six clickable views so unbind can detach their listeners, and unbind then
 * clears every field it set and its target.
 */
package com.ralvadex.clues.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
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
import com.ralvadex.clues.widget.CluesCommitTipsItemView;
import com.ralvadex.clues.widget.SimilarCarView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PriceAskActivity_ViewBinding<T extends PriceAskActivity> implements Unbinder {
    protected T target;
    /**
     * These six references mirror the views that get listeners. closeView has no matching activity
     * field, so this is unbind's only handle on it.
     */
    private View carItemView;
    private View nameView;
    private View mobileView;
    private View confrimView;
    private View cityItemView;
    private View closeView;

    @UiThread
    public PriceAskActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each view that is both a field and a click target. It is reassigned at the
        // start of every such block, so no value carries from one block to the next.
        View view;
        // The description names both the field and the method because either one fails if this id
        // is missing from the layout.
        view = Utils.findRequiredView(source, R.id.clues_ll_car_item, "field 'mLlCarItem' and method 'goSelectCar'");
        // castView throws if the view under this id is not a LinearLayout. Its description names
        // only the field, since only the field depends on the type.
        target.mLlCarItem = Utils.castView(view, R.id.clues_ll_car_item, "field 'mLlCarItem'", LinearLayout.class);
        carItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.goSelectCar();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTvDealerEmptyTip = Utils.findRequiredViewAsType(source, R.id.clues_dealer_empty_tip, "field 'mTvDealerEmptyTip'", TextView.class);
        target.mImageviewCarIamge = Utils.findRequiredViewAsType(source, R.id.clues_imageview_car_iamge, "field 'mImageviewCarIamge'", ImageView.class);
        target.mTextviewCarName = Utils.findRequiredViewAsType(source, R.id.clues_textview_car_name, "field 'mTextviewCarName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.clues_edittext_name, "field 'mEdittextName', method 'onNameClick', and method 'onViewClicked'");
        target.mEdittextName = Utils.castView(view, R.id.clues_edittext_name, "field 'mEdittextName'", EditText.class);
        nameView = view;
        // One tap makes two calls in a fixed order: onNameClick runs first, then onViewClicked
        // receives the tapped view v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onNameClick();
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.clues_edittext_mobile, "field 'mEdittextMobile', method 'onPhoneClick', and method 'onViewClicked'");
        target.mEdittextMobile = Utils.castView(view, R.id.clues_edittext_mobile, "field 'mEdittextMobile'", EditText.class);
        mobileView = view;
        // Same order as the name field: onPhoneClick runs first, then the shared onViewClicked
        // gets this view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onPhoneClick();
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mTextviewCity = Utils.findRequiredViewAsType(source, R.id.clues_textview_city, "field 'mTextviewCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.clues_textview_confrim, "field 'mTextviewConfrim' and method 'confrim'");
        target.mTextviewConfrim = Utils.castView(view, R.id.clues_textview_confrim, "field 'mTextviewConfrim'", TextView.class);
        confrimView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.confrim();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Typed lookups with no listener assign straight to the field and keep no extra reference,
        // because unbind only has to null the field.
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.clues_ll_empty, "field 'mEmptyView'", NestedScrollView.class);
        target.mLoadingViewGroup = Utils.findRequiredViewAsType(source, R.id.clues_loading, "field 'mLoadingViewGroup'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.clues_ll_city_item, "field 'mLlCityItem', method 'goSelectCity', and method 'onViewClicked'");
        target.mLlCityItem = Utils.castView(view, R.id.clues_ll_city_item, "field 'mLlCityItem'", LinearLayout.class);
        cityItemView = view;
        // goSelectCity runs before onViewClicked. The shared onViewClicked is therefore reached
        // from three views (name, mobile and city), while the car item calls only goSelectCar.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.goSelectCity();
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // A plain View lookup with no cast, so any view class under this id is accepted.
        target.mItemLine = Utils.findRequiredView(source, R.id.clues_item_line, "field 'mItemLine'");
        target.mSimilarCarView = Utils.findRequiredViewAsType(source, R.id.clues_similar_car_view, "field 'mSimilarCarView'", SimilarCarView.class);
        target.ivNameClose = Utils.findRequiredViewAsType(source, R.id.clues_iv_name_close, "field 'ivNameClose'", ImageView.class);
        target.ivPhoneClose = Utils.findRequiredViewAsType(source, R.id.clues_iv_phone_close, "field 'ivPhoneClose'", ImageView.class);
        target.appbarAskprice = Utils.findRequiredViewAsType(source, R.id.clues_appbar_askprice, "field 'appbarAskprice'", AppBarLayout.class);
        target.mCluesCommitTipsItemView = Utils.findRequiredViewAsType(source, R.id.clues_tips_view, "field 'mCluesCommitTipsItemView'", CluesCommitTipsItemView.class);
        target.mAskPriceDealerContent = Utils.findRequiredViewAsType(source, R.id.clues_ask_price_dealer_content, "field 'mAskPriceDealerContent'", AskPriceDealerContent.class);
        // Bound only for its click method, with no activity field, which is why closeView is the
        // sole reference unbind can use.
        view = Utils.findRequiredView(source, R.id.clues_iamgeview_close, "method 'close'");
        closeView = view;
        // Debouncing drops a second tap that arrives before the main looper's next pass, so close
        // runs once for a rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.close();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time reaches this check with a null target and throws, so
        // callers must unbind each binding only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls all eighteen fields the constructor set, so the activity stops pointing into a
        // view hierarchy it no longer owns.
        target.mLlCarItem = null;
        target.mTvDealerEmptyTip = null;
        target.mImageviewCarIamge = null;
        target.mTextviewCarName = null;
        target.mEdittextName = null;
        target.mEdittextMobile = null;
        target.mTextviewCity = null;
        target.mTextviewConfrim = null;
        target.mEmptyView = null;
        target.mLoadingViewGroup = null;
        target.mLlCityItem = null;
        target.mItemLine = null;
        target.mSimilarCarView = null;
        target.ivNameClose = null;
        target.ivPhoneClose = null;
        target.appbarAskprice = null;
        target.mCluesCommitTipsItemView = null;
        target.mAskPriceDealerContent = null;

        // Listeners are detached before the references are dropped because each anonymous listener
        // captures the final target; a view still holding one would keep the activity reachable.
        carItemView.setOnClickListener(null);
        carItemView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        mobileView.setOnClickListener(null);
        mobileView = null;
        confrimView.setOnClickListener(null);
        confrimView = null;
        cityItemView.setOnClickListener(null);
        cityItemView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        // Cleared last, after all fields and listeners, so the null check above catches any later
        // call.
        this.target = null;
    }
}
