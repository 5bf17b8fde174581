/*
 * Produces a black horizontal rule one pixel high as a body item. The card carries no data for it,
 * so `from` ignores its argument and `generateView` returns a plain colored `View`.
 */
package com.drarono.autoeasy.html2local.model;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.drarono.autoeasy.html2local.netmodel.Card;

public class LLine implements LT {

    @Override
    public View generateView(Context context, Object... args) {
        View line = new View(context);
        line.setBackgroundColor(Color.BLACK);
        return line;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams MLP) {
        // Only the height is set here; the width keeps whatever the caller's layout params already
        // hold.
        MLP.height = 1;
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


    public static LLine from(Card card) {
        return new LLine();
    }

}
