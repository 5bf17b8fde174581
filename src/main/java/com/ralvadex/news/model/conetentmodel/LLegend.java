/*
 * Turns a card's content into a centered caption TextView in 14sp dark grey text. onLayoutParams()
 * gives it full width and a small top margin.
 */
package com.ralvadex.news.model.conetentmodel;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.cardmodel.Card;
import com.ralvadex.news.model.cardmodel.INewDetailData;

public class LLegend implements INewDetailData {

    private String textContent;

    /**
     * 1普通view类型
     */
    @Override
    public int getViewType() {return 1;}

    @Override
    public View generateView(Context context, Object... objects) {
        TextView descTv = new TextView(context);
        descTv.setGravity(Gravity.CENTER);
        descTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        descTv.setTextColor(DensityUtils2.getColor(R.color.news_color_494949));
        descTv.setEllipsize(TextUtils.TruncateAt.END);
        descTv.setText(textContent);
        return descTv;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // This margin is a raw pixel value, not converted from dp, unlike the dp-based margins
        // used for titles.
        marginLayoutParams.topMargin = 10;
    }

    /**
     * Copies only the card's content, so the card must not be null here.
     */
    public static LLegend from(Card cardData) {
        LLegend result = new LLegend();
        result.textContent = cardData.content;
        return result;
    }

}
