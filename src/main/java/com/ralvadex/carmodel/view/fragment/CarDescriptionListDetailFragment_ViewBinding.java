/*
 * Binds the views of a car description detail layout into fields of
 * CarDescriptionListDetailFragment and wires its close button to the fragment's onViewClicked. The
 * constructor looks up each required view by id in the source view, casts it to its expected class
 * and stores it on the target. unbind reverses this by nulling those fields and detaching the
 * click listener. Each binding is meant to be unbound once; a second call throws.
 */
package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarDescriptionListDetailFragment_ViewBinding<T extends CarDescriptionListDetailFragment> implements Unbinder {
    protected T target;
    /**
     * The close button view, kept so that unbind can remove the listener set on it in the
     * constructor.
     */
    private View mView;

    @UiThread
    public CarDescriptionListDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView fails when the id is not in the source hierarchy; the description
        // string names the field and method for that failure message.
        view = Utils.findRequiredView(source, R.id.car_close, "field 'mClose' and method 'onViewClicked'");
        target.mClose = Utils.castView(view, R.id.car_close, "field 'mClose'", ImageView.class);
        mView = view;
        // The debouncing listener ignores a click that arrives before the previous click has been
        // released on the main thread, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls bracket the fragment's handler so the instrumentation
                // library can attribute the click to this view.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The remaining views are only stored and get no listeners; each must exist and be of the
        // given class, for example R.id.content has to be a BPRefreshLayout.
        target.mShareContent = Utils.findRequiredViewAsType(source, R.id.carmodel_share_content, "field 'mShareContent'", LinearLayout.class);
        target.mPraiseIcon = Utils.findRequiredViewAsType(source, R.id.carmodel_praise_icon, "field 'mPraiseIcon'", ImageView.class);
        target.mPraiseText = Utils.findRequiredViewAsType(source, R.id.carmodel_praise_text, "field 'mPraiseText'", TextView.class);
        target.mPraiseContent = Utils.findRequiredViewAsType(source, R.id.carmodel_praise_content, "field 'mPraiseContent'", LinearLayout.class);
        target.mCommentText = Utils.findRequiredViewAsType(source, R.id.carmodel_comment_text, "field 'mCommentText'", TextView.class);
        target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.carmodel_comment_content, "field 'mCommentContent'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.carmodel_container, "field 'mContainer'", RelativeLayout.class);
        target.mStickHeader = Utils.findRequiredViewAsType(source, R.id.carmodel_stick_header, "field 'mStickHeader'", ConstraintLayout.class);
        target.mStickImage = Utils.findRequiredViewAsType(source, R.id.carmodel_stick_image, "field 'mStickImage'", ImageView.class);
        target.mStickText = Utils.findRequiredViewAsType(source, R.id.carmodel_stick_text, "field 'mStickText'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: it is null only after a previous unbind, so a repeated
        // call fails loudly.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target.mClose = null;
        target.mShareContent = null;
        target.mPraiseIcon = null;
        target.mPraiseText = null;
        target.mPraiseContent = null;
        target.mCommentText = null;
        target.mCommentContent = null;
        target.mRefreshLayout = null;
        target.mContainer = null;
        target.mStickHeader = null;
        target.mStickImage = null;
        target.mStickText = null;

        // The anonymous listener captures target, so removing it keeps the fragment from staying
        // reachable through the view.
        mView.setOnClickListener(null);
        mView = null;
        // Cleared last, which makes any later unbind call throw.
        this.target = null;
    }
}
