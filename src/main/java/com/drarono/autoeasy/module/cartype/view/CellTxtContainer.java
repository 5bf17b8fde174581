/*
 * Lists every item of a default cell as a column of pooled text rows. The padding and fixed width
 * match the price container. Each bind clears the old rows first, then adds one row per item in
 * list order. Each row after the first is spaced 5dp below the row above it.
 */
package com.drarono.autoeasy.module.cartype.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.data.carparam.Cell;
import com.drarono.ycbaselib.tools.ResourceUtils;

public class CellTxtContainer extends LinearLayout {

    public static final CellTxtContainer SAMPLE = new CellTxtContainer(AutoEasyApplication.getInstance());

    private CellContentViewPool viewPool;


    public CellTxtContainer(Context context) {
        super(context);
        init(context);
    }

    private void init(final Context context) {
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.one_screen_with), LayoutParams.WRAP_CONTENT));
        int pading = ResourceUtils.dp2px(10);
        int padingTopBottom = ResourceUtils.dp2px(12);
        setPadding(pading, padingTopBottom, pading, padingTopBottom);
        viewPool = new CellContentViewPool();
    }


    ////////////////////////////////PUBLIC METHOD////////////////////
    public void bindData(Cell.DefaultCell data) {
        // Views and pool are cleared together so a rebind starts from an empty column.
        removeAllViews();
        viewPool.removeAllView();
        for (int i = 0; i < data.mCellItems.size(); ++i) {
            final Cell.CellItem item = data.mCellItems.get(i);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The first row gets no top margin, so three items give two 5dp gaps.
            if (i != 0) {
                layoutParams.topMargin = ResourceUtils.dp2px(5);
            }
            // Front and price texts go to the pooled view, and setData's return value is added
            // directly.
            addView(viewPool.obtain(getContext()).setData(item.mFront, item.mPrice), layoutParams);
        }
    }
}
