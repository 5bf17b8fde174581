/*
 * Defines ItemInfo, a plain holder for a titled item with size, offset, url and summary, along
 * with two greenDAO property converters that store it as JSON text. ListConverter handles a list
 * of items and ItemConverter a single item; each round-trips through Gson and maps null to null in
 * both directions.
 */
package presenter;

import org.greenrobot.greendao.converter.PropertyConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ItemInfo {

    public String title;
    public int width;
    public int height;
    public String url;
    public int offsetX;
    public int offsetY;
    public String summary;

    /**
     * greenDAO calls convertToDatabaseValue on write and convertToEntityProperty on read; both
     * delegate to the public helpers below.
     */
    public static class ListConverter implements PropertyConverter<List<ItemInfo>, String> {

        public List<ItemInfo> parseList(String itemStr) {
            if (itemStr == null) {
                return null;
            }
            // The TypeToken subclass keeps ArrayList<ItemInfo> at runtime; a plain class literal
            // would lose the element type to erasure and Gson would build generic maps instead.
            Type listType = new TypeToken<ArrayList<ItemInfo>>() {
            }.getType();
            return new Gson().fromJson(itemStr, listType);
        }
        public String toJsonString(List<ItemInfo> items) {
            if (items == null) {
                return null;
            }
            return new Gson().toJson(items);
        }
        @Override
        public List<ItemInfo> convertToEntityProperty(String databaseValue) {
            return parseList(databaseValue);
        }
        @Override
        public String convertToDatabaseValue(List<ItemInfo> entityProperty) {
            return toJsonString(entityProperty);
        }
    }
    public static class ItemConverter implements PropertyConverter<ItemInfo, String> {

        public ItemInfo parseItem(String itemStr) {
            if (itemStr == null) {
                return null;
            }
            return new Gson().fromJson(itemStr, ItemInfo.class);
        }
        public String toJsonString(ItemInfo items) {
            if (items == null) {
                return null;
            }
            return new Gson().toJson(items);
        }
        @Override
        public ItemInfo convertToEntityProperty(String databaseValue) {
            return parseItem(databaseValue);
        }
        @Override
        public String convertToDatabaseValue(ItemInfo entityProperty) {
            return toJsonString(entityProperty);
        }
    }
}
