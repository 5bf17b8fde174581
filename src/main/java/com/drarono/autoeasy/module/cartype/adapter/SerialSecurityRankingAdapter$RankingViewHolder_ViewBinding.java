/*
 * Binds the seven views of a security ranking row to the RankingViewHolder fields and clears them
 * again. The constructor looks each view up by id in the row's root view and casts it to the
 * field's type. unbind() nulls the same fields and drops the holder reference, so it can run only
 * once per binding.
 */
package com.drarono.autoeasy.module.cartype.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarono.autoeasy.R;

public class SerialSecurityRankingAdapter$RankingViewHolder_ViewBinding<T extends SerialSecurityRankingAdapter.RankingViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public SerialSecurityRankingAdapter$RankingViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or holds another
        // view class. The quoted field name only feeds that error message.
        target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank_security_item, "field 'mTvRank'", TextView.class);
        target.mIvCover = Utils
                .findRequiredViewAsType(source, R.id.iv_head_security_item, "field 'mIvCover'", ImageView.class);
        target.mTvCarName = Utils
                .findRequiredViewAsType(source, R.id.tv_name_security_item, "field 'mTvCarName'", TextView.class);
        target.mTvCarPrice = Utils
                .findRequiredViewAsType(source, R.id.tv_price_security_item, "field 'mTvCarPrice'", TextView.class);
        target.mRatingBar = Utils
                .findRequiredViewAsType(source, R.id.rating_security_item, "field 'mRatingBar'", RatingBar.class);
        target.mIvStarPlus = Utils
                .findRequiredViewAsType(source, R.id.iv_star_plus_security_item, "field 'mIvStarPlus'", ImageView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score_security_item, "field 'mTvScore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() lands here, because target was nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvRank = null;
        target.mIvCover = null;
        target.mTvCarName = null;
        target.mTvCarPrice = null;
        target.mRatingBar = null;
        target.mIvStarPlus = null;
        target.mTvScore = null;

        this.target = null;
    }
}
