/*
 * Holds one entry of the series_history table as string fields. The Cursor constructor fills them
 * from a row, getContentValues writes them back under the same column constants, and toSerial
 * copies them into a Serial. The constants tie the @Column annotations, the reads and the writes
 * to one set of keys. This class defines no equals or hashCode of its own, so comparing two
 * entries falls to whatever CachedModel provides.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

@Table(name = SeriesHistoryModel.TABLE_NAME)
public class SeriesHistoryModel extends CachedModel {
    public static final String TABLE_NAME = "series_history";

    public static final String SERIES_NAME = "seriesname";
    public static final String SERIES_PICTURE = "picture";
    /**
     * Holds the series guide price range; toSerial copies it into Serial.referencePriceRange.
     */
    public static final String SERIAL_REFERENCE_PRICE_RANGE = "serial_reference_price_range";/**现在使用的是referencePriceRange即指导价*/
    public static final String SERIES_DEALERPRICE = "dealerprice";
    public static final String SERIES_ID = "seriesid";
    /**
     * Several keys here (seriesname, picture, dealerprice, seriesid, coverphpto, BrandName,
     * newSaleStatus) have the same strings as in SeriesCollectModel, but they name columns of a
     * separate table.
     */
    public static final String SERIES_COVERPHOTO = "coverphpto";
    public static final String SERIES_BRANDNAME = "BrandName";
    public static final String TYPE = "type";
    public static final String NEW_SALE_STATUS = "newSaleStatus";/**新的在售状态*/
    /**
     * Declared as an integer column but kept as a String, read with getString and passed to Serial
     * as a string.
     */
    @Column(name = NEW_SALE_STATUS, type = "integer")
    private String newSaleStatus;

    @Column(name = SERIES_NAME)
    private String aliasName;// 别名(车系名，也就是所谓的车名)

    @Column(name = SERIAL_REFERENCE_PRICE_RANGE)
    private String referencePriceRange;/*车系指导价范围*/

    @Column(name = SERIES_DEALERPRICE)
    private String dealerPrice;// 经销商参考价或者厂商指导价

    @Column(name = SERIES_PICTURE)
    private String picture;

    @Column(name = SERIES_ID)
    private String serialID;// 车系id

    @Column(name = SERIES_BRANDNAME)
    private String brandName;//品牌名字

    @Column(name = SERIES_COVERPHOTO)
    private String coverPhoto;

    @Column(name =TYPE)
    private String type;

    public SeriesHistoryModel() {
    }

    public Serial toSerial() {
        // Copies the same values as SeriesCollectModel.toSeries, except full spelling, which this
        // table does not hold. A new Serial is built on every call.
        Serial series=new Serial();
        series.serialName=this.getAliasName();
        series.BrandName=this.getBrandName();
        series.coverImageUrl=this.getCoverPhoto();
        series.dealerPrice=this.getDealerPrice();
        series.referencePriceRange=this.getReferencePriceRange();
        series.Picture=this.getPicture();
        series.serialId=this.getSerialID();
        series.newSaleStatus = this.getNewSaleStatus();
        return series;
    }

    public SeriesHistoryModel(Cursor cursor) {
        // The superclass reads its part of the row first. This constructor then reads eight
        // columns by name from the cursor's current row, so the cursor must already be positioned
        // on a row.
        super(cursor);
        this.aliasName = cursor.getString(cursor.getColumnIndex(SERIES_NAME));
        this.dealerPrice = cursor.getString(cursor.getColumnIndex(SERIES_DEALERPRICE));
        this.referencePriceRange=cursor.getString(cursor.getColumnIndex(SERIAL_REFERENCE_PRICE_RANGE));
        this.picture = cursor.getString(cursor.getColumnIndex(SERIES_PICTURE));
        this.serialID = cursor.getString(cursor.getColumnIndex(SERIES_ID));
        this.brandName=cursor.getString(cursor.getColumnIndex(SERIES_BRANDNAME));
        this.coverPhoto=cursor.getString(cursor.getColumnIndex(SERIES_COVERPHOTO));
        this.newSaleStatus = cursor.getString(cursor.getColumnIndex(NEW_SALE_STATUS));
    }

    @Override
    public ContentValues getContentValues() {
        // Writes the same eight columns the cursor constructor reads, under the same constant
        // keys, so a read-then-write keeps those values in step.
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(SeriesHistoryModel.SERIES_BRANDNAME,this.brandName);
        builder.put(SeriesHistoryModel.SERIES_COVERPHOTO,this.coverPhoto);
        builder.put(SeriesHistoryModel.SERIES_DEALERPRICE,this.dealerPrice);
        builder.put(SeriesHistoryModel.SERIAL_REFERENCE_PRICE_RANGE,this.referencePriceRange);
        builder.put(SeriesHistoryModel.SERIES_PICTURE,this.picture);
        builder.put(SeriesHistoryModel.SERIES_ID,this.serialID);
        builder.put(SeriesHistoryModel.SERIES_NAME,this.aliasName);
        builder.put(SeriesHistoryModel.NEW_SALE_STATUS,this.newSaleStatus);
        return builder.build();
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getDealerPrice() {
        return dealerPrice;
    }

    public void setDealerPrice(String dealerPrice) {
        this.dealerPrice = dealerPrice;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getSerialID() {
        return serialID;
    }

    public void setSerialID(String serialID) {
        this.serialID = serialID;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCoverPhoto() {
        return coverPhoto;
    }

    public void setCoverPhoto(String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }

    /**
     * Returns the type field, which in this class is assigned only through setType.
     */
    public String getTyep() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNewSaleStatus() {
        return newSaleStatus;
    }

    public void setNewSaleStatus(String newSaleStatus) {
        this.newSaleStatus = newSaleStatus;
    }

    public String getReferencePriceRange() {
        return referencePriceRange;
    }

    public void setReferencePriceRange(String referencePriceRange) {
        this.referencePriceRange = referencePriceRange;
    }
}
