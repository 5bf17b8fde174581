package com.ralvadex.taoche.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The title bar of the recommended cars on the used-car detail page: shown once the header has
 * scrolled away completely, hidden while any of the header shows.
 */
public class TaoCheTradeDetailAnchorView extends TextView {

    public TaoCheTradeDetailAnchorView(Context context) {
        this(context, null);
    }

    public TaoCheTradeDetailAnchorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("为你推荐");
        setVisibility(GONE);
    }

    /** The header stands at currentY of maxY. */
    public void onScroll(int currentY, int maxY) {
        setVisibility(maxY > 0 && currentY >= maxY ? VISIBLE : GONE);
    }
}
