package com.ralvadex.personalcenter.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's orders by kind, with the count of unfinished ones.
 */
public class MyOrder {
    public int incompleteCount;
    public List<OrderItem> list;

    public static class OrderItem implements Serializable {
        public int id;
        public int tab;
        public String title;
        public String subtitle;
        public String icon;
        public String url;
        public String button;
        public int incompleteCount;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
