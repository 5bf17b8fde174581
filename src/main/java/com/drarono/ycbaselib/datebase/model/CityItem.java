/*
 * Maps one city row of the CityItemNew table to an object and back. The Cursor constructor reads
 * the seven city columns by their name constants, and getContentValues writes the same seven keys,
 * so a row that is read and then written keeps its column set. Every public getter except
 * getGroupName passes its field through getParam, so callers get an empty string in place of an
 * empty value. getGroupName and toString use the raw fields instead. As a Groupable, a city
 * reports its Initial as its group.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;
import com.drarono.ycbaselib.model.Groupable;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * 城市数据库实体对象
 *
 */
@Table(name = CityItem.TABLE_NAME)
public class CityItem extends CachedModel implements Groupable {
    /**
     * Fixed version id for Java serialization; changing it makes CityItem objects serialized under
     * the old id fail to deserialize.
     */
    private static final long serialVersionUID = 176391361085691L;
    /**
     * Each constant is used as a table or column name in the annotations, as the lookup name when
     * reading a Cursor, and as the key when building ContentValues, so renaming one changes all
     * three uses together.
     */
    public static final String TABLE_NAME = "CityItemNew";
    public static final String CITYID = "cityid";
    public static final String CITYNAME = "cityname";
    public static final String ENGNAME = "engname";
    public static final String CITYLEVEL = "citylevel";
    public static final String PARENTID = "parentid";
    public static final String CITYFULLNAME = "cityfullname";
    public static final String INITIAL = "initial";

    public CityItem() {
    }

    /**
     * The superclass constructor receives the same cursor first. Each column is then found with
     * getColumnIndex, which returns -1 when the cursor has no column of that name, so the query
     * behind the cursor must select all seven columns.
     */
    public CityItem(Cursor cursor) {
        super(cursor);
        CityId = cursor.getString(cursor.getColumnIndex(CITYID));
        CityName = cursor.getString(cursor.getColumnIndex(CITYNAME));
        EngName = cursor.getString(cursor.getColumnIndex(ENGNAME));
        CityLevel = cursor.getString(cursor.getColumnIndex(CITYLEVEL));
        ParentId = cursor.getString(cursor.getColumnIndex(PARENTID));
        CityFullName = cursor.getString(cursor.getColumnIndex(CITYFULLNAME));
        Initial = cursor.getString(cursor.getColumnIndex(INITIAL));
    }

    @Override
    public ContentValues getContentValues() {
        // Writes the raw fields, not the getters, so a field that was never set is passed to the
        // builder as null rather than as "".
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(CITYID, this.CityId);
        builder.put(CITYNAME, this.CityName);
        builder.put(ENGNAME, this.EngName);
        builder.put(CITYLEVEL, this.CityLevel);
        builder.put(PARENTID, this.ParentId);
        builder.put(CITYFULLNAME, this.CityFullName);
        builder.put(INITIAL, this.Initial);
        return builder.build();
    }

    @Column(name = CITYID)
    private String CityId;// 城市Id

    @Column(name = CITYNAME)
    private String CityName;// 城市名称
    @Column(name = ENGNAME)
    private String EngName;// 城市英文

    @Column(name = CITYLEVEL)
    private String CityLevel;

    @Column(name = PARENTID)
    private String ParentId;

    @Column(name = CITYFULLNAME)
    private String CityFullName;

    @Column(name = INITIAL)
    private String Initial;

    /**
     * @return the cityFullName
     */
    public String getCityFullName() {
        return getParam(CityFullName);
    }

    /**
     * Returns "" whenever ResourceUtils.isEmpty judges str empty, otherwise str itself. The
     * setters store values unchanged, so this normalization happens only when reading through the
     * getters.
     */
    private String getParam(String str){
        return ResourceUtils.isEmpty(str) ? "" : str;
    }

    /**
     * @param cityFullName the cityFullName to set
     */
    public void setCityFullName(String cityFullName) {
        CityFullName = cityFullName;
    }

    /**
     * @return the initial
     */
    public String getInitial() {
        return getParam(Initial);
    }

    /**
     * @param initial the initial to set
     */
    public void setInitial(String initial) {
        Initial = initial;
    }

    public String getCityID() {
        return getParam(CityId);
    }

    public void setCityID(String cityid) {
        this.CityId = cityid;
    }

    public String getCityName() {
        return getParam(CityName);
    }

    public void setCityName(String cityName) {
        this.CityName = cityName;
    }

    public String getEngName() {
        return getParam(EngName);
    }

    public void setEngName(String engName) {
        EngName = engName;
    }

    public String getCityLevel() {
        return getParam(CityLevel);
    }

    public void setCityLevel(String cityLevel) {
        CityLevel = cityLevel;
    }

    public String getParentID() {
        return getParam(ParentId);
    }

    public void setParentID(String parentID) {
        ParentId = parentID;
    }

    /**
     * Returns the raw Initial rather than getInitial(), so the group name can be null where
     * getInitial() would give "".
     */
    @Override
    public String getGroupName() {
        return Initial;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a field that was never set shows as the text null rather than
        // as an empty string.
        return "CityItem{" +
                "CityId='" + CityId + '\'' +
                ", CityName='" + CityName + '\'' +
                ", EngName='" + EngName + '\'' +
                ", CityLevel='" + CityLevel + '\'' +
                ", ParentId='" + ParentId + '\'' +
                ", CityFullName='" + CityFullName + '\'' +
                ", Initial='" + Initial + '\'' +
                '}';
    }
}
