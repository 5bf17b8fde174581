/*
 * A FrameLayout that shows a follow button whose look depends on a style and a follow state, both
 * passed to setAttention. For text styles it first sets per-state text, color and background
 * resource ids from the style. It then drops the cached child views, adds the single child for the
 * state, and finally adjusts that child's compound drawable or progress drawable. For MODE_IMAGE
 * it shows an ImageView or ProgressBar at the right edge instead. Child views are built lazily by
 * the get* methods and reused until the next setAttention clears them, and the getters switch the
 * frame's own background to the one for the shown state.
 */
package com.drarono.ycbaselib.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.R;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * @Description : 关注的自定义按钮
 */
public class AttentionView extends FrameLayout {

    public static final String TAG = AttentionView.class.getSimpleName();

    /**
     * 未关注
     */
    public static final int STATE_NONE = 0x0000;

    /**
     * 关注
     */
    public static final int STATE_ATTENTION = 0x0001;
    /**
     * 进行中
     */
    public static final int STATE_ATTENTIONING = 0x0002;
    /**
     * 已关注
     */
    public static final int STATE_ATTENTIONED = 0x0004;
    /**
     * 是否是相互关注
     */
    public static final int STATE_MUTUAL_ATTENTION = 0x0008;

    /**
     * 赞状态
     */
    public static final int STATE_ZAN = 0x0009;
    /**
     * 赞状态关注进行中
     */
    public static final int STATE_ZAN_ATTENTIONING = 0x000A;
    /**
     * 赞状态下相互关注
     */
    public static final int STATE_ZAN_MUTUAL = 0x000B;

    /**
     * 小尺寸风格
     */
    public static final int STYLE_SMALL = 0x0008;
    /**
     * 非常小的尺寸风格
     */
    public static final int STYLE_MINI = 0x0001;
    /**
     * 中等尺寸风格
     */
    public static final int STYLE_MEDIUM = 0x0004;
    /**
     * 小尺寸
     */
    public static final int STYLE_SMALL_OUTLINED = 0x0002;
    /**
     * 大尺寸
     */
    public static final int STYLE_LARGE = 0x000C;

    /**
     * Equal to STYLE_MINI (1), so every switch on the style treats STYLE_DEFAULT exactly as
     * STYLE_MINI.
     */
    public static final int STYLE_DEFAULT = 0X0001;
    /**
     * 实心样式
     */
    public static final int STYLE_FILLED = 0X0002;


    /**
     * Matches no case in setBackground, setTxtColor or setTxt. Passing it keeps the ids from the
     * previous style, which at first are those of STYLE_FILLED applied by initView.
     */
    public static final int STYLE_OUTLINED = 0X0003;

    private static final int DEFAULT_TEXT_SIZE = 12;
    /**
     * 1 dp in pixels, computed once when the class loads. Used as the gap between a text view and
     * its left drawable.
     */
    public static final int DRAWABLE_PADDING = ResourceUtils.dpToPixelSize(1F);
    /**
     * 控件的风格
     */
    private int type = STYLE_FILLED;
    /**
     * 图片样式
     */
    public static final int MODE_IMAGE = 17;
    /**
     * The last state passed to setAttention, returned by getState. Starts as STATE_NONE.
     */
    private int state = STATE_NONE;

    /**
     * 关注
     */
    private TextView attentionTextView;
    /**
     * Image-mode children, built lazily by the getImage* methods and nulled by clearImageViews.
     */
    private ImageView attentionImageView;
    /**
     * 未关注
     */
    private TextView noAttentionTextView;
    private ImageView noAttentionImageView;

    /**
     * 已关注
     */
    private TextView attentionedTextView;
    private ImageView attentioningImageView;
    /**
     * 进行中
     */
    private ProgressBar attentioningProgressBar;
    /**
     * 相互关注
     */
    private TextView mutalTextView;
    private ImageView mutalImageView;

