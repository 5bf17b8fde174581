package com.ralvadex.carmodel.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.bean.carsimpleparam.BaseInfoBeen;

import java.util.List;

/**
 * One row of up to four basic parameters, side by side in equal cells: the value in bold over
 * its name.
 */
public class ParamGroupView extends LinearLayout {

    public ParamGroupView(Context context, List<BaseInfoBeen> items) {
        super(context);
        setOrientation(HORIZONTAL);
        for (BaseInfoBeen item : items) {
            addView(createCell(context, item), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    static LinearLayout createCell(Context context, BaseInfoBeen item) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        TextView value = new TextView(context);
        value.setTypeface(Typeface.DEFAULT_BOLD);
        value.setGravity(Gravity.CENTER);
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        if (item != null) {
            value.setText(item.value);
            name.setText(item.name);
        }
        cell.addView(value);
        cell.addView(name);
        return cell;
    }
}
