/*
 * Keeps one adviser's profile in the consultant table, all held as strings: identity, phone and
 * photo, dealer and brand, distance, order count and score. An instance comes either from a
 * database row through the Cursor constructor or from a CounselorDetail through the copying
 * constructor. getContentValues turns it back into a row with the same 18 column keys the Cursor
 * constructor reads. The class also implements Serializable, so instances can be carried in
 * serialized form.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;
import com.drarono.ycbaselib.model.choosecar.CounselorDetail;

import java.io.Serializable;

/**
 * @功能	顾问信息
 */

@Table(name = Consultant.TABLE_NAME)
public class Consultant extends CachedModel implements Serializable {
    public static final String TABLE_NAME = "consultant";

    /**
     * The string values, not the Java names, are the real column names; for example NAME is
     * "salerName" and HXUSERID is "salerHxId", so match on the value when writing queries against
     * this table.
     */
    public static final String SALERID = "salerId";
    public static final String HXUSERID = "salerHxId";
    public static final String NAME = "salerName";
    public static final String PHOTO = "salerPhoto";
    public static final String DEALERID = "dealerId";
    public static final String DEALERNAME = "dealerName";
    public static final String BRANDID = "brandId";
    public static final String BRANDNAME = "brandName";
    public static final String MASTERBRANDID = "masterBrandId";
    public static final String OREDERCOUNT = "orderCount";
    public static final String DISTANCE = "distance";


    public static final String DEALER_TYPE = "dealerType";
    public static final String SELL_BRAND_ID = "sellBrandId";
    public static final String SELL_BRAND_NAME = "sellBrandName";
    public static final String SALER_PHONE = "salerPhone";
    public static final String BRANDLOGO = "brandLogo";
    public static final String UNAME = "uname";
    public static final String SCORE = "score";

    @Column(name = SALERID)
    private String salerId;
    @Column(name = NAME)
    private String salerName;
    @Column(name = HXUSERID)
    private String salerHxId;
    @Column(name = PHOTO)
    private String salerPhoto;
    @Column(name = SALER_PHONE)
    private String salerPhone;
    @Column(name = DEALERID)
    private String dealerId;

    @Column(name = DEALER_TYPE)
    private String dealerType;
    @Column(name = DEALERNAME)
    private String dealerName;
    @Column(name = BRANDLOGO)
    private String brandLogo;
    /**
     * The CounselorDetail constructor does not fill this field, so it stays null for objects built
     * that way; only the cursor path or setDistance sets it.
     */
    @Column(name = DISTANCE)
    private String distance;//距离
    @Column(name = BRANDID)
    private String brandId;
    /**
     * Like distance, this is not copied from CounselorDetail, so it is set only from a cursor or
     * through setMasterBrandId.
     */
    @Column(name = MASTERBRANDID)
    private String masterBrandId;
    @Column(name = OREDERCOUNT)
    private String orderCount;
    @Column(name = BRANDNAME)
    private String brandName;

    @Column(name = SELL_BRAND_ID)
    private String sellBrandId;
    @Column(name = SELL_BRAND_NAME)
    private String sellBrandName;
    @Column(name = SCORE)
    private String score;
    @Column(name = UNAME)
    private String uname;

    public Consultant() {
        super();
    }

    /**
     * Reads all 18 columns after the superclass constructor receives the cursor. getColumnIndex
     * returns -1 for a name the cursor lacks, so the query's projection must include every one of
     * them.
     */
    public Consultant(Cursor cursor) {
        super(cursor);
        salerId = cursor.getString(cursor.getColumnIndex(SALERID));
        salerName = cursor.getString(cursor.getColumnIndex(NAME));
        salerHxId = cursor.getString(cursor.getColumnIndex(HXUSERID));
        salerPhoto = cursor.getString(cursor.getColumnIndex(PHOTO));
        salerPhone = cursor.getString(cursor.getColumnIndex(SALER_PHONE));
        dealerId = cursor.getString(cursor.getColumnIndex(DEALERID));
        dealerType = cursor.getString(cursor.getColumnIndex(DEALER_TYPE));
        dealerName = cursor.getString(cursor.getColumnIndex(DEALERNAME));
        brandLogo = cursor.getString(cursor.getColumnIndex(BRANDLOGO));
        distance = cursor.getString(cursor.getColumnIndex(DISTANCE));
        brandId = cursor.getString(cursor.getColumnIndex(BRANDID));
        masterBrandId = cursor.getString(cursor.getColumnIndex(MASTERBRANDID));
        orderCount = cursor.getString(cursor.getColumnIndex(OREDERCOUNT));
        brandName = cursor.getString(cursor.getColumnIndex(BRANDNAME));
        sellBrandId = cursor.getString(cursor.getColumnIndex(SELL_BRAND_ID));
        sellBrandName = cursor.getString(cursor.getColumnIndex(SELL_BRAND_NAME));
        score = cursor.getString(cursor.getColumnIndex(SCORE));
        uname = cursor.getString(cursor.getColumnIndex(UNAME));
    }

