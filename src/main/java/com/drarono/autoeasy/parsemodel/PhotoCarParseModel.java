/*
 * Holds photo-filter results: style and color lists, grouped image positions, group entries and
 * per-style counts. All are public-field holders with no logic, so any filling or checking is done
 * by the code that creates them.
 */
package com.drarono.autoeasy.parsemodel;

import com.drarono.autoeasy.model.ColorCarYear;
import com.drarono.autoeasy.model.PhotoFilterCar;
import com.drarono.autoeasy.model.PositionGroup;

import java.util.ArrayList;
import java.util.List;

public class PhotoCarParseModel {

    public static class PhotoColorList {
        public List<PhotoFilterCar> styleList;
        public List<ColorCarYear> list;
        /**
         * count is a String in PhotoColorList and PositionGroupList but an int in
         * ImagesInGroupsList, so callers comparing counts across these holders must convert one
         * side.
         */
        public String count;
    }

    public static class PositionGroupList {
        public String count;
        public ArrayList<PositionGroup> list;
    }

    public static class ImagesInGroupsList {
        public int count;
        public ArrayList<GroupBean> list;
    }

    /**
     * GroupBean and StyleListBean use capitalised field names, unlike the other holders in this
     * class.
     */
    public static class GroupBean {
        public boolean ShowNew;
        public int GroupId;
        public String GroupName;
        public int Count;
    }

    public static class StyleListBean {
        public int CarYear;
        public int StyleId;
        public String StyleName;
        public int Count;
    }
}
