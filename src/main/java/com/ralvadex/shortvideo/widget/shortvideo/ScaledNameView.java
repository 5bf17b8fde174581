/*
 * Shows a user's nickname next to an author tag and badge images, styled from the VipIcon XML
 * attributes. initView inflates the layout and reads text size, style, centering and color from
 * those attributes. When the host is an Activity, it also creates a click presenter. setData,
 * bindData or setUserTabData then fill in the name from a UserMsg and set the padding, and
 * setAuthorVisible widens the name's right padding for the author tag. The name color bindData
 * picks depends on textColorId and textColor, so setNewTextColorID should run before binding.
 */
package com.ralvadex.shortvideo.widget.shortvideo;

import presenter.ClickPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;
import com.ralvadex.interaction.model.UserMsg;

/**
 * 封装的昵称、V底
 */
public class ScaledNameView extends RelativeLayout {

    private TextView    nickNameView;

    private ImageView   legalizeView;

    private TextView    authorView;
    private ImageView   bindCarView;

    /**
     * Created only when the context is an Activity; otherwise it stays null, and setData then
     * leaves the view unclickable.
     */
    private ClickPresenter userClickListener;

    private float       textSize;
    private int         textStyle;
    private boolean     needAlignCenter;
    private boolean     whiteText;
    /**
     * Right padding of the whole view, at least 4 px; fixed in initView and reapplied on every
     * bind.
     */
    private int         minPadding  = 0;
    /**
     * -1 means no resource id was given; for identified users bindData then falls back to
     * defaultNameColorRes.
     */
    private int textColorId = -1;
    /**
     * Right padding of the name text; binding resets it to 0 and setAuthorVisible sets it to 8 dp.
     */
    private int         rightPadding= 0;
    private int         textColor;
    private UserMsg userMsg; // 作者信息

    private static final int whiteColorRes         = R.color.white;
    private static final int defaultNameColorRes    = R.color.skin_color_tx_8;

    public ScaledNameView(Context context) {
        super(context);
        initView(context, null);
    }

    public ScaledNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Stores both the id and its resolved color, so later bindData calls keep this color in either
     * branch; it also applies the color at once.
     */
    public void setNewTextColorID(int textColorID){
        this.textColorId = textColorID;
        textColor = DensityUtils2.getColor(textColorId);

        nickNameView.setTextColor(textColor);
    }


    private void initView(final Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.shortvideo_view_nickname_icon, this, true);

        nickNameView = (TextView) rootView.findViewById(R.id.tv_nickname);
        legalizeView = (ImageView) rootView.findViewById(R.id.iv_legalize);
        authorView = (TextView) rootView.findViewById(R.id.tv_author);
        bindCarView = (ImageView) rootView.findViewById(R.id.iv_bindcar);

        // attrs is null when the one-argument constructor is used, and every read below then
        // returns its default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VipIcon);

        // The default is the size already set by the inflated layout, in pixels, which is why it
        // is applied with COMPLEX_UNIT_PX below.
        textSize = a.getDimension(R.styleable.VipIcon_textSize, nickNameView.getTextSize());  //获得文字大小
        // Stays -1 when the attribute is unset, and setTextStyle treats that as normal.
        textStyle = a.getInt(R.styleable.VipIcon_android_textStyle, -1);
        needAlignCenter = a.getBoolean(R.styleable.VipIcon_needAlignCenter, false);
        whiteText = a.getBoolean(R.styleable.VipIcon_neesWhite, false);
        // With no nameColor attribute, the fallback is the int value of textColorId, which is
        // still -1 here.
        textColor = a.getColor(R.styleable.VipIcon_nameColor, textColorId);


        // For example, a right padding of 10 px stays 10, while 2 px becomes 4.
        minPadding = getPaddingRight() > 4 ? getPaddingRight() : 4;
        // Must come after the last read from a, because recycled arrays may not be used again.
        a.recycle();

        nickNameView.setTextColor(textColor);
        nickNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        setTextStyle(textStyle);

