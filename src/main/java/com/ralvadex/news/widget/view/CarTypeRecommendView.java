/*
 * A slide-in panel that shows a fixed, non-scrolling row of recommended car models and animates
 * itself in from below and back out. show and showAnimated move it up to its resting position, and
 * hide and hideAnimated push it down by a fixed offset. Two shared listeners keep showing, hiding
 * and shown flags, so repeated calls during or after an animation do nothing. Tapping a model
 * opens its summary page, sends an analytics event and hides the panel, and the close button also
 * hides it. Either tap sets a static flag that turns every later show request, on any instance,
 * into a hide.
 */
package com.ralvadex.news.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.NewsCarTypeRecommendAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.CarTypeRecommends;
import com.ralvadex.news.untils.NewsRouter;

import java.util.List;

public class CarTypeRecommendView extends FrameLayout {

    /**
     * How far below its resting position the panel sits when hidden, converted to pixels at each
     * use.
     */
    public static final int HIDDEN_OFFSET_DP = 140;

    public static final int DURATION_SHORT = 300;

    public static final int DURATION_LONG = 500;

    /**
     * True from the start of a hide animation until it ends or is cancelled, so hideAnimated does
     * not start a second hide meanwhile.
     */
    private boolean mIsHiding;

    private boolean mIsShowing;

    /**
     * Set when a show animation ends and cleared when a hide animation ends. showAnimated does
     * nothing while it is true, and hideAnimated does nothing while it is false.
     */
    private boolean mIsShown;

    /**
     * Cleared when the first show animation starts, so only the first call to show uses the
     * fade-and-scale entrance.
     */
    private boolean mIsFirstShow = true;

    private long mLastTimestamp;

    @BindView(R2.id.root_container) ViewGroup mRootContainer;
    @BindView(R2.id.rv_car_type) RecyclerView mRvCarType;

    private Interpolator mInterpolator;

    NewsCarTypeRecommendAdapter mAdapter;

    /**
     * Static, so it is shared by every instance for the life of the process. Once a model tap or
     * the close button sets it, showAnimated on any instance runs a hide instead.
     */
    public static boolean sRecommendClicked;

