package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.ralvadex.carmodel.bean.carsimpleparam.BaseInfoBeen;

/**
 * A card of the simple-parameter page holding two basic parameters, one above the other; two
 * cards share a row.
 */
public class SimpleCardItemView extends LinearLayout {

    public SimpleCardItemView(Context context, BaseInfoBeen top, BaseInfoBeen bottom) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(ParamGroupView.createCell(context, top));
        addView(ParamGroupView.createCell(context, bottom));
    }
}
