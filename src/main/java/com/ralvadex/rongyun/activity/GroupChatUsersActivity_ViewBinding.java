/*
 * Binds the group member list screen's views and click handlers to its activity, and later undoes
 * that binding. The constructor finds each required view in the source hierarchy, writes it into a
 * field of the target, and wires the delete, clear and close views to the target's handler methods
 * through debounced listeners wrapped in NBS click instrumentation calls. It keeps its own
 * references to those three clickable views so that unbind can detach their listeners. unbind may
 * run once after construction; a second call throws.
 */
package com.ralvadex.rongyun.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.rongyun.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * T is the activity whose package-visible fields and handler methods this binding writes and
 * calls; the generic bound lets a subclass of that activity use the same binding.
 */
public class GroupChatUsersActivity_ViewBinding<T extends GroupChatUsersActivity> implements Unbinder {
    /**
     * These three views are held only so unbind can remove their listeners; the close view has no
     * matching target field, so this is its only reference here.
     */
    private View deleteView;
    private View closeView;
    private View clearView;
    /**
     * unbind sets this to null at the end, and that null is how a second unbind call is detected.
     */
    protected T target;

    @UiThread
    public GroupChatUsersActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_user_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.container_smart, "field 'mRefreshLayout'", BPRefreshLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'mTitle'", TextView.class);
        // The view is looked up once as a plain View and then cast for the field, so the same
        // instance carries both the field value and the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDeleteView' and method 'onDeleteClick'");
        target.mDeleteView = Utils.castView(view, R.id.tv_delete, "field 'mDeleteView'", TextView.class);
        deleteView = view;
        // The debounced listener filters rapid repeat clicks before doClick runs; the NBS enter
        // and exit calls bracket the handler, and if onDeleteClick throws, the exit call is
        // skipped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onDeleteClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mEdittext = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'mEdittext'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mClearView' and method 'onClearClick'");
        target.mClearView = Utils.castView(view, R.id.iv_clear, "field 'mClearView'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClearClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mSearch'", RelativeLayout.class);
        // The close view only gets a listener, so the error text names just the method.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onCloseClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.mRootLayout = null;
            t.mRecyclerView = null;
            t.mRefreshLayout = null;
            t.mTitle = null;
            t.mDeleteView = null;
            t.mEdittext = null;
            t.mClearView = null;
            t.mSearch = null;
            this.deleteView.setOnClickListener(null);
            this.deleteView = null;
            this.clearView.setOnClickListener(null);
            this.clearView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.target = null;
        }
    }
}
