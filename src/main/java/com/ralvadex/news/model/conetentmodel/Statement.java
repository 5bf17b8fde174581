/*
 * Shows statement text from mContent, centered in 14sp light grey; callers assign mContent
 * directly, and no layout params are changed.
 */
package com.ralvadex.news.model.conetentmodel;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.cardmodel.INewDetailData;

public class Statement implements INewDetailData {
    public String mContent;

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public View generateView(Context context, Object... objects) {
        TextView textView = new TextView(context);
        textView.setTextColor(DensityUtils2.getColor(R.color.news_color_A7A7A7));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setText(mContent);
        return textView;
    }

    /**
     * Left empty, so the container's default width and margins apply unchanged.
     */
    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {

    }
}
