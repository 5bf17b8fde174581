/*
 * A follow-state button: a padded FrameLayout stacks three centered children (a not-followed
 * label, an indeterminate progress bar and a followed label), and setState shows one of them while
 * swapping the container background to match. init fills the resource-id fields first, then builds
 * and adds the children from them, then applies the initial not-followed state. Label colors and
 * the spinner drawable are read through SkinManager, and the text through the app resources.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;

public class GroupAddUserView extends FrameLayout{
    /**
     * 没关注
     */
    public static final int STATE_NOATTENTION = 0;
    /**
     * 关注
     */
    public static final int STATE_ATTENTION = 1;
    /**
     * 关注中
     */
    public static final int STATE_ATTENTIONING = 2;

    private TextView noAttentionView;
    private TextView attentionView;
    private ProgressBar attentingView;

    private int mAttentionBg;
    private int mAttentioningBg;
    private int mNoattentionBg;

    private int mAttentionTxtColor;
    private int mNoattentionTxtColor;
    private int mAttentionTxt;
    private int mNoattentionTxt;

    private int mState = STATE_NOATTENTION;

    public GroupAddUserView(Context context) {
        super(context);
        init();
    }

    public GroupAddUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GroupAddUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Five dip converted to pixels and truncated; at density 3.0 this is 15 px on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setBackground();
        setTxtColor();
        setTxt();
        // Must follow the three setters, because getTextView reads the text and color ids, and an
        // unset id of 0 would make the string lookup throw.
        putView();
        // Runs after putView because setState dereferences all three children.
        setState(mState);
    }

    /**
     * Only 1 and 2 are matched explicitly; any other value shows the not-followed label.
     */
    public void setState(int state) {
        if (state == STATE_ATTENTIONING) {
            attentingView.setVisibility(VISIBLE);
            attentionView.setVisibility(GONE);
            noAttentionView.setVisibility(GONE);
            setBackgroundResource(mAttentioningBg);
        } else if (state == STATE_ATTENTION) {
            attentingView.setVisibility(GONE);
            attentionView.setVisibility(VISIBLE);
            noAttentionView.setVisibility(GONE);
            setBackgroundResource(mAttentionBg);
        } else {
            attentingView.setVisibility(GONE);
            attentionView.setVisibility(GONE);
            noAttentionView.setVisibility(VISIBLE);
            setBackgroundResource(mNoattentionBg);
        }
    }

    private void setTxt() {
        mAttentionTxt = R.string.userinfo_attention;
        mNoattentionTxt = R.string.userinfo_noattention;
    }

    private void setTxtColor() {
        mAttentionTxtColor = R.color.userinfo_attention_provinces_bg;
        mNoattentionTxtColor = R.color.userinfo_noattention_provinces_bg;
    }

    private void setBackground() {
        mAttentioningBg = R.drawable.userinfo_attentioned_bg;
        // Not-followed and in-progress share one drawable, so only the followed state changes the
        // container background.
        mNoattentionBg = R.drawable.userinfo_attentioned_bg;
        mAttentionBg = R.drawable.userinfo_attention_bg;
    }

    private void putView() {
        noAttentionView = getNoAttentionView();
        attentingView = getAttentioningView();
        attentionView = getAttentionView();
        // One params object is shared by all three children; each is wrap-content and centered, so
        // they overlap in the middle.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(noAttentionView, layoutParams);
        addView(attentingView, layoutParams);
        addView(attentionView, layoutParams);
    }

    /**
     * Builds a new label on each call; it does not return the child already added by putView.
     */
    public TextView getNoAttentionView()
    {
        return getTextView(mNoattentionTxt, mNoattentionTxtColor);
    }

    public TextView getAttentionView()
    {
        return getTextView(mAttentionTxt, mAttentionTxtColor);
    }

    public ProgressBar getAttentioningView()
    {
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminateDrawable(SkinManager.getInstance().getDrawable(R.drawable.selector_small_draw));
        return progressBar;
    }

    private TextView getTextView(int resid, int colorId) {
        // Inflated without a parent, so the layout params given in putView decide its size and
        // centering.
        TextView noAttentionView = (TextView) View.inflate(getContext(), R.layout.groupchatlist_adduser_item, null);
        noAttentionView.setTextColor(SkinManager.getInstance().getColorStateList(colorId));
        noAttentionView.setText(getResources().getString(resid));
        noAttentionView.setBackgroundColor(Color.TRANSPARENT);
        noAttentionView.setGravity(Gravity.CENTER);
        return noAttentionView;
    }
}
