/*
 * Shows a user's nickname with the legalizeView and bindCarView icons and the authorView label,
 * styled from the VipIcon attributes that init reads once into fields. When a UserMsg arrives,
 * bindData or setUserTabData applies those fields, choosing the text colour, padding and centring
 * each time. setAuthorVisible and setNewTextColorID adjust the same views afterwards. Each bind
 * resets the nickname end padding to zero, so setAuthorVisible must be called after binding for
 * its padding to stay. Getters expose the inner views so callers can change them directly.
 */
package com.ralvadex.interaction.widget.shortvideo;

import listener.ActivityClickListener;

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

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.model.UserMsg;
import com.ralvadex.libcommon.tools.ResourceUtils;

/**
 * Description:用户昵称View，带认证图标与作者标识
 */

public class ScaledNameView extends RelativeLayout {
    /**
     * Last user passed to bindData or setUserTabData; the click listener built in init checks it
     * and returns early when nothing is bound.
     */
    private UserMsg userMsg;
    private TextView nickNameView, authorView;
    private ImageView legalizeView;
    private ImageView bindCarView;
    /**
     * Nickname end padding in pixels: each bind resets it to 0 and setAuthorVisible raises it to
     * 8dp.
     */
    private int endPadding;
    /**
     * Right padding in pixels, applied to the whole view on every bind; the same call sets left,
     * top and bottom padding to 0.
     */
    private int rightPadding;
    private ActivityClickListener clickListener;

    private boolean whiteText;
    private boolean alignCenter;
    private int textStyle;
    private float textSize;
    private int textColor;
    /**
     * Colour resource id, where -1 means none was chosen; identified users then get
     * DEFAULT_TEXT_COLOR in bindData. It is still -1 when init reads VipIcon_nameColor, so -1 is
     * also the fallback colour int there.
     */
    private int textColorId = -1;

    private static final int DEFAULT_TEXT_COLOR = R.color.skin_color_tx_8;
    private static final int WHITE_COLOR = R.color.white;

    public ScaledNameView(Context context) {
        super(context);
        init(context, null);
    }

    public ScaledNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Resolves the resource to a colour at once and also stores the id, so later bindData calls
     * use it for identified users.
     */
    public void setNewTextColorID(int textColorId) {
        this.textColorId = textColorId;
        textColor = ResourceUtils.getColor(textColorId);
        nickNameView.setTextColor(textColor);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.interaction_view_nickname_icon, this, true);
        nickNameView = (TextView) findViewById(R.id.tv_nickname);
        legalizeView = (ImageView) findViewById(R.id.iv_legalize);
        authorView = (TextView) findViewById(R.id.tv_author);
        bindCarView = (ImageView) findViewById(R.id.iv_bindcar);
        // attrs is null from the one-argument constructor, and the defaults given below then
        // apply.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VipIcon);
        textSize = typedArray.getDimension(R.styleable.VipIcon_textSize, nickNameView.getTextSize());
        // -1 when the attribute is absent, which setTextStyle treats like 0 (normal).
        textStyle = typedArray.getInt(R.styleable.VipIcon_android_textStyle, -1);
        alignCenter = typedArray.getBoolean(R.styleable.VipIcon_needAlignCenter, false);
        whiteText = typedArray.getBoolean(R.styleable.VipIcon_neesWhite, false);
        textColor = typedArray.getColor(R.styleable.VipIcon_nameColor, textColorId);
        //右侧内边距至少为4
        rightPadding = getPaddingRight() <= 4 ? 4 : getPaddingRight();
        typedArray.recycle();

