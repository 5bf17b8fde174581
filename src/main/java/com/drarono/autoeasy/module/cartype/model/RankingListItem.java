/*
 * One ranked entry with two ids, a name, a float index and an order.
 */
package com.drarono.autoeasy.module.cartype.model;

public class RankingListItem {
    public String modelId;
    public String name;
    public String id;
    public float index;
    public int order;
}
