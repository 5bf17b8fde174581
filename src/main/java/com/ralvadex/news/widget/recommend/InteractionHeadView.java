/*
 * Provides a feed item that holds two row layouts and scrolls them upward as a pair. onMeasure
 * fixes the item's height in dp according to flipCount and stores that pixel height in
 * offsetHeight. animateScroll moves both rows up by that amount; when the animation ends it counts
 * the flip, and swapLayouts puts the row that left the top back underneath. Because animateScroll
 * reads offsetHeight, it needs at least one measure pass first, or the rows move by 0.
 */
package com.ralvadex.news.widget.recommend;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.RecommendModel;
import com.ralvadex.news.widget.item.INewsItemCallback;
import com.ralvadex.news.widget.item.INewsItemView;

import java.util.List;

public class InteractionHeadView extends LinearLayout implements INewsItemView<INewsData> {

    @BindView(R.id.content_layout1)
    LinearLayout mLayout1;
    @BindView(R.id.content_layout2)
    LinearLayout mLayout2;
    private Context context;
    private List<RecommendModel.RecommendInteraction> interactions;
    private int flipCount;

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bindData(int position, INewsData data, final INewsItemCallback adapter) {
        // Only RecommendGroup data is handled; groupCount is read from the interactions field
        // before refresh runs.
        if (data instanceof RecommendModel.RecommendGroup) {
            final RecommendModel.RecommendGroup discover = (RecommendModel.RecommendGroup) data;
            groupCount = interactions.size();
            refresh();
        }
    }


    public void applyLayoutParams() {
        RecyclerView.LayoutParams recyclerView = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(recyclerView);
    }


    public InteractionHeadView(Context context) {
        super(context);
        initView(context);
    }

    public InteractionHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public InteractionHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(this.context, R.layout.news_interaction, this);
        ButterKnife.bind(this);
        expandedHeight = largeHeight;
        collapsedHeight = defaultHeight;
        applyLayoutParams();
        // A LinearLayout, as a ViewGroup, skips its own drawing by default; this turns drawing
        // back on.
        setWillNotDraw(false);
    }


    /**
     * Heights in dp, converted through DensityUtils2.dp2px in onMeasure: 220 serves as the
     * expanded height and 164 as the collapsed one.
     */
    private static final int defaultHeight = 164;
    private static final int largeHeight = 220;
    private int expandedHeight;
    private int collapsedHeight;
    private int extraHeight;
    private int offsetHeight;

    private int groupCount;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The taller height applies only while flipCount is exactly 2; before and after that the
        // collapsed height is measured.
        if (flipCount == 2) {
            setMeasuredDimension(getMeasuredWidth(), DensityUtils2.dp2px((float) expandedHeight));
            offsetHeight = DensityUtils2.dp2px((float) expandedHeight);
        } else {
            setMeasuredDimension(getMeasuredWidth(), DensityUtils2.dp2px((float) collapsedHeight));
            offsetHeight = DensityUtils2.dp2px((float) collapsedHeight);
        }
    }


    private void animateScroll() {
        // Both rows shift by the same offset from wherever they are, keeping their spacing.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(mLayout1, "Y", mLayout1.getY(), mLayout1.getY() - offsetHeight);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(mLayout2, "Y", mLayout2.getY(), mLayout2.getY() - offsetHeight);
        AnimatorSet mFlipSet = new AnimatorSet();
        mFlipSet.playTogether(animator1, animator2);
        mFlipSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // flipCount grows with each finished scroll. The cancel callback does nothing, so
                // an interrupted scroll neither counts nor swaps.
                flipCount++;
                swapLayouts();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        mFlipSet.start();
    }

    // Moves the scrolled-out row below and swaps the two row references
    private void swapLayouts() {
        // The old top row, now at minus offsetHeight, jumps to offsetHeight below the new top row
        // at 0. After the swap, mLayout1 again names the top row.
        mLayout1.setY(offsetHeight);
        mLayout2.setY(0);
        LinearLayout temp = mLayout1;
        mLayout1 = mLayout2;
        mLayout2 = temp;
        refresh();
    }

    private void refresh() {
    }
}
