/*
 * Connects SearchDraroNoHaoItemView to the views under a source view. The constructor finds each
 * required child, casts it into the target's field and gives the six clickable ones a listener
 * that forwards to onViewClicked. unbind undoes this once: it nulls the target's fields, removes
 * those listeners and drops the target, and a second call throws.
 */
package com.drarono.autoeasy.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.news.view.FocusView;

public class SearchDraroNoHaoItemView_ViewBinding<T extends SearchDraroNoHaoItemView> implements Unbinder {
    /**
     * Becomes null after unbind, and unbind checks it to refuse a second call.
     */
    protected T target;

    /**
     * Kept apart from the target's fields so unbind can still remove each click listener after
     * those fields are nulled.
     */
    private View mMediaHeadCivView;
    private View mMediaNameTvView;
    private View mMediaFocusTvView;
    private View mMediaIntroduceTvView;
    private View mAttentionBtnView;
    private View mSearchClView;


    /**
     * Must run on the UI thread. findRequiredView throws if an id is missing from source, and
     * castView throws if the view is not of the named class, so any mismatch with the layout fails
     * here.
     */
    @UiThread
    public SearchDraroNoHaoItemView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.mMediaHeadCiv, "field 'mMediaHeadCiv' and method 'onViewClicked'");
        target.mMediaHeadCiv = Utils.castView(view, R.id.mMediaHeadCiv, "field 'mMediaHeadCiv'", CircleImageView.class);
        mMediaHeadCivView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, which
        // limits duplicate page starts or login flows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mMediaNameTv, "field 'mMediaNameTv' and method 'onViewClicked'");
        target.mMediaNameTv = Utils.castView(view, R.id.mMediaNameTv, "field 'mMediaNameTv'", TextView.class);
        mMediaNameTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mMediaFocusTv, "field 'mMediaFocusTv' and method 'onViewClicked'");
        target.mMediaFocusTv = Utils.castView(view, R.id.mMediaFocusTv, "field 'mMediaFocusTv'", TextView.class);
        mMediaFocusTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mMediaIntroduceTv, "field 'mMediaIntroduceTv' and method 'onViewClicked'");
        target.mMediaIntroduceTv = Utils.castView(view, R.id.mMediaIntroduceTv, "field 'mMediaIntroduceTv'", TextView.class);
        mMediaIntroduceTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mAttentionBtn, "field 'mAttentionBtn' and method 'onViewClicked'");
        target.mAttentionBtn = Utils.castView(view, R.id.mAttentionBtn, "field 'mAttentionBtn'", FocusView.class);
        mAttentionBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two are needed only as plain Views, so they are found without a type check;
        // mMediaYichehaoTv takes no clicks, so it is found and cast in one step.
        target.mTopLineView = Utils.findRequiredView(source, R.id.mTopLineView, "field 'mTopLineView'");
        target.mBottomLineView = Utils.findRequiredView(source, R.id.mBottomLineView, "field 'mBottomLineView'");
        target.mMediaYichehaoTv = Utils.findRequiredViewAsType(source, R.id.mMediaYichehaoTv, "field 'mMediaYichehaoTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mSearchCl, "field 'mSearchCl' and method 'onViewClicked'");
        target.mSearchCl = Utils.castView(view, R.id.mSearchCl, "field 'mSearchCl'", ConstraintLayout.class);
        mSearchClView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once these fields are null, no target method that uses them, such as showData, may run.
        target.mMediaHeadCiv = null;
        target.mMediaNameTv = null;
        target.mMediaFocusTv = null;
        target.mMediaIntroduceTv = null;
        target.mAttentionBtn = null;
        target.mTopLineView = null;
        target.mBottomLineView = null;
        target.mMediaYichehaoTv = null;
        target.mSearchCl = null;




        // Removing the listeners stops clicks on the views, which still exist, from reaching a
        // target that is no longer bound.
        mMediaHeadCivView.setOnClickListener(null);
        mMediaHeadCivView = null;
        mMediaNameTvView.setOnClickListener(null);
        mMediaNameTvView = null;
        mMediaFocusTvView.setOnClickListener(null);
        mMediaFocusTvView = null;
        mMediaIntroduceTvView.setOnClickListener(null);
        mMediaIntroduceTvView = null;
        mAttentionBtnView.setOnClickListener(null);
        mAttentionBtnView = null;
        mSearchClView.setOnClickListener(null);
        mSearchClView = null;

        // Cleared last; together with the check above, this lets unbind succeed only once.
        this.target = null;
    }
}
