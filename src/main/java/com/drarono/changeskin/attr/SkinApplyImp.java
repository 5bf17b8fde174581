package com.drarono.changeskin.attr;

/**
 * Something that draws itself from SkinManager's colors and drawables; apply() is called again
 * when the skin changes.
 */
public interface SkinApplyImp {

    void apply();
}
