/*
 * One tab cell that inflates the tab item layout into itself and keeps its icon, text and
 * indicator line views. The strip fills and restyles it through the setters. Icon and indicator
 * selection only call View.setSelected, so how they look depends on the state-aware drawables in
 * the layout resources. Text selection sets the colour and bold style in code.
 */
package com.drarono.elita_lib.common.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarono.elita_lib.R;

public class TabItemLinearLayout extends LinearLayout {
    private ImageView icon;
    private View      indicator;
    private TextView  tabText;

    /**
     * Java类的使用方法用到的构造函数
     *
     * @param context
     */
    public TabItemLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * 布局集加载的时候用到的构造函数
     *
     * @param context
     * @param attrs
     */
    public TabItemLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's views to this cell, which the
        // findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.elita_tab_item, this);
        icon = (ImageView) findViewById(R.id.tab_item_icon);
        tabText = (TextView) findViewById(R.id.tab_item_str);
        indicator = findViewById(R.id.tab_item_line);
    }

    public void setLineColor(int color) {
        indicator.setBackgroundColor(color);
    }

    //  设置小图标
    public void setTabIconImageRes(int resId) {
        icon.setImageResource(resId);
    }

    //  设置文字
    public void setTabStr(String str) {
        tabText.setText(str);
        // Text mode hides the icon. Icon mode does not hide the text view, so its visibility stays
        // as the layout sets it.
        icon.setVisibility(View.GONE);
        tabText.setVisibility(View.VISIBLE);
    }

    //  设置文字选中状态
    public void setTabStrIsSelected(boolean selected) {
        if (selected) {
            tabText.setTextColor(ContextCompat.getColor(getContext(), R.color.elita_color_000000));
            // The size is 16 sp in both states, so selection changes only the colour and the
            // boldness.
            tabText.setTextSize(16);
            // Makes the paint draw the glyphs bold, so no bold typeface is needed.
            tabText.getPaint().setFakeBoldText(true);
        } else {
            tabText.setTextSize(16);
            tabText.setTextColor(ContextCompat.getColor(getContext(), R.color.elita_color_B2000000));
            tabText.getPaint().setFakeBoldText(false);
        }
    }

    public void setTabIconIsSelected(boolean selected) {
        icon.setSelected(selected);
    }

    public void setTabIndicatorIsSelected(boolean selected) {
        indicator.setSelected(selected);
    }

    //  设置指示线的大小
    public void setTabIndicatorSize(int width) {
        // Reuses the indicator's existing params from the inflated layout and changes only the
        // width, in pixels. setLayoutParams triggers a new layout.
        ViewGroup.LayoutParams params = indicator.getLayoutParams();
        params.width = width;
        indicator.setLayoutParams(params);
    }
}
