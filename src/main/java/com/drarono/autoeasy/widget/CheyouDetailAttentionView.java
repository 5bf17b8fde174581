/*
 * Renders a follow button with three visual states by stacking three centered children in a
 * FrameLayout and showing one at a time. init first stores resource ids for backgrounds, text
 * colors and strings, then builds the children from those ids, then applies the initial state.
 * setState switches child visibility and the container background. setQustionTxt replaces the
 * not-following label after construction.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;

public class CheyouDetailAttentionView extends FrameLayout {

    /**
     * setState matches STATE_ATTENTIONING and STATE_ATTENTION explicitly; any other value,
     * including unknown ones, gets the not-following look.
     */
    public static final int STATE_NOATTENTION = 0;
    public static final int STATE_ATTENTION = 1;
    public static final int STATE_ATTENTIONING = 2;
    private ProgressBar attentingView;
    private TextView attentionView;
    private TextView noAttentionView;
    private int mState = STATE_NOATTENTION;

    private int mNoattentionBg;
    private int mAttentionBg;
    private int mAttentioningBg;

    private int mNoattentionTxt;
    private int mAttentionTxt;

    private int mAttentionTxtColor;
    private int mNoattentionTxtColor;

    public CheyouDetailAttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CheyouDetailAttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheyouDetailAttentionView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Converts 5 dp to pixels for the current density, e.g. 10 px at a density of 2.0, and
        // pads all four sides by that amount.
        int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5,getResources().getDisplayMetrics());
        setPadding(padding,padding,padding,padding);
        setBackground();
        setTxtColor();
        setTxt();
        putView();
        // setState does not store its argument, so mState only supplies this initial not-following
        // state.
        setState(mState);
    }

    /**
     * After each call exactly one child is visible, and the background follows it: the solid
     * drawable for loading and not-following, the stroked drawable for following.
     */
    public void setState(int state){
        if (state == STATE_ATTENTIONING){
            attentingView.setVisibility(VISIBLE);
            attentionView.setVisibility(GONE);
            noAttentionView.setVisibility(GONE);
            setBackgroundResource(mAttentioningBg);
        }else if (state == STATE_ATTENTION){
            attentingView.setVisibility(GONE);
            attentionView.setVisibility(VISIBLE);
            noAttentionView.setVisibility(GONE);
            setBackgroundResource(mAttentionBg);
        }else {
            attentingView.setVisibility(GONE);
            attentionView.setVisibility(GONE);
            noAttentionView.setVisibility(VISIBLE);
            setBackgroundResource(mNoattentionBg);
        }
    }

    // 设置文字
    private void setTxt(){
        mAttentionTxt = R.string.attentionTextYiFan;
        mNoattentionTxt = R.string.attentionTextNoFan;
    }

    // 设置文字
    public void setQustionTxt(){
        // The field is updated as well as the label, so a later getNoAttentionView call also
        // builds a view with this text.
        mNoattentionTxt = R.string.featuredTitle;
        noAttentionView.setText(mNoattentionTxt);
    }

    // 设置字体颜色
    private void setTxtColor(){
        mAttentionTxtColor = R.color.textColor4;
        mNoattentionTxtColor = R.color.textColor6;
    }

    // 设置背景
    private void setBackground(){
        mAttentioningBg = R.drawable.btn_primary_solid_round;
        mNoattentionBg = R.drawable.btn_primary_solid_round;
        mAttentionBg = R.drawable.btn_primary_stroke_round;
    }

    // 加载view
    private void putView(){
        // Must run after setTxt and setTxtColor because the getters read those ids; called
        // earlier, the ids would still be 0 and getString would throw.
        noAttentionView = getNoAttentionView();
        attentingView = getAttentioningView();
        attentionView = getAttentionView();
        // One LayoutParams instance serves all three children, so each stays wrap-content and
        // centered; later children stack above earlier ones, but only one is visible at a time.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(noAttentionView,lp);
        addView(attentingView,lp);
        addView(attentionView,lp);
    }

    /**
     * Each call creates a new TextView rather than returning the attached child, so changing its
     * result does not change what is displayed.
     */
    public TextView getNoAttentionView(){
        return getTextView(mNoattentionTxt,mNoattentionTxtColor);
    }

    public TextView getAttentionView(){
        return getTextView(mAttentionTxt,mAttentionTxtColor);
    }

    public ProgressBar getAttentioningView(){
        ProgressBar bar = new ProgressBar(getContext());
        // The indeterminate drawable comes from SkinManager so the spinner follows the active
        // skin.
        bar.setIndeterminateDrawable(SkinManager.getInstance().getDrawable(R.drawable.progress_bar_attention));
        return bar;
    }

    private TextView getTextView(int textId, int colorId) {
        // Inflated with a null parent, so the caller supplies layout params in addView; the cast
        // requires the layout's root to be a TextView.
        TextView textView = (TextView) View.inflate(getContext(), R.layout.cheyou_attention, null);
        textView.setTextColor(SkinManager.getInstance().getColorStateList(colorId));
        textView.setText(getResources().getString(textId));
        // Color 0 is fully transparent, so the container's state background shows behind the text.
        textView.setBackgroundColor(0);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }
}
