/*
 * Shows a user's nickname in an inflated layout along with a car icon loaded from the user's
 * master image and an optional tag label. bind and setUserTabData fill it from a UserMsg, choose
 * the name colour, and push the name's right padding out by the width of each visible icon, which
 * extraPadding tracks. Text size, style, centring and white text come from layout attributes in
 * initView, and apply re-reads the colours from SkinManager, so a colorResId set through
 * setNewTextColorID is used again whenever apply runs.
 */
package com.drarono.ycbaselib.widgets;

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

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.ycbaselib.R;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.user.UserMsg;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.ToastUtil;

public class ScaledNameView extends RelativeLayout implements SkinApplyImp {
    private UserMsg userMsg;
    private TextView nickNameView;
    private ImageView bindCarView;
    private ImageView legalizeView;
    private TextView tagView;
    private float textSize;
    private int textStyle;
    private boolean alignCenter;
    private int textColor;
    private int extraPadding = 0;

    /**
     * The layout's right padding, raised to at least 4 px; bind and setUserTabData reapply it
     * while zeroing the other three paddings.
     */
    private int rightPadding = 0;
    private boolean whiteText;
    private OnClickListener clickListener;

    /**
     * 默认文本颜色
     */
    private   int colorResId= R.color.c2;
    private static final int VERIFIED_COLOR_RES = R.color.font_c5;
    private static final int WHITE_COLOR_RES = R.color.detail_top_bar_txtcr;

    public ScaledNameView(Context context) {
        super(context);
        this.initView(context, null);
    }


