package com.ralvadex.carmodel.bean;

/**
 * A car level of the ranking's level pop-up: its name, the level key sent with the ranking
 * request, its icon (a selector that follows the selected state) and whether it is chosen.
 */
public class RankPopupBean {
    public String name;
    public String value;
    public int icon;
    public boolean isSelect;

    public RankPopupBean() {
    }

    public RankPopupBean(String name, String value, int icon, boolean isSelect) {
        this.name = name;
        this.value = value;
        this.icon = icon;
        this.isSelect = isSelect;
    }
}
