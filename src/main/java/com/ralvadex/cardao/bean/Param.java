/*
 * Holds a key/value pair of strings, with chainable setters, plus greenDAO converters that keep a
 * single Param or a list of them in one text column as JSON. Every conversion makes a new Gson and
 * goes through the instrumentation wrapper, and null passes through as null in both directions.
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

public class Param {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    /**
     * Returns this so a pair can be built in one expression, e.g. new
     * Param().setKey(k).setValue(v).
     */
    public Param setKey(String key) {
        this.key = key;
        return this;
    }

    public String getValue() {
        return value;
    }

    public Param setValue(String value) {
        this.value = value;
        return this;
    }

    @NBSInstrumented
    public static class ParamConverter implements PropertyConverter<Param, String> {

        @Override
        public Param convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            Gson gson = new Gson();
            return NBSGsonInstrumentation.fromJson(gson, databaseValue, Param.class);
        }

        @Override
        public String convertToDatabaseValue(Param entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            Gson gson = new Gson();
            return NBSGsonInstrumentation.toJson(gson, entityProperty);
        }
    }

    @NBSInstrumented
    public static class ParamListConverter implements PropertyConverter<List<Param>, String> {

        @Override
        public List<Param> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // Capturing ArrayList<Param> in a TypeToken subclass keeps the element type through
            // erasure, so each entry is read back as a Param and not a generic map.
            Type listType = new TypeToken<ArrayList<Param>>() {
            }.getType();
            Gson gson = new Gson();
            return NBSGsonInstrumentation.fromJson(gson, databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<Param> entityProperty) {
            // A null list writes a null column; any other list, empty included, becomes one JSON
            // array string.
            if (entityProperty == null) {
                return null;
            }
            Gson gson = new Gson();
            return NBSGsonInstrumentation.toJson(gson, entityProperty);
        }
    }
}