    public ScaledNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs);
    }

    /**
     * 用来设置昵称字体的颜色
     *
     * @param mColorResId（int color.id）
     */
    public  void setNewTextColorID(int mColorResId) {
        // colorResId is kept so bind and apply reuse it; the colour is applied at once even when
        // whiteText is set, though apply returns to white in that case.
        colorResId = mColorResId;
        textColor = SkinManager.getInstance().getColor(colorResId);
        nickNameView.setTextColor(textColor);
    }
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.base_widget_namescaled, this, true);
        this.nickNameView = (TextView) this.findViewById(R.id.nickname_view);
        this.legalizeView = (ImageView) this.findViewById(R.id.legalized_view);
        tagView = (TextView) findViewById(R.id.yn_image_txt);
        this.bindCarView = (ImageView) this.findViewById(R.id.bind_car_view);
        // obtainStyledAttributes accepts null attrs, so the one-argument constructor gets every
        // default: the TextView's current size, style -1, no centring and the regular colour.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseVipIcon);
        this.textSize = typedArray.getDimension(R.styleable.BaseVipIcon_base_textSize, this.nickNameView.getTextSize());
        this.textStyle = typedArray.getInt(R.styleable.BaseVipIcon_android_textStyle, -1);
        this.alignCenter = typedArray.getBoolean(R.styleable.BaseVipIcon_base_needAlignCenter, false);
        this.whiteText = typedArray.getBoolean(R.styleable.BaseVipIcon_base_neesWhite, false);
        if (this.whiteText) {
            this.textColor = SkinManager.getInstance().getColor(WHITE_COLOR_RES);
        } else {
            this.textColor = SkinManager.getInstance().getColor(colorResId);
        }

        // For example a right padding of 2 becomes 4, while 10 stays 10.
        this.rightPadding = this.getPaddingRight() <= 4 ? 4 : this.getPaddingRight();
        typedArray.recycle();
        this.nickNameView.setTextColor(this.textColor);
        this.setTextStyle(this.textStyle);
        this.nickNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        // Only an Activity context gets the default listener; otherwise clickListener stays null
        // and setData leaves the view non-clickable.
        if (this.getContext() instanceof Activity) {
            this.clickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The listener only shows a toast, and only once a user has been bound.
                    if (userMsg != null) {
                        ToastUtil.show("跳转个人主主页");
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            };
        }

    }

    private void setTextStyle(int textStyle) {
        switch (textStyle) {
            // Style values follow Typeface constants; -1 and any other value fall through to
            // NORMAL.
            case Typeface.BOLD:
                this.nickNameView.setTypeface(this.nickNameView.getTypeface(), Typeface.BOLD);
                break;
            case Typeface.ITALIC:
                this.nickNameView.setTypeface(this.nickNameView.getTypeface(), Typeface.ITALIC);
                break;
            case Typeface.BOLD_ITALIC:
                this.nickNameView.setTypeface(this.nickNameView.getTypeface(), Typeface.BOLD_ITALIC);
                break;
            default:
                this.nickNameView.setTypeface(this.nickNameView.getTypeface(), Typeface.NORMAL);
        }

    }

    public void setTextSize(float size) {
        // Uses the TextView's default unit, scaled pixels, unlike the raw pixel size applied in
        // initView.
        this.nickNameView.setTextSize(size);
    }

    public void setData(UserMsg userMsg) {
        this.bind(userMsg, this.clickListener);
    }

    public void bind(UserMsg userMsg, final OnClickListener clickListener) {

        // A null user leaves everything unchanged, including any listener attached earlier.
        if (userMsg != null) {
            this.userMsg = userMsg;
            // Reset on every bind so icon widths do not pile up across rebinds; space added by
            // showTag is dropped too.
            this.extraPadding = 0;
            int userFulMasterID = UserMsg.getUserFulMasterID(this.userMsg);
            if (userMsg.identification != null && userMsg.identification.isIdentityed()) {
                this.bindCarView.setVisibility(View.VISIBLE);
                // Adds the icon's layout-param width in pixels to the space reserved to the right
                // of the name.
                this.extraPadding += this.bindCarView.getLayoutParams().width;
                ImageLoader2.getInstance().displayImage(ResourceUtils.getMasterImageUrl(userFulMasterID), this.bindCarView);
            } else {
                this.bindCarView.setVisibility(View.GONE);
            }

            // Both branches hide legalizeView; identified users get the colorResId colour, others
            // get textColor unless it equals -12345.
            if (UserMsg.isIdentificationed(this.userMsg)) {
                this.legalizeView.setVisibility(View.GONE);
                this.nickNameView.setTextColor(SkinManager.getInstance().getColor(colorResId));
            } else {
                this.legalizeView.setVisibility(View.GONE);
                if (this.textColor != -12345) {
                    this.nickNameView.setTextColor(this.textColor);
                }
            }

            this.nickNameView.setText(UserMsg.getNickName(this.userMsg));
            this.nickNameView.setPadding(0, 0, this.extraPadding, 0);
            // The rule is added again on each bind; addRule overwrites the same rule, so repeats
            // change nothing.
            if (this.alignCenter) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.nickNameView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                this.nickNameView.setLayoutParams(layoutParams);
            }

            // setPadding replaces all four paddings, clearing any left, top or bottom padding set
            // in the layout.
            this.setPadding(0, 0, this.rightPadding, 0);
            // A null listener also makes the name view non-clickable; a non-null one is attached
            // to this view and leaves the name view's clickability as it was.
            if (clickListener != null) {
                this.setOnClickListener(clickListener);
            } else {
                this.setClickable(false);
                this.nickNameView.setClickable(false);
            }
        }

    }

    public void setUserTabData(UserMsg userData) {

        if (userData != null) {
            this.userMsg = userData;
            this.extraPadding = 0;
            int userFulMasterID = UserMsg.getUserFulMasterID(this.userMsg);
            // Unlike bind, the car icon here depends only on a positive master ID, the text is
            // always white and the click listener is not touched.
            if (UserMsg.getUserFulMasterID(this.userMsg) > 0) {
                bindCarView.setVisibility(View.VISIBLE);
                extraPadding = this.extraPadding + this.bindCarView.getLayoutParams().width;
                ImageLoader2.getInstance().displayImage(ResourceUtils.getMasterImageUrl(userFulMasterID), bindCarView);
            } else {
                bindCarView.setVisibility(View.GONE);
            }

            this.nickNameView.setTextColor(SkinManager.getInstance().getColor(WHITE_COLOR_RES));
            this.nickNameView.setText(UserMsg.getNickName(this.userMsg));
            this.nickNameView.setPadding(0, 0, this.extraPadding, 0);
            if (this.alignCenter) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.nickNameView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                this.nickNameView.setLayoutParams(layoutParams);
            }

            this.setPadding(0, 0, this.rightPadding, 0);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void apply() {
        if (this.nickNameView != null) {
            // White or colorResId is reapplied first, then VERIFIED_COLOR_RES overrides it for
            // users whose hasIdentityed() is true, a different check and colour from the ones bind
            // uses.
            if (this.whiteText) {
                this.textColor = SkinManager.getInstance().getColor(WHITE_COLOR_RES);
            } else {
                this.textColor = SkinManager.getInstance().getColor(colorResId);
            }

            this.nickNameView.setTextColor(this.textColor);
            if (userMsg != null && userMsg.hasIdentityed()) {
                this.nickNameView.setTextColor(SkinManager.getInstance().getColor(VERIFIED_COLOR_RES));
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

    public void showTag() {
        this.tagView.setVisibility(VISIBLE);
        // Adds 31 dp on every call with no reset, so calling it twice reserves the space twice
        // until the next bind clears extraPadding.
        extraPadding = extraPadding + ResourceUtils.dp2px(31.0F);
        nickNameView.setPadding(0, 0, extraPadding, 0);
    }
}
