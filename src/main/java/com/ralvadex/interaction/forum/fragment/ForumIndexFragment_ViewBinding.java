/*
 * Wires the views of ForumIndexFragment's layout into its fields and routes five clickable views
 * to its onClick(View). The constructor looks each view up by id and installs debounced click
 * listeners that wrap the call in NBS click instrumentation, while unbind clears those listeners
 * and all field references. Construction must come before any use of the fragment's view fields,
 * and unbind may run only once.
 */
package com.ralvadex.interaction.forum.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.views.PostForumBtnView;
import com.ralvadex.libcommon.widgets.MarqueeView;
import com.ralvadex.libcommon.widgets.navigation.BpTabIndicator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Keeps each clickable view in a field so unbind can remove its listener.
 */
public class ForumIndexFragment_ViewBinding<T extends ForumIndexFragment> implements Unbinder {
    protected T target;

    private View viewMsgIcon;
    private View viewSearchRight;
    private View viewPublish;
    private View viewPublishMicro;
    private View viewPublishQa;

    @UiThread
    public ForumIndexFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has a different
        // view type, so layout and fields must agree.
        target.mForumHomeVp = Utils.findRequiredViewAsType(source, R.id.forum_vp_home, "field 'mForumHomeVp'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.interaction_forum_ti_tab, "field 'mTabLayout'", BpTabIndicator.class);
        target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.interaction_forum_search_text, "field 'mSearchTv'", MarqueeView.class);
        // The message icon is both a field and a click target, so it is looked up once and then
        // cast into the field.
        View view = Utils.findRequiredView(source, R.id.interaction_forum_iv_msg, "field 'mMsgIcon' and method 'onClick'");
        target.mMsgIcon = Utils.castView(view, R.id.interaction_forum_iv_msg, "field 'mMsgIcon'", ImageView.class);
        viewMsgIcon = view;
        // DebouncingOnClickListener drops rapid repeated taps, so a double tap triggers onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View source) {
                NBSActionInstrumentation.onClickEventEnter(source, this);
                target.onClick(source);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        target.mRootFl = Utils.findRequiredViewAsType(source, R.id.interaction_forum_fl_root, "field 'mRootFl'", RelativeLayout.class);
        target.mContainerPostView = Utils.findRequiredViewAsType(source, R.id.container_post_view, "field 'mContainerPostView'", PostForumBtnView.class);

        // These four views only need click handling, so they are not stored on the fragment.
        viewSearchRight = Utils.findRequiredView(source, R.id.interaction_forum_search_right, "method 'onClick'");
        viewSearchRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View source) {
                NBSActionInstrumentation.onClickEventEnter(source, this);
                target.onClick(source);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewPublish = Utils.findRequiredView(source, R.id.forum_tv_publish, "method 'onClick'");
        viewPublish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View source) {
                NBSActionInstrumentation.onClickEventEnter(source, this);
                target.onClick(source);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewPublishMicro = Utils.findRequiredView(source, R.id.forum_tv_publish_micro, "method 'onClick'");
        viewPublishMicro.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View source) {
                NBSActionInstrumentation.onClickEventEnter(source, this);
                target.onClick(source);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        viewPublishQa = Utils.findRequiredView(source, R.id.forum_tv_publish_qa, "method 'onClick'");
        viewPublishQa.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View source) {
                NBSActionInstrumentation.onClickEventEnter(source, this);
                target.onClick(source);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Clears the fragment's view fields and every click listener so no view outlives the
     * fragment's view.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of failing on the cleared
        // view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mForumHomeVp = null;
        target.mTabLayout = null;
        target.mSearchTv = null;
        target.mMsgIcon = null;
        target.mRootFl = null;
        target.mContainerPostView = null;

        viewMsgIcon.setOnClickListener(null);
        viewMsgIcon = null;

        viewSearchRight.setOnClickListener(null);
        viewSearchRight = null;

        viewPublish.setOnClickListener(null);
        viewPublish = null;

        viewPublishMicro.setOnClickListener(null);
        viewPublishMicro = null;

        viewPublishQa.setOnClickListener(null);
        viewPublishQa = null;

        // Cleared last, which marks the binding as released for the check above.
        this.target = null;
    }
}
