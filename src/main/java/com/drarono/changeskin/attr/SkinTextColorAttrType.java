package com.drarono.changeskin.attr;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView's text color.
 */
public class SkinTextColorAttrType extends SkinAttrType {

    @Override
    public String getAttrType() {
        return "textColor";
    }

    @Override
    public void apply(View view, String resName) {
        if (view instanceof TextView) {
            ColorStateList colors = getResourceManager().getColorStateList(resName);
            if (colors != null) {
                ((TextView) view).setTextColor(colors);
            }
        }
    }
}
