/*
 * Connects a fragment's layout views to its fields and click handlers, then disconnects them
 * later. The constructor looks up each id in the source view, stores the found views on the
 * target, and attaches debouncing click listeners that forward clicks to the target's methods. It
 * also keeps its own reference to every view that got a listener. unbind clears the target fields,
 * removes each listener and drops the target, so it works once per binding and throws if called
 * again.
 */
package com.drarono.autoeasy.module.cartype.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

public class SerialSalesRankingListFragment_ViewBinding<T extends SerialSalesRankingListFragment> implements Unbinder {
    /**
     * Holds the fragment that was bound; it is non-null from construction until unbind, and unbind
     * uses that null check to detect a repeated call.
     */
    protected T target;

    /**
     * This field and the seven below exist only so unbind can reach the views whose listeners it
     * must remove; the target does not keep the level or load-again views itself.
     */
    private View emptyView;

    private View loadFailureView;

    private View level1View;

    private View level2View;

    private View level3View;

    private View level4View;

    private View level5View;

    private View loadAgainView;

    @UiThread
    public SerialSalesRankingListFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The quoted text only appears in the exception raised when the id is absent, naming the
        // field that could not be bound.
        target.mConditionsBar = Utils.findRequiredView(source, R.id.rl_brand_ranking_conditons, "field 'mConditionsBar'");
        target.mConditionsBarShadow = Utils.findRequiredView(source, R.id.top_shadow, "field 'mConditionsBarShadow'");
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", YCRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.car_page_rank_rv, "field 'mRecyclerView'", RecyclerView.class);
        // This view is bound twice: once to the target field and once to a click listener, which
        // is why its description names both the field and the method.
        View emptyViewLocal = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView' and method 'onEmptyViewClick'");
        target.mEmptyView = emptyViewLocal;
        emptyView = emptyViewLocal;
        emptyViewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEmptyViewClick();
            }
        });
        View loadFailureViewLocal = Utils.findRequiredView(source, R.id.layout_load_failure, "field 'mLoadFailureView' and method 'onErrorViewClick'");
        target.mLoadFailureView = loadFailureViewLocal;
        loadFailureView = loadFailureViewLocal;
        loadFailureViewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onErrorViewClick();
            }
        });
        // The local variable shadows the field of the same name, so "this." is needed to store the
        // reference that unbind later uses.
        View level1View = Utils.findRequiredView(source, R.id.item_all, "method 'onLevelClick'");
        this.level1View = level1View;
        level1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All five level views share one handler and pass along the clicked view, so
                // onLevelClick must use the view to tell which level was chosen.
                target.onLevelClick(view);
            }
        });
        View level2View = Utils.findRequiredView(source, R.id.item_car, "method 'onLevelClick'");
        this.level2View = level2View;
        level2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLevelClick(view);
            }
        });
        View level3View = Utils.findRequiredView(source, R.id.item_suv, "method 'onLevelClick'");
        this.level3View = level3View;
        level3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLevelClick(view);
            }
        });
        View level4View = Utils.findRequiredView(source, R.id.item_month_nimo, "method 'onLevelClick'");
        this.level4View = level4View;
        level4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLevelClick(view);
            }
        });
        View level5View = Utils.findRequiredView(source, R.id.item_star_mpv, "method 'onLevelClick'");
        this.level5View = level5View;
        level5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLevelClick(view);
            }
        });
        // This button is only a click source; it is not stored on the target.
        View loadAgainView = Utils.findRequiredView(source, R.id.bt_load_refresh, "method 'loadAgainClick'");
        this.loadAgainView = loadAgainView;
        loadAgainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.loadAgainClick();
            }
        });
        // List order follows the ids, so index 0 is item_price and index 2 is item_star_cli. Reordering
        // changes what each index means.
        target.mCheckBoxes = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.item_price, "field 'mCheckBoxes'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.item_config, "field 'mCheckBoxes'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.item_star_cli, "field 'mCheckBoxes'", CheckBox.class));
        // These are the same five views that got onLevelClick listeners above, in item_all to
        // item_star_mpv order.
        target.mTextViews = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.item_all, "field 'mTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.item_car, "field 'mTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.item_suv, "field 'mTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.item_month_nimo, "field 'mTextViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.item_star_mpv, "field 'mTextViews'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails loudly instead of calling methods on views that have already been
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these fields lets the fragment drop its view references when its layout is
        // discarded, while the fragment object itself stays alive.
        target.mConditionsBar = null;
        target.mConditionsBarShadow = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mLoadFailureView = null;
        target.mCheckBoxes = null;
        target.mTextViews = null;

        // Each anonymous listener captures the target, so removing it breaks the link from the
        // view tree back to the fragment; this must happen before the field is set to null, or the
        // view can no longer be reached.
        emptyView.setOnClickListener(null);
        emptyView = null;
        loadFailureView.setOnClickListener(null);
        loadFailureView = null;
        level1View.setOnClickListener(null);
        level1View = null;
        level2View.setOnClickListener(null);
        level2View = null;
        level3View.setOnClickListener(null);
        level3View = null;
        level4View.setOnClickListener(null);
        level4View = null;
        level5View.setOnClickListener(null);
        level5View = null;
        loadAgainView.setOnClickListener(null);
        loadAgainView = null;

        // Cleared last so the guard above rejects any later call only after all cleanup has
        // finished.
        this.target = null;
    }
}
