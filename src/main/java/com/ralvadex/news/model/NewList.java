/*
 * A list wrapper whose entries each carry an icon URL and a name.
 */
package com.ralvadex.news.model;

import java.util.List;

public class NewList {
    public List<NewListModel> list ;
    public static class NewListModel {
        public String iconurl;
        public String name;
    }
}
