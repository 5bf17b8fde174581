/*
 * Stores one car identification draft in the CarIdentificationDraft table: plate type and number,
 * engine and frame numbers, several dates, price, location, city, owner_id and idenurl. The Cursor
 * constructor first lets CachedModel set _id and updateTime, then reads each draft column by name.
 * getContentValues writes the same draft columns back under the same constants. owner_id is the
 * only int column; every other draft column is carried as a string.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

import java.io.Serializable;

/**
 * @category 车辆鉴定草稿表
 */
@Table(name = CarIdentificationDraft.TABLE_NAME)
public class CarIdentificationDraft extends CachedModel implements Serializable, Cloneable
{
    public final static String TABLE_NAME = "CarIdentificationDraft";

    /** 牌照类型 */
    public final static String PLATE_TYPE = "plateType";
    /** 车牌号 */
    public final static String PLATE_NUMBER = "plateNumber";
    /** 发动机编号 */
    public final static String ENGINE_NUMBER = "engineNumber";
    /** 车架号 */
    public final static String FRAME_NUMBER = "frameNumber";
    /** 购入日期 */
    public final static String BUY_DATE = "buydate";
    /** 车辆地点 */
    public final static String LOCATION = "location";
    /** 车主人 */
    public final static String OWNER_ID = "owner_id";
    /** 购进价格 */
    public final static String BUY_PRICE = "buyprice";
    /** 上牌日期 */
    public final static String REG_DATE = "regdate";
    /** 发布日期 */
    public final static String PUB_DATE = "pubdate";
    /** 城市id */
    public final static String CITY_ID = "cityid";
    /** 行驶本 URL*/
    public final static String IDEN_URL = "idenurl";


    /** 牌照类型 */
    @Column(name = PLATE_TYPE)
    private String plateType;
    /** 车牌号 */
    @Column(name = PLATE_NUMBER)
    private String plateNumber;
    /** 发动机编号 */
    @Column(name = ENGINE_NUMBER)
    private String engineNumber;
    /** 车架号 */
    @Column(name = FRAME_NUMBER)
    private String frameNumber;
    /** 购入日期 */
    @Column(name = BUY_DATE)
    private String buydate;
    /** 车主人 */
    @Column(name = OWNER_ID)
    private int owner_id;
    /** 车辆地点 */
    @Column(name = LOCATION)
    private String location;
    /** 购进价格 */
    @Column(name = BUY_PRICE)
    private String buyprice;
    /** 上牌日期 */
    @Column(name = REG_DATE)
    private String regdate;
    /** 发布日期 */
    @Column(name = PUB_DATE)
    private String pubdate;
    /** 城市id */
    @Column(name = CITY_ID)
    private String cityid;
    /** 行驶本地址 */
    @Column(name = IDEN_URL)
    private String idenurl;

    /**
     * No-argument constructor for building a draft through the setters: draft strings start null
     * and owner_id at 0, while id and updateTime come from CachedModel's initialisers.
     */
    public CarIdentificationDraft()
    {
    }

    /**
     * Reads the draft from the cursor's current row. Lookups go by column name, so their order
     * here is free to differ from the declaration order, but none of them checks for -1, so every
     * draft column must be selected.
     */
    public CarIdentificationDraft(Cursor cursor)
    {
        super(cursor);

        this.plateType = cursor.getString(cursor.getColumnIndex(PLATE_TYPE));
        this.plateNumber = cursor.getString(cursor.getColumnIndex(PLATE_NUMBER));
        this.engineNumber = cursor.getString(cursor.getColumnIndex(ENGINE_NUMBER));
        this.frameNumber = cursor.getString(cursor.getColumnIndex(FRAME_NUMBER));
        // owner_id is the one integer column, read with getInt and written back later as an
        // Integer.
        this.owner_id = cursor.getInt(cursor.getColumnIndex(OWNER_ID));
        this.location = cursor.getString(cursor.getColumnIndex(LOCATION));
        this.cityid = cursor.getString(cursor.getColumnIndex(CITY_ID));
        this.buydate = cursor.getString(cursor.getColumnIndex(BUY_DATE));

        this.buyprice = cursor.getString(cursor.getColumnIndex(BUY_PRICE));
        this.regdate = cursor.getString(cursor.getColumnIndex(REG_DATE));
        this.pubdate = cursor.getString(cursor.getColumnIndex(PUB_DATE));
        this.idenurl = cursor.getString(cursor.getColumnIndex(IDEN_URL));
    }

    /**
     * Collects the twelve draft columns; _id and updateTime are not added, so the returned values
     * hold only draft data.
     */
    @Override
    public ContentValues getContentValues()
    {
        ContentValuesBuilder builder = new ContentValuesBuilder();

        builder.put(PLATE_TYPE, this.plateType);
        builder.put(PLATE_NUMBER, this.plateNumber);
        builder.put(ENGINE_NUMBER, this.engineNumber);
        builder.put(FRAME_NUMBER, this.frameNumber);
        // Boxing here matches the getInt read, so owner_id is handled as an integer both when read
        // and when written.
        builder.put(OWNER_ID, Integer.valueOf(this.owner_id));
        builder.put(LOCATION, this.location);
        builder.put(CITY_ID, this.cityid);
        builder.put(BUY_DATE, this.buydate);
        builder.put(BUY_PRICE, this.buyprice);
        builder.put(REG_DATE, this.regdate);
        builder.put(PUB_DATE, this.pubdate);
        builder.put(IDEN_URL, this.idenurl);

        return builder.build();
    }

    /**
     * Accessors pass values through unchanged; for example, setBuyprice("12.5") followed by
     * getContentValues writes "12.5" to buyprice, since no step trims, parses or validates.
     */
    public String getPlateType()
    {
        return plateType;
    }

    public void setPlateType(String plateType)
    {
        this.plateType = plateType;
    }

    public String getPlateNumber()
    {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber)
    {
        this.plateNumber = plateNumber;
    }

    public String getEngineNumber()
    {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber)
    {
        this.engineNumber = engineNumber;
    }

    public String getFrameNumber()
    {
        return frameNumber;
    }

    public void setFrameNumber(String frameNumber)
    {
        this.frameNumber = frameNumber;
    }

    public String getBuydate()
    {
        return buydate;
    }

    public void setBuydate(String buydate)
    {
        this.buydate = buydate;
    }

    /**
     * The getter and setter keep the underscore form of the field name, the same spelling as the
     * OWNER_ID column value.
     */
    public int getOwner_id()
    {
        return owner_id;
    }

    public void setOwner_id(int owner_id)
    {
        this.owner_id = owner_id;
    }

    public String getLocation()
    {
        return location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public String getBuyprice()
    {
        return buyprice;
    }

    public void setBuyprice(String buyprice)
    {
        this.buyprice = buyprice;
    }

    public String getRegdate()
    {
        return regdate;
    }

    public void setRegdate(String regdate)
    {
        this.regdate = regdate;
    }

    public String getPubdate()
    {
        return pubdate;
    }

    public void setPubdate(String pubdate)
    {
        this.pubdate = pubdate;
    }

    public String getCityid()
    {
        return cityid;
    }

    public void setCityid(String cityid)
    {
        this.cityid = cityid;
    }
    
    /**
     * idenurl is the last column in both the cursor reads and getContentValues. A new draft column
     * needs a constant, an annotated field, a read and a put in those same places.
     */
    public String getIdenurl()
    {
        return idenurl;
    }

    public void setIdenurl(String idenurl)
    {
        this.idenurl = idenurl;
    }

}
