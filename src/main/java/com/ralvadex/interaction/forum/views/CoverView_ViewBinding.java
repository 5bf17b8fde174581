/*
 * Assigns CoverView's annotated view fields from views found by id under a source view, and clears
 * them again on unbind. findRequiredViewAsType fails when a required view is absent or has a
 * different type, so the inflated layout must contain all five ids with matching classes. Nulling
 * the fields lets the host drop its view references after unbinding.
 */
package com.ralvadex.interaction.forum.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.ralvadex.libcommon.widgets.ptr.BPRefreshLayout;

public class CoverView_ViewBinding<T extends CoverView> implements Unbinder {
    protected T target;

    @UiThread
    public CoverView_ViewBinding(T target, View source) {
        this.target = target;

        target.mTabIndictor = Utils.findRequiredViewAsType(source, R.id.forum_reply_title_tab_indictor, "field 'mTabIndictor'", BpTabIndicator.class);
        target.mFloorIndex = Utils.findRequiredViewAsType(source, R.id.forum_tv_floor_index, "field 'mFloorIndex'", TextView.class);
        target.mCover = Utils.findRequiredViewAsType(source, R.id.forum_detail_reply_title_content_cover, "field 'mCover'", FrameLayout.class);
        target.mRlv = Utils.findRequiredViewAsType(source, R.id.interaction_forum_rv_post_detail, "field 'mRlv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.interaction_forum_brl, "field 'mRefreshLayout'", BPRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind nulls target at its end, so a second call to unbind lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTabIndictor = null;
        target.mFloorIndex = null;
        target.mCover = null;
        target.mRlv = null;
        target.mRefreshLayout = null;

        this.target = null;
    }
}
