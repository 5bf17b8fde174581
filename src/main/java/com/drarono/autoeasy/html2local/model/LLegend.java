/*
 * Builds a one-line, centered caption view from a card's text content. `from` copies the card
 * content in, and `generateView` renders it. `onLayoutParams` stretches it to the parent width
 * with a top gap. Its index of 0 groups it with the other body items when `LT` values are sorted.
 */
package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.html2local.netmodel.Card;
import com.drarono.changeskin.SkinManager;

public class LLegend implements LT {
    private String textContent;

    @Override
    public View generateView(Context context, Object... args) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // The color is read once from the active skin when the view is built.
        textView.setTextColor(SkinManager.getInstance().getColor(2131624685));
        textView.setSingleLine();
        // Long captions stay on one line and are cut with an ellipsis at the end instead of
        // wrapping.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(textContent);
        return textView;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams MLP) {
        // The caption spans the parent width so the horizontal centering has room to work.
        MLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
        MLP.topMargin = 10;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public String getGroupName() {
        return "";
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public int compareTo(@NonNull LT another) {
        return getIndex() - another.getIndex();
    }

    public static LLegend from(Card card) {
        LLegend appTextInfo = new LLegend();
        appTextInfo.textContent = card.content;
        return appTextInfo;
    }
}
