package com.ralvadex.invoice.bean;

/**
 * A serial found by the invoice search; id 0 marks a row that is no serial.
 */
public class SerialSearchResult {
    public int id;
    public String name;
    public String showname;
}
