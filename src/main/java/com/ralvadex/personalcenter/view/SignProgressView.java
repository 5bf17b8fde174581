/*
 * Shows a seven-day sign-in track made of a row of day dots, an optional row of coin amounts, a
 * progress bar, a pop marker over the current day and a reward button. Construction inflates the
 * layout, binds the views, reads the show-coins attribute and builds the dots once. Data arrives
 * later through setSignDays(SevenDaySign), which stores the list, rebuilds the coin row, applies
 * the button state and then positions the marker for the progress count. Taps on the reward button
 * and the gift icon both go through handleAction, which uses the sign and action URL stored by
 * setSignDay.
 */
package com.ralvadex.personalcenter.view;

import presenter.ClickTracker;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.R2;
import com.ralvadex.personalcenter.model.SignTaskData.SevenDaySign;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@NBSInstrumented
public class SignProgressView extends RelativeLayout implements View.OnClickListener {

    /**
     * Indexed by days - 1 in setSignDays, so entry 0 is day 1. Days 6 and 7 share the same
     * drawable.
     */
    private static final int[] POP_BACKGROUNDS = {
            R.drawable.personcenter_sign_pop_1_bg, R.drawable.personcenter_sign_pop_2_bg,
            R.drawable.personcenter_sign_pop_3_bg, R.drawable.personcenter_sign_pop_4_bg,
            R.drawable.personcenter_sign_pop_5_bg, R.drawable.personcenter_sign_pop_6_bg, R.drawable.personcenter_sign_pop_6_bg
    };

    /**
     * Number of day slots in both rows. setSignDays and handleAction use the literal 7 for the
     * same count.
     */
    private static final int DAYS = 7;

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

    @BindView(R2.id.get_reward)
    TextView mTvReward;

    /**
     * Filled by buildPointViews with one dot per day, in day order. setSignDays selects the first
     * N of them.
     */
    private List<TextView> pointViews = new ArrayList<>();

    /**
     * Holds only six labels, because day 7 gets an empty spacer. Selection in setSignDays
     * therefore stops at index 5.
     */
    private List<TextView> coinViews = new ArrayList<>();

    private List<SevenDaySign.ListBean> signList;

    /**
     * Outer horizontal margin in pixels, subtracted twice from the screen width when placing the
     * pop. It is set through setMargin and is 0 until then.
     */
    private int margin;

    private int padding;

    private Unbinder unbinder;
    /**
     * Read from the layout attribute in init, with true as the default. Changing it with
     * setShowCoins only affects later buildCoinViews and setSignDays calls.
     */
    private boolean showCoins;
    private SevenDaySign sign;
    private String actionUrl;

