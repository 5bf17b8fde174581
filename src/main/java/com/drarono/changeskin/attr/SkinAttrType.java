package com.drarono.changeskin.attr;

import android.view.View;

import com.drarono.changeskin.ResourceManager;
import com.drarono.changeskin.SkinManager;

/**
 * One kind of view attribute the skin sets (background, text color, ...): apply sets it on the
 * view from the resource named resName in the current skin.
 */
public abstract class SkinAttrType {

    public abstract String getAttrType();

    public abstract void apply(View view, String resName);

    protected ResourceManager getResourceManager() {
        return SkinManager.getInstance().getResourceManager();
    }
}
