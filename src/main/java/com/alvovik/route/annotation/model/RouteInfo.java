package com.alvovik.route.annotation.model;

/**
 * One route of a route table: the screen class, its class name, its scheme uri
 * ("scheme://authority/path") and its name.
 */
public class RouteInfo {

    public Class<?> mClass;
    public String mClassPath;
    public String mSchema;
    public String mName;

    public static RouteInfo build(Class<?> clazz, String classPath, String schema, String name) {
        RouteInfo info = new RouteInfo();
        info.mClass = clazz;
        info.mClassPath = classPath;
        info.mSchema = schema;
        info.mName = name;
        return info;
    }
}
