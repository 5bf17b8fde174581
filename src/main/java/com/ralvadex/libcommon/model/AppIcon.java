package com.ralvadex.libcommon.model;

/**
 * One of the launcher icons the user can pick: its drawable and whether it is the one in use.
 */
public class AppIcon {

    private int iconRes;
    private boolean select;

    public AppIcon() {
    }

    public AppIcon(int iconRes, boolean select) {
        this.iconRes = iconRes;
        this.select = select;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
