package com.drarono.changeskin.attr;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The view's background: a drawable of that name, else a color.
 */
public class SkinBackgroundAttrType extends SkinAttrType {

    @Override
    public String getAttrType() {
        return "background";
    }

    @Override
    public void apply(View view, String resName) {
        Drawable drawable = getResourceManager().getDrawableByName(resName);
        if (drawable != null) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackgroundColor(getResourceManager().getColor(resName));
        }
    }
}
