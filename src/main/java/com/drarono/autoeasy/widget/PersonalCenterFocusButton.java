/*
 * Renders a follow button as a RelativeLayout with three parts: a hidden top line, a centred row
 * with a spinner and a label, and a right divider. setUserMsg checks the user record and shows the
 * button only for a user who is neither followed nor defriended. It then calls setFocusState,
 * which picks the label, icon, spinner and top line for each state code. Size changes take effect
 * only when the parent supplies LinearLayout.LayoutParams: setWeight sets a weight with zero
 * width, and dismiss animates that weight from 100 down to 0.
 */
package com.drarono.autoeasy.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class PersonalCenterFocusButton extends RelativeLayout implements View.OnClickListener
{
    /**
     * State codes for setFocusState. ALL_FOCUS looks the same as HAS_FOCUS, and REFRESHING shows
     * the spinner with caller-supplied text.
     */
    public static final int NOT_FOCUS = 0;
    public static final int HAS_FOCUS = 1;
    public static final int ALL_FOCUS = 2;
    public static final int REFRESHING = 2321;

    private TextView textView;
    private ProgressBar mAttentioning;
    private View topLineSide;
    /**
     * Read once at construction and used as the background in every setFocusState branch, so a
     * later skin change does not update it.
     */
    private int addfocusColor = SkinManager.getInstance().getColor(2131624723);
    private ValueAnimator animator;
    private UserMsg userMsg;

    public PersonalCenterFocusButton(Context context)
    {
        super(context);
        // Only this constructor assigns a fixed id; the XML constructor keeps the id from its
        // attributes.
        setId(620666);
        init(context);
    }

    public PersonalCenterFocusButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    private void init(Context context)
    {
        setBackgroundDrawable(null);
        setContentDescription("home_page_subscribe");

        // 顶部横线
        topLineSide = new View(context);
        topLineSide.setBackgroundColor(SkinManager.getInstance().getColor(2131624604));
        RelativeLayout.LayoutParams topLineParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // Starts hidden; setFocusState shows it only for the followed states.
        topLineSide.setVisibility(View.GONE);
        addView(topLineSide, topLineParams);

        // 在中间显示的内容
        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);
        mAttentioning = new ProgressBar(context);
        mAttentioning.setIndeterminateDrawable(getResources().getDrawable(2130837640));
        mAttentioning.setVisibility(GONE);
        textView = new TextView(context);
        textView.setSingleLine();
        textView.setCompoundDrawablePadding(ResourceUtils.dp2px(5.0F));
        textView.setBackgroundDrawable(null);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The spinner is added before the label, so it sits to the left of the text in the
        // horizontal row.
        contentLayout.addView(mAttentioning);
        contentLayout.addView(textView);
        RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(contentLayout, textLayout);

        // 右边的竖线
        View rightView = new View(context);
        rightView.setBackgroundColor(SkinManager.getInstance().getColor(2131624493));
        // A one-pixel-wide divider pinned to the right edge, spanning the full height.
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(rightView, rightParams);

        // 设置监听器
        setOnClickListener(this);
    }

    public void setUserMsg(UserMsg userMsg)
    {
        this.userMsg = userMsg;

        // The record is stored before this check, so easyPointEvent can still report its id. The
        // button hides for null, for ids below 1 (for example 0), and for the current user's own
        // profile.
        if (userMsg == null || userMsg.userId < 1 || ResourceUtils.isCurrentUser(userMsg.userId))
        {
            setVisibility(View.GONE);
            return;
        }

        // Shown only when both fields are 0. Because followType is then 0, the NOT_FOCUS branch
        // runs with null text. Any other mix, such as followType 1, hides the button.
        if (userMsg.defriendType == 0 && userMsg.followType == 0)
        {
            mAttentioning.setVisibility(GONE);
            setFocusState(userMsg.followType, null);
            setVisibility(View.VISIBLE);
            return;
        }
        setVisibility(View.GONE);
    }

    public void setFocusState(int focusState, String text)
    {
        // Every call first resets the spinner and the top line, so each state shows only what its
        // own branch turns back on.
        mAttentioning.setVisibility(GONE);
        topLineSide.setVisibility(GONE);

        switch (focusState)
        {
            case NOT_FOCUS:
                setColor("关注", SkinManager.getInstance().getColor(2131624693), addfocusColor);

                textView.setCompoundDrawablesWithIntrinsicBounds(SkinManager.getInstance().getDrawable(2130837675), null, null, null);
                // Weight 100 matches the starting value of dismiss, so a dismissed button regains
                // its full share when it is shown again.
                setWeight(100);

                setVisibility(View.VISIBLE);
                break;

            case HAS_FOCUS:
            case ALL_FOCUS:
                setColor("已关注", SkinManager.getInstance().getColor(2131624693), addfocusColor);

                topLineSide.setVisibility(VISIBLE);
                // Sets the icon by resource id, unlike NOT_FOCUS, which fetches its drawable
                // through the skin manager.
                textView.setCompoundDrawablesWithIntrinsicBounds(2130839050, 0, 0, 0);
                break;

            case REFRESHING:
                // Clears the icon so that only the spinner comes before the text.
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                mAttentioning.setVisibility(VISIBLE);
                setColor(text, SkinManager.getInstance().getColor(2131624693), addfocusColor);
                break;

            default:
                // For an unknown code the label keeps its previous text, and the spinner and top
                // line stay hidden from the reset above.
                ToastUtil.show("PersonalCenterFocusButton.setFocusState 数据异常");
                break;
        }
    }

    private void setColor(String text, int textColor, int backgroundColor)
    {
        textView.setText(text);
        // The background fills the whole button, not just the label.
        setBackgroundColor(backgroundColor);
        textView.setTextColor(SkinManager.getInstance().getColor(2131624693));
    }

    @Override
    public void onClick(View v)
    {
        // Only the tracing engine's enter and exit hooks run on a click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    private void easyPointEvent()
    {
        Map<String, Object> map = new HashMap<>();
        // Sends -1 when no user is set; the id goes as a string, so userId 42 becomes "42".
        map.put("id", (userMsg == null ? -1 : userMsg.userId) + "");
        AnalyticsTracker.track(11, 9, map);
    }

    public void dismiss()
    {
        // Below 10 px wide, for example width 0 before layout, the button hides at once instead of
        // animating.
        if (getWidth() < 10)
        {
            setVisibility(View.GONE);
            return;
        }

        // Starts at 100, the same weight NOT_FOCUS sets, and eases to 0 over 600 ms.
        animator = ValueAnimator.ofFloat(100, 0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(600);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float value = (float) animation.getAnimatedValue();
                setWeight(value);
                // Stops at 5 rather than 0. For example, a value of 4.8 hides the view, and cancel
                // ends any further updates.
                if (value < 5)
                {
                    setVisibility(View.GONE);
                    animator.cancel();
                }
            }
        });
        animator.start();
    }

    private void setMyWidth(float width)
    {
        // Only a LinearLayout parent is affected; weight is set to 0 so the fixed pixel width
        // takes effect.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null && layoutParams instanceof LinearLayout.LayoutParams)
        {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            linearLayoutParams.weight = 0;
            linearLayoutParams.width = (int) width;
            setLayoutParams(linearLayoutParams);
        }
    }

    private void setWeight(float weight)
    {
        // Width 0 with a weight lets the LinearLayout share space by weight; any other parent
        // ignores the call.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null && layoutParams instanceof LinearLayout.LayoutParams)
        {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            linearLayoutParams.weight = weight;
            linearLayoutParams.width = 0;
            setLayoutParams(linearLayoutParams);
        }
    }

}
