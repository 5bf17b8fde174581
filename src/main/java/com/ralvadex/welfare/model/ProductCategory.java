package com.ralvadex.welfare.model;

/**
 * A product category of the mall index; id 0 is the topic index.
 */
public class ProductCategory {

    public int id;
    public String name;
}
