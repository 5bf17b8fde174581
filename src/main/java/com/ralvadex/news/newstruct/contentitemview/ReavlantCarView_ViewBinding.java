/*
 * Binds ReavlantCarView's annotated fields and its center-area click in the form ButterKnife
 * expects, and is the binding reached by ButterKnife.bind(this) in that view. The constructor
 * finds each required view in source by id, casts it into the target's field and attaches a
 * debounced listener that calls onCenterAreaClicked. unbind reverses this: it nulls every bound
 * field, detaches the listener and drops the target. A second unbind throws.
 */
package com.ralvadex.news.newstruct.contentitemview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ReavlantCarView_ViewBinding<T extends ReavlantCarView> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it attached.
     */
    private View centerContainer;

    @UiThread
    public ReavlantCarView_ViewBinding(final T target, View source) {
        this.target = target;
        // Each lookup fails immediately if the id is absent from the inflated layout or the view
        // has a different type, so layout and fields must stay in step.
        target.mPicCover = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'mPicCover'", ImageView.class);

        target.mSerialNameTxt = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'mSerialNameTxt'", TextView.class);
        target.mSalePrice = Utils.findRequiredViewAsType(source, R.id.car_price, "field 'mSalePrice'", TextView.class);
        target.mParameTxt = Utils.findRequiredViewAsType(source, R.id.car_parame, "field 'mParameTxt'", TextView.class);
        target.mVideoTxt = Utils.findRequiredViewAsType(source, R.id.car_video, "field 'mVideoTxt'", TextView.class);

        target.mRepulation = Utils.findRequiredViewAsType(source, R.id.car_repulation, "field 'mRepulation'", TextView.class);
        target.mAskPrice = Utils.findRequiredViewAsType(source, R.id.car_askprice, "field 'mAskPrice'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'mLayout'", LinearLayout.class);
        target.mImageCountTv = Utils.findRequiredViewAsType(source,R.id.news_image_count,"field 'mImageCountTv'",TextView.class);
        target.mOriginTxt = Utils.findRequiredViewAsType(source, R.id.car_original_price, "field 'mOriginTxt'", TextView.class);


        View view;
        view = Utils.findRequiredView(source, R.id.center_container_rl, "method 'onCenterAreaClicked'");
        centerContainer = view;
        // The debouncing listener ignores repeat clicks that arrive before the first one is
        // processed. The instrumentation calls wrap the target call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onCenterAreaClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so this check rejects a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPicCover = null;
        target.mSerialNameTxt = null;
        target.mSalePrice = null;
        target.mParameTxt = null;
        target.mVideoTxt = null;
        target.mRepulation =null;
        target.mAskPrice = null;
        target.mLayout = null;
        target.mImageCountTv = null;
        target.mOriginTxt = null;

        // Detaching the listener releases its reference to the target held by the anonymous class.
        centerContainer.setOnClickListener(null);
        centerContainer = null;
        this.target = null;
    }
}
