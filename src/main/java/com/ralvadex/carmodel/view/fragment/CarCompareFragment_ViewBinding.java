/*
 * Binds the compare fragment's views by id with Butter Knife and sends clicks on the compare,
 * delete and clear views to the fragment's onViewClicked, wrapped in instrumentation enter and
 * exit calls. The constructor fills the target's fields, and unbind reverses it by nulling them
 * and removing the three click listeners.
 */
package com.ralvadex.carmodel.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.carmodel.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CarCompareFragment_ViewBinding<T extends CarCompareFragment> implements Unbinder {
    protected T target;

    /**
     * Clickable views kept only so that unbind can remove their listeners.
     */
    private View viewCompare;

    private View viewDelete;

    private View viewDeleteClear;

    @UiThread
    public CarCompareFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the quoted field, when the id is missing from the
        // layout, so every id bound here must exist there.
        view = Utils.findRequiredView(source, R.id.compare_view, "field 'mCompareView' and method 'onViewClicked'");
        target.mCompareView = Utils.castView(view, R.id.compare_view, "field 'mCompareView'", Button.class);
        viewCompare = view;
        // DebouncingOnClickListener drops a click that arrives right after another; all three
        // views call the same onViewClicked, passing the clicked View as the argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls bracket the handler for click instrumentation, and exit
                // runs only when onViewClicked returns normally.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mComparePrompt = Utils.findRequiredViewAsType(source, R.id.compare_prompt, "field 'mComparePrompt'", TextView.class);
        target.mCompareContainer = Utils.findRequiredViewAsType(source, R.id.compare_container, "field 'mCompareContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.delete_view, "field 'mDeleteView' and method 'onViewClicked'");
        target.mDeleteView = Utils.castView(view, R.id.delete_view, "field 'mDeleteView'", Button.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_clear, "field 'mDeleteClear' and method 'onViewClicked'");
        target.mDeleteClear = Utils.castView(view, R.id.delete_clear, "field 'mDeleteClear'", TextView.class);
        viewDeleteClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mDeleteContainer = Utils.findRequiredViewAsType(source, R.id.delete_container, "field 'mDeleteContainer'", LinearLayout.class);
        target.mRcvRelateList = Utils.findRequiredViewAsType(source, R.id.carmodel_rcv_relate_list, "field 'mRcvRelateList'", RecyclerView.class);
        target.mRcvEditList = Utils.findRequiredViewAsType(source, R.id.carmodel_edit_list, "field 'mRcvEditList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCompareView = null;
        target.mComparePrompt = null;
        target.mCompareContainer = null;
        target.mDeleteView = null;
        target.mDeleteClear = null;
        target.mDeleteContainer = null;
        target.mRcvRelateList = null;
        target.mRcvEditList = null;

        // Removing the listeners drops their references to the target, so the old views no longer
        // hold the fragment.
        viewCompare.setOnClickListener(null);
        viewCompare = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewDeleteClear.setOnClickListener(null);
        viewDeleteClear = null;

        this.target = null;
    }
}
