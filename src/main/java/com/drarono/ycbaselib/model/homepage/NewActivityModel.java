/*
 * Groups a titled, typed set of activity entries, each with a title, link, login flag and image.
 */
package com.drarono.ycbaselib.model.homepage;

import java.util.List;

public class NewActivityModel {
    public String title;
    public int type;
    public List<NewActivity> tagslist;

    public static class NewActivity {
        public String title;
        public String urlschema; //需要跳转的链接
        public int isneedlogin;//是否需要登录 0 否 1是
        public String image;
    }
}
