/*
 * A follow button variant that shows text in both end states: the follow label on one background
 * and a followed label in grey on another, with a spinner in between. Both labels can come from
 * XML attributes, each falling back to its own string resource. Unlike the first variant, the view
 * keeps the size its layout gives it, clears the label's compound drawables, and never hides
 * itself. initView inflates and styles once, and setState swaps visibility, text, colour and
 * background.
 */
package com.ralvadex.personalcenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.R;

public class FocusViewBlue2 extends FrameLayout {

    private int reserved;
    protected View rootView;
    private FrameLayout contentLayout;
    private TextView focusText;
    private ProgressBar loadingBar;
    private ImageView focusedIcon;

    private String focusLabel = DensityUtils2.getString(R.string.personcenter_guan_zhu);
    /**
     * Text shown once followed; replaced in initView only by a non-empty attribute value.
     */
    private String focusedLabel = DensityUtils2.getString(R.string.personcenter_yi_guan_zhu);

    /**
     * Null until setState is first called.
     */
    private FocusState state;

    public FocusViewBlue2(Context context) {
        super(context);
        initView(null);
    }

    public FocusViewBlue2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public FocusViewBlue2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    protected void initView(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs,
                    R.styleable.personcenter_FocusViewBlue2, 0, 0);

            try {
                String focusText2 = ta.getString(R.styleable.personcenter_FocusViewBlue2_personcenter_focus_text_2);
                String focusedText2 = ta.getString(R.styleable.personcenter_FocusViewBlue2_personcenter_focused_text_2);

                focusLabel = StringUtils.isEmpty(focusText2) ? DensityUtils2.getString(R.string.personcenter_guan_zhu) : focusText2;
                focusedLabel = StringUtils.isEmpty(focusedText2) ? DensityUtils2.getString(R.string.personcenter_yi_guan_zhu) : focusedText2;
            } finally {
                // Recycled in finally so the TypedArray is returned even when reading fails.
                ta.recycle();
            }
        }

        rootView = inflate(getContext(), R.layout.personcenter_view_focus, this);
        contentLayout = rootView.findViewById(R.id.fl_content);
        contentLayout.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_ic_focus_ffffff_blue_solid));

        focusText = rootView.findViewById(R.id.tv_focus);
        loadingBar = rootView.findViewById(R.id.pb_following);
        focusedIcon = rootView.findViewById(R.id.iv_focused);

        loadingBar.setIndeterminateDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_focus_blue_loading));
        focusText.setText(focusLabel);
        focusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        focusText.setTextColor(DensityUtils2.getColor(R.color.personcenter_white));

        // Removes any icon the layout puts around the label, so this variant shows text only.
        focusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Hidden children use GONE, so they give up their space; the view's own visibility is never
     * changed here, and null or any other value only stores the field.
     */
    public void setState(FocusState state) {
        this.state = state;
        if (state == FocusState.STATE_UNFOCUS) {
            loadingBar.setVisibility(GONE);
            focusedIcon.setVisibility(GONE);
            focusText.setVisibility(VISIBLE);
            focusText.setText(focusLabel);
            focusText.setTextColor(DensityUtils2.getColor(R.color.personcenter_white));
            // The background is restored because the followed branch swaps it out.
            contentLayout.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_ic_focus_ffffff_blue_solid));
        } else if (state == FocusState.STATE_FOLLOWING) {
            focusedIcon.setVisibility(GONE);
            loadingBar.setVisibility(VISIBLE);
            focusText.setVisibility(GONE);
        } else if (state == FocusState.STATE_FOCUSED) {
            // The check icon is not touched in this branch, so it keeps whatever visibility it had
            // before.
            focusText.setVisibility(VISIBLE);
            focusText.setText(focusedLabel);
            focusText.setTextColor(DensityUtils2.getColor(R.color.personcenter_color_CCCCCC));
            contentLayout.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_ic_focused));
            loadingBar.setVisibility(GONE);
        }
    }

    public FocusState getState() {
        return this.state;
    }
}
