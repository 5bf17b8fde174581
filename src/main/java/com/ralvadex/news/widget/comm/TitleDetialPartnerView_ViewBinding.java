package com.ralvadex.news.widget.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * ButterKnife binding for TitleDetialPartnerView: it fills the view's four fields from the
 * inflated layout and sends clicks on the back and "more" buttons to the view's onViewClicked. It
 * keeps the two clickable views so that unbind can detach their listeners, and unbind clears every
 * field.
 */
public class TitleDetialPartnerView_ViewBinding<T extends TitleDetialPartnerView>  implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View backView;
    private View moreView;

    @UiThread
    public TitleDetialPartnerView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.back, "field 'mBackView' and method 'onViewClicked'");
        target.mBackView = Utils.castView(view, R.id.back, "field 'mBackView'", ImageButton.class);
        backView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that come too close after an
        // earlier one, so a fast double tap on back reaches onViewClicked only once. The NBS enter
        // and exit calls wrap the click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onViewClicked(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The logo and name have no click handler, so they are looked up and cast in one step and
        // no view reference is kept.
        target.mVendorImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mVendorImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.more, "field 'mSetBtn' and method 'onViewClicked'");
        target.mSetBtn = Utils.castView(view, R.id.more, "field 'mSetBtn'", ImageButton.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onViewClicked(clickedView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mVendorName = Utils.findRequiredViewAsType(source, R.id.vendor_name, "field 'mVendorName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackView = null;
        target.mVendorImage = null;
        target.mSetBtn = null;
        target.mVendorName = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the old target.
        backView.setOnClickListener(null);
        backView = null;
        moreView.setOnClickListener(null);
        moreView = null;

        this.target = null;
    }
}
