/*
 * Binds the three header views of CheyouPublishFragment.HeadViewHolder by id from a source view,
 * and releases them again. The constructor fills each field through findRequiredViewAsType, which
 * fails with the field name in its message if the id is missing or the view has another type.
 * unbind nulls the same fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.drarono.autoeasy.module.cheyou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class CheyouPublishFragment$HeadViewHolder_ViewBinding<T extends CheyouPublishFragment.HeadViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CheyouPublishFragment$HeadViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvForumName = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'mTvForumName'", TextView.class);
        target.mLlForum = Utils.findRequiredViewAsType(source, R.id.ll_forum, "field 'mLlForum'", LinearLayout.class);
        target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvForumName = null;
        target.mLlForum = null;
        target.mEtTitle = null;

        this.target = null;
    }
}