        // ClickPresenter is built from an Activity, so any other context leaves userClickListener
        // null.
        if (getContext() instanceof Activity) {
            userClickListener = new ClickPresenter((Activity) getContext()) {
                @Override
                public void onViewClick(View v) {
                    UserMsg userMsg = ScaledNameView.this.userMsg;
                }
            };
        }
    }

    /**
     * Maps the android:textStyle values 0 to 3 onto Typeface style flags while keeping the current
     * typeface family; any other value, including the unset -1, gives normal.
     */
    private void setTextStyle(int textStyle) {
        switch (textStyle) {
            case 0: //    normal  0
                nickNameView.setTypeface(nickNameView.getTypeface(), Typeface.NORMAL);
                break;
            case 1://    bold    1
                nickNameView.setTypeface(nickNameView.getTypeface(), Typeface.BOLD);
                break;
            case 2:// italic
                nickNameView.setTypeface(nickNameView.getTypeface(), Typeface.ITALIC);
                break;
            case 3:// bold_italic  3
                nickNameView.setTypeface(nickNameView.getTypeface(), Typeface.BOLD | Typeface.ITALIC);
                break;
            default:
                nickNameView.setTypeface(nickNameView.getTypeface(), Typeface.NORMAL);
                break;
        }
    }

    /**
     * TextView.setTextSize(float) reads the value as sp, unlike the pixel value applied in
     * initView.
     */
    public void setTextSize(float textSize) {
        nickNameView.setTextSize(textSize);
    }


    public void setData(UserMsg userMsg) {
        bindData(userMsg, userClickListener);
    }

    /**
     * A null userMsg is ignored and leaves the earlier name and listener in place. Identified
     * users get the textColorId color or the default name color. Others keep textColor unless it
     * equals -12345. The badge is hidden in both branches.
     */
    public void bindData(UserMsg userMsg, View.OnClickListener onClickListener) {
        if (userMsg == null) {
            return;
        }
        this.userMsg = userMsg;
        // This clears any author-tag padding, so setAuthorVisible must be called after binding for
        // the padding to remain.
        rightPadding = 0;

        if (UserMsg.isIdentificationed(this.userMsg)) {
            legalizeView.setVisibility(GONE);
            nickNameView.setTextColor(DensityUtils2.getColor(textColorId != -1 ? textColorId : defaultNameColorRes));
        } else {
            // 去掉加V标识
            legalizeView.setVisibility(GONE);
            if (textColor != -12345) {
                nickNameView.setTextColor(textColor);
            }

        }

        nickNameView.setText(UserMsg.getNickName(this.userMsg));
        nickNameView.setPadding(0, 0, rightPadding, 0);

        if (needAlignCenter) {
            LayoutParams layoutParam = (LayoutParams) nickNameView.getLayoutParams();
            layoutParam.addRule(CENTER_HORIZONTAL);
            nickNameView.setLayoutParams(layoutParam);
        }

        // Also sets left, top and bottom padding to 0.
        this.setPadding(0, 0, minPadding, 0);

        if (onClickListener != null) {
            this.setOnClickListener(onClickListener);
        } else {
            // With no listener, neither the view nor the name text takes clicks.
            this.setClickable(false);
            nickNameView.setClickable(false);
        }
    }

    /**
     * Like bindData, but the text is always white, there is no identification check, and
     * clickability is left unchanged.
     */
    public void setUserTabData(UserMsg userMsg) {
        if (userMsg == null) {
            return;
        }
        this.userMsg = userMsg;
        rightPadding = 0;

        nickNameView.setTextColor(DensityUtils2.getColor(whiteColorRes));

        nickNameView.setText(UserMsg.getNickName(this.userMsg));
        nickNameView.setPadding(0, 0, rightPadding, 0);

        if (needAlignCenter) {
            LayoutParams layoutParam = (LayoutParams) nickNameView.getLayoutParams();
            layoutParam.addRule(CENTER_HORIZONTAL);
            nickNameView.setLayoutParams(layoutParam);
        }

        this.setPadding(0, 0, minPadding, 0);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public TextView getNickNameView() {
        return nickNameView;
    }

    public ImageView getBindCarView() {
        return bindCarView;
    }

    public ImageView getLegalizeView() {
        return legalizeView;
    }

    //展示头上作者tag
    public void setAuthorVisible(boolean isAuthor) {
        authorView.setVisibility(isAuthor ? VISIBLE : GONE);
        // The 8 dp padding is applied even when isAuthor is false.
        rightPadding = DensityUtils2.dp2px(8);
        nickNameView.setPadding(0, 0, rightPadding, 0);
    }
}
