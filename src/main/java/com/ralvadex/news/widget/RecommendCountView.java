/*
 * Shows a short status text: a fixed recommending message that stays up, or a result message that
 * stays for a second, fades out over another second and then hides this whole view. Every entry
 * point touches the bound text view, so init must have run first.
 */
package com.ralvadex.news.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.widget.view.ToastSpokesManView;

public class RecommendCountView extends LinearLayout {

    private Context context;

    @BindView(R2.id.rate_count_tv)
    ToastSpokesManView mRecommendCountTv;

    public RecommendCountView(Context context) {
        super(context);
        init(context);
    }

    public RecommendCountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommendCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true makes this view the parent, which must happen before
        // ButterKnife.bind can find rate_count_tv.
        inflater.inflate(R.layout.news_recommend_count, this, true);
        ButterKnife.bind(this);

        setBackgroundColor(DensityUtils2.getColor(R.color.news_color_00000000));

    }

    /**
     * Starts no animation, so this text stays visible until a fading method replaces it.
     */
    public void showRecommendingText() {
        mRecommendCountTv.setText("正在为您推荐");
        mRecommendCountTv.setAlpha(1);
    }

    /**
     * A count of 0 shows the "none" string; any other value, such as 5, is formatted into
     * news_recommend_count.
     */
    public void setUpdateNewsCount(int count) {//当前更新的新闻数量

        // Alpha is reset first because an earlier fade leaves the text at 0.
        mRecommendCountTv.setAlpha(1);
        String countStr;
        if (count == 0) {
            countStr = DensityUtils2.getString(R.string.news_recommend_none);
        } else {
            countStr = String.valueOf(DensityUtils2.getString(R.string.news_recommend_count, count));
        }
        mRecommendCountTv.setText(countStr);

        final ViewPropertyAnimator animate = mRecommendCountTv.animate();
        animate.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // setTag and setVisibility act on this RecommendCountView, not on the text view;
                // the text stays at alpha 0 until the next call.
                setTag(false);
                RecommendCountView.this.setVisibility(GONE);
            }
        });
        // Total life is 2000 ms: 1000 ms fully visible, then a 1000 ms fade.
        animate.setStartDelay(1000).alpha(0).setDuration(1000).start();

    }

    /**
     * Runs the same fade-and-hide sequence as setUpdateNewsCount, showing the caller's text
     * unchanged.
     */
    public void setRecommNewsTxt(String txt) {
        mRecommendCountTv.setAlpha(1);
        mRecommendCountTv.setText(txt);
        final ViewPropertyAnimator animate = mRecommendCountTv.animate();
        animate.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                setTag(false);
                RecommendCountView.this.setVisibility(GONE);
            }
        });
        animate.setStartDelay(1000).alpha(0).setDuration(1000).start();
    }
}
