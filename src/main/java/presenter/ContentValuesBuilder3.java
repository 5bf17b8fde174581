/*
 * Collects column values for a database write and stamps every new instance with an updateTime
 * string. Any null value is skipped, so its key stays absent instead of being stored as NULL.
 * getValues returns the same live ContentValues, so puts made after that call still appear in it.
 */
package presenter;

import android.content.ContentValues;

public class ContentValuesBuilder3 {

    private ContentValues values;

    /**
     * The stamp is the current epoch milliseconds as a string, taken once here. A later put under
     * the same key replaces it.
     */
    public ContentValuesBuilder3() {
        this.values = new ContentValues();
        values.put("updateTime", "" + System.currentTimeMillis());
    }

    public ContentValues getValues() {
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