    public SignProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public SignProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SignProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    public void setShowCoins(boolean showCoins) {
        this.showCoins = showCoins;
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Inflates with attach set to true, so the bindings are made against this view's own
        // children.
        View root = DensityUtils2.inflate(context, R.layout.personcenter_sign_progress_view, this, true);
        unbinder = ButterKnife.bind(root);
        // The TypedArray is recycled in finally so it is released even if reading the attribute
        // throws.
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.personcenter_SignProgressView);
        try {
            showCoins = a.getBoolean(R.styleable.personcenter_SignProgressView_personcenter_show_coins, true);
        } finally {
            a.recycle();
        }
        // The pop stays hidden until progress data arrives.
        mIvSignPop.setVisibility(INVISIBLE);
        mTvReward.setOnClickListener(this);
        // Dots are built only here, while the coin row is rebuilt on every data update.
        buildPointViews();
    }

    private void buildCoinViews() {
        // Visibility is applied before the data check, so with showCoins false both views are
        // hidden even when the list is empty.
        mIvGift.setVisibility(showCoins ? VISIBLE : GONE);
        mIvGift.setOnClickListener(this);
        mLlDaysCoin.setVisibility(showCoins ? VISIBLE : GONE);
        // Clearing both the list and the container first makes repeated calls replace the row
        // rather than append to it. The loop reads signList indices 0 to 5, so the list needs at
        // least six entries.
        if (showCoins && !CollectionUtils.isEmpty(signList)) {
            coinViews.clear();
            mLlDaysCoin.removeAllViews();
            for (int i = 0; i < DAYS; i++) {
                if (i < DAYS - 1) {
                    // 第7天不显示车币
                    TextView textView = new TextView(getContext());
                    SevenDaySign.ListBean listBean = signList.get(i);
                    textView.setText(listBean.getAmount() + listBean.getUnit());
                    textView.setTextColor(DensityUtils2.getColor(R.color.personcenter_color_cc));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(11);
                    coinViews.add(textView);
                    // Zero width with weight 1 gives each of the seven slots an equal share, so
                    // the labels line up with the dots built the same way.
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    p.weight = 1;
                    mLlDaysCoin.addView(textView, p);
                } else {
                    // The seventh slot gets an empty weighted view so the six labels keep the same
                    // column widths as the seven dots.
                    View space = new View(getContext());
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    p.weight = 1;
                    mLlDaysCoin.addView(space, p);
                }
            }
        }
    }

    private void buildPointViews() {
        pointViews.clear();
        for (int i = 0; i < DAYS; i++) {
            int dotSize = DensityUtils2.dp2px(10.0F);
            TextView point = new TextView(getContext());
            point.setWidth(dotSize);
            point.setHeight(dotSize);
            point.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_selector_days_point));
            point.setSelected(false);
            pointViews.add(point);
            // Each dot is centred inside its own RelativeLayout, so the 10dp dot sits in the
            // middle of an equal-width slot.
            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            relativeLayout.addView(point, params);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            p.weight = 1;
            p.gravity = Gravity.CENTER;
            mLlDaysPoint.addView(relativeLayout, p);
        }
    }

    /**
     * Progress is days * 100 / 7 truncated, e.g. 3 days gives 42. The pop shows for days 1 to 6,
     * and for day 7 as well when coins are hidden.
     */
    private void setSignDays(int days) {
        mPbSign.setProgress((int) (days * 100f / 7));
        boolean showPop = days >= 1 && (days < 7 || !showCoins);
        // Clearing first stops any fill-after animation from a previous call, which would
        // otherwise keep its transformation on the pop.
        mIvSignPop.clearAnimation();
        mIvSignPop.setVisibility(showPop ? View.VISIBLE : View.INVISIBLE);
        // Dots below index days are selected, e.g. days 3 selects dots 0, 1 and 2.
        for (int i = 0; i < pointViews.size(); i++) {
            pointViews.get(i).setSelected(i < days);
        }
        // For days 0 or above 7 the index falls outside the array. The exception is caught and the
        // previous drawable stays.
        try {
            mIvSignPop.setImageDrawable(DensityUtils2.getDrawable(POP_BACKGROUNDS[days - 1]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (showPop) {
            // Track width in pixels is the screen width minus 20dp on each side, twice margin and
            // twice padding. Each of the seven slots is then progressWidth / 7 wide, using integer
            // division.
            int progressWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(20.0F) * 2 - margin * 2 - padding * 2;
            int intervalWidth = progressWidth / 7;
            final ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) mIvSignPop.getLayoutParams();
            // Centres the pop over slot days - 1 and shifts it left by 15dp. Example: with width
            // 960px, dp2px(15) = 45 and days 3, intervalWidth is 137 and leftMargin is 68 + 274 -
            // 45 = 297.
            marginLayoutParams.leftMargin = intervalWidth / 2 + intervalWidth * (days - 1) - DensityUtils2.dp2px(15.0F);
            mIvSignPop.setLayoutParams(marginLayoutParams);
        }
        // Coin labels follow the same rule as the dots. The list stays empty until buildCoinViews
        // has run with coins shown.
        for (int i = 0; i < coinViews.size(); i++) {
            coinViews.get(i).setSelected(i < days);
        }
        // With coins hidden the pop is still shown, but it does not animate.
        if (showPop && showCoins) {
            playPopAnimation();
        }
    }

    private void playPopAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.personcenter_sign_pop);
        // Fill-after keeps the end state of the animation on the pop once it finishes.
        animation.setFillAfter(true);
        mIvSignPop.startAnimation(animation);
    }

    /**
     * An empty list leaves the view unchanged, including sign and actionUrl. Otherwise signList
     * must be set before buildCoinViews reads it, and setSignDay runs before the progress update.
     */
    public void setSignDays(SevenDaySign result) {
        List<SevenDaySign.ListBean> list = result.getList();
        if (!CollectionUtils.isEmpty((Collection<?>) list)) {
            this.signList = list;
            buildCoinViews();
            setSignDay(result);
            setSignDays(result.getProgress());
        }
    }

    /**
     * Takes pixels and only affects pop positions computed after the call.
     */
    public void setMargin(int margin) {
        this.margin = margin;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the handler for both clickable views.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        handleAction();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Does nothing while sign is unset and there is no action URL. With no action URL, a toast shows the days left, 7 - progress %
     * 7: progress 3 gives 4, and progress 7 gives 7.
     */
    private void handleAction() {
        if (StringUtils.isEmpty(actionUrl)) {
            if (sign == null) {
                return;
            }
            ToastUtils.show(String.format(DensityUtils2.getString(R.string.personcenter_next_sign_days_obtain_tips),(7-sign.getProgress()%7)));
            return;
        }
        // With an action URL the tap is tracked and then routed to that URL, and the toast branch
        // is skipped.
        ClickTracker.trackSignReward();
        Router2.build(actionUrl).go(getContext());
    }

    public void setSignDay(SevenDaySign sevenDaySign) {
        // A null argument clears sign but keeps the last actionUrl and the last button look.
        this.sign = sevenDaySign;
         if (sevenDaySign != null){
             actionUrl = sevenDaySign.getAction();
             // Lottery availability takes precedence over action status. Status 3 shows the
             // claimed style, and any other status shows the default text with no background.
             if (sevenDaySign.isCanLottery()) {
                 mTvReward.setText(sevenDaySign.getActionText());
                 mTvReward.setBackgroundResource(R.drawable.personcenter_shape_color_fe4b3a_radius_12_bg);
                 mTvReward.setTextColor(DensityUtils2.getColor(R.color.personcenter_white));
             } else if(sevenDaySign.getActionStatus() == 3){
                 mTvReward.setText("已领奖");
                 mTvReward.setBackgroundResource(R.drawable.personcenter_shape_color_f8f8f8_radius_12_bg);
                 mTvReward.setTextColor(DensityUtils2.getColor(R.color.personcenter_color_CCCCCC));
             }else{
                 mTvReward.setText("抽奖");
                 // Resource id 0 removes any background left from an earlier state.
                 mTvReward.setBackgroundResource(0);
                 mTvReward.setTextColor(DensityUtils2.getColor(R.color.personcenter_color_ffcc00));
             }
         }
    }
}