    /**
     * Copies the adviser data from a CounselorDetail while the no-argument superclass constructor
     * runs implicitly. Sixteen of the 18 fields are assigned here; distance and masterBrandId
     * remain null.
     */
    public Consultant(CounselorDetail detail) {
        salerId = detail.salerId;
        salerName = detail.salerName;
        salerHxId = detail.salerHxId;
        salerPhoto = detail.salerPhoto;
        salerPhone = detail.salerPhone;
        dealerId = detail.dealerId;
        dealerType = detail.dealerType;
        dealerName = detail.dealerName;
        brandLogo = detail.brandLogo;
        brandId = detail.brandId;
        brandName = detail.brandName;
        sellBrandId = detail.sellBrandId;
        sellBrandName = detail.sellBrandName;
        // orderCount and score are converted with String.valueOf, so for example an order count of
        // 12 is stored as the text "12".
        orderCount = String.valueOf(detail.orderCount);
        uname = detail.uname;
        score = String.valueOf(detail.score);
    }

    @Override
    public ContentValues getContentValues() {
        // Writes all 18 keys. salerName, salerHxId and salerPhoto are taken from their getters
        // while the rest come straight from the fields, so overriding one of those three getters
        // changes what is stored.
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(SCORE, score);
        builder.put(SALERID, salerId);
        builder.put(UNAME, uname);
        builder.put(NAME, getSalerName());
        builder.put(HXUSERID, getSalerHxId());
        builder.put(PHOTO, getSalerPhoto());
        builder.put(DEALERNAME, dealerName);
        builder.put(BRANDLOGO, brandLogo);
        builder.put(DISTANCE, distance);
        builder.put(DEALERID, dealerId);
        builder.put(BRANDID, brandId);
        builder.put(MASTERBRANDID, masterBrandId);
        builder.put(OREDERCOUNT, orderCount);
        builder.put(BRANDNAME, brandName);
        builder.put(DEALER_TYPE, dealerType);
        builder.put(SALER_PHONE, salerPhone);
        builder.put(SELL_BRAND_ID, sellBrandId);
        builder.put(SELL_BRAND_NAME, sellBrandName);
        return builder.build();
    }

    /**
     * The accessors below return and store the values exactly as held, with no default or
     * conversion.
     */
    public String getScore() {
        return score;
    }

    public String getSalerId() {
        return salerId;
    }

    public String getUname() {
        return uname;
    }

    public String getDealerName() {
        return dealerName;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public String getDistance() {
        return distance;
    }

    public String getDealerId() {
        return dealerId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getMasterBrandId() {
        return masterBrandId;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setMasterBrandId(String masterBrandId) {
        this.masterBrandId = masterBrandId;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getDealerType() {
        return dealerType;
    }

    public void setDealerType(String dealerType) {
        this.dealerType = dealerType;
    }

    public String getSellBrandId() {
        return sellBrandId;
    }

    public void setSellBrandId(String sellBrandId) {
        this.sellBrandId = sellBrandId;
    }

    public String getSellBrandName() {
        return sellBrandName;
    }

    public void setSellBrandName(String sellBrandName) {
        this.sellBrandName = sellBrandName;
    }

    public String getSalerPhone() {
        return salerPhone;
    }

    public void setSalerPhone(String salerPhone) {
        this.salerPhone = salerPhone;
    }

    public String getSalerName() {
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public String getSalerHxId() {
        return salerHxId;
    }

    public void setSalerHxId(String salerHxId) {
        this.salerHxId = salerHxId;
    }

    public String getSalerPhoto() {
        return salerPhoto;
    }

    public void setSalerPhoto(String salerPhoto) {
        this.salerPhoto = salerPhoto;
    }
}
