/*
 * A follow button with three looks: a follow prompt, a spinner while a request runs, and a
 * followed icon that hides the view after a second. Custom texts and a background resource can
 * come from XML attributes, read once in init, with string resources as defaults. Callers drive
 * every change through setState, and this view never changes its state on its own. The state stays
 * null until the first setState call.
 */
package com.ralvadex.personalcenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.R;

public class FocusView extends FrameLayout {
    /**
     * Defaults used when no attributes are given; init may replace all three.
     */
    private int focusBgRes = R.drawable.personcenter_ic_toutiao_focus_ffffff_blue;
    private String followText = DensityUtils2.getString(R.string.personcenter_guan_zhu_ta);
    private String followedText = DensityUtils2.getString(R.string.personcenter_yi_guan_zhu);
    private FrameLayout contentLayout;
    private TextView focusText;
    private ImageView focusedIcon;
    private ProgressBar progressBar;
    private FocusState state;

    protected View rootView;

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
        init(attrs);
    }


    protected void init(AttributeSet attrs) {
        String customFollowText = null;
        String customFollowedText = null;
        // Attributes exist only for XML inflation, so the null path keeps the field defaults.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.personcenter_FocusView, 0, 0);
            try {
                customFollowText = typedArray.getString(R.styleable.personcenter_FocusView_personcenter_focus_text);
                customFollowedText = typedArray.getString(R.styleable.personcenter_FocusView_personcenter_focused_text);
                focusBgRes = typedArray.getInt(R.styleable.personcenter_FocusView_personcenter_focus_bg_res,R.drawable.personcenter_ic_toutiao_focus_ffffff_blue);
            } finally {
                // Calling recycle in finally releases the TypedArray even if a read throws.
                typedArray.recycle();
            }
            followText = StringUtils.isEmpty(customFollowText) ? DensityUtils2.getString(R.string.personcenter_guan_zhu_ta) : customFollowText;
            followedText = StringUtils.isEmpty(customFollowText) ? DensityUtils2.getString(R.string.personcenter_yi_guan_zhu) : customFollowedText;
        }
        // With a root given, inflate attaches the layout to this view and returns this view.
        // Lookups through rootView and directly on this view therefore find the same children.
        rootView = inflate(getContext(), R.layout.personcenter_view_focus, this);
        contentLayout = rootView.findViewById(R.id.fl_content);
        focusText = rootView.findViewById(R.id.tv_focus);
        focusedIcon = (ImageView) findViewById(R.id.iv_focused);
        focusedIcon.setImageDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_icon_focused_blue_small));
        progressBar = rootView.findViewById(R.id.pb_following);
        // Before any state is set, the view shows the follow text on the configured background.
        focusText.setText(followText);
        contentLayout.setBackgroundDrawable(DensityUtils2.getDrawable(focusBgRes));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setState(FocusState state) {
        this.state = state;
        // The unfollowed state also makes the whole view visible again, undoing the hide left by
        // an earlier followed state. It resets the background to the default drawable, not the
        // configured one.
        if (state == FocusState.STATE_UNFOCUS) {
            setVisibility(VISIBLE);
            progressBar.setVisibility(INVISIBLE);
            focusText.setVisibility(VISIBLE);
            focusText.setTextColor(DensityUtils2.getColor(R.color.personcenter_skin_color_tx_11));
            contentLayout.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_ic_toutiao_focus_ffffff_blue));
            focusText.setText(followText);
            focusedIcon.setVisibility(GONE);
            return;
        }

        // The following state only swaps the text for the spinner. The background and text color
        // stay as the previous state left them.
        if (state == FocusState.STATE_FOLLOWING) {
            progressBar.setVisibility(VISIBLE);
            focusText.setVisibility(INVISIBLE);
            focusedIcon.setVisibility(GONE);
            return;
        }

        if (state == FocusState.STATE_FOCUSED) {
            // The followed state shows only the icon on the stroke background.
            contentLayout.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_ic_guide_label_stroke_ffffff));
            focusText.setTextColor(DensityUtils2.getColor(R.color.personcenter_skin_color_tx_4));
            progressBar.setVisibility(INVISIBLE);
            focusText.setVisibility(INVISIBLE);
            focusedIcon.setVisibility(VISIBLE);
            // The hide runs 1000 ms later only if the state is still followed.
            postDelayed(() -> {
                if (getState() == FocusState.STATE_FOCUSED) {
                    setVisibility(GONE);
                }
            }, 1000);
            return;
        }
    }

    /**
     * Returns null before the first setState call.
     */
    public FocusState getState() {
        return state;
    }

}
