/*
 * Holds one end of a text selection and its position. It records a window position and the same
 * position relative to a reference view in a list row. It also keeps the row's list index, the
 * line height, a character offset into mContent and a flag naming the hit view. The window
 * coordinates are built as the reference view's window location plus the relative values, so after
 * scrolling they are rebuilt from a new location while the relative values stay fixed.
 */
package com.drarono.autoeasy.html2local.popup;

public class CursorPoint{
    public CursorPoint() {
    }

    public CursorPoint(int windowX ,int windowY,int relativeX,int relativeY,int listIndex,int lineHeight,int textOffset){
        this.mWindowX = windowX;
        this.mWindowY = windowY;
        this.mRelativeX =relativeX;
        this.mRelativeY = relativeY;
        this.mListIndex = listIndex;
        this.mLineHeight = lineHeight;
        this.mTextOffset = textOffset;
    }

    /**
     * windowXY must hold at least two entries. For example, a base of (0,400) with a relative
     * position of (30,50) gives a window position of (30,450).
     */
    public CursorPoint(int[] windowXY,int relativeX,int relativeY,int listIndex,int lineHeight,int textOffset){
        this.mRelativeX =relativeX;
        this.mRelativeY = relativeY;
        this.mWindowX = windowXY[0]+relativeX;
        this.mWindowY = windowXY[1]+relativeY;
        this.mListIndex = listIndex;
        this.mLineHeight = lineHeight;
        this.mTextOffset = textOffset;
    }
    /**
     * Rebuilds the window coordinates from the reference view's new location while keeping the
     * relative offset.
     */
    public void fixNewstWindowXYByRelativeView(int[] windowXY){
        this.mWindowX = this.mRelativeX+windowXY[0];
        this.mWindowY = this.mRelativeY+windowXY[1];
    }
    public void fixNewstWindowXYByRelativeView(int x,int y){
        this.mWindowX = this.mRelativeX+x;
        this.mWindowY = this.mRelativeY+y;
    }

    int        mWindowX;
    int        mWindowY;
    int        mRelativeX;
    int        mRelativeY;
    public String mContent;
    int mListIndex;
    int mTextOffset;
    int mLineHeight;
    int mLineYxiuZheng = 0;

    @Override
    public String toString() {
        // Leaves out mContent and mFlag.
        return "CursorPoint{" +
                "windowX=" + mWindowX +
                ", windowY=" + mWindowY +
                ", relativeX=" + mRelativeX +
                ", relativeY=" + mRelativeY +
                ", listIndex=" + mListIndex +
                ", textOffset=" + mTextOffset +
                ", lineHeight=" + mLineHeight +
                '}';
    }

    /**
     * Handed back to the row's giveMeHitViewLastScreenLoc to find the same hit view again after a
     * scroll.
     */
    public Object mFlag;
}
