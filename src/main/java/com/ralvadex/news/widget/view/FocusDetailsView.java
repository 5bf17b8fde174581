/*
 * Draws a follow button as a FrameLayout holding three centered children made in init: a label, an
 * indeterminate ProgressBar and a small hint TextView. All appearance goes through setState, which
 * stores the state and then, per the type picked with setType, sets the background, label color
 * and text, and which child is visible. source and from only change details inside that switch (a
 * leading icon, a focused color), so set them before the setState call they should affect.
 * onMeasure pins the view to the construction size when both dimensions are positive.
 */
package com.ralvadex.news.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;

public class FocusDetailsView extends FrameLayout {
    /**
     * Values for type, read by setState; any value other than TYPE_OUTLINE, TYPE_GRAY or
     * TYPE_PROGRESS, TYPE_DEFAULT included, takes the final branch of setState.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_OUTLINE = 2;
    public static final int TYPE_PROGRESS = 3;
    public static final int TYPE_GRAY = 4;

    /**
     * Values for source; in this class only SOURCE_FOLLOW_LIST is compared, by the TYPE_GRAY
     * unfocus branch, to leave out the leading icon.
     */
    public static final int SOURCE_DEFAULT = 1;
    public static final int SOURCE_LIST = 2;
    public static final int SOURCE_DETAIL = 3;
    public static final int SOURCE_SEARCH = 4;
    public static final int SOURCE_FOLLOW_LIST = 1002;
    public static final int SOURCE_RECOMMEND = 1001;
    public static final int SOURCE_HOT = 1003;
    /**
     * Compared with from in setFocusedStyle: FROM_DEFAULT picks the dark focused look, any other
     * value the light gray one; from starts at 0, so without setFrom(FROM_DEFAULT) the gray look
     * is used.
     */
    public static final int FROM_DEFAULT = 1;
    private Context context;
    private TextView label;
    private int accentColor = R.color.news_color_3377FF;
    private String unfocusText = " 关注";
    private String focusedText = "已关注";
    /**
     * Writing this public field directly changes nothing on screen; only setState redraws the
     * children.
     */
    public FocusDetailsView.State currentState;
    /**
     * Copied from the size given to init and used to size the ProgressBar each time one is
     * created.
     */
    private int contentWidth;
    private int contentHeight;
    private OnStateChangeListener listener;
    private int type;
    private int source;
    private int from;// 从哪里过来
    private ProgressBar progressBar;
    /**
     * Read by onMeasure; the -1 and -2 constants below equal the platform's MATCH_PARENT and
     * WRAP_CONTENT, and being non-positive they leave the measured size to super.
     */
    private int fixedHeight;
    private int fixedWidth;
    public static final int MATCH_PARENT_SIZE = -1;
    public static final int WRAP_CONTENT_SIZE = -2;
    private int grayColor = R.color.news_color_B7B7B7;
    private TextView hintView;

    public void setSource(int source) {
        this.source = source;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * Re-applies currentState so the new type's look shows at once. setState writes
     * currentState, so this re-applies the last state set.
     */
    public void setType(int type) {
        this.type = type;
        this.setState(this.currentState);
    }

    public FocusDetailsView(@NonNull Context context) {
        super(context);
        this.currentState = FocusDetailsView.State.STATE_UNFOCUS;
        this.fixedWidth = WRAP_CONTENT_SIZE;
        this.fixedHeight = WRAP_CONTENT_SIZE;
        // The -2 values equal WRAP_CONTENT_SIZE, so this view measures like an ordinary
        // wrap-content FrameLayout.
        this.init(context, -2, -2, this.currentState);
    }

    public FocusDetailsView(@NonNull Context context, int width, int height, FocusDetailsView.State state) {
        super(context);
        this.currentState = FocusDetailsView.State.STATE_UNFOCUS;
        this.fixedWidth = WRAP_CONTENT_SIZE;
        this.fixedHeight = WRAP_CONTENT_SIZE;
        // init stores state but draws nothing; all children start INVISIBLE until setState runs.
        // For example width 60 and height 28 make onMeasure report exactly 60 by 28 raw pixels,
        // with no scaling.
        this.init(context, width, height, state);
    }

    public FocusDetailsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.currentState = FocusDetailsView.State.STATE_UNFOCUS;
        this.fixedWidth = WRAP_CONTENT_SIZE;
        this.fixedHeight = WRAP_CONTENT_SIZE;
        // attrs go only to super; the size always comes from the wrap-content defaults here.
        this.init(context, -2, -2, this.currentState);
    }

