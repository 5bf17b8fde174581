/*
 * One selectable option or section title, marked by type TYPE_CONTENT (0) or TYPE_TITLE (1).
 * Besides the type it carries text, a single flag, a selected flag and an image resource id.
 */
package com.ralvadex.personalcenter.collection.model;

import java.io.Serializable;

public class CollectionData implements Cloneable, Serializable {
    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_TITLE = 1;

    private boolean single;
    private boolean select;//是否选中
    private String text;
    private int type;

    //标签图片资源id
    private int drawableResId;

    /**
     * Leaves text null, type TYPE_CONTENT (0), both flags false and drawableResId 0.
     */
    public CollectionData() {
    }

    public CollectionData(String text, boolean single) {
        // Uses TYPE_CONTENT as the type; select starts false.
        this(text, TYPE_CONTENT, single);
    }

    public CollectionData(String text, int type, boolean single) {
        this.text = text;
        this.type = type;
        this.single = single;
    }


    public String getText() {
        return this.text;
    }

    public int getType() {
        return this.type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSingle() {
        return this.single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public boolean isSelect() {
        return this.select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    @Override
    public CollectionData clone() {
        // Object.clone copies each field, and every field is a primitive or an immutable String,
        // so changing select on the copy leaves the original as it was. The class implements
        // Cloneable, so the exception cannot be thrown.
        try {
            return (CollectionData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
