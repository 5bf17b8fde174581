/*
 * Builds a full-width title bar 48dp high from its own layout, with a tappable left area holding
 * an icon, a centre title, and a tappable right area holding an icon and a text. Each constructor
 * runs the same setup once: inflate, apply the skin background, set horizontal orientation with
 * vertical centring and the fixed height, then look up the left, centre and right children. The
 * public setters and getters only forward to or return those children.
 */
package com.drarono.autoeasy.module.usecar.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;

/**
 * 洗车：标题头部
 */

public class CarWashTitleView extends LinearLayout {

    private FrameLayout leftContainer;

    private ImageView leftImage;

    private TextView centerText;

    private FrameLayout rightContainer;

    private ImageView rightImage;

    private TextView rightText;


    public CarWashTitleView(Context context) {
        super(context);
        initView();
    }

    public CarWashTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.view_carwash_manage_title, this);
        // In the layout editor isInEditMode() is true, so the skin lookup is skipped and previews
        // keep the default background.
        if (!isInEditMode()) {
            setBackgroundColor(SkinManager.getInstance().getColor(R.color.c31));
        }
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);

        // The dp value is scaled by screen density, for example density 3.0 gives 144px, and the
        // int cast drops any fraction.
        float heightDp = 48;
        float heightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics());
        // A parent that adds this view with its own params, as XML inflation does, replaces these.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) heightPx));

        // These lookups must come after the inflate call above, because the children exist only
        // once it has run.
        initLeftViews();
        initCenterView();
        initRightViews();
    }


    private void initRightViews() {
        rightContainer = (FrameLayout) findViewById(R.id.fl_right);
        rightImage = (ImageView) findViewById(R.id.iv_right);
        rightText = (TextView) findViewById(R.id.tv_right_text);
    }

    private void initCenterView() {
        centerText = (TextView) findViewById(R.id.tv_center);
    }


    private void initLeftViews() {
        leftContainer = (FrameLayout) findViewById(R.id.fl_left);
        leftImage = (ImageView) findViewById(R.id.iv_left);
    }


    /**
     * The listener goes on the container, not the image, so the whole left area is the touch
     * target; the right side works the same way.
     */
    public void setLeftViewOnClickListener(OnClickListener listener) {
        leftContainer.setOnClickListener(listener);
    }

    public void setLeftViewImageDrawable(Drawable drawable) {
        leftImage.setImageDrawable(drawable);
    }

    public void setLeftViewImageResource(int resId) {
        leftImage.setImageResource(resId);
    }


    public void setRightViewOnClickListener(OnClickListener listener) {
        rightContainer.setOnClickListener(listener);
    }

    public void setRightViewImageDrawable(Drawable drawable) {
        rightImage.setImageDrawable(drawable);
    }

    public void setRightViewText(String text) {
        rightText.setText(text);
    }

    public void setRightViewImageResource(int resId) {
        rightImage.setImageResource(resId);
    }


    /**
     * Two overloads: a CharSequence is shown as is, while an int is treated as a string resource
     * id.
     */
    public void setCenterViewText(CharSequence text) {
        centerText.setText(text);
    }

    public void setCenterViewText(int resId) {
        centerText.setText(resId);
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public ImageView getRightImageView() {
        return rightImage;
    }
}
