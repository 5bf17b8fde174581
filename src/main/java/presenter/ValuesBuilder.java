/*
 * Collects ContentValues for a table write and stamps updateTime when the builder is constructed.
 * Every put method skips null values, so that column is left out of the write instead of being set
 * to NULL.
 */
package presenter;

import android.content.ContentValues;

public class ValuesBuilder {
    private ContentValues values = new ContentValues();

    public ValuesBuilder() {
        // Milliseconds since the epoch, stored as a decimal string to match the varchar updateTime
        // column that DbOpenHelper2 adds to every table.
        this.values.put("updateTime", System.currentTimeMillis() + "");
    }

    public ContentValues getValues() {
        return values;
    }

    public void putString(String key,String value){
        if(value!=null) {
            values.put(key,value);
        }
    }

    public void putBoolean(String key,Boolean value){
        if(value!=null) {
            values.put(key,value);
        }
    }
    public void putDouble(String key,Double value){
        if(value!=null) {
            values.put(key,value);
        }
    }

    public void putInteger(String key,Integer value){
        if(value!=null) {
            values.put(key,value);
        }
    }
    public void putLong(String key,Long value){
        if(value!=null) {
            values.put(key,value);
        }
    }
    public void putFloat(String key,Float value){
        if(value!=null) {
            values.put(key,value);
        }
    }
}
