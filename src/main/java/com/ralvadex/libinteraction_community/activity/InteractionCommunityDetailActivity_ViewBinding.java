/*
 * Attaches the detail activity's three layout views to its fields and detaches them later. The
 * constructor looks each view up by id in the given root and casts it to its declared class;
 * unbind may run only once, and afterwards the target holds no view references.
 */
package com.ralvadex.libinteraction_community.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.libinteraction_community.R;

public class InteractionCommunityDetailActivity_ViewBinding<T extends InteractionCommunityDetailActivity> implements Unbinder {
    protected T target;

    @UiThread
    public InteractionCommunityDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, so a layout lacking any of these three ids fails at bind time.
        target.interactionCommunityContainer = Utils.findRequiredViewAsType(source, R.id.interaction_community_container, "field 'interactionCommunityContainer'", FrameLayout.class);
        target.interactionCommunityFooter = Utils.findRequiredViewAsType(source, R.id.interaction_community_footer, "field 'interactionCommunityFooter'", RelativeLayout.class);
        target.communityLoadingContainer = Utils.findRequiredViewAsType(source, R.id.community_loading_container, "field 'communityLoadingContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.interactionCommunityContainer = null;
        target.interactionCommunityFooter = null;
        target.communityLoadingContainer = null;

        this.target = null;
    }
}
