/*
 * A RelativeLayout compound view that shows a user's nickname, with a car image and a badge to its
 * right. It reads custom attributes for text size, style, centering and a white-color choice. When
 * the host is a BaseFragmentActivity, it registers with SkinManager so that apply() can recolor
 * the name after a skin change. setData and setUserTabData bind a UserMsg. Each one adds up the
 * width of the visible icons in usedWidth and uses that total as the nickname's right padding, so
 * the text leaves room for the icons. setBanzhuView adds to that total, so it belongs after a
 * bind.
 */
package com.drarono.autoeasy.widget;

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

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.user.PersonalCenterActivity;
import com.drarono.autoeasy.widget.oneClick.OnOneClickListener;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class ScaledNameView extends RelativeLayout implements SkinApplyImp {
    /**
     * Not final because setNewTextColorID replaces it, and apply() and setData then resolve the
     * new resource.
     */
    private int DEFAULT_COLOR = R.color.comm_yccx_FF1E1E1E;
    private static final int DEFAULT_COLOR_NEED_WHITE = R.color.comm_icon_color_02;
    private static final int DEFAULT_VIP_COLOR = R.color.comm_yccx_FF8732;

    private ImageView bindCarView;
    private TextView nickNameView;
    private ImageView legalizeView;
    private TextView mBanzhuView;
    private float mTextSize;
    private int mTextStyle;
    private int mTextColor;
    private boolean needAlignCenter;
    /**
     * Running total in pixels of the icon widths beside the name, applied as the nickname's right
     * padding.
     */
    private int usedWidth = 0;
    private UserMsg user;
    private boolean needWhite;
    private int paddingRight = 0;

    private OnOneClickListener mDefaultClick;

    public ScaledNameView(Context context) {
        super(context);
        init(context, null);
    }

    public ScaledNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Stores the resource id, not only the resolved color, so later skin changes through apply()
     * keep using the new color.
     */
    public void setNewTextColorID(int resid) {
        DEFAULT_COLOR = resid;
        mTextColor = SkinManager.getInstance().getColor(resid);
        nickNameView.setTextColor(mTextColor);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.vip_icon_layout, this, true);
        nickNameView = (TextView) findViewById(R.id.nickNameView);
        legalizeView = (ImageView) findViewById(R.id.legalizeView);
        mBanzhuView = (TextView) findViewById(R.id.banzhuView);
        bindCarView = (ImageView) findViewById(R.id.bindCarView);
        //添加自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VipIcon);
        // The fallback is the inflated TextView's own size in pixels, which matches the
        // COMPLEX_UNIT_PX call made later.
        mTextSize = typedArray.getDimension(R.styleable.VipIcon_textSize, nickNameView.getTextSize());
        // A missing attribute gives -1, which reaches the default branch of setTextStyle and so
        // the normal style.
        mTextStyle = typedArray.getInt(R.styleable.VipIcon_textStyle, -1);
        needAlignCenter = typedArray.getBoolean(R.styleable.VipIcon_needAlignCenter, false);
        needWhite = typedArray.getBoolean(R.styleable.VipIcon_needWhite, false);
        if (needWhite) {
            mTextColor = SkinManager.getInstance().getColor(DEFAULT_COLOR_NEED_WHITE);
        } else {
            mTextColor = SkinManager.getInstance().getColor(DEFAULT_COLOR);
        }
        // Enforces a minimum of 4: a declared right padding of 2 px becomes 4, while 10 stays 10.
        // The value is kept because both bind methods reset the padding with it.
        paddingRight = (getPaddingRight() <= 4 ? 4 : getPaddingRight());
        typedArray.recycle();

        if (context instanceof BaseFragmentActivity) {
            // The cast depends on the BaseFragmentActivity context also being an
            // ISkinChangedListener.
            SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) context, this);
        }

        nickNameView.setTextColor(mTextColor);
        nickNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

        setTextStyle(mTextStyle);

        // For a context that is not an Activity, mDefaultClick stays null, so setData(user) makes
        // the view non-clickable.
        if (getContext() instanceof Activity) {
            mDefaultClick = new OnOneClickListener((Activity) getContext()) {
                @Override
                public void onOneClick(View v) {
                    // Reads the field when the click happens, so it opens the user from the most
                    // recent bind.
                    if (ScaledNameView.this.user != null) {
                        PersonalCenterActivity.start(ScaledNameView.this.getContext(), ScaledNameView.this.user);
                    }
                }
            };
        }
    }

    /**
     * 1 gives bold, 2 italic, 3 bold italic, and any other value normal, each applied on top of
     * the current typeface.
     */
    private void setTextStyle(int textStyle) {
        switch (textStyle) {
            case 1:
                //加粗
                nickNameView.setTypeface(nickNameView.getTypeface(), Typeface.BOLD);
                break;
            case 2:
                //斜体
                nickNameView.setTypeface(nickNameView.getTypeface(), Typeface.ITALIC);
                break;
            case 3:
                //斜体和加粗
                nickNameView.setTypeface(nickNameView.getTypeface(), Typeface.BOLD_ITALIC);
                break;
            default:
                //正常
                nickNameView.setTypeface(nickNameView.getTypeface(), Typeface.NORMAL);
                break;
        }
    }

    /**
     * Unlike init, the one-argument TextView call takes sp units, and it does not update
     * mTextSize.
     */
    public void setTextSize(float size) {
        nickNameView.setTextSize(size);
    }

    public void setData(UserMsg user) {
        setData(user, mDefaultClick);
    }

    /**
     * A null user returns early and leaves the previous binding in place. Resetting usedWidth
     * keeps a second bind from adding the icon width twice.
     */
    public void setData(UserMsg user, OnClickListener l) {
        if (user == null) {
            return;
        }

        this.user = user;
        usedWidth = 0;

        int masterID = UserMsg.getUserFulMasterID(user);
        if (user.identification != null && user.identification.isIdentityed()) {
            bindCarView.setVisibility(View.VISIBLE);
            // Uses the layout-declared width; for example, a 40 px car icon gives the nickname 40
            // px of right padding.
            usedWidth += bindCarView.getLayoutParams().width;
            ImageLoader2.getInstance().displayImage(ResourceUtils.getMasterImageUrl(masterID), bindCarView);
        } else {
            bindCarView.setVisibility(View.GONE);
        }

        if (UserMsg.isIdentificationed(user)) {
            legalizeView.setVisibility(View.GONE);
            // Identified users always get the DEFAULT_COLOR color, even when needWhite is set.
            nickNameView.setTextColor(SkinManager.getInstance().getColor(DEFAULT_COLOR));
        } else {
            legalizeView.setVisibility(View.GONE);
            if (mTextColor != -12345) {
                nickNameView.setTextColor(mTextColor);
            }
        }

        nickNameView.setText(UserMsg.getNickName(user));
        nickNameView.setPadding(0, 0, usedWidth, 0);

        if (needAlignCenter) {
            LayoutParams nickLayoutParams = (LayoutParams) nickNameView.getLayoutParams();
            // The rule is added on every bind and is never removed.
            nickLayoutParams.addRule(CENTER_HORIZONTAL);
            nickNameView.setLayoutParams(nickLayoutParams);
        }

        setPadding(0, 0, paddingRight, 0);

        // With a null listener, both this view and the nickname are marked non-clickable.
        if (l != null) {
            setOnClickListener(l);
        } else {
            setClickable(false);
            nickNameView.setClickable(false);
        }
    }

    /**
     * Shows the car image whenever the master id is positive rather than by identification, always
     * uses the white color resource, and leaves click handling and the badge views unchanged.
     */
    public void setUserTabData(UserMsg user) {
        if (user == null) {
            return;
        }

        this.user = user;
        usedWidth = 0;

        int masterID = UserMsg.getUserFulMasterID(user);
        if (UserMsg.getUserFulMasterID(user) > 0) {
            bindCarView.setVisibility(View.VISIBLE);
            usedWidth += bindCarView.getLayoutParams().width;
            ImageLoader2.getInstance().displayImage(ResourceUtils.getMasterImageUrl(masterID), bindCarView);
        } else {
            bindCarView.setVisibility(View.GONE);
        }

        nickNameView.setTextColor(SkinManager.getInstance().getColor(DEFAULT_COLOR_NEED_WHITE));

        nickNameView.setText(UserMsg.getNickName(user));
        nickNameView.setPadding(0, 0, usedWidth, 0);

        if (needAlignCenter) {
            LayoutParams nickLayoutParams = (LayoutParams) nickNameView.getLayoutParams();
            nickLayoutParams.addRule(CENTER_HORIZONTAL);
            nickNameView.setLayoutParams(nickLayoutParams);
        }
        setPadding(0, 0, paddingRight, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the base color first; identified users then get the VIP color, and that later call
     * wins.
     */
    @Override
    public void apply() {
        if (nickNameView != null) {
            if (needWhite) {
                mTextColor = SkinManager.getInstance().getColor(DEFAULT_COLOR_NEED_WHITE);
            } else {
                mTextColor = SkinManager.getInstance().getColor(DEFAULT_COLOR);
            }
            nickNameView.setTextColor(mTextColor);
            if (user != null && user.hasIdentityed()) {
                nickNameView.setTextColor(SkinManager.getInstance().getColor(DEFAULT_VIP_COLOR));
            }
        }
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
     * Adds a fixed 31 dp on top of whatever the last bind computed. For example, a 40 px car icon
     * plus 31 dp at density 2 gives 102 px. Calling it twice adds the width twice, until the next
     * bind resets the total.
     */
    public void setBanzhuView() {
        mBanzhuView.setVisibility(VISIBLE);
        usedWidth += ResourceUtils.dp2px(31f);
        nickNameView.setPadding(0, 0, usedWidth, 0);
    }
}
