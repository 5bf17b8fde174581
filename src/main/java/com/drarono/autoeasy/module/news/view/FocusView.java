/*
 * Draws a follow button with three looks: not followed, follow in progress, and followed. init
 * takes the two labels from the styled attributes, or from default strings when an attribute is
 * empty, then inflates focus_view and finds its frame, label and progress bar. setState stores the
 * state for getState and switches visibility, colours, background and label to match it.
 */
package com.drarono.autoeasy.module.news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class FocusView  extends FrameLayout{

    /**
     * Label shown in the not-followed state; mFoucsedText below is the label for the followed
     * state.
     */
    private String mFoucsText;
    private String mFoucsedText;
    private ProgressBar mPbFollowing;
    private TextView mTvFocus;
    private FrameLayout mFlContent;
    /**
     * null until the first setState call, so getState returns null before then.
     */
    private FocusState mState;

    public FocusView(Context context) {
        super(context);
        init(null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This constructor passes attrs on, so custom texts take effect here as well.
        init(attrs);
    }

    private void init(AttributeSet attrs){
        // Without attrs both texts keep the default strings.
        mFoucsText = ResourceUtils.getString(R.string.add_focus);
        mFoucsedText = ResourceUtils.getString(R.string.click_focus);
        if(null != attrs){
            // Indexes 0 and 1 below are the first two attributes of the FocusView styleable.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FocusView, 0, 0);
            try {
                String focusText = a.getString(0);
                String focusedText = a.getString(1);

                // A missing or empty attribute falls back to the default string again.
                mFoucsText = StringUtils.isEmpty(focusText)? ResourceUtils.getString(R.string.add_focus): focusText;
                mFoucsedText = StringUtils.isEmpty(focusedText)? ResourceUtils.getString(R.string.click_focus): focusedText;
            } finally {
                // recycle runs in finally, so the TypedArray is released even if reading fails.
                a.recycle();
            }
        }
        // Passing this as the root attaches the layout, so the lookups below find views inside
        // this button.
        View view = inflate(getContext(), R.layout.focus_view, this);

        mFlContent = (FrameLayout) view.findViewById(R.id.fl_content);
        mTvFocus = (TextView) view.findViewById(R.id.tv_focus);
        mPbFollowing = (ProgressBar) view.findViewById(R.id.pb_following);
    }

    public enum FocusState{
        STATE_UNFOCUS,// 未关注
        STATE_FOLLOWING,// 关注中.
        STATE_FOCUSED// 已关注.
    }

    public void setState(FocusState state) {
        mState = state;
        if(mState == FocusState.STATE_UNFOCUS){// 未关注
            mPbFollowing.setVisibility(INVISIBLE);
            mTvFocus.setVisibility(VISIBLE);
            mTvFocus.setTextColor(SkinManager.getInstance().getColor(R.color.font_red_20));
            mFlContent.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.btn_red_corner_stroke_normal));
            mTvFocus.setText(mFoucsText);
        } else if(mState == FocusState.STATE_FOLLOWING){// 关注中.
            // Only visibility changes here; the background and text colour stay as the previous
            // state left them.
            mPbFollowing.setVisibility(VISIBLE);
            mTvFocus.setVisibility(INVISIBLE);
        } else if (mState == FocusState.STATE_FOCUSED) {// 已关注.
            mFlContent.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.btn_corner_grey));
            // White comes from ResourceUtils, not SkinManager, so it is not skinned like the other
            // colours.
            mTvFocus.setTextColor(ResourceUtils.getColor(R.color.white));
            mPbFollowing.setVisibility(INVISIBLE);
            mTvFocus.setVisibility(VISIBLE);
            // A null state matches no branch, so the views stay unchanged while mState becomes
            // null.
            mTvFocus.setText(mFoucsedText);
        }
    }

    public FocusState getState(){
        return mState;
    }

}