        nickNameView.setTextColor(textColor);
        // getDimension returns pixels, so the unit is COMPLEX_UNIT_PX to keep the size from being
        // scaled a second time.
        nickNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setTextStyle(textStyle);
        // The listener is only built when the context is an Activity; otherwise clickListener
        // stays null and setData makes the view unclickable.
        if (getContext() instanceof Activity) {
            clickListener = new ActivityClickListener((Activity) getContext()) {
                @Override
                public void onViewClick(View v) {
                    if (null == userMsg) {
                        return;
                    }
                }
            };
        }
    }

    /**
     * Maps the android:textStyle values 0 to 3 to a typeface style, and any other value, including
     * the -1 default, to NORMAL. The current typeface is kept and only its style changes.
     */
    private void setTextStyle(int textStyle) {
        switch (textStyle) {
            case 0:
                nickNameView.setTypeface(nickNameView.getTypeface(), Typeface.NORMAL);
                break;
            case 1:
                nickNameView.setTypeface(nickNameView.getTypeface(), Typeface.BOLD);
                break;
            case 2:
                nickNameView.setTypeface(nickNameView.getTypeface(), Typeface.ITALIC);
                break;
            case 3:
                nickNameView.setTypeface(nickNameView.getTypeface(), Typeface.BOLD_ITALIC);
                break;
            default:
                nickNameView.setTypeface(nickNameView.getTypeface(), Typeface.NORMAL);
                break;
        }
    }

    /**
     * Sets the nickname text size in sp.
     *
     * @param size The desired size in sp
     */
    public void setTextSize(float size) {
        nickNameView.setTextSize(size);
    }

    public void setData(UserMsg userMsg) {
        // Passes the listener built in init, which may be null.
        bindData(userMsg, clickListener);
    }

    /**
     * 绑定用户信息与点击事件
     */
    public void bindData(UserMsg userMsg, View.OnClickListener listener) {
        if (null == userMsg) {
            return;
        }
        this.userMsg = userMsg;
        // Clears any end padding left by an earlier setAuthorVisible call.
        endPadding = 0;
        //判断是否需要显示认证信息
        if (UserMsg.isIdentificationed(this.userMsg)) {
            legalizeView.setVisibility(GONE);
            // Identified users get textColorId when one was set, otherwise DEFAULT_TEXT_COLOR, and
            // the layout's nameColor is not used.
            nickNameView.setTextColor(ResourceUtils.getColor(textColorId != -1 ? textColorId : DEFAULT_TEXT_COLOR));
        } else {
            // Other users get textColor, taken from the layout attribute or from
            // setNewTextColorID, when the check below passes.
            legalizeView.setVisibility(GONE);
            if (textColor != -12345) {
                nickNameView.setTextColor(textColor);
            }
        }

        //设置用户名
        nickNameView.setText(UserMsg.getNickName(this.userMsg));
        nickNameView.setPadding(0, 0, endPadding, 0);
        //如果需要在父容器中居中，修改布局参数
        if (alignCenter) {
            // The cast requires the nickname's parent in the inflated layout to be a
            // RelativeLayout; adding the same rule on each bind leaves it unchanged.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) nickNameView.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            nickNameView.setLayoutParams(lp);
        }
        //设置paddingright
        setPadding(0, 0, rightPadding, 0);
        // With a null listener both this view and the nickname are made unclickable.
        if (null != listener) {
            setOnClickListener(listener);
        } else {
            setClickable(false);
            nickNameView.setClickable(false);
        }
    }

    /**
     * 用户中心tab用户信息
     */
    public void setUserTabData(UserMsg userMsg) {
        // Like bindData, but for the user centre tab: the nickname is always white, there is no
        // identification check and click handling is left as it is.
        if (null == userMsg) {
            return;
        }
        this.userMsg = userMsg;
        endPadding = 0;
        nickNameView.setTextColor(ResourceUtils.getColor(WHITE_COLOR));
        //设置用户名
        nickNameView.setText(UserMsg.getNickName(this.userMsg));
        nickNameView.setPadding(0, 0, endPadding, 0);
        //如果需要在父容器中居中，修改布局参数
        if (alignCenter) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) nickNameView.getLayoutParams();
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            nickNameView.setLayoutParams(lp);
        }
        //设置paddingright
        setPadding(0, 0, rightPadding, 0);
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

    /**
     * Shows or hides the author label. The nickname end padding becomes 8dp in both cases, and a
     * later bind sets it back to 0.
     */
    public void setAuthorVisible(boolean isShow) {
        authorView.setVisibility(isShow ? VISIBLE : GONE);
        endPadding = ResourceUtils.dp2px(8f);
        nickNameView.setPadding(0, 0, endPadding, 0);
    }
}
