/*
 * Binds the views of a SearchTabActivity layout into the activity's fields and wires three
 * clickable views to its onViewClicked handler. The constructor looks up each view by id inside
 * the given source view, casts it to the field's type and stores it, failing at once if a required
 * id is absent. The three clickable views are also kept here so that unbind can detach their
 * listeners. unbind must run at most once, after the constructor, and it clears every field the
 * constructor set.
 */
package com.ralvadex.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.search.R;
import com.ralvadex.search.widget.FlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Generic over the activity type, so any subclass of SearchTabActivity can be bound with this same
 * class.
 */
public class SearchTabActivity_ViewBinding<T extends SearchTabActivity> implements Unbinder {
    protected T target;
    /**
     * These three references exist only so unbind can remove the click listeners that the
     * constructor sets.
     */
    private View cancelView;
    private View clearView;
    private View historyClearView;

    @UiThread
    public SearchTabActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Utils.findRequiredView throws an IllegalStateException naming this description when the
        // id is missing from source, so a layout without search_main_cancel fails here rather than
        // later with a null field.
        View view = Utils.findRequiredView(source, R.id.search_main_cancel, "field 'msearchMainCancelTv' and method 'onViewClicked'");
        target.msearchMainCancelTv = Utils.castView(view, R.id.search_main_cancel, "field 'msearchMainCancelTv'", TextView.class);
        cancelView = view;
        // All three click listeners call the same onViewClicked, so that method has to tell the
        // views apart by the view it receives. The debouncing base class ignores further clicks
        // until it re-enables itself on the main thread, and the instrumentation enter and exit
        // calls bracket each handled click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step and is used where no
        // click listener is needed.
        target.searchMainSearchview = Utils.findRequiredViewAsType(source, R.id.search_main_searchview, "field 'searchMainSearchview'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_history_clear, "field 'ivHistoryClear' and method 'onViewClicked'");
        // The view is cast as a TextView, so the layout element with this id must be a TextView or
        // a subclass, or castView throws.
        target.ivHistoryClear = Utils.castView(view, R.id.iv_history_clear, "field 'ivHistoryClear'", TextView.class);
        historyClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.flowlayoutHistory = Utils.findRequiredViewAsType(source, R.id.flowlayout_history, "field 'flowlayoutHistory'", FlowLayout.class);
        target.rvSearchThink = Utils.findRequiredViewAsType(source, R.id.rv_search_think, "field 'rvSearchThink'", RecyclerView.class);
        target.searchMainTab = Utils.findRequiredViewAsType(source, R.id.search_main_tab, "field 'searchMainTab'", BpTabIndicator.class);
        target.searchHotTab = Utils.findRequiredViewAsType(source, R.id.search_hot_tab, "field 'searchHotTab'", BpTabIndicator.class);
        target.searchHotViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_hot, "field 'searchHotViewpager'", ViewPager.class);
        target.searchMainViewpager = Utils.findRequiredViewAsType(source, R.id.search_main_viewpager, "field 'searchMainViewpager'", ViewPager.class);
        target.svBottom = Utils.findRequiredViewAsType(source, R.id.sv_bottom, "field 'svBottom'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the null check and the clearing all act on one reference.
        T target = this.target;
        // A second unbind call reaches this throw, because the end of the method sets target to
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.msearchMainCancelTv = null;
        target.searchMainSearchview = null;
        target.ivClear = null;
        target.tvHistory = null;
        target.ivHistoryClear = null;
        target.flowlayoutHistory = null;
        target.rvSearchThink = null;
        target.searchMainTab = null;
        target.searchHotTab = null;
        target.searchHotViewpager = null;
        target.searchMainViewpager = null;
        target.svBottom = null;
        // Each anonymous listener holds the activity, so removing it stops these views from
        // keeping the activity reachable after unbinding.
        this.cancelView.setOnClickListener((View.OnClickListener) null);
        this.cancelView = null;
        this.clearView.setOnClickListener((View.OnClickListener) null);
        this.clearView = null;
        this.historyClearView.setOnClickListener((View.OnClickListener) null);
        this.historyClearView = null;
        this.target = null;
    }
}