    /**
     * init runs here with wrap-content sizes, creating label, progressBar and hintView. setState,
     * setType and setTextSize all need them.
     */
    public FocusDetailsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.currentState = FocusDetailsView.State.STATE_UNFOCUS;
        this.fixedWidth = WRAP_CONTENT_SIZE;
        this.fixedHeight = WRAP_CONTENT_SIZE;
        this.init(context, -2, -2, this.currentState);
    }

    private void init(Context context, int width, int height, FocusDetailsView.State state) {
        this.context = context;
        this.fixedWidth = width;
        this.fixedHeight = height;
        // Stored without any redraw; the caller still has to call setState to show it.
        this.currentState = state;
        this.contentWidth = width;
        this.contentHeight = height;
        this.label = new TextView(context);
        this.label.setTextSize(14.0F);
        this.label.setGravity(Gravity.CENTER);
        // Starts hidden; each setState branch decides whether it shows.
        this.label.setVisibility(INVISIBLE);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        this.addView(this.label, layoutParams);
        this.progressBar = new ProgressBar(this.getContext());
        // The white spinner is kept only by the TYPE_OUTLINE and TYPE_GRAY loading branches; the
        // other loading branches swap in a new blue one.
        this.progressBar.setIndeterminateDrawable(DensityUtils2.getDrawable(R.drawable.news_focus_button_action_process_white));
        this.progressBar.setVisibility(INVISIBLE);
        // The spinner is the content size less a scaled 8 on each axis: with a 60 by 28 size and
        // scaleToScreen(8) returning 8, it is 52 by 20, leaving 4 on every side once centered.
        LayoutParams layoutParams2 = new LayoutParams(this.contentWidth - ScreenScaler.scaleToScreen(8), this.contentHeight - ScreenScaler.scaleToScreen(8));
        layoutParams2.gravity = Gravity.CENTER;
        this.addView(this.progressBar, layoutParams2);
        this.hintView = new TextView(this.getContext());
        this.hintView.setVisibility(INVISIBLE);
        // A fixed 20 by 20 scaled box; every setState branch sets it INVISIBLE.
        LayoutParams layoutParams3 = new LayoutParams(ScreenScaler.scaleToScreen(20), ScreenScaler.scaleToScreen(20));
        layoutParams3.gravity = Gravity.CENTER;
        this.addView(this.hintView, layoutParams3);
        // Resets type after any earlier value, so setType must be called after construction to
        // pick another look.
        this.type = TYPE_DEFAULT;
    }

    public void setTextSize(int size) {
        // TextView.setTextSize(float) takes scaled pixels (sp).
        this.label.setTextSize((float) size);
    }

    /**
     * currentState is set to newState here. Any state other than STATE_UNFOCUS and STATE_FOCUSED, null
     * included, takes the loading branch of the chosen type.
     */
    public void setState(FocusDetailsView.State newState) {
        this.currentState = newState;
        // Only the first matching type branch runs; within it only STATE_UNFOCUS and STATE_FOCUSED
        // have their own looks.
        if (this.type == TYPE_OUTLINE) {
            if (newState == FocusDetailsView.State.STATE_UNFOCUS) {
                setVisibility(VISIBLE);
                this.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_993377ff_222222_18));
                this.label.setTextColor(DensityUtils2.getColor(R.color.news_color_3377FF));
                // This unfocus branch leaves the label's compound drawables as they are, so an
                // icon set by an earlier TYPE_GRAY unfocus call stays until a focused state clears
                // it.
                this.label.setVisibility(VISIBLE);
                this.progressBar.setVisibility(INVISIBLE);
                this.label.setText(this.unfocusText);
                this.hintView.setVisibility(INVISIBLE);
            } else if (newState == FocusDetailsView.State.STATE_FOCUSED) {
                setVisibility(VISIBLE);
                this.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_646464_222222_18));
                this.label.setTextColor(DensityUtils2.getColor(R.color.news_color_646464));
                this.label.setCompoundDrawables(null, null, null, null);
                this.label.setVisibility(VISIBLE);
                this.progressBar.setVisibility(INVISIBLE);
                this.hintView.setVisibility(INVISIBLE);
                this.label.setText(this.focusedText);
            } else {
                // The loading branches do not call setVisibility(VISIBLE), so a view hidden by the
                // caller stays hidden, and the label text is left unchanged behind the spinner.
                this.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_993377ff_222222_18));
                this.label.setVisibility(INVISIBLE);
                this.progressBar.setVisibility(VISIBLE);
                this.hintView.setVisibility(INVISIBLE);
            }
        } else if (type == TYPE_GRAY) {
            if (newState == FocusDetailsView.State.STATE_UNFOCUS) {
                setVisibility(VISIBLE);
                this.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_3377ff_3377ff_16));
                this.label.setTextColor(DensityUtils2.getColor(R.color.news_comm_color_FFFFFF));
                // In the follow-list source the label shows text only; every other source gets the
                // white icon to its left.
                if (source != SOURCE_FOLLOW_LIST) {
                    Drawable drawable = this.context.getResources().getDrawable(R.drawable.news_guanzhu_ico_white);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; without that the icon would not show.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.label.setCompoundDrawables(drawable, null, null, null);
                }
                this.label.setVisibility(VISIBLE);
                this.progressBar.setVisibility(INVISIBLE);
                this.label.setText(this.unfocusText);
                this.hintView.setVisibility(INVISIBLE);
            } else if (newState == FocusDetailsView.State.STATE_FOCUSED) {
                setFocusedStyle();
            } else {
                this.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_3377ff_3377ff_16));
                this.label.setVisibility(INVISIBLE);
                this.progressBar.setVisibility(VISIBLE);
                this.hintView.setVisibility(INVISIBLE);
            }
        } else if (type == TYPE_PROGRESS) {
            // No TYPE_PROGRESS branch sets a background, so the view keeps whatever background was
            // set last.
            if (newState == FocusDetailsView.State.STATE_UNFOCUS) {
                setVisibility(VISIBLE);
                this.label.setTextColor(DensityUtils2.getColor(R.color.news_color_3377FF));
                this.label.setVisibility(VISIBLE);
                this.progressBar.setVisibility(INVISIBLE);
                this.label.setText(this.unfocusText);
                this.hintView.setVisibility(INVISIBLE);
            } else if (newState == FocusDetailsView.State.STATE_FOCUSED) {
                setVisibility(VISIBLE);
                this.label.setTextColor(DensityUtils2.getColor(R.color.news_color_646464));
                this.label.setCompoundDrawables(null, null, null, null);
                this.label.setVisibility(VISIBLE);
                this.progressBar.setVisibility(INVISIBLE);
                this.hintView.setVisibility(INVISIBLE);
                this.label.setText(this.focusedText);
            } else {
                // Each run of this branch drops the current spinner and adds a fresh blue one
                // sized from contentWidth and contentHeight, so the progressBar field always
                // points at the child now attached.
                removeView(progressBar);
                progressBar = new ProgressBar(this.getContext());
                progressBar.setVisibility(INVISIBLE);
                progressBar.setIndeterminateDrawable(ResourceUtils.getDrawable(R.drawable.news_focus_button_action_process_blue));
                LayoutParams layoutParams2 = new LayoutParams(this.contentWidth - ScreenScaler.scaleToScreen(8), this.contentHeight - ScreenScaler.scaleToScreen(8));
                layoutParams2.gravity = Gravity.CENTER;
                this.addView(this.progressBar, layoutParams2);
                this.label.setVisibility(INVISIBLE);
                this.progressBar.setVisibility(VISIBLE);
                this.hintView.setVisibility(INVISIBLE);
            }
        } else {
            if (newState == FocusDetailsView.State.STATE_UNFOCUS) {
                setVisibility(VISIBLE);
                this.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_663377ff_ffffff_18));
                this.label.setTextColor(DensityUtils2.getColor(R.color.news_color_3377FF));
                this.label.setVisibility(VISIBLE);
                this.progressBar.setVisibility(INVISIBLE);
                this.label.setText(this.unfocusText);
                this.hintView.setVisibility(INVISIBLE);
            } else if (newState == FocusDetailsView.State.STATE_FOCUSED) {
                // The default type shows the followed state in the gray disabled look, not the
                // dark one used by TYPE_OUTLINE.
                setDisabledStyle();
            } else {
                this.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_663377ff_ffffff_18));
                removeView(progressBar);
                progressBar = new ProgressBar(this.getContext());
                progressBar.setVisibility(INVISIBLE);
                progressBar.setIndeterminateDrawable(ResourceUtils.getDrawable(R.drawable.news_focus_button_action_process_blue));
                LayoutParams layoutParams2 = new LayoutParams(this.contentWidth - ScreenScaler.scaleToScreen(8), this.contentHeight - ScreenScaler.scaleToScreen(8));
                layoutParams2.gravity = Gravity.CENTER;
                this.addView(this.progressBar, layoutParams2);
                this.label.setVisibility(INVISIBLE);
                this.progressBar.setVisibility(VISIBLE);
                this.hintView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Called only from the default type's focused branch; it clears any leading icon and shows
     * focusedText on a gray background.
     */
    private void setDisabledStyle() {
        setVisibility(VISIBLE);
        this.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_cccccc_cccccc_18));
        this.label.setTextColor(DensityUtils2.getColor(R.color.news_color_cccccc));
        this.label.setCompoundDrawables(null, null, null, null);
        this.label.setVisibility(VISIBLE);
        this.progressBar.setVisibility(INVISIBLE);
        this.hintView.setVisibility(INVISIBLE);
        this.label.setText(this.focusedText);
    }

    /**
     * Called only from the TYPE_GRAY focused branch; the from value picks dark or gray colors.
     */
    private void setFocusedStyle() {
        setVisibility(VISIBLE);
        if (this.from == FROM_DEFAULT) {
            this.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_646464_222222_16));
            this.label.setTextColor(DensityUtils2.getColor(R.color.news_color_646464));
        } else {
            this.setBackgroundDrawable(DensityUtils2.getDrawable(R.drawable.news_rectangle_corners_cccccc_cccccc_16));
            this.label.setTextColor(DensityUtils2.getColor(R.color.news_color_cccccc));
        }
        this.label.setCompoundDrawables(null, null, null, null);
        this.label.setVisibility(VISIBLE);
        this.progressBar.setVisibility(INVISIBLE);
        this.hintView.setVisibility(INVISIBLE);
        this.label.setText(this.focusedText);
    }

    public FocusDetailsView.State getCurrentState() {
        return this.currentState;
    }

    /**
     * super still measures the children. A value that is not positive in either fixed dimension keeps super's size;
     * otherwise both fixed values become the measured size as given.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes are given in raw pixels: a width of 60 and a height of 28 make the view exactly 60
        // by 28 pixels, whatever the parent's specs allow.
        if (this.fixedHeight > 0 && this.fixedWidth > 0) {
            this.setMeasuredDimension(this.fixedWidth, this.fixedHeight);
        }
    }

    /**
     * STATE_FOCUSING and STATE_ING_FOCUSED have no branch of their own, so both show the loading
     * spinner of the current type.
     */
    public enum State {
        STATE_UNFOCUS,
        STATE_FOCUSING,
        STATE_FOCUSED,
        STATE_ING_FOCUSED;

        State() {
        }
    }

    public interface OnStateChangeListener {
        void onStateChanged();
    }
}
