/*
 * Draws a fixed-size footer bar with one centred label, reading "last seen here, tap to refresh",
 * with an icon on its right. Sizes scale with the screen width against a base width of 375.
 * onMeasure ignores the parent's constraints and always measures the full screen width by a scaled
 * height of 40.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class YaowenChangeBottomView extends RelativeLayout {

    /**
     * Screen width divided by 375: on a 1080 px screen it is 2.88, so translate(14) gives 40 px
     * text and translate(40) gives a 115 px height.
     */
    private float scale;

    public YaowenChangeBottomView(Context context) {
        this(context, null);
    }

    public YaowenChangeBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YaowenChangeBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.c15));
        scale = ResourceUtils.getScreenWidth() / 375.0f;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        TextView textView = new TextView(context);
        Drawable drawable = SkinManager.getInstance().getDrawable(R.drawable.yaowen_change_bottom_iv);
        // Bounds must be set before setCompoundDrawables, which draws at the drawable's bounds;
        // the icon's minimum size is used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        textView.setCompoundDrawablePadding(ResourceUtils.dp2px(5.0f));
        textView.setText("上次看到这里，点击刷新");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, translate(14));
        textView.setTextColor(SkinManager.getInstance().getColor(R.color.c5));
        addView(textView, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both specs are replaced with EXACTLY, so the parent's layout params have no effect on
        // the size.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(ResourceUtils.getScreenWidth(), MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(translate(40), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The cast truncates toward zero, e.g. 115.2 becomes 115.
     */
    private int translate(float i) {
        return (int) (scale * i);
    }
}
