package com.ralvadex.news.widget.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.widget.RatingBar;
import com.ralvadex.news.widget.view.MarkReadTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvadex.news.R;

/**
 * Binds the views of ItemReviewInfoBar, looking each id up by name.
 */
public class ItemReviewInfoBar_ViewBinding<T extends ItemReviewInfoBar> implements Unbinder {
    protected T target;

    @UiThread
    public ItemReviewInfoBar_ViewBinding(T target, View source) {
        this.target = target;

        target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
        target.mTvCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_price, "field 'mTvCarPrice'", MarkReadTextView.class);
        target.mTvCarExpend = Utils.findRequiredViewAsType(source, R.id.tv_car_expend, "field 'mTvCarExpend'", MarkReadTextView.class);
        target.mIvReviewType = Utils.findRequiredViewAsType(source, R.id.iv_review_type, "field 'mIvReviewType'", ImageView.class);
        target.mRbRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_rating_bar, "field 'mRbRatingBar'", RatingBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mLlRoot = null;
        target.mTvCarPrice = null;
        target.mTvCarExpend = null;
        target.mIvReviewType = null;
        target.mRbRatingBar = null;

        this.target = null;
    }
}
