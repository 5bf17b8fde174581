package com.ralvadex.search.bean;

/**
 * One search suggestion (联想词). type tells the row kind: 0 a car serial (go to its page), 2 a
 * brand, -1 the extra last row holding the typed key, other values plain words.
 */
public class SearchThinkBean {
    public int id;
    public String name;
    //展示名称，为空时用 name
    public String showname;
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
