/*
 * Maps one collected car series between a row of the series_collect table and a Java object. The
 * Cursor constructor reads the series columns into string fields. getContentValues writes the same
 * columns back under the same keys. toSeries copies the values onto a Serial. The column constants
 * are shared by the @Column annotations, the cursor reads and the builder puts, so one constant
 * sets the key in all three places. Two instances are equal when their series ids match, whatever
 * their other fields hold.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;
import com.drarono.ycbaselib.tools.StringUtils;

@Table(name = SeriesCollectModel.TABLE_NAME)
public class SeriesCollectModel extends CachedModel {

    public static final String TABLE_NAME = "series_collect";

    public static final String SERIES_NAME = "seriesname";
    public static final String SERIES_PICTURE = "picture";
    public static final String SERIES_DEALERPRICE = "dealerprice";
    public static final String SERIES_ID = "seriesid";
    /**
     * These string values are the real keys used for cursor lookups and ContentValues alike, so
     * they must match the existing table exactly, with spellings such as coverphpto kept as they
     * stand.
     */
    public static final String SERIES_COVERPHOTO = "coverphpto";
    public static final String SERIES_BRANDNAME = "BrandName";
    public static final String FULL_SPELLING = "full_spell";
    public static final String NEW_SALE_STATUS = "newSaleStatus";
    /**
     * toSeries copies this column's value into Serial.referencePriceRange, not into a field named
     * after the guide price.
     */
    public static final String GUIDE_PRICE_RANGE = "guidePriceRang";/*现在使用的是referencePriceRange即指导价*/
    public static final String SERIES_ISSYNC = "issync";/*是否同步*/

    @Column(name = SERIES_ISSYNC)
    private String isSync;

    @Column(name = FULL_SPELLING)
    private String fullSpelling;

    @Column(name = GUIDE_PRICE_RANGE)
    private String guidePriceRang;

    /**
     * The column is declared as an integer, but the field is a String: the cursor constructor
     * reads it with getString and toSeries passes that string on unchanged.
     */
    @Column(name = NEW_SALE_STATUS, type = "integer")
    private String newSaleStatus;

    @Column(name = SERIES_NAME)
    private String aliasName;/*车系名*/

    @Column(name = SERIES_DEALERPRICE)
    private String dealerPrice;/*经销商参考价或者厂商指导价*/

    @Column(name = SERIES_PICTURE)
    private String picture;

    /**
     * serialID is the only field equals and hashCode look at, so it is this model's identity.
     */
    @Column(name = SERIES_ID)
    private String serialID;/*车系ID*/

    @Column(name = SERIES_BRANDNAME)
    private String brandName;

    @Column(name = SERIES_COVERPHOTO)
    private String coverPhoto;

    public SeriesCollectModel() {
    }

    @Override
    public boolean equals(Object o) {
        // Any SeriesCollectModel is compared only by serialID through StringUtils.isEqual; any
        // other object, including null, goes to the superclass equals. For example, two models
        // with serialID "12" but different names or prices compare equal.
        if (o != null && o instanceof SeriesCollectModel) {
            SeriesCollectModel another = (SeriesCollectModel) o;
            return StringUtils.isEqual(another.serialID, this.serialID);
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. Otherwise the String hash of the same field equals compares is
        // used, so models with the same id land in the same hash bucket.
        return serialID == null ? 0 : serialID.hashCode();
    }

    /**
     * Builds a partial model holding only id, name and picture. Every other field stays null until
     * a setter or the cursor constructor fills it.
     */
    public SeriesCollectModel(String serialID, String aliasName, String picture) {
        this.serialID = serialID;
        this.aliasName = aliasName;
        this.picture = picture;
    }

    // 与Series的转换
    public Serial toSeries() {
        // Creates a new Serial on each call and copies nine values through the getters: the alias
        // name becomes serialName and the stored guide price range becomes referencePriceRange.
        Serial series = new Serial();
        series.serialName = this.getAliasName();
        series.BrandName = this.getBrandName();
        series.coverImageUrl = this.getCoverPhoto();
        series.dealerPrice = this.getDealerPrice();
        series.referencePriceRange = this.getGuidePriceRang();
        series.Picture = this.getPicture();
        series.serialId = this.getSerialID();
        series.FullSpelling = this.getFullSpelling();
        series.newSaleStatus = this.getNewSaleStatus();
        return series;
    }

    public SeriesCollectModel(Cursor cursor) {
        // The superclass constructor reads from the same cursor first. The series columns are then
        // read from the row the cursor is currently on, so the caller must have moved it onto a
        // row. Each column is found by name, and a name missing from the query gives index -1.
        super(cursor);
        this.aliasName = cursor.getString(cursor.getColumnIndex(SERIES_NAME));
        this.dealerPrice = cursor.getString(cursor.getColumnIndex(SERIES_DEALERPRICE));
        this.picture = cursor.getString(cursor.getColumnIndex(SERIES_PICTURE));
        this.serialID = cursor.getString(cursor.getColumnIndex(SERIES_ID));
        this.brandName = cursor.getString(cursor.getColumnIndex(SERIES_BRANDNAME));
        this.coverPhoto = cursor.getString(cursor.getColumnIndex(SERIES_COVERPHOTO));
        this.fullSpelling = cursor.getString(cursor.getColumnIndex(FULL_SPELLING));
        this.guidePriceRang = cursor.getString(cursor.getColumnIndex(GUIDE_PRICE_RANGE));
        this.newSaleStatus = cursor.getString(cursor.getColumnIndex(NEW_SALE_STATUS));
    }

    @Override
    public ContentValues getContentValues() {
        // Puts exactly the nine columns the cursor constructor reads, under the same keys. A model
        // read from a row and written back therefore carries those nine values unchanged.
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(SeriesCollectModel.SERIES_BRANDNAME, this.brandName);
        builder.put(SeriesCollectModel.SERIES_COVERPHOTO, this.coverPhoto);
        builder.put(SeriesCollectModel.SERIES_DEALERPRICE, this.dealerPrice);
        builder.put(SeriesCollectModel.SERIES_PICTURE, this.picture);
        builder.put(SeriesCollectModel.SERIES_ID, this.serialID);
        builder.put(SeriesCollectModel.SERIES_NAME, this.aliasName);
        builder.put(SeriesCollectModel.FULL_SPELLING, this.fullSpelling);
        builder.put(SeriesCollectModel.GUIDE_PRICE_RANGE, this.guidePriceRang);
        builder.put(SeriesCollectModel.NEW_SALE_STATUS, this.newSaleStatus);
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

    /**
     * Changing the id changes both equals and hashCode, so don't change it while the model sits in
     * a HashSet or serves as a HashMap key.
     */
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

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    public String getNewSaleStatus() {
        return newSaleStatus;
    }

    public void setNewSaleStatus(String newSaleStatus) {
        this.newSaleStatus = newSaleStatus;
    }

    public String getFullSpelling() {
        return fullSpelling;
    }

    public void setFullSpelling(String fullSpelling) {
        this.fullSpelling = fullSpelling;
    }

    public String getGuidePriceRang() {
        return guidePriceRang;
    }

    public void setGuidePriceRang(String guidePriceRang) {
        this.guidePriceRang = guidePriceRang;
    }
}
