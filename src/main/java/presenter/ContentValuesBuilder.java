/*
 * Collects column values into a ContentValues for a database write. The constructor stamps
 * updateTime with the current time in milliseconds, stored as text. Each put method drops a null
 * value, so that column is left out of the write rather than set to NULL.
 */
package presenter;

import android.content.ContentValues;

public class ContentValuesBuilder {
    private ContentValues values = new ContentValues();

    public ContentValuesBuilder() {
        // This stamp is set first, so a later putString("updateTime", ...) replaces it.
        values.put("updateTime", System.currentTimeMillis() + "");
    }

    public ContentValues getValues() {
        return values;
    }

    public void putString(String key, String value) {
        if (value != null)
            values.put(key, value);
    }

    public void putBoolean(String key, Boolean value) {
        if (value != null)
            values.put(key, value);
    }

    public void putDouble(String key, Double value) {
        if (value != null)
            values.put(key, value);
    }

    public void putInteger(String key, Integer value) {
        if (value != null)
            values.put(key, value);
    }

    public void putLong(String key, Long value) {
        if (value != null)
            values.put(key, value);
    }

    public void putFloat(String key, Float value) {
        if (value != null)
            values.put(key, value);
    }
}
