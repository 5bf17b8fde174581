/*
 * A named group of tool entries, each with an int login flag, a title, an image and a url scheme.
 */
package com.drarono.autoeasy.module.news.model;

import java.util.ArrayList;

public class ToolsModel {
    public String groupName;
    public ArrayList<Tools> list;

    public static class Tools {
        public int isNeedlogin;
        public String title;
        public String image;
        public String urlScheme;
        
    }
}
