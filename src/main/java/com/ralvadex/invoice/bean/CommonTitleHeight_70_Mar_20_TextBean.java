package com.ralvadex.invoice.bean;

/**
 * A section title row of a list (70px high, 20px margin); pos is the section it opens.
 */
public class CommonTitleHeight_70_Mar_20_TextBean {
    public String title;
    public int pos;
}
