/*
 * A follow button that moves between three looks, set through setState: not followed (label with a
 * white icon), in progress (spinner), and followed (check icon, then the whole view hides itself
 * about a second later if still followed). The label comes from an XML attribute, falling back to
 * a string resource. initView builds the fixed-size content once, and setState then only toggles
 * child visibility, colours and text. disableSkinColor changes only the text colour used for the
 * followed state.
 */
package com.ralvadex.personalcenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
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

public class FocusViewBlue extends FrameLayout {

    private int reserved;
    protected View rootView;
    private FrameLayout contentLayout;
    private TextView focusText;
    private ProgressBar loadingBar;
    private ImageView focusedIcon;

    /**
     * Default label, assigned before initView runs; initView replaces it only when the XML
     * attribute holds a non-empty string.
     */
    private String focusLabel = DensityUtils2.getString(R.string.personcenter_guan_zhu);

    /**
     * Stays null until setState is first called, so getState returns null before that.
     */
    private FocusState state;

    /**
     * Read only in the followed branch of setState, so it must be cleared before that state is set
     * to have any effect.
     */
    private boolean skinColorEnabled = true;

    public FocusViewBlue(Context context) {
        super(context);
        initView(null);
    }

    public FocusViewBlue(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public FocusViewBlue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * The one-argument constructor passes null, which skips attribute reading and keeps the
     * default label.
     */
    protected void initView(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs,
                    R.styleable.personcenter_FocusViewBlue, 0, 0);

            try {
                String focusText1 = ta.getString(R.styleable.personcenter_FocusViewBlue_personcenter_focus_text_1);

                focusLabel = StringUtils.isEmpty(focusText1) ? DensityUtils2.getString(R.string.personcenter_guan_zhu) : focusText1;
            } finally {
                // Recycling in finally returns the TypedArray even if reading the attribute
                // throws.
                ta.recycle();
            }
        }

        rootView = inflate(getContext(), R.layout.personcenter_view_focus, this);
        contentLayout = rootView.findViewById(R.id.fl_content);
        contentLayout.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_ic_focus_ffffff_blue_solid));
        // LayoutParams here resolves to FrameLayout.LayoutParams, so the cast throws if the
        // inflated layout gives fl_content params of another type.
        LayoutParams focusParams = (LayoutParams) contentLayout.getLayoutParams();
        // Fixed 68 by 32 dp, converted to pixels for the current screen density.
        focusParams.width = DensityUtils2.dp2px(68.0F);
        focusParams.height = DensityUtils2.dp2px(32.0F);
        contentLayout.setLayoutParams(focusParams);
        focusText = rootView.findViewById(R.id.tv_focus);
        loadingBar = rootView.findViewById(R.id.pb_following);
        focusedIcon = rootView.findViewById(R.id.iv_focused);

        loadingBar.setIndeterminateDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_focus_blue_loading));

        focusText.setText(focusLabel);
        focusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        focusText.setTextColor(DensityUtils2.getColor(R.color.personcenter_white));
    }

    /**
     * The state is stored before any view changes so that the delayed check in the followed branch
     * sees the latest value; null or any other value only stores the field and leaves the views as
     * they are.
     */
    public void setState(FocusState state) {
        this.state = state;
        if (state == FocusState.STATE_UNFOCUS) {
            // Makes the view visible again in case an earlier followed state hid it.
            setVisibility(VISIBLE);
            loadingBar.setVisibility(INVISIBLE);
            focusedIcon.setVisibility(GONE);
            focusText.setVisibility(VISIBLE);
            focusText.setTextColor(DensityUtils2.getColor(R.color.personcenter_white));
            focusText.setText(focusLabel);
            Drawable drawable = DensityUtils2.getDrawable(R.drawable.personcenter_guanzhu_ico_white);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            focusText.setCompoundDrawables(drawable, null, null, null);
        } else if (state == FocusState.STATE_FOLLOWING) {
            focusedIcon.setVisibility(GONE);
            loadingBar.setVisibility(VISIBLE);
            // INVISIBLE rather than GONE keeps the label's layout space while the spinner shows.
            focusText.setVisibility(INVISIBLE);
        } else if (state == FocusState.STATE_FOCUSED) {
            focusText.setTextColor(DensityUtils2.getColor(skinColorEnabled ? R.color.personcenter_skin_color_tx_4 : R.color.personcenter_white));
            loadingBar.setVisibility(INVISIBLE);
            focusedIcon.setVisibility(VISIBLE);
            focusText.setVisibility(GONE);

            // hide the whole view shortly after the focused icon is shown
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the state changed during the delay, for example back to not followed, the
                    // view stays visible; each call in this branch posts its own check.
                    if (getState() == FocusState.STATE_FOCUSED) {
                        setVisibility(GONE);
                    }
                }
            }, 1000);
        }
    }

    /**
     * There is no way to turn it back on; the followed text then stays white.
     */
    public void disableSkinColor() {
        skinColorEnabled = false;
    }

    public FocusState getState() {
        return this.state;
    }
}
