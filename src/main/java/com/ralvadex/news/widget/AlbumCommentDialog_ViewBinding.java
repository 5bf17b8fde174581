/*
 * Wires the dialog's views after inflation. The constructor looks up four views by id and stores
 * them in the target's fields, failing when a view is missing or of the wrong type. It also routes
 * clicks on the placeholder to onViewClicked through a debouncing listener. unbind clears these
 * fields and the listener.
 */
package com.ralvadex.news.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;
import com.ralvadex.news.R;

public class AlbumCommentDialog_ViewBinding<T extends AlbumCommentDialog> implements Unbinder {
    protected T target;

    private View placeholderView;

    @UiThread
    public AlbumCommentDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // The string only names the field in the error raised when the view is absent.
        target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mLlContainer'",
                LinearLayout.class);
        target.mSmartContainer = Utils
                .findRequiredViewAsType(source, R.id.smart_container, "field 'mSmartContainer'", BPRefreshLayout.class);
        target.mPopCommentLyaout= Utils.findRequiredViewAsType(source, R.id.album_comment_pop_ll, "field 'mPopCommentLyaout'", LinearLayout.class);
        // Kept in a field so that unbind can detach its click listener.
        placeholderView = Utils.findRequiredView(source, R.id.placeholder, "method 'onViewClicked'");
        placeholderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvComment = null;
        target.mLlContainer = null;
        target.mSmartContainer = null;
        target.mPopCommentLyaout= null;
        placeholderView.setOnClickListener(null);
        placeholderView = null;

        // Nulling target makes any later unbind call fail the check above with
        // IllegalStateException.
        this.target = null;
    }
}
