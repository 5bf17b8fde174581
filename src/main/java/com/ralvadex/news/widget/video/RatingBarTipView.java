/*
 * Rating prompt made of a close icon and a star bar from the inflated layout. Its setters only
 * forward listeners and a star count to those two children, so the overlay that owns it controls
 * all of its behaviour.
 */
package com.ralvadex.news.widget.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.news.R;
import com.ralvadex.news.widget.RatingBar;

public class RatingBarTipView extends FrameLayout {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.rb_rating_bar)
    RatingBar mRbRatingBar;

    public RatingBarTipView(@NonNull Context context) {
        this(context, null);
    }

    public RatingBarTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RatingBarTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.news_view_video_player_raingbar_tip, this);
        // Binding after inflate fills mIvClose and mRbRatingBar. The setters below rely on those
        // fields being set, so they must only be called after construction finishes.
        ButterKnife.bind(this);
    }

    public void setOnRatingChangeListener(RatingBar.OnRatingChangeListener changeListener){
        mRbRatingBar.setOnRatingChangeListener(changeListener);
    }

    /**
     * Sets the stars the bar displays; the owning overlay calls it with 0 to clear a submitted
     * rating.
     */
    public void setStarCount(int starCount) {
        mRbRatingBar.setStar(starCount);
    }


    public void setOnCloseListener(View.OnClickListener closeListener){
        mIvClose.setOnClickListener(closeListener);
    }
}
