package com.ralvadex.clues.bean;

/**
 * A dealer of a new-car order form; isSelect is the user's choice in the list.
 */
public class YichehuiDealerBean {
    public String id;
    public String name;
    public String address;
    public boolean isSelect;
}
