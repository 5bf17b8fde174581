package com.ralvadex.news.model;

import android.text.TextUtils;
import java.io.Serializable;

/**
 * A tab of the news home page. The server sends id and weight as strings; getId reads the id as a
 * number (-1 when it is not one). Two tabs are equal when their id and value are.
 */
public class TabBean implements Serializable {
    public String id;
    public String name;
    public String value;
    public String abListTest;
    public String url;
    public String weight;
    public String tabImage;

    public int getId() {
        try {
            return Integer.parseInt(id == null ? "" : id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TabBean)) {
            return false;
        }
        TabBean other = (TabBean) o;
        return getId() == other.getId() && TextUtils.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return getId() * 31 + (value == null ? 0 : value.hashCode());
    }
}
