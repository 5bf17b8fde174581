/*
 * Stores one row of the related_car table, with every column held as a String in a private field
 * behind a getter and setter. The Cursor constructor reads the seven columns by their name
 * constants, and getContentValues puts the same seven back. Both must list the same columns for a
 * row to round-trip.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/**
 * description: 相关车
 **/
@Table(name = RelatedCar.TABLE_NAME)
public class RelatedCar extends CachedModel{

    public static final String ALLSPELL = "allSpell";
    public static final String CSID = "csId";
    public static final String NAME = "name";
    public static final String PIC = "pic";
    public static final String PRICERANGE = "priceRange";
    public static final String SHOWNAME = "showName";
    public static final String SERIALID = "serialId";

    public static final String TABLE_NAME = "related_car";

    /**
     * Ids such as csId and serialId are kept as text here, unlike the int ids in
     * PublishReputationModel.
     */
    @Column(name = ALLSPELL) private String allSpell;
    @Column(name = CSID) private String csId;
    @Column(name = NAME) private String name;
    @Column(name = PIC) private String pic;
    @Column(name = PRICERANGE) private String priceRange;
    @Column(name = SHOWNAME) private String showName;
    @Column(name = SERIALID) private String serialId;

    public RelatedCar() {
    }

    /**
     * Passes the cursor to CachedModel, then reads all seven columns from the current row; the
     * cursor must be on a row and must contain each named column.
     */
    public RelatedCar(Cursor cursor){
        super(cursor);
        allSpell = cursor.getString(cursor.getColumnIndex(ALLSPELL));
        csId = cursor.getString(cursor.getColumnIndex(CSID));
        name = cursor.getString(cursor.getColumnIndex(NAME));
        pic = cursor.getString(cursor.getColumnIndex(PIC));
        priceRange = cursor.getString(cursor.getColumnIndex(PRICERANGE));
        showName = cursor.getString(cursor.getColumnIndex(SHOWNAME));
        serialId = cursor.getString(cursor.getColumnIndex(SERIALID));
    }

    /**
     * Returns the seven columns under the same keys the cursor constructor reads.
     */
    @Override
    public ContentValues getContentValues(){
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(ALLSPELL, allSpell);
        builder.put(CSID, csId);
        builder.put(NAME, name);
        builder.put(PIC, pic);
        builder.put(PRICERANGE, priceRange);
        builder.put(SHOWNAME, showName);
        builder.put(SERIALID, serialId);
        return builder.build();
    }

    /**
     * The accessors only read or assign their field, with no validation or conversion, so a null
     * passed to a setter is exactly what getContentValues later hands to the builder.
     */
    public String getAllSpell() {
        return allSpell;
    }

    public void setAllSpell(String allSpell) {
        this.allSpell = allSpell;
    }

    public String getCsId() {
        return csId;
    }

    public void setCsId(String csId) {
        this.csId = csId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }
}
