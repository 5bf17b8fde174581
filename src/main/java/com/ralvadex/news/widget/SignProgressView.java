/*
 * Custom layout that shows a seven-day sign-in streak as a progress bar, a row of seven day dots
 * and a pop-up bubble placed over the current day. Construction inflates the layout, binds the
 * child views, reads the show_coins attribute and builds the dots. setSignDays(SignInModel) then
 * drives every update from the model's progress count. showCoins and margin are read inside
 * setSignDays, so setShowCoins and setmMargin must be called before it for their values to take
 * effect.
 */
package com.ralvadex.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.SignInModel;

import java.util.ArrayList;
import java.util.List;

public class SignProgressView extends RelativeLayout {


    private static final int DAY_COUNT = 7;
    private boolean showCoins;

    private Unbinder unbinder;

    @BindView(R2.id.iv_sign_pop)
    ImageView mIvSignPop;
    @BindView(R2.id.pb_sign)
    ProgressBar mPbSign;
    @BindView(R2.id.ll_days_point)
    LinearLayout mLlDaysPoint;
    @BindView(R2.id.ll_days_coin)
    LinearLayout mLlDaysCoin;
    @BindView(R2.id.iv_gift)
    ImageView mIvGift;
    @BindView(R2.id.ll_content)
    LinearLayout mLlContent;

    private List<TextView> daysPoints = new ArrayList<>();
    private List<TextView> daysCoins = new ArrayList<>();
    private int margin;
    private int dialogMargin;

    /**
     * Bubble image for each day, indexed by progress minus one; days 6 and 7 share the same
     * drawable.
     */
    private static final int[] POP_DRAWABLES = new int[]{
        R.drawable.news_sign_pop_1_bg,
        R.drawable.news_sign_pop_2_bg,
        R.drawable.news_sign_pop_3_bg,
        R.drawable.news_sign_pop_4_bg,
        R.drawable.news_sign_pop_5_bg,
        R.drawable.news_sign_pop_6_bg,
        R.drawable.news_sign_pop_6_bg
    };


    public SignProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public SignProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SignProgressView(Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setShowCoins(boolean showCoins) {
        this.showCoins = showCoins;
    }

    private void init(Context context, AttributeSet attrs) {
        View rootView = DensityUtils
            .inflate(context, R.layout.news_sign_progress_view, this, true);
        unbinder = ButterKnife.bind(rootView);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SignProgressView);
        try {
            // The attribute defaults to true when absent, so coins are shown unless the layout
            // sets show_coins to false.
            showCoins = typedArray.getBoolean(R.styleable.SignProgressView_show_coins, true);
        } finally {
            typedArray.recycle();
        }
        mIvSignPop.setVisibility(View.INVISIBLE);
        initDaysPoints();
    }

    private void initDaysPoints() {
        daysPoints.clear();
        for (int i = 0; i < DAY_COUNT; i++) {
            int widthAndHeight = DensityUtils.dp2px(10.0F);
            TextView textView = new TextView(getContext());
            textView.setWidth(widthAndHeight);
            textView.setHeight(widthAndHeight);
            textView.setBackgroundDrawable(DensityUtils.getDrawable(R.drawable.news_selector_days_point));
            textView.setSelected(false);
            daysPoints.add(textView);
            RelativeLayout frameLayout = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            frameLayout.addView(textView, frameParams);

            // Zero width with weight 1 splits the row into seven equal cells, and each dot is
            // centred in its own wrapper.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            layoutParams.gravity = Gravity.CENTER;
            mLlDaysPoint.addView(frameLayout, layoutParams);
        }
    }

    /**
     * 给定的签到天数设置进度
     */
    private void setSignDays(int progress) {
        // Percent of the week done, truncated: progress 3 gives 300/7 = 42, and progress 7 gives
        // 100.
        int progressValue = (int) ((progress * 100F) / DAY_COUNT);
        mPbSign.setProgress(progressValue);
        // The bubble shows for days 1 to 6, and for day 7 as well when coins are hidden.
        boolean showSignPop = progress >= 1 && (progress < DAY_COUNT || !showCoins);
        // Stops any earlier pop animation, whose fill-after state would otherwise keep the bubble
        // in its final animated pose.
        mIvSignPop.clearAnimation();
        mIvSignPop.setVisibility(showSignPop ? VISIBLE : INVISIBLE);
        for (int i = 0; i < daysPoints.size(); i++) {
            TextView textView = daysPoints.get(i);
            // Dots before index progress are selected, so progress 3 selects the first three.
            textView.setSelected(i < progress);
        }

        // Progress 0 or above 7 indexes outside the seven-entry array; the exception is caught and
        // the previous image stays.
        try {
            mIvSignPop.setImageDrawable(DensityUtils.getDrawable(POP_DRAWABLES[progress - 1]));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (showSignPop) {
            // Splits the content width into seven day cells after removing 39dp and the margin
            // from each side; for example, a 1080 px screen at density 3 with margin 0 gives (1080
            // - 234) / 7 = 120.
            int sectionWidth = (DensityUtils.getScreenWidth()
                - DensityUtils.dp2px(39.0F) * 2 - margin * 2) / 7;
            LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) mIvSignPop.getLayoutParams();
            // Centres the bubble over the current cell and then shifts it left by 15dp: progress 3
            // gives 2 * 120 + 60 = 300, then 300 - 45 = 255 px.
            int leftMargin = ((progress - 1) * sectionWidth) + sectionWidth / 2;
            layoutParams.leftMargin = leftMargin - DensityUtils.dp2px(15.0F);
            mIvSignPop.setLayoutParams(layoutParams);
        }

        for (int i = 0; i < daysCoins.size(); i++) {
            TextView textView = daysCoins.get(i);
            textView.setSelected(i < progress);
        }

        // With coins shown, the bubble is visible only on days 1 to 6, so the animation runs only
        // then; with coins hidden it never runs.
        if (!showSignPop || !showCoins) return;
        startPopAnimation();
    }

    private void startPopAnimation() {
        Animation textAnimation = AnimationUtils.loadAnimation(getContext()
            , R.anim.news_sign_pop);
        // Keeps the bubble at the animation's end state after it finishes instead of snapping
        // back.
        textAnimation.setFillAfter(true);
        mIvSignPop.startAnimation(textAnimation);
    }

    public void setSignDays(SignInModel signInInfo) {
        setSignDays(signInInfo.progress);
    }

    public void setmMargin(int margin) {
        this.margin = margin;
        // The cast requires mLlContent to sit directly in a RelativeLayout; the stored margin also
        // enters the bubble's cell width.
        LayoutParams layoutParams = (RelativeLayout.LayoutParams)
            mLlContent.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        mLlContent.setLayoutParams(layoutParams);
    }

    public void setDialogMargin(int dialogMargin){
        this.dialogMargin = dialogMargin;
    }
}
