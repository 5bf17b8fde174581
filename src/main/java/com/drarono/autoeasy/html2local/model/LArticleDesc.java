/*
 * A one-line description item built from a card's text. from copies the card content into the
 * item. generateView renders it as a themed TextView with an icon on the left, 5 dp padding and 13
 * sp text, ending in an ellipsis when the line is too long. onLayoutParams stretches it to full
 * width.
 */
package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.netmodel.Card;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class LArticleDesc implements LT
{
    private String textContent;

    @Override
    public View generateView(Context context, Object... viewInfo)
    {
        TextView tv = new TextView(context);
        // One dp-converted value serves as both the icon gap and all four paddings.
        int padding = ResourceUtils.dp2px(5.0F);
        tv.setCompoundDrawablesWithIntrinsicBounds(SkinManager.getInstance().getDrawable(R.drawable.news_detail_online),
                null, null, null);
        tv.setCompoundDrawablePadding(padding);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(SkinManager.getInstance().getColor(R.color.theme_text_gray_color));
        tv.setBackgroundColor(SkinManager.getInstance().getColor(R.color.news_detail_psbackground));
        // A single line with END ellipsis cuts long text with a trailing ellipsis instead of
        // wrapping it.
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setText(textContent);
        return tv;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams)
    {
        marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getViewType()
    {
        return 2;
    }

    @Override
    public String getGroupName()
    {
        return "";
    }

    @Override
    public int getIndex()
    {
        return 0;
    }

    @Override
    public int compareTo(@NonNull LT another)
    {
        return this.getIndex() - another.getIndex();
    }

    public static LArticleDesc from(Card card)
    {
        LArticleDesc desc = new LArticleDesc();
        // The card must not be null; its content becomes the displayed text.
        desc.textContent = card.content;
        return desc;
    }
}
