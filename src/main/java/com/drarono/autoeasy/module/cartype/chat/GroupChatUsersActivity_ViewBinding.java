/*
 * Binds the group chat member list screen. It fills the target activity's list, refresh layout,
 * title, search box and button fields from the source view, and sends delete, clear and close taps
 * to the activity's handlers. Views with listeners are also kept in private fields so unbind can
 * detach those listeners; unbind then nulls every bound field and the target. Unbind must follow
 * the constructor and may be called only once, since a second call throws IllegalStateException.
 */
package com.drarono.autoeasy.module.cartype.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.widgets.refreshlayout.YCRefreshLayout;

public class GroupChatUsersActivity_ViewBinding<T extends GroupChatUsersActivity> implements Unbinder {
    protected T target;

    /**
     * Only the three clickable views are kept. Close has no target field, so viewClose is its only
     * reference here.
     */
    private View viewClose;
    private View viewClear;
    private View viewDelete;

    @UiThread
    public GroupChatUsersActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredViewAsType throw with the quoted field name, so the
        // layout must contain every id bound here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", YCRefreshLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_delete, "field 'mDeleteView' and method 'onDeleteClick'");
        target.mDeleteView = Utils.castView(view, R.id.title_delete, "field 'mDeleteView'", TextView.class);
        viewDelete = view;
        // The debounced listener ignores a tap that lands before the previous debounced tap is
        // released on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClick();
            }
        });
        target.mEdittext = Utils.findRequiredViewAsType(source, R.id.input, "field 'mEdittext'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button_clear, "field 'mClearView' and method 'onClearClick'");
        target.mClearView = Utils.castView(view, R.id.button_clear, "field 'mClearView'", ImageView.class);
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearClick();
            }
        });
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.close_view, "method 'onCloseClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTitle = null;
        target.mDeleteView = null;
        target.mEdittext = null;
        target.mClearView = null;
        target.mSearch = null;

        // Listeners are cleared before the references are dropped. Each anonymous listener holds
        // target and would otherwise keep the activity alive through its views.
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewClose.setOnClickListener(null);
        viewClose = null;

        this.target = null;
    }
}
