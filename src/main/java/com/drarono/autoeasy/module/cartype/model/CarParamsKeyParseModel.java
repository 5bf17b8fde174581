/*
 * Parameter key dictionary: named groups of definitions, each with a key, a title, a unit and an
 * id. Rows use the title and unit for labels, and findValue uses the key to match per-car values.
 */
package com.drarono.autoeasy.module.cartype.model;

import java.util.List;

/**
 * 参数key字典model
 */
public class CarParamsKeyParseModel {
    public List<GroupProperty> groupList;

    public static class GroupProperty{
        public String name;
        public int groupID;
        public List<PropertyDetail> fields;
    }

    public static class PropertyDetail{
        public String key;
        public String title;
        public String unit;
        public int paramID;
    }
}
