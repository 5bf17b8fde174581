/*
 * Skin handler for the "tint" attribute. On apply it looks up the named color state list through
 * the skin resource manager and sets it as the color filter of a TintableImageView.
 */
package com.drarono.autoeasy.widget.svg;

import android.content.res.ColorStateList;
import android.view.View;

import com.drarono.autoeasy.tool.LogUtil;
import com.drarono.changeskin.attr.SkinAttrType;

public class SkinSVGTintAttrType extends SkinAttrType
{
    @Override
    public String getAttrType()
    {
        return "tint";
    }

    @Override
    public void apply(View view, String attrName)
    {
        LogUtil.debug("SkinAttrType", view + "'s tint apply " + attrName);
        // Views of any other type, and names with no color state list, are left unchanged.
        if(view instanceof TintableImageView) {
            ColorStateList colorStateList = getResourceManager().getColorStateList(attrName);
            if (null != colorStateList) {
                ((TintableImageView) view).setColorFilter(colorStateList);
            }
        }
    }


}
