package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.view.MarkReadTextView;

/**
 * Puts the title, picture and two bottom bars into an ItemViewArticle1 by id. Each lookup throws
 * if the id is absent or the view class differs.
 */
public class ItemViewArticle1_ViewBinding<T extends ItemViewArticle1> implements Unbinder {
    protected T target;

    @UiThread
    public ItemViewArticle1_ViewBinding(T target, View source) {
        this.target = target;

        // The layout must place a MarkReadTextView at this id, not a plain TextView.
        target.mArticleTitleTv = Utils.findRequiredViewAsType(source, R.id.itemViewArticleTitleTv, "field " +
                "'mArticleTitleTv'", MarkReadTextView.class);
        target.mArticleImageIv = Utils.findRequiredViewAsType(source, R.id.itemViewArticlePictureIv, "field " +
                "'mArticleImageIv'", ImageView.class);
        target.mBarBottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'mBarBottom'", ItemSubViewNewBottom.class);
        // Both bars use the same class but distinct ids, so each is looked up on its own.
        target.mBarBottom2 = Utils.findRequiredViewAsType(source, R.id.bar_bottom_2, "field 'mBarBottom2'", ItemSubViewNewBottom.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mArticleTitleTv = null;
        target.mArticleImageIv = null;
        target.mBarBottom = null;
        target.mBarBottom2 = null;

        this.target = null;
    }
}
