/*
 * Guide banner made of a Lottie animation, a hand image and a text line, laid out in a horizontal
 * row. Making it visible through setGuideVisibility starts a four-second timer that hides it
 * again. Hiding cancels the animation and advances a token, so an older pending timer does nothing
 * when it fires. markDismissed saves a true flag under the given key through CacheManager, then
 * hides the view.
 */
package com.ralvadex.carmodel.widget;

import presenter.CacheCallback;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvadex.carmodel.CarModelBundle;
import com.ralvadex.carmodel.R;
import com.ralvadex.libcommon.tools.CacheManager;
import com.ralvadex.libcommon.tools.SchedulerUtils;

import java.util.concurrent.TimeUnit;

public class SummarizeGuideView extends LinearLayout {

    private Context context;

    public SummarizeGuideView(@NonNull Context context) {
        this(context, null);
    }

    public SummarizeGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SummarizeGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Sets equal left and right padding from the x20 dimension.
        setPadding((int) context.getResources().getDimension(R.dimen.x20), 0,
                (int) context.getResources().getDimension(R.dimen.x20), 0);
        View root = inflate(getContext(), R.layout.carmodel_view_summarize_guide, this);
        // inflate returns this view, so this call fills this view's bound fields.
        ButterKnife.bind(root);
    }

    @BindView(R.id.carmodel_summarize_guide_lav)
    LottieAnimationView mLottieAnimationView;
    @BindView(R.id.carmodel_summarize_guide_fl_group)
    FrameLayout mFlGuideGroup;
    @BindView(R.id.carmodel_summarize_guide_iv_hand)
    ImageView mIvGuideHand;
    @BindView(R.id.carmodel_summarize_guide_tv_text)
    TextView mTvGuideText;

    /**
     * True while a hide timer is pending. It blocks a second timer until stopAnimation clears it.
     */
    private boolean scheduled;
    /**
     * Generation counter compared by each timer; stopAnimation advances it.
     */
    private int timerToken;

    /**
     * Does nothing if binding left the text view null, and shows null text as an empty string.
     */
    public void setText(String msg) {
        if (mTvGuideText != null) {
            mTvGuideText.setText(msg == null ? "" : msg);
        }
    }

    /**
     * Starts or cancels the hide timer before the visibility is changed.
     */
    public void setGuideVisibility(Context context, int visibility) {
        if (visibility == VISIBLE) {
            scheduleAutoHide(context);
        } else {
            stopAnimation();
        }
        setVisibility(visibility);
    }

    /**
     * The flag is saved before hiding, so it is stored even if the view is never shown again.
     */
    public void markDismissed(Context context, String key) {
        CacheManager.getInstance(CarModelBundle.class).putBoolean(key, true);
        CacheManager.getInstance(CarModelBundle.class).save();
        setGuideVisibility(context, GONE);
    }

    /**
     * Hides the guide automatically after four seconds.
     */
    private void scheduleAutoHide(final Context context) {
        if (scheduled) {
            return;
        }
        // Captures the current generation. For example, show the view (token 0), hide it after 2 s
        // (token 1) and show it again. The first timer then fires at 4 s, sees 0 != 1, and
        // returns.
        final int token = timerToken;
        io.reactivex.Observable.timer(4000L, TimeUnit.MILLISECONDS).observeOn(SchedulerUtils.mainThread()).subscribe(new CacheCallback() {
            @Override
            public void handleSuccess(Object o) {
                // Observable.timer emits a single Long value, which is cast here.
                onTick((Long) o);
            }

            public void onTick(Long aLong) {
                if (token != timerToken) {
                    return;
                }
                // Hiding through setGuideVisibility also runs stopAnimation, which clears
                // scheduled for the next show.
                setGuideVisibility(context, GONE);
            }

            @Override
            public void handleError(Throwable e) {

            }
        });
        scheduled = true;
    }

    /**
     * Does nothing when no timer is pending, so the animation is cancelled and the token advanced
     * only once per timer.
     */
    private void stopAnimation() {
        if (!scheduled) {
            return;
        }
        mLottieAnimationView.cancelAnimation();
        timerToken++;
        scheduled = false;
    }
}