    /**
     * Resource ids for the colors, texts and backgrounds of each state. setTxtColor, setTxt and
     * setBackground fill them from the style, and they are read when a child view is created. A
     * field that a style's case does not assign keeps its earlier value.
     */
    private int mutalTextColor;
    private int attentionedTextColor;
    private int attentioningTextColor;
    private int attentionTextColor;
    private int noAttentionTextColor;
    private int mutalText;
    private int attentionedText;
    private int attentioningText;
    private int attentionText;
    private int noAttentionText;
    private int noAttentionBackground;
    private int attentionBackground;
    private int attentioningBackground;
    private int attentionedBackground;
    private int mutalBackground;

    public AttentionView(Context context) {
        super(context);
        // Every constructor ends in initView, so a new view already shows the STYLE_FILLED,
        // STATE_NONE button.
        initView();
    }

    public AttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Converts 5 dp to pixels with the current display density and applies it on all four
        // sides of the frame.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        // Uses the field defaults, STYLE_FILLED and STATE_NONE, so the first child is the
        // not-followed text view with the no_attention_new text.
        setAttention(type, state);
    }

    /**
     * Stores both values, then rebuilds the content: the style picks the resource ids and the
     * state picks which child is shown. STATE_ZAN, STATE_ZAN_ATTENTIONING and STATE_ZAN_MUTUAL
     * appear as cases in the style switches of setTxt, setTxtColor and setBackground, so they take
     * effect there when passed as the style.
     */
    public void setAttention(int style, int state) {
        this.state = state;
        this.type = style;
        // MODE_IMAGE (17) equals no style or state constant, so only it selects the image branch.
        if (style != MODE_IMAGE) {
            // Must come before addStateView, because the getters only build a view when its field
            // is null. Without this, a view made for the old style would be reused with its old
            // text and color.
            clearTextViews();
            // These three setters run before addStateView because createTextView and the getters
            // read the ids they assign.
            setBackground(style);
            setTxtColor(style);
            setTxt(style);
            addStateView(state);
            // Runs last because it only touches views that addStateView has just created; all
            // other cached text views are still null after clearTextViews.
            setTxtDrawable(state);
        } else {
            // Image mode replaces the frame background with a color resource and shows an image
            // instead of text. The text-style resource ids are left as they were.
            setBackgroundResource(R.color.shape_bg_attention_view);
            clearImageViews();
            addStateImage(state);
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Only drops the references. The child still attached stays in the frame until removeAllViews
     * in addStateView. attentioningProgressBar is shared with image mode, so it is cleared here
     * too.
     */
    private void clearTextViews() {

        attentionTextView = null;
        noAttentionTextView = null;
        attentionedTextView = null;
        attentioningProgressBar = null;
        mutalTextView = null;

    }

    /**
     * Sets the left compound drawable or the progress drawable for the given state on whichever
     * checked views exist. After setAttention only the view for the state is non-null:
     * STATE_ATTENTIONING reaches only the progress-bar branch, and STATE_NONE matches no case,
     * leaving the not-followed text view as inflated.
     */
    private void setTxtDrawable(int state) {
        switch (state) {
            case STATE_ATTENTION://关注
                if (noAttentionTextView != null) {
                    noAttentionTextView.setCompoundDrawablePadding(DRAWABLE_PADDING);
                    // This int overload loads the drawable resource ids through the view's own
                    // resources. The STATE_ATTENTIONED branch instead loads its drawables through
                    // SkinManager.
                    noAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_attension,0,0,0);
                }
                if (mutalTextView != null) {
                    mutalTextView.setCompoundDrawablePadding(DRAWABLE_PADDING);
                    mutalTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_mutal,0,0,0);
                }
                if (attentioningProgressBar != null) {
                    attentioningProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.attentioning));
                    attentioningProgressBar.setVisibility(View.GONE);
                    attentioningProgressBar.setVisibility(View.VISIBLE);
                }
                break;
            case STATE_ATTENTIONING://进行中
                if (attentioningProgressBar != null) {
                    attentioningProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.attentioning));
                    attentioningProgressBar.setVisibility(View.GONE);
                    attentioningProgressBar.setVisibility(View.VISIBLE);
                }
                if (mutalTextView != null) {
                    mutalTextView.setCompoundDrawablePadding(DRAWABLE_PADDING);
                    mutalTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_mutal, 0, 0, 0);
                }
                if (noAttentionTextView != null) {
                    noAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_attension,0,0,0);
                }
                break;
            case STATE_ATTENTIONED://已经关注
                if (mutalTextView != null) {
                    // Drawables for this state come from SkinManager and are passed as Drawable
                    // objects rather than resource ids.
                    Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.mutal_attentioned);
                    mutalTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                if (noAttentionTextView != null) {
                    Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.attentioned);
                    noAttentionTextView.setCompoundDrawablePadding(DRAWABLE_PADDING);
                    noAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                if (attentionTextView != null) {
                    Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.attentioned_mutal);
                    attentionTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }

                if (attentioningProgressBar != null) {
                    attentioningProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.attentioning));
                    attentioningProgressBar.setVisibility(View.GONE);
                    attentioningProgressBar.setVisibility(View.VISIBLE);
                }
                break;
            case STATE_MUTUAL_ATTENTION://相互关注
                if (noAttentionTextView != null) {
                    noAttentionTextView.setCompoundDrawablePadding(DRAWABLE_PADDING);
                    noAttentionTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_attension,0,0,0);
                }
                if (mutalTextView != null) {
                    mutalTextView.setCompoundDrawablePadding(DRAWABLE_PADDING);
                    mutalTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_mutal,0,0,0);
                }
                if (attentioningProgressBar != null) {
                    attentioningProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.attentioning));
                    attentioningProgressBar.setVisibility(View.GONE);
                    attentioningProgressBar.setVisibility(View.VISIBLE);
                }
                break;
            // The zan states differ only in the progress drawable: attentioning_zan for
            // STATE_ZAN_ATTENTIONING, and attentioning for STATE_ZAN and STATE_ZAN_MUTUAL.
            case STATE_ZAN_MUTUAL:
            case STATE_ZAN:
                if (attentioningProgressBar != null) {
                    attentioningProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.attentioning));
                    attentioningProgressBar.setVisibility(View.GONE);
                    attentioningProgressBar.setVisibility(View.VISIBLE);
                }
                break;
            case STATE_ZAN_ATTENTIONING:
                if (attentioningProgressBar != null) {
                    attentioningProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.attentioning_zan));
                    attentioningProgressBar.setVisibility(View.GONE);
                    attentioningProgressBar.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Picks string resource ids per state. STYLE_LARGE uses the _large strings, and MEDIUM, SMALL
     * and MINI share the plain set. STYLE_FILLED differs only in no_attention_new, and the zan
     * values only in no_attention_zan. A style with no case leaves all five ids unchanged.
     */
    private void setTxt(int style) {
        switch (style) {
            case STYLE_LARGE:
                mutalText = R.string.mutal_attention_large;
                attentionedText = R.string.attentioned_large;
                attentioningText = R.string.attentioning_large;
                attentionText = R.string.attention_mutal_large;
                noAttentionText = R.string.no_attention_large;
                break;
            case STYLE_MEDIUM:
                mutalText = R.string.mutal_attention;
                attentionedText = R.string.attentioned;
                attentioningText = R.string.attentioning;
                attentionText = R.string.attention_mutal;
                noAttentionText = R.string.no_attention;
                break;
            case STYLE_SMALL:
                mutalText = R.string.mutal_attention;
                attentionedText = R.string.attentioned;
                attentioningText = R.string.attentioning;
                attentionText = R.string.attention_mutal;
                noAttentionText = R.string.no_attention;
                break;
            case STYLE_MINI:
                mutalText = R.string.mutal_attention;
                attentionedText = R.string.attentioned;
                attentioningText = R.string.attentioning;
                attentionText = R.string.attention_mutal;
                noAttentionText = R.string.no_attention;

                break;
            case STYLE_FILLED:
                mutalText = R.string.mutal_attention;
                attentionedText = R.string.attentioned;
                attentioningText = R.string.attentioning;
                attentionText = R.string.attention_mutal;
                noAttentionText = R.string.no_attention_new;
                break;
            case STATE_ZAN_MUTUAL:
            case STATE_ZAN:
            case STATE_ZAN_ATTENTIONING:
                mutalText = R.string.mutal_attention;
                attentionedText = R.string.attentioned;
                attentioningText = R.string.attentioning;
                attentionText = R.string.attention_mutal;
                noAttentionText = R.string.no_attention_zan;
                break;
        }
    }

    /**
     * Picks color resource ids, which createTextView later resolves through SkinManager as a
     * ColorStateList. STYLE_LARGE has no case here, so large buttons keep the colors set by the
     * previous style, which is at least the STYLE_FILLED set that initView applies.
     */
    private void setTxtColor(int style) {
        switch (style) {
            case STYLE_MEDIUM:
                mutalTextColor = R.color.view_content_color;
                attentionedTextColor = R.color.view_content_color;
                attentioningTextColor = R.color.view_content_color;
                attentionTextColor = R.color.view_content_color;
                noAttentionTextColor = R.color.view_content_color;
                break;
            case STYLE_SMALL:
                mutalTextColor = R.color.bg_attention_filled;
                attentionedTextColor = R.color.attention_small_text_color;
                attentioningTextColor = R.color.attention_small_text_color;
                attentionTextColor = R.color.bg_attention_filled;
                noAttentionTextColor = R.color.attention_small_text_color;
                break;
            case STYLE_MINI:
                mutalTextColor = R.color.bg_attention_filled;
                attentionedTextColor = R.color.bg_attention_outlined;
                attentioningTextColor = R.color.bg_attention_filled;
                attentionTextColor = R.color.bg_attention_filled;
                noAttentionTextColor = R.color.bg_attention_outlined;
                break;
            case STYLE_FILLED:
                mutalTextColor = R.color.bg_attention_filled;
                attentionedTextColor = R.color.view_content_color;
                attentioningTextColor =R.color.bg_attention_filled;
                attentionTextColor = R.color.bg_attention_filled;
                noAttentionTextColor = R.color.bg_attention_outlined;
                break;
            case STATE_ZAN_MUTUAL:
            case STATE_ZAN:

                mutalTextColor = R.color.bg_attention_filled;
                attentionedTextColor = R.color.view_content_color;
                attentioningTextColor = R.color.bg_attention_filled;
                attentionTextColor = R.color.bg_attention_filled;
                noAttentionTextColor = R.color.bg_attention_outlined;
                break;
            case STATE_ZAN_ATTENTIONING:
                // Only the not-followed and followed colors change. The other three keep what the
                // previous style set.
                noAttentionTextColor = R.color.bg_zan_no_attention_color;
                attentionTextColor = R.color.view_content_color;
                break;
        }
    }

    /**
     * Picks drawable ids for the frame background per state. They are not applied here but when a
     * getter shows its child. STYLE_SMALL uses the platform transparent color for every state, and
     * STYLE_LARGE has no case, so it keeps the earlier ids.
     */
    private void setBackground(int style) {
        switch (style) {
            case STYLE_MEDIUM:
                mutalBackground = R.drawable.shape_bg_stroke_rec;
                attentionedBackground = R.drawable.shape_bg_stroke_rec;
                attentioningBackground = R.drawable.shape_bg_stroke_rec;
                attentionBackground = R.drawable.shape_bg_stroke_rec;
                noAttentionBackground = R.drawable.shape_bg_solid_rec;
                break;
            case STYLE_SMALL:
                mutalBackground = android.R.color.transparent;
                attentionedBackground = android.R.color.transparent;
                attentioningBackground = android.R.color.transparent;
                attentionBackground = android.R.color.transparent;
                noAttentionBackground = android.R.color.transparent;
                break;
            case STYLE_MINI:
                mutalBackground = R.drawable.shape_bg_stroke_attention;
                attentionedBackground = R.drawable.shape_bg_stroke_attention;
                attentioningBackground = R.drawable.shape_bg_stroke_attention;
                attentionBackground = R.drawable.shape_bg_stroke_attention;
                noAttentionBackground = R.drawable.shape_bg_solid_attention;
                break;

            case STYLE_FILLED:
                mutalBackground = R.drawable.shape_bg_stroke_attention;
                attentionedBackground = R.drawable.shape_bg_solid_attention;
                attentioningBackground = R.drawable.shape_bg_stroke_attention;
                attentionBackground = R.drawable.shape_bg_stroke_attention;
                noAttentionBackground = R.drawable.shape_bg_solid_attention;
                break;
            case STATE_ZAN_MUTUAL:
            case STATE_ZAN:
                // The zan styles leave the mutual and followed backgrounds as the previous style
                // set them.
                attentioningBackground = R.drawable.bg_zan_attentioning_background;
                attentionBackground = R.drawable.shape_bg_stroke_attention;
                noAttentionBackground = R.drawable.bg_zan_attentioning_background;
                break;
            case STATE_ZAN_ATTENTIONING:
                noAttentionBackground = R.drawable.bg_zan_no_attention_background;
                attentioningBackground = R.drawable.bg_zan_no_attention_background;
                attentionBackground = R.drawable.bg_zan_attention_background;
                break;
        }

    }

    /**
     * Removes the current child and adds the one for the state, centered at its wrapped size. Only
     * STATE_NONE, STATE_ATTENTION, STATE_ATTENTIONING and STATE_MUTUAL_ATTENTION have a view. Any
     * other state, including STATE_ATTENTIONED and the zan states, leaves the frame empty with its
     * previous background.
     */
    private void addStateView(int state) {
        removeAllViews();
        View view = null;
        // LayoutParams resolves to FrameLayout.LayoutParams, whose gravity field places the child
        // inside the frame.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        switch (state) {
            case STATE_NONE:
                view = getNoAttentionView();
                break;
            case STATE_ATTENTION:
                view = getAttentionView();
                break;
            case STATE_ATTENTIONING:
                view = getAttentioningView();
                break;
            case STATE_MUTUAL_ATTENTION:
                view = getMutalAttentionView();
                break;
            default:
                break;
        }

        // view is null only for states with no case, and then nothing is added.
        if (view != null) {
            addView(view, params);
        }
    }

    /**
     * Builds the text view once per setAttention cycle but sets the frame's background on every
     * call. Because this method is public, calling it from outside also switches the whole
     * button's background to the mutual one, even while another child is shown.
     */
    public TextView getMutalAttentionView() {
        if (mutalTextView == null) {
            mutalTextView = createTextView(mutalText, mutalTextColor);
        }
        setBackgroundDrawable(SkinManager.getInstance().getDrawable(mutalBackground));
        return mutalTextView;
    }

    /**
     * Same pattern as getMutalAttentionView, using the not-followed text, color and background
     * ids.
     */
    public TextView getNoAttentionView() {
        if (noAttentionTextView == null) {
            noAttentionTextView = createTextView(noAttentionText, noAttentionTextColor);
        }
        setBackgroundDrawable(SkinManager.getInstance().getDrawable(noAttentionBackground));
        return noAttentionTextView;
    }

    /**
     * Same pattern, for the followed text, color and background ids.
     */
    public TextView getAttentionedView() {
        if (attentionedTextView == null) {
            attentionedTextView = createTextView(attentionedText, attentionedTextColor);
        }
        setBackgroundDrawable(SkinManager.getInstance().getDrawable(attentionedBackground));
        return attentionedTextView;
    }

    /**
     * Uses attentionText and attentionTextColor, and sets the frame background to
     * attentionBackground.
     */
    public TextView getAttentionView() {
        if (attentionTextView == null) {
            attentionTextView = createTextView(attentionText, attentionTextColor);
        }
        setBackgroundDrawable(SkinManager.getInstance().getDrawable(attentionBackground));
        return attentionTextView;
    }

    /**
     * The bar uses the platform default style. setTxtDrawable later gives it its indeterminate
     * drawable in text mode.
     */
    public ProgressBar getAttentioningView() {
        if (attentioningProgressBar == null) {
            attentioningProgressBar = new ProgressBar(getContext());
        }
        setBackgroundDrawable(SkinManager.getInstance().getDrawable(attentioningBackground));
        return attentioningProgressBar;
    }

    /**
     * Inflates R.layout.standard_button without a parent and casts the root to TextView, so that
     * layout's root must be a TextView. Both arguments are resource ids: the color goes through
     * SkinManager and the text through getString, which throws Resources.NotFoundException for an
     * unknown id. The inflated background is replaced with transparent so the frame background
     * shows through.
     */
    private TextView createTextView(int text, int color) {
        TextView textView = (TextView) inflate(getContext(), R.layout.standard_button, null);
        textView.setTextColor(SkinManager.getInstance().getColorStateList(color));
        textView.setText(getResources().getString(text));
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    //图片样式
    private void addStateImage(int state) {
        // Image counterpart of addStateView, with the same four states; any other state leaves the
        // frame empty.
        removeAllViews();
        LayoutParams params;
        View view = null;
        switch (state) {
            case STATE_NONE:
                view = getImageNoAttentionView();
                break;
            case STATE_ATTENTION:
                view = getImageAttentionView();
                break;
            case STATE_ATTENTIONING:
                view = getZanAttentioningView();
                break;
            case STATE_MUTUAL_ATTENTION:
                view = getImageMutalAttentionView();
                break;
            default:
                break;
        }
        // The progress bar is fixed at 16 x 16 dp, while images keep their wrapped size.
        if (state == STATE_ATTENTIONING) {
            params = new LayoutParams(ResourceUtils.dp2px(16), ResourceUtils.dp2px(16));
        } else {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        // CENTER_HORIZONTAL is 0x01 and RIGHT is 0x05, so the combination equals RIGHT. With no
        // vertical gravity, FrameLayout places the child at the top.
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.RIGHT;
        if (view != null) {
            addView(view, params);
        }
    }

    /**
     * Unlike getAttentioningView, it sets the indeterminate drawable itself, always the
     * attentioning one rather than attentioning_zan, and does not change the frame background.
     */
    private ProgressBar getZanAttentioningView() {
        if (attentioningProgressBar == null) {
            attentioningProgressBar = new ProgressBar(getContext());
        }
        attentioningProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.attentioning));
        attentioningProgressBar.setVisibility(View.GONE);
        attentioningProgressBar.setVisibility(View.VISIBLE);
        return attentioningProgressBar;
    }

    private View getImageMutalAttentionView() {
        if(mutalImageView == null)
        {
            mutalImageView = new ImageView(getContext());
        }
        // The icon is set as the ImageView's background, not as its image source.
        mutalImageView.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.ci_mutal_attention));
        return mutalImageView;
    }

    private View getImageAttentionView() {
        if (attentionImageView == null) {
            attentionImageView = new ImageView(getContext());
        }
        attentionImageView.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.ci_add_attention));
        return attentionImageView;
    }

    private View getImageNoAttentionView() {
        if (noAttentionImageView == null) {
            noAttentionImageView = new ImageView(getContext());
        }
        noAttentionImageView.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.ci_no_attention));
        return noAttentionImageView;
    }

    /**
     * Also nulls the progress bar shared with text mode, so each image-mode setAttention builds a
     * fresh bar.
     */
    private void clearImageViews() {

        attentionImageView = null;
        noAttentionImageView = null;
        attentioningImageView = null;
        attentioningProgressBar = null;
        mutalImageView = null;
    }

}
