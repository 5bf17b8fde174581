/*
 * Holds one line of article description text taken from a card and turns it into a grey,
 * single-line TextView with a leading icon on a light background. from() fills the text,
 * generateView() builds the view, and onLayoutParams() stretches it to the parent width.
 */
package com.ralvadex.news.model.conetentmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.model.cardmodel.Card;
import com.ralvadex.news.model.cardmodel.INewDetailData;

public class LArticleDesc implements INewDetailData {

    /**
     * Copied from the card's content by from(); if it is null, the TextView shows empty text.
     */
    private String textContent;

    /**
     * 1普通view类型
     */
    @Override
    public int getViewType() {return 1;}

    @Override
    public View generateView(Context context, Object... objects) {
        TextView descTv = new TextView(context);
        // One 5dp value, converted to pixels, is reused for the icon gap and all four paddings.
        int padding = DensityUtils2.dp2px(5);
        Drawable drawable = DensityUtils2.getDrawable(R.drawable.news_drawable_ic_news_desc);
        descTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        descTv.setCompoundDrawablePadding(padding);
        descTv.setPadding(padding, padding, padding, padding);
        descTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        descTv.setTextColor(DensityUtils2.getColor(R.color.news_color_999999));
        descTv.setBackgroundColor(DensityUtils2.getColor(R.color.news_color_F5F7Fb));
        // A single line with end ellipsis cuts long descriptions instead of letting them wrap.
        descTv.setSingleLine();
        descTv.setEllipsize(TextUtils.TruncateAt.END);
        descTv.setText(textContent);
        return descTv;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public static LArticleDesc from(Card cardData) {
        LArticleDesc result = new LArticleDesc();
        result.textContent = cardData.content;
        return result;
    }

}