    private AnimatorListenerAdapter mShowListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationStart(Animator animation) {
            // Visibility is restored here because the hide listener sets GONE when a hide ends.
            setVisibility(VISIBLE);
            mIsShowing = true;

            if (mIsFirstShow) {
                mIsFirstShow = false;
            }

            AnalyticsTracker.getInstance().setViewName("tuijianchexingtanchuang").trackShow();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            mIsShowing = false;
            mIsShown = true;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // A cancel clears only the in-progress flag and leaves mIsShown as it was.
            mIsShowing = false;
        }
    };

    private AnimatorListenerAdapter mHideListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationStart(Animator animation) {
            mIsHiding = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            setVisibility(GONE);
            mIsHiding = false;
            mIsShown = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            mIsHiding = false;
        }
    };

    public CarTypeRecommendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CarTypeRecommendView(Context context) {
        this(context, null);
    }

    public CarTypeRecommendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.news_view_car_type_recommend, this);
        ButterKnife.bind(this);
        mInterpolator = new DecelerateInterpolator();
        // A clickable panel consumes touches on its blank areas instead of passing them to views
        // behind it.
        setClickable(true);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                // Returning false stops horizontal scrolling, so only the items that fit the width
                // are seen.
                return false;
            }
        };
        mRvCarType.setLayoutManager(manager);
        mRvCarType.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // space items so that four of them share the available width
                int seriesImageWidth = DensityUtils2.dp2px(60.0f);
                // Each item's right gap is a quarter of the usable width minus the 60dp image. At
                // 1080px width, 3px per dp and no end padding: (1080 - 72) / 4 - 180 = 72px.
                outRect.set(0, 0, (DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(24.0f) - parent.getPaddingEnd()) / 4 - seriesImageWidth, 0);
            }
        });
        mAdapter = new NewsCarTypeRecommendAdapter(getContext());
        mAdapter.setOnItemClickListener((view, recommend, position) -> {

            // A serialId of 0 has no page to open, so the tap is ignored with no analytics event
            // and no hide.
            if (recommend.serialId == 0) {
                return;
            }
            NewsRouter.openSummarize(getContext(), recommend.serialId+"", recommend.serialName);

            // The reported position is one-based.
            AnalyticsTracker.getInstance().setObjectId(recommend.serialId)
                    .setModule("tuijianchexingtanchuang").setObjectType("car_model").setPosition(position + 1)
                    .send();

            sRecommendClicked = true;
            hide();
        });
        mRvCarType.setAdapter(mAdapter);
    }

    public void setRecommends(List<CarTypeRecommends.CarTypeRecommend> recommends) {
        // The adapter is created in the constructor, so this guard only matters for calls made
        // before setupRecyclerView has run.
        if (mAdapter != null) {
            mAdapter.setCarTypes(recommends);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void show() {
        // Same as showAnimated(mIsFirstShow): the first call uses the scroll-style entrance and
        // later calls use the plain slide.
        if (mIsFirstShow) {
            showAnimated(true);
        } else {
            showAnimated(false);
        }
    }

    public void showAnimated(boolean onScroll) {
        // After a recommendation or close tap, a show request runs a hide with the same onScroll
        // style instead.
        if (sRecommendClicked) {
            hideAnimated(onScroll);
            return;
        }
        if (mIsShowing) {
            return;
        }
        if (mIsShown) {
            return;
        }

        // The scroll-style entrance runs from 140dp below, at half alpha and half scale, to rest
        // in 300 ms. The plain branch animates only translationY, so alpha and scale keep whatever
        // values they already have.
        if (onScroll) {
            PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY",
                    DensityUtils2.dp2px(HIDDEN_OFFSET_DP), 0);
            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1.0f);
            PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1.0f);
            PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1.0f);
            ObjectAnimator animator = ObjectAnimator.
                    ofPropertyValuesHolder(this, translationY, alpha, scaleX, scaleY).setDuration(DURATION_SHORT);
            animator.setInterpolator(mInterpolator);
            animator.addListener(mShowListener);
            animator.start();
        } else {
            animate().translationY(0)
                    .setDuration(DURATION_SHORT)
                    .setInterpolator(mInterpolator)
                    .setListener(mShowListener)
                    .start();
        }
    }

    public void hide() {
        hideAnimated(false);
    }

    public void hideAnimated(boolean onScroll) {
        // A panel that is gone, already hiding or not yet fully shown is left alone. A hide
        // requested mid-show is therefore dropped.
        if (getVisibility() == GONE) {
            return;
        }
        if (mIsHiding) {
            return;
        }
        if (!mIsShown) {
            return;
        }

        // The scroll-style exit also fades and shrinks to half over the longer 500 ms. The plain
        // exit only slides down.
        if (onScroll) {
            animate().translationY(DensityUtils2.dp2px(HIDDEN_OFFSET_DP))
                    .alpha(0.5f)
                    .scaleX(0.5f)
                    .scaleY(0.5f)
                    .setDuration(DURATION_LONG)
                    .setInterpolator(mInterpolator)
                    .setListener(mHideListener)
                    .start();
        } else {
            animate().translationY(DensityUtils2.dp2px(HIDDEN_OFFSET_DP))
                    .setDuration(DURATION_SHORT)
                    .setInterpolator(mInterpolator)
                    .setListener(mHideListener)
                    .start();
        }
    }

    // lifts the view above the main tab bar while that bar is visible
    private void updateBottomMargin() {
        try {
            Context context = getContext();
            if (context instanceof Activity) {
                // The tab bar is found by its view tag anywhere in the activity's window.
                ImageView tabRoot = (ImageView) ((Activity) context).getWindow().getDecorView().findViewWithTag("app_main_tab_bg");
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                if (tabRoot != null && tabRoot.getVisibility() == View.VISIBLE) {
                    params.bottomMargin = DensityUtils2.dp2px(10.0f);
                } else {
                    params.bottomMargin = DensityUtils2.dp2px(0.0f);
                }
                setLayoutParams(params);
            }
        } catch (Exception e) {
            // Any exception thrown while looking up the tab bar or setting the margin is only
            // printed. The margin then stays as it was.
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The margin is recomputed on each attach, using the tab bar's visibility at that moment.
        updateBottomMargin();
    }

    @OnClick(R2.id.iv_close)
    public void onViewClicked(View view) {
        // Setting the static flag here keeps every instance from showing again.
        sRecommendClicked = true;
        hideAnimated(true);
        AnalyticsTracker.getInstance().clickName("tuijianchexingtanchuangguanbi").send();
    }
}
