/*
 * Holds a url, a size and an upload time, all as strings, with chainable setters, plus two
 * greenDAO property converters that keep a single ArNode or a list of them in one text column as
 * JSON. Each conversion builds a new Gson and routes it through the instrumentation wrapper. Null
 * maps to null in both directions, so a null column and a null field round-trip unchanged.
 */
package com.ralvadex.cardao.bean;

import org.greenrobot.greendao.converter.PropertyConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ArNode {
    private String url;

    private String size;

    private String uploadTime;

    public String getUrl() {
        return url;
    }

    /**
     * Setters return this so values can be chained, e.g. new ArNode().setUrl(u).setSize(s).
     */
    public ArNode setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getSize() {
        return size;
    }

    public ArNode setSize(String size) {
        this.size = size;
        return this;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public ArNode setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
        return this;
    }

    @NBSInstrumented
    public static class ArNodeConverter implements PropertyConverter<ArNode, String> {

        @Override
        public ArNode convertToEntityProperty(String databaseValue) {
            // A null column yields a null property, and no parse is attempted.
            if (databaseValue == null) {
                return null;
            }
            Gson gson = new Gson();
            return NBSGsonInstrumentation.fromJson(gson, databaseValue, ArNode.class);
        }

        @Override
        public String convertToDatabaseValue(ArNode entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            Gson gson = new Gson();
            return NBSGsonInstrumentation.toJson(gson, entityProperty);
        }
    }

    @NBSInstrumented
    public static class ArNodeListConverter implements PropertyConverter<List<ArNode>, String> {

        @Override
        public List<ArNode> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // The anonymous TypeToken subclass keeps the ArrayList<ArNode> element type, which
            // erasure would otherwise drop; without it Gson would fill the list with generic maps
            // instead of ArNode objects.
            Type listType = new TypeToken<ArrayList<ArNode>>() {
            }.getType();
            Gson gson = new Gson();
            return NBSGsonInstrumentation.fromJson(gson, databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<ArNode> entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            Gson gson = new Gson();
            return NBSGsonInstrumentation.toJson(gson, entityProperty);
        }
    }

}
