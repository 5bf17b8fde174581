/*
 * Renders a follow control as a FrameLayout that holds one child for the current attention state.
 * Text styles show a label, or a ProgressBar while waiting; the VIEW_STATE_ZAN_LIST style shows an
 * icon instead. setState records the style and state, fills the per-style resource fields
 * (backgrounds, text colors, string ids) and then builds or reuses the child, so those fields must
 * be filled before the child getters run. Each setState call clears the cached children of the
 * branch it takes, so labels are rebuilt with the current style's text and color. postFollow sends
 * a follow request through AttentionSource, and FocusDataCallBack feeds the server's follow type
 * back into a view through setState and shows a toast.
 */
package com.drarono.autoeasy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.user.source.AttentionSource;
import com.drarono.autoeasy.parsemodel.CheyouParseModel;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.net.params.HttpParamsBuilder;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 四种状态-->四种关注样式或者本地状态
 *
 */
public class AttentionView extends FrameLayout {

    public final static String TAG = AttentionView.class.getSimpleName();
    /**
     * xml 关注状态
     */
    public static final int VIEW_STATE_LIST = 1;
    /**
     * Style codes passed as view_state share one int space with the attention-state codes below;
     * for example, VIEW_STATE_LIST_ITEM and STATE_MUTUAL_ATTENTION are both 8, so a value's
     * meaning depends on which switch receives it.
     */
    public static final int VIEW_STATE_FORUM = 2;
    public static final int VIEW_STATE_PERSON = 4;
    public static final int VIEW_STATE_LIST_ITEM = 8;
    public static final int VIEW_STATE_WATCHLIVE_DETAIL = 9;
    public static final int VIEW_STATE_WEMDIA_DETAIL = 10;
    public static final int VIEW_STATE_ATTENTION_PERSONAL = 11;
    public static final int VIEW_STATE_ATTENTION_V85 = 12;
    public static final int VIEW_STATE_RECTANGLE = 13;
    public static final int VIEW_STATE_RECTANGLE_SOLID = 14;
    /**
     * Sends setState into its icon branch, which uses a fixed background color and ImageView
     * children instead of text labels.
     */
    public static final int VIEW_STATE_ZAN_LIST = 17;


    /**
     * Attention state for mutual following; putView and putImageView both accept it next to the 0,
     * 1, 2 and 4 states below.
     */
    public static final int STATE_MUTUAL_ATTENTION = 8;
    /**
     * Base text size in sp; getTextView draws labels at one less, which is 11sp.
     */
    private static final int DEFAULT_TXT_SIZE = 12;

    /**
     * 关注状态
     */
    public static final int STATE_NOATTENTION = 0;
    public static final int STATE_ATTENTION = 1;
    public static final int STATE_ATTENTIONING = 2;
    /**
     * Only putView has a child for STATE_ATTENTIONED; putImageView has no case for 4, so in the
     * icon branch the container is left empty.
     */
    public static final int STATE_ATTENTIONED = 4;

    /**
     * FocusDataCallBack passes YES as an attention state; its value 1 equals STATE_ATTENTION, so
     * it shows the attention child.
     */
    public static final int YES = 1;
    public static final int NO = 2;
    public static final int ING = 3;

    /**
     * Defaults read by init, so a view built without any setState call shows the forum style in
     * the no-attention state.
     */
    private int mViewState = VIEW_STATE_FORUM;
    private int mState = STATE_NOATTENTION;
    /**
     * Background drawable ids per state, filled by setBackground and resolved through SkinManager
     * by the state getters; a style that sets only some of them leaves the rest at the values of
     * an earlier call, or 0 if there was none.
     */
    private int mNoattentionBg;
    private int mAttentionBg;
    private int mAttentionedBg;
    private int mAttentioningBg;
    private int mMutualAttentionBg;

    /**
     * String ids for each label, filled by setTxt and read only when the matching TextView is
     * first created.
     */
    private int mNoattentionTxt;
    private int mAttentioningTxt;
    private int mAttentionTxt;
    private int mAttentionedTxt;
    private int mMutualAttentionTxt;

    /**
     * Color ids that getTextView resolves through SkinManager into ColorStateLists;
     * VIEW_STATE_WEMDIA_DETAIL and VIEW_STATE_RECTANGLE_SOLID set only the no-attention and
     * attention colors, so the other three keep their earlier values.
     */
    private int mNoattentionTxtColor;
    private int mAttentioningTxtColor;
    private int mAttentionTxtColor;
    private int mAttentionedTxtColor;
    private int mMutualAttentionTxtColor;

