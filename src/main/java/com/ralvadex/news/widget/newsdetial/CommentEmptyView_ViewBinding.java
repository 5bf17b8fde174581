package com.ralvadex.news.widget.newsdetial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.cardmodel.INewsDetailView;
import com.ralvadex.news.model.itemmodel.CommentEmpty;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of CommentEmptyView, looking each id up by name.
 */
public class CommentEmptyView_ViewBinding<T extends CommentEmptyView> implements Unbinder {
    protected T target;

    @UiThread
    public CommentEmptyView_ViewBinding(T target, View source) {
        this.target = target;

        target.mImge = Utils.findRequiredViewAsType(source, R.id.img_liebiao_zanwupinglun, "field 'mImge'", ImageView.class);
        target.mTxt = Utils.findRequiredViewAsType(source, R.id.txt_liebiao_zanwupinglun, "field 'mTxt'", TextView.class);
        target.mCommentTitleView = Utils.findRequiredViewAsType(source, R.id.comment_title_view, "field 'mCommentTitleView'", DetailCommentTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mImge = null;
        target.mTxt = null;
        target.mCommentTitleView = null;

        this.target = null;
    }
}
