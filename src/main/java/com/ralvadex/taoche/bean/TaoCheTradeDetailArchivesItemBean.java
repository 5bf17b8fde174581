package com.ralvadex.taoche.bean;

/** One entry of a used car's record: name, value and type. */
public class TaoCheTradeDetailArchivesItemBean {
    private String name;
    private String value;
    private int type;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
