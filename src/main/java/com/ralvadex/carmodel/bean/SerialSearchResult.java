package com.ralvadex.carmodel.bean;

public class SerialSearchResult {
    public int id;
    public String name;
    public String showname;
}
