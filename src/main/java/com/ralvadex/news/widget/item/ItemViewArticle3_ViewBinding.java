package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.MarkReadTextView;

/**
 * Puts the title, three images, image count, bottom bar, divider and container into an
 * ItemViewArticle3 by id. A lookup throws if its id is missing or has the wrong type.
 */
public class ItemViewArticle3_ViewBinding<T extends ItemViewArticle3> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewArticle3_ViewBinding(final T target, View source) {
        this.target = target;

        // Title and bar_bottom ids match those in ItemViewArticle1, but each lookup searches only
        // within its own source view.
        target.mArticleTitleTv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleTitleTv, "field 'mArticleTitleTv'", MarkReadTextView.class);
        target.mArticleImage0Iv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleImage0Iv, "field 'mArticleImage0Iv'", ImageView.class);
        target.mArticleImage1Iv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleImage1Iv, "field 'mArticleImage1Iv'", ImageView.class);
        target.mArticleImage2Iv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleImage2Iv, "field 'mArticleImage2Iv'", ImageView.class);
        target.mArticleImageCountTv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleImageCountTv, "field 'mArticleImageCountTv'", TextView.class);
        target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'mBarBottom'", ItemSubViewNewBottom.class);
        // Looked up as a plain View, so any view class at this id works.
        target.mViewLine = Utils.findRequiredView(source, R.id.line, "field 'mViewLine'");
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mArticleTitleTv = null;
        target.mArticleImage0Iv = null;
        target.mArticleImage1Iv = null;
        target.mArticleImage2Iv = null;
        target.mArticleImageCountTv = null;
        target.mBarBottom = null;
        target.mViewLine = null;
        target.mLayout = null;

        // Clearing target last marks the binding as released.
        this.target = null;
    }
}
