/*
 * Collects column values for an insert or update, stamping updateTime with the current epoch
 * milliseconds as a string when constructed and skipping any null value, so that key is simply
 * absent.
 */
package presenter;

import android.content.ContentValues;

public class ContentValuesBuilder2 {
    private ContentValues values = new ContentValues();

    public ContentValuesBuilder2(){
        values.put("updateTime", System.currentTimeMillis() + "");
    }


    public ContentValues getValues(){
        // Returns the live instance, so puts made after this call still show up in it.
        return values;
    }
    public void putString(String key, String value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    public void putBoolean(String key, Boolean value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    public void putDouble(String key, Double value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    public void putInteger(String key, Integer value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    public void putLong(String key, Long value) {
        if (value != null) {
            values.put(key, value);
        }
    }

    public void putFloat(String key, Float value) {
        if (value != null) {
            values.put(key, value);
        }
    }


}
