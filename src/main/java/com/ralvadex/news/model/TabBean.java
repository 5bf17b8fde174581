package com.ralvadex.news.model;

import android.text.TextUtils;
import java.io.Serializable;

/**
 * A tab of the news home page. Two tabs are equal when their id and value are.
 */
public class TabBean implements Serializable {
    public int id;
    public String name;
    public String value;
    public String abListTest;
    public String url;
    public int weight;
    public String tabImage;

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TabBean)) {
            return false;
        }
        TabBean other = (TabBean) o;
        return id == other.id && TextUtils.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return id * 31 + (value == null ? 0 : value.hashCode());
    }
}
