package com.ralvadex.taoche.bean;

/** A configured clue (lead) type: its display name and button name. */
public class ClueInfoBean {
    private String type;
    private String name;
    private String buttonname;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getButtonname() {
        return buttonname;
    }
}
