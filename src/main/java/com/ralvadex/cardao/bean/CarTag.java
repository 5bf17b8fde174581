/*
 * Holds a tag made of id, type and value strings, with chainable setters, plus greenDAO converters
 * that store one CarTag or a list of them as a JSON string in a single column. Each conversion
 * creates a fresh Gson and passes through the instrumentation wrapper, and null maps to null both
 * ways.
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

public class CarTag {

    private String id;
    private String type;
    private String value;

    public String getId() {
        return id;
    }

    public CarTag setId(String id) {
        this.id = id;
        return this;
    }

    public String getType() {
        return type;
    }

    public CarTag setType(String type) {
        this.type = type;
        return this;
    }

    public String getValue() {
        return value;
    }

    public CarTag setValue(String value) {
        this.value = value;
        return this;
    }

    @NBSInstrumented
    public static class CarTagConverter implements PropertyConverter<CarTag, String> {

        @Override
        public CarTag convertToEntityProperty(String databaseValue) {
            // Null stays null, so an empty column becomes a null property and no parsing is tried.
            if (databaseValue == null) {
                return null;
            }
            Gson gson = new Gson();
            return NBSGsonInstrumentation.fromJson(gson, databaseValue, CarTag.class);
        }

        @Override
        public String convertToDatabaseValue(CarTag entityProperty) {
            // A null property is stored as a null column, not as JSON text.
            if (entityProperty == null) {
                return null;
            }
            Gson gson = new Gson();
            return NBSGsonInstrumentation.toJson(gson, entityProperty);
        }
    }

    @NBSInstrumented
    public static class CarTagListConverter implements PropertyConverter<List<CarTag>, String> {

        @Override
        public List<CarTag> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // The TypeToken subclass keeps ArrayList<CarTag> past erasure so Gson builds CarTag
            // elements; a plain List.class would give generic maps.
            Type listType = new TypeToken<ArrayList<CarTag>>() {
            }.getType();
            Gson gson = new Gson();
            return NBSGsonInstrumentation.fromJson(gson, databaseValue, listType);
        }

        @Override
        public String convertToDatabaseValue(List<CarTag> entityProperty) {
            // The list is written as one JSON array string; an empty list gives an empty array
            // rather than null.
            if (entityProperty == null) {
                return null;
            }
            Gson gson = new Gson();
            return NBSGsonInstrumentation.toJson(gson, entityProperty);
        }
    }
}