    /**
     * Cached children of the text branch, each built on first use by its getter and reused until
     * initTextView clears it; mAttentioning is also the spinner the icon branch uses.
     */
    private TextView mAttention;
    private TextView mNoAttention;
    private TextView mAttentioned;
    private TextView mMutualAttention;
    private ProgressBar mAttentioning;

    /**
     * Cached icon children for VIEW_STATE_ZAN_LIST, reset by initImageView at each icon-branch
     * setState call.
     */
    private ImageView mZanAttention;
    private ImageView mZanNoAttention;
    private ImageView mZanAttentioned;
    private ImageView mZanMutualAttentioned;

    /**
     * Created by the first postFollow call and kept for later requests.
     */
    private AttentionSource mAttentionRepository;

    /**
     * Each constructor ends in init, which applies the default style and state; the attributes are
     * only handed to the superclass.
     */
    public AttentionView(Context context) {
        super(context);
        init();
    }

    public AttentionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AttentionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        // Builds the first child from the field defaults, so a new view already shows the forum
        // no-attention label.
        setState(mViewState, mState);
    }

    /**
     * Stores both codes first, because the getters and the callback read the fields. For text
     * styles, the cache is cleared and backgrounds, colors and strings are filled before putView,
     * since a label takes its text and color only when it is created. setTxtDrawable runs last
     * because it decorates the child that putView has just added.
     */
    public void setState(int view_state, int att_state) {
        mState = att_state;
        mViewState = view_state;
        if (view_state != VIEW_STATE_ZAN_LIST) {
            initTextView();
            setBackground(view_state);
            setTxtColor(view_state);
            setTxt(view_state);
            putView(att_state);
            // The attention state is passed here, while setTxtDrawable switches on style codes, so
            // the match goes by number: att_state 0 falls to the default and adds no icon, 1 runs
            // the VIEW_STATE_LIST branch, 2 the FORUM branch, 4 PERSON and 8 LIST_ITEM.
            setTxtDrawable(att_state);
        } else {
            // The icon branch leaves the text resource fields untouched and replaces the container
            // background with a plain color.
            setBackgroundResource(R.color.cy_filter_round_shape);
            initImageView();
            putImageView(att_state);
        }
    }

    /**
     * 与setState相同，但文字图标按视图样式设置
     */
    public void setState90(int view_state, int att_state) {
        mState = att_state;
        mViewState = view_state;
        if (view_state != VIEW_STATE_ZAN_LIST) {
            initTextView();
            setBackground(view_state);
            setTxtColor(view_state);
            setTxt(view_state);
            putView(att_state);
            // Unlike setState, the style code drives setTxtDrawable here; for example,
            // VIEW_STATE_WEMDIA_DETAIL (10) gives the spinner the new_loading drawable whatever
            // the attention state is.
            setTxtDrawable(view_state);
        } else {
            setBackgroundResource(R.color.cy_filter_round_shape);
            initImageView();
            putImageView(att_state);
        }
    }

    public int getState() {
        // Returns the last state given to setState or setState90, which is not necessarily the
        // server's state.
        return mState;
    }

    /**
     * 初始化textview
     */
    private void initTextView() {
        // Dropping the cached labels makes each getter build a fresh TextView, so a new style's
        // string and color take effect; a reused label would keep the text it was created with.
        mAttention = null;
        mNoAttention = null;
        mAttentioned = null;
        mAttentioning = null;
        mMutualAttention = null;
    }


    /**
     * 设置txt内置图片
     */
    private void setTxtDrawable(int att_state) {
        // Because the cache was just cleared, at most one child is non-null here, the one putView
        // created, so each null check decides whether this branch changes anything.
        switch (att_state) {
            case VIEW_STATE_LIST:
                if (mNoAttention != null) {
                    mNoAttention.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.view_hdpi_4px));
                    mNoAttention.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cy_attention_add_icon, 0, 0, 0);
                }
                if (mMutualAttention != null) {
                    mMutualAttention.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.view_hdpi_4px));
                    mMutualAttention.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cy_attention_watchlive_ico, 0, 0, 0);
                }
                if (mAttentioning != null) {
                    // Spinner branches swap in the indeterminate drawable and leave the
                    // ProgressBar VISIBLE.
                    mAttentioning.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_smaller));
                    mAttentioning.setVisibility(View.GONE);
                    mAttentioning.setVisibility(View.VISIBLE);
                }
                break;
            case VIEW_STATE_FORUM:
                if (mAttentioning != null) {
                    mAttentioning.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_smaller));
                    mAttentioning.setVisibility(View.GONE);
                    mAttentioning.setVisibility(View.VISIBLE);
                }
                if (mMutualAttention != null) {
                    mMutualAttention.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.view_hdpi_4px));
                    mMutualAttention.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cy_attention_watchlive_ico, 0, 0, 0);
                }
                if (mNoAttention != null) {
                    mNoAttention.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.view_hdpi_4px));
                    mNoAttention.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cy_attention_add_icon, 0, 0, 0);
                }

                break;
            case VIEW_STATE_PERSON:
                if (mMutualAttention != null) {
                    // In VIEW_STATE_PERSON the icons come from SkinManager as Drawables instead of
                    // plain resource ids, so they follow the active skin; the no-attention icon's
                    // padding comes from getDimension truncated to int.
                    Drawable drawable = SkinManager.getInstance().getDrawable(2130837678);
                    mMutualAttention.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                if (mNoAttention != null) {
                    Drawable drawable = SkinManager.getInstance().getDrawable(2130837675);
                    mNoAttention.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.view_hdpi_4px));
                    mNoAttention.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                // Only VIEW_STATE_PERSON gives the attention label a leading icon.
                if (mAttention != null) {
                    Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.cy_attention_added_icon);
                    mAttention.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                if (mAttentioning != null) {
                    mAttentioning.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_smaller));
                    mAttentioning.setVisibility(View.GONE);
                    mAttentioning.setVisibility(View.VISIBLE);
                }
                break;
            case VIEW_STATE_LIST_ITEM:
                if (mAttentioning != null) {
                    mAttentioning.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_smaller));
                    mAttentioning.setVisibility(View.GONE);
                    mAttentioning.setVisibility(View.VISIBLE);
                }
                if (mNoAttention != null) {
                    mNoAttention.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.view_hdpi_4px));
                    mNoAttention.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cy_attention_add_icon, 0, 0, 0);
                }
                if (mMutualAttention != null) {
                    mMutualAttention.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.view_hdpi_4px));
                    mMutualAttention.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cy_attention_watchlive_ico, 0, 0, 0);
                }
                break;
            // These styles decorate only the spinner; their labels get no compound icon.
            case VIEW_STATE_WATCHLIVE_DETAIL:
            case VIEW_STATE_ATTENTION_PERSONAL:
                if (mAttentioning != null) {
                    mAttentioning.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_smaller));
                    mAttentioning.setVisibility(View.GONE);
                    mAttentioning.setVisibility(View.VISIBLE);
                }
                break;
            case VIEW_STATE_WEMDIA_DETAIL:
                if (mAttentioning != null) {
                    mAttentioning.setIndeterminateDrawable(getResources().getDrawable(R.drawable.new_loading));
                    mAttentioning.setVisibility(View.GONE);
                    mAttentioning.setVisibility(View.VISIBLE);
                }
                break;
            case VIEW_STATE_RECTANGLE:
                if (mAttentioning != null) {
                    mAttentioning.setIndeterminateDrawable(getResources().getDrawable(R.drawable.cy_attention_add_white));
                    mAttentioning.setVisibility(View.GONE);
                    mAttentioning.setVisibility(View.VISIBLE);
                }
                break;
            case VIEW_STATE_RECTANGLE_SOLID:
                if (mAttentioning != null) {
                    mAttentioning.setIndeterminateDrawable(getResources().getDrawable(R.drawable.new_loading));
                    mAttentioning.setVisibility(View.GONE);
                    mAttentioning.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
    }

    private void setTxt(int view_state) {
        // Chooses each state's string id by style; VIEW_STATE_ATTENTION_V85 has its own string
        // set, and codes with no case keep the ids from an earlier call.
        switch (view_state) {
            case VIEW_STATE_LIST:
                mMutualAttentionTxt = R.string.mutual_attention;
                mAttentionedTxt = R.string.attented;
                mAttentioningTxt = R.string.waiting;
                mAttentionTxt = R.string.attention;
                mNoattentionTxt = R.string.noattention;
                break;
            case VIEW_STATE_FORUM:
                mMutualAttentionTxt = R.string.mutual_attention;
                mAttentionedTxt = R.string.attented;
                mAttentioningTxt = R.string.waiting;
                mAttentionTxt = R.string.attention;
                mNoattentionTxt = R.string.noatt;
                break;
            case VIEW_STATE_PERSON:
                mMutualAttentionTxt = R.string.mutual_attention;
                mAttentionedTxt = R.string.attented;
                mAttentioningTxt = R.string.waiting;
                mAttentionTxt = R.string.attention;
                mNoattentionTxt = R.string.noattention;
                break;
            case VIEW_STATE_LIST_ITEM:
                mMutualAttentionTxt = R.string.mutual_attention;
                mAttentionedTxt = R.string.attented;
                mAttentioningTxt = R.string.waiting;
                mAttentionTxt = R.string.attention;
                mNoattentionTxt = R.string.noattention;
                break;
            case VIEW_STATE_WATCHLIVE_DETAIL:
            case VIEW_STATE_ATTENTION_PERSONAL:
            case VIEW_STATE_RECTANGLE:
                mMutualAttentionTxt = R.string.mutual_attention;
                mAttentionedTxt = R.string.attented;
                mAttentioningTxt = R.string.waiting;
                mAttentionTxt = R.string.attention;
                mNoattentionTxt = R.string.noattention_white;
                break;
            case VIEW_STATE_WEMDIA_DETAIL:
                mMutualAttentionTxt = R.string.mutual_attention;
                mAttentionedTxt = R.string.attented;
                mAttentioningTxt = R.string.waiting;
                mAttentionTxt = R.string.attention;
                mNoattentionTxt = R.string.noattention_white;
                break;
            case VIEW_STATE_ATTENTION_V85:
                mMutualAttentionTxt = R.string.eighteeighth_mutual_attention;
                mAttentionedTxt = R.string.eighteeighth_attented;
                mAttentioningTxt = R.string.eighteeighth_waiting;
                mAttentionTxt = R.string.eighteeighth_attention;
                mNoattentionTxt = R.string.eighteeighth_noatt;
                break;
            case VIEW_STATE_RECTANGLE_SOLID:
                mMutualAttentionTxt = R.string.mutual_attention;
                mAttentionedTxt = R.string.attented;
                mAttentioningTxt = R.string.waiting;
                mAttentionTxt = R.string.attention;
                mNoattentionTxt = R.string.noattention_white;
                break;
            default:
                break;
        }
    }

    private void setTxtColor(int view_state) {
        // VIEW_STATE_ATTENTION_V85 has no case here or in setBackground, so it takes colors and
        // backgrounds from whichever style was applied before, or 0 on first use.
        switch (view_state) {
            case VIEW_STATE_LIST:
                mMutualAttentionTxtColor = R.color.cy_one_att_d_text_color;
                mAttentionedTxtColor = R.color.cy_has_att_text_color;
                mAttentioningTxtColor = R.color.cy_one_att_d_text_color;
                mAttentionTxtColor = R.color.cy_one_att_d_text_color;
                mNoattentionTxtColor = R.color.cy_has_att_text_color;
                break;
            case VIEW_STATE_FORUM:
                mMutualAttentionTxtColor = R.color.cy_one_att_d_text_color;
                mAttentionedTxtColor = R.color.att_grey_gray04;
                mAttentioningTxtColor = R.color.cy_one_att_d_text_color;
                mAttentionTxtColor = R.color.cy_one_att_d_text_color;
                mNoattentionTxtColor = R.color.cy_has_att_text_color;
                break;
            case VIEW_STATE_PERSON:
                mMutualAttentionTxtColor = R.color.att_grey_gray04;
                mAttentionedTxtColor = R.color.att_grey_gray04;
                mAttentioningTxtColor = R.color.att_grey_gray04;
                mAttentionTxtColor = R.color.att_grey_gray04;
                mNoattentionTxtColor = R.color.att_grey_gray04;
                break;
            case VIEW_STATE_LIST_ITEM:
                mMutualAttentionTxtColor = R.color.cy_one_att_d_text_color;
                mAttentionedTxtColor = R.color.content;
                mAttentioningTxtColor = R.color.content;
                mAttentionTxtColor = R.color.cy_one_att_d_text_color;
                mNoattentionTxtColor = R.color.content;
                break;
            case VIEW_STATE_WATCHLIVE_DETAIL:
            case VIEW_STATE_ATTENTION_PERSONAL:
            case VIEW_STATE_RECTANGLE:
                mMutualAttentionTxtColor = R.color.cy_one_att_d_text_color;
                mAttentionedTxtColor = R.color.att_grey_gray04;
                mAttentioningTxtColor = R.color.cy_one_att_d_text_color;
                mAttentionTxtColor = R.color.cy_one_att_d_text_color;
                mNoattentionTxtColor = R.color.cy_one_att_weimedia_text_color;
                break;
            case VIEW_STATE_WEMDIA_DETAIL:
                mNoattentionTxtColor = R.color.cy_one_att_single_color;
                mAttentionTxtColor = R.color.att_grey_gray04;
                break;
            case VIEW_STATE_RECTANGLE_SOLID:
                mNoattentionTxtColor = R.color.cy_one_att_single_color;
                mAttentionTxtColor = R.color.att_grey_gray04;
                break;
            default:
                break;

        }
    }

    private void setBackground(int view_state) {
        // For the detail and rectangle styles only the waiting, no-attention and attention
        // backgrounds are set; the attentioned and mutual ones keep earlier values.
        switch (view_state) {
            case VIEW_STATE_LIST:
                mMutualAttentionBg = R.drawable.cy_base_border;
                mAttentionedBg = R.drawable.cy_base_border;
                mAttentioningBg = R.drawable.cy_base_border;
                mAttentionBg = R.drawable.cy_base_border;
                mNoattentionBg = R.drawable.cy_base_border_with_bg;
                break;
            case VIEW_STATE_FORUM:
                mMutualAttentionBg = R.drawable.cy_base_border;
                mAttentionedBg = R.drawable.cy_base_border_with_bg;
                mAttentioningBg = R.drawable.cy_base_border;
                mAttentionBg = R.drawable.cy_base_border;
                mNoattentionBg = R.drawable.cy_base_border_with_bg;
                break;
            case VIEW_STATE_PERSON:
                mMutualAttentionBg = R.drawable.cy_round_shape_base_border_red;
                mAttentionedBg = R.drawable.cy_round_shape_base_border_red;
                mAttentioningBg = R.drawable.cy_round_shape_base_border_red;
                mAttentionBg = R.drawable.cy_round_shape_base_border_red;
                mNoattentionBg = R.drawable.cy_round_shape_base_border_red_with_bg;
                break;
            case VIEW_STATE_LIST_ITEM:
                mMutualAttentionBg = android.R.color.transparent;
                mAttentionedBg = android.R.color.transparent;
                mAttentioningBg = android.R.color.transparent;
                mAttentionBg = android.R.color.transparent;
                mNoattentionBg = android.R.color.transparent;
                break;
            case VIEW_STATE_WATCHLIVE_DETAIL:
            case VIEW_STATE_ATTENTION_PERSONAL:
                mAttentioningBg = R.drawable.cy_attention_detail_attention_weimedia_bg_without_stroke;
                mNoattentionBg = R.drawable.cy_attention_detail_attention_weimedia_bg_without_stroke;
                mAttentionBg = R.drawable.cy_base_border;
                break;
            case VIEW_STATE_WEMDIA_DETAIL:
                mAttentioningBg = R.drawable.cy_attention_detail_noattention_weimedia_bg_without_stroke;
                mNoattentionBg = R.drawable.cy_attention_detail_noattention_weimedia_bg_without_stroke;
                mAttentionBg = R.drawable.cy_attention_detail_noattention_weimedia_bg;
                break;
            case VIEW_STATE_RECTANGLE:
                mAttentioningBg = R.drawable.cy_rectangle_shape_base_border_with_bg;
                mNoattentionBg = R.drawable.cy_rectangle_shape_base_border_with_bg;
                mAttentionBg = 2130838930;
                break;
            case VIEW_STATE_RECTANGLE_SOLID:
                mAttentioningBg = R.drawable.cy_shape_base_border_with_solid_bg;
                mNoattentionBg = R.drawable.cy_shape_base_border_with_solid_bg;
                mAttentionBg = R.drawable.cy_attention_rectangle_solid_bg;
                break;
            default:
                break;
        }
    }

    /**
     * 填充view
     */
    private void putView(int state) {
        // Only states 0, 1, 2, 4 and 8 produce a child. For any other value view stays null,
        // and no child is added.
        removeAllViews();
        View view = null;
        switch (state) {
            case STATE_NOATTENTION://未关注
                view = getNoAttentionView();
                break;
            case STATE_ATTENTION://关注
                view = getAttentionView();
                break;
            case STATE_ATTENTIONING://等待
                view = getAttentioningView();
                break;
            case STATE_ATTENTIONED:
                view = getAttentionedView();
                break;
            case STATE_MUTUAL_ATTENTION://互相关注
                view = getMutalAttentionView();
                break;
            default:
                break;
        }
        // Children are centered at their wrap-content size; the state background is set on this
        // container, not on the child.
        FrameLayout.LayoutParams props = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        props.gravity = Gravity.CENTER;
        if (view != null) {
            addView(view, props);
        }
    }


    /**
     * Creates the label on the first call from the current text and color fields, then sets the
     * container's background for this state, so the background changes on every call even when the
     * label is reused.
     */
    public TextView getMutalAttentionView() {
        if (mMutualAttention == null)
            mMutualAttention = getTextView(mMutualAttentionTxt, mMutualAttentionTxtColor);
        setBackgroundDrawable(SkinManager.getInstance().getDrawable(mMutualAttentionBg));
        return mMutualAttention;
    }

    /**
     * Same pattern for the no-attention label, which is the child for the default state.
     */
    public TextView getNoAttentionView() {
        if (mNoAttention == null)
            mNoAttention = getTextView(mNoattentionTxt, mNoattentionTxtColor);
        setBackgroundDrawable(SkinManager.getInstance().getDrawable(mNoattentionBg));
        return mNoAttention;
    }

    public TextView getAttentionedView() {
        if (mAttentioned == null)
            mAttentioned = getTextView(mAttentionedTxt, mAttentionedTxtColor);
        setBackgroundDrawable(SkinManager.getInstance().getDrawable(mAttentionedBg));
        return mAttentioned;
    }

    public TextView getAttentionView() {
        if (mAttention == null)
            mAttention = getTextView(mAttentionTxt, mAttentionTxtColor);
        setBackgroundDrawable(SkinManager.getInstance().getDrawable(mAttentionBg));
        return mAttention;
    }

    /**
     * The spinner is a plain ProgressBar whose drawable is set afterwards by setTxtDrawable; it
     * shares the mAttentioning cache with getZanAttentioningView.
     */
    public ProgressBar getAttentioningView() {
        if (mAttentioning == null)
            mAttentioning = new ProgressBar(getContext());
        setBackgroundDrawable(SkinManager.getInstance().getDrawable(mAttentioningBg));
        return mAttentioning;
    }

    /**
     * The label's transparent background lets the container's state background show through; the
     * string id must resolve, since getString throws Resources.NotFoundException otherwise.
     */
    private TextView getTextView(int stringId, int colorId) {
        TextView tv = new TextView(getContext());
        tv.setTextColor(SkinManager.getInstance().getColorStateList(colorId));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TXT_SIZE - 1);
        tv.setText(getResources().getString(stringId));
        tv.setBackgroundColor(Color.TRANSPARENT);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * 填充ImageView
     */
    private void putImageView(int state) {
        // Removing the previous icon first keeps the container at one child or none.
        removeAllViews();
        View view = null;
        switch (state) {
            case STATE_NOATTENTION://未关注
                view = getImageNoAttentionView();
                break;
            case STATE_ATTENTION://关注
                view = getImageAttentionView();
                break;
            case STATE_ATTENTIONING://等待
                view = getZanAttentioningView();

                break;
            case STATE_MUTUAL_ATTENTION://互相关注
                view = getImageMutalAttentionView();
                break;
            default:
                break;
        }
        // Only the waiting spinner gets a fixed size, 16dp square; for example, state 0 gives
        // WRAP_CONTENT on both sides, so the icon takes its drawable's size.
        int width = state == STATE_ATTENTIONING ? ResourceUtils.dp2px(16f) : LayoutParams.WRAP_CONTENT;
        int height = width;

        FrameLayout.LayoutParams props = new FrameLayout.LayoutParams(width, height);
        // Icons sit at the right edge, while text-branch children are centered.
        props.gravity = Gravity.RIGHT;
        if (view != null) {
            addView(view, props);
        }
    }

    /**
     * Reuses the shared spinner, which initImageView cleared earlier in the same setState call, so
     * each icon-branch call in state 2 makes a new ProgressBar.
     */
    private ProgressBar getZanAttentioningView() {
        if (mAttentioning == null)
            mAttentioning = new ProgressBar(getContext());
        mAttentioning.setIndeterminateDrawable(getResources().getDrawable(R.drawable.loading_smaller));
        mAttentioning.setVisibility(View.GONE);
        mAttentioning.setVisibility(View.VISIBLE);
        return mAttentioning;
    }

    private View getImageMutalAttentionView() {
        if (mZanMutualAttentioned == null)
            mZanMutualAttentioned = new ImageView(getContext());
        // The icon is set as the ImageView's background, so with WRAP_CONTENT the view takes the
        // drawable's intrinsic size.
        mZanMutualAttentioned.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.cy_attention_coursegroup_mutual));
        return mZanMutualAttentioned;
    }

    private View getImageAttentionView() {
        if (mZanAttention == null)
            mZanAttention = new ImageView(getContext());
        mZanAttention.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.cy_attention_coursegroup_cared));

        return mZanAttention;
    }

    private View getImageNoAttentionView() {
        if (mZanNoAttention == null) {
            mZanNoAttention = new ImageView(getContext());
        }

        mZanNoAttention.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.cy_attention_coursegroup_uncare));
        return mZanNoAttention;
    }

    /**
     * Sends a follow or unfollow request. opttype also goes to the callback as a string so it can
     * pick its messages, where "1" counts as unfollow. On success the callback updates the
     * attentionview argument, which need not be this instance.
     */
    public void postFollow(int opttype, String followid, AttentionView attentionview) {
        if (mAttentionRepository == null) {
            mAttentionRepository = new AttentionSource();
        }
        FocusDataCallBack callBack = new FocusDataCallBack(String.valueOf(opttype), attentionview);
        mAttentionRepository.follow(callBack, opttype, followid);
    }

    private void initImageView() {
        mZanAttention = null;
        mZanNoAttention = null;
        mZanAttentioned = null;
        mAttentioning = null;
        mZanMutualAttentioned = null;
    }


    /**
     * Request callback bound to one target view; it maps the server's follow type to a state shown
     * in the VIEW_STATE_ATTENTION_PERSONAL style.
     */
    class FocusDataCallBack extends NetCallback<CheyouParseModel.FollowState> {
        private String mOpttype;
        private AttentionView mAttentionView;


        @Override
        public void onSuccess(CheyouParseModel.FollowState data) {
            // A null result leaves the view unchanged and shows no toast.
            if (data == null) {
                return;
            }
            // followType 2 maps to STATE_MUTUAL_ATTENTION (8), 0 maps to STATE_NOATTENTION, and
            // any other value, such as 1, maps to YES, which equals STATE_ATTENTION.
            if (data.followType == 2) {
                mAttentionView.setState(VIEW_STATE_ATTENTION_PERSONAL, STATE_MUTUAL_ATTENTION);
            } else {
                mAttentionView.setState(VIEW_STATE_ATTENTION_PERSONAL, data.followType == 0 ? STATE_NOATTENTION : YES);
            }

            // When opttype is "1" (unfollow) the cancel-success text is shown; any other value,
            // including null, shows the follow-success text.
            String toastText = TextUtils.equals(mOpttype, "1") ? ResourceUtils.getString(R.string.aucitonservice_cancel_success) : ResourceUtils.getString(R.string.watchlive_attention_success);
            ToastUtil.show(toastText);
        }


        @Override
        public void onError(Throwable e) {
            // Error handling is left to NetCallback; nothing here touches the view, so it keeps
            // the state it showed before the request.
            super.onError(e);
        }

        /**
         * The in-progress message is chosen the same way as the toast: "1" picks the canceling
         * text, anything else the attention-in-progress text.
         */
        public FocusDataCallBack(String opttype, AttentionView focusButton) {
            super();
            mOpttype = opttype;
            mAttentionView = focusButton;
            String hub = TextUtils.equals(opttype, "1") ? ResourceUtils.getString(R.string.aucitonservice_canceling) : ResourceUtils.getString(R.string.watchlive_attention_state3);
            // The chosen text is wrapped by HttpParamsBuilder and handed to setEm inherited from
            // NetCallback.
            setEm(HttpParamsBuilder.getInstance().build(hub));
        }
    }
}
