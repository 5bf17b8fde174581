/*
 * Represents one car series as 34 String-typed columns plus an unstored mIsLast flag. The Cursor
 * constructor and getContentValues cover the same 34 columns, so a row can be loaded, edited and
 * written back. The write path drops empty fields through putValue. toSeriesHistoryModel and
 * toSeriesCollectModel copy a subset of fields into the history and collection models. setActivity
 * may fill the tag name from a Ych66. The class is Serializable, and getGroupName groups instances
 * by brand.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;
import com.drarono.ycbaselib.model.Groupable;

import java.io.Serializable;

@Table(name = Serial.TABLE_NAME)
public class Serial extends CachedModel implements Groupable, Serializable {
    /**
     * Changing this number makes previously serialized Serial objects fail to deserialize.
     */
    private static final long serialVersionUID = 3858356997806958925L;

    /**
     * These status codes are Strings, so compare them with the String status fields using equals,
     * not ==.
     */
    public static final String SALE_STATUS_AVAILABLE = "1";
    public static final String SALE_STATUS_WAIT = "0";
    public static final String SALE_STATUS_STOP = "-1";

    public static final String SALE_STATUS_WILL_GO_PUBLIC = "100";
    public static final String SALE_STATUS_GO_PUBLIC_SERIAL_LATEST = "101";
    public static final String SALE_STATUS_GO_PUBLIC_CAR_LATEST = "102";

    public static final String TABLE_NAME = "Serial";

    /**
     * 是否是最后一个
     */
    public boolean mIsLast;

    public static final String SERIALID = "SerialID";
    @Column(name = SERIALID)
    public String serialId;

    public static final String INITIAL = "Initial";
    @Column(name = INITIAL)
    public String Initial;

    public static final String FULLSPELLING = "FullSpelling";
    @Column(name = FULLSPELLING)
    public String FullSpelling;

    public static final String COVERPHOTO = "CoverPhoto";
    /**
     * The column is CoverPhoto, not the field name. getCoverPhoto and setCoverPhoto use this
     * field, not coverImg.
     */
    @Column(name = COVERPHOTO)
    public String coverImageUrl;

    public static final String ALIASNAME = "AliasName";
    /**
     * The field serialName is stored under the AliasName column and exposed through getAliasName
     * and setAliasName.
     */
    @Column(name = ALIASNAME)
    public String serialName;

    public static final String MASTERID = "masterID";
    @Column(name = MASTERID)
    public String masterID;

    public static final String BRANDNAME = "BrandName";
    @Column(name = BRANDNAME)
    public String BrandName;

    public static final String PICTURE = "Picture";
    @Column(name = PICTURE)
    public String Picture;

    public static final String LEVEL = "Level";
    @Column(name = LEVEL)
    public String Level;

    public static final String SALESTATE = "SaleState";
    @Column(name = SALESTATE)
    public String SaleState;

    public static final String NSIMGNUM = "NsImgNum";
    @Column(name = NSIMGNUM)
    public String NsImgNum;

    public static final String DISPLACEMENT = "Displacement";
    @Column(name = DISPLACEMENT)
    public String Displacement;

    public static final String KJIMGNUM = "KjImgNum";
    @Column(name = KJIMGNUM)
    public String KjImgNum;

    public static final String GFIMGNUM = "GfImgNum";
    @Column(name = GFIMGNUM)
    public String GfImgNum;

    public static final String WGIMGNUM = "WgImgNum";
    @Column(name = WGIMGNUM)
    public String WgImgNum;

    public static final String TJIMGNUM = "TjImgNum";
    @Column(name = TJIMGNUM)
    public String TjImgNum;

    public static final String PV_SERIES = "pv";
    /**
     * The column is named pv and declared integer, but the value is held as a String. The field is
     * reached through getPV and setPV and the constructor's third argument.
     */
    @Column(name = PV_SERIES, type = "integer")
    public String uv;

    public static final String HOTFLAG = "hotflag";
    @Column(name = HOTFLAG)
    public String hotflag;

    public static final String HOTORDER = "hotorder";
    @Column(name = HOTORDER, type = "integer")
    public String hotorder;

    public static final String SEARCH = "searchtime";
    @Column(name = SEARCH)
    public String searchtime;

    public static final String OFFICIALFUEL = "officialfuel";
    @Column(name = OFFICIALFUEL)
    public String OfficialFuel;

    public static final String SUMMARYFUEL = "SummaryFuel";
    @Column(name = SUMMARYFUEL)
    public String SummaryFuel;

    public static final String REPAIRPOLICY = "RepairPolicy";
    @Column(name = REPAIRPOLICY)
    public String RepairPolicy;

    public static final String DEALERPRICE = "DealerPrice";
    @Column(name = DEALERPRICE)
    public String dealerPrice;

    public static final String COUNTRY = "country";
    @Column(name = COUNTRY)
    public String Country;

    public static final String SALESTATUS = "saleStatus";
    @Column(name = SALESTATUS, type = "integer")
    public String saleStatus;

    public static final String IMGCOUNT = "imgCount";
    @Column(name = IMGCOUNT)
    public String imgCount;

    //新车定价建议
    public static final String REFERENCEPRICERANGE = "referencePriceRange";
    @Column(name = REFERENCEPRICERANGE)
    public String referencePriceRange;

    public static final String SHAREURL = "shareUrl";
    @Column(name = SHAREURL)
    public String shareUrl;

    public static final String SERIALLINK="serialLink";                         //车系页接口链接
    @Column(name = SERIALLINK)
    public String serialLink;

    public static final String CONVERIMG="converImg";                  //车系页接口车系封面
    /**
     * The column key is spelled converImg. It backs coverImg, which is separate from coverImageUrl
     * in the CoverPhoto column.
     */
    @Column(name =CONVERIMG)
    public String coverImg;

    public static final String NEW_SALE_STATUS="newSaleStatus";         //车系状态：在售即将在售停售
    /**
     * Declared integer but held as a String; both conversion methods copy it unchanged.
     */
    @Column(name =NEW_SALE_STATUS, type = "integer")
    public String newSaleStatus;

    //上市时间
    public static final String LAST_CAR_TIME_TO_MARKET_TEXT="lastCarTimeToMarketText";
    @Column(name = LAST_CAR_TIME_TO_MARKET_TEXT)
    public String lastCarTimeToMarketText;

    public static final String YCH66_TAG_NAME = "ych66TagName";
    @Column(name = YCH66_TAG_NAME)
    public String ych66TagName;

    /**
     * Sets only the brand, picture and pv fields. Every other column field stays null, so
     * getContentValues writes just those three if they are non-empty.
     */
    public Serial(String BrandName, String Picture, String PV) {
        this.BrandName = BrandName;
        this.Picture = Picture;
        this.uv = PV;
    }

    public Serial() {
        super();
    }

    /**
     * Copies eight values. referencePriceRange goes to setReferencePriceRange, and serialId and
     * newSaleStatus are read from the fields directly. Any other column, such as Level or
     * shareUrl, is not carried over.
     */
    public SeriesHistoryModel toSeriesHistoryModel() {
        SeriesHistoryModel seriesHistoryModel = new SeriesHistoryModel();
        seriesHistoryModel.setAliasName(getAliasName());
        seriesHistoryModel.setBrandName(getBrandName());
        seriesHistoryModel.setCoverPhoto(getCoverPhoto());
        seriesHistoryModel.setDealerPrice(getDealerPrice());
        seriesHistoryModel.setReferencePriceRange(referencePriceRange);
        seriesHistoryModel.setPicture(getPicture());
        seriesHistoryModel.setSerialID(serialId);
        seriesHistoryModel.setNewSaleStatus(newSaleStatus);
        return seriesHistoryModel;
    }

    /**
     * Matches toSeriesHistoryModel except that referencePriceRange is passed to setGuidePriceRang
     * on the collect model.
     */
    public SeriesCollectModel toSeriesCollectModel() {
        SeriesCollectModel seriesCollectModel = new SeriesCollectModel();
        seriesCollectModel.setAliasName(getAliasName());
        seriesCollectModel.setBrandName(getBrandName());
        seriesCollectModel.setCoverPhoto(getCoverPhoto());
        seriesCollectModel.setDealerPrice(getDealerPrice());
        seriesCollectModel.setGuidePriceRang(referencePriceRange);
        seriesCollectModel.setPicture(getPicture());
        seriesCollectModel.setSerialID(serialId);
        seriesCollectModel.setNewSaleStatus(newSaleStatus);
        return seriesCollectModel;
    }

    @Override
    public ContentValues getContentValues() {
        // Each field goes through putValue, so null or empty values produce no key at all. For
        // example, a Serial with only serialId = "123" yields one entry, SerialID -> "123".
        // Integer-declared columns such as pv, hotorder, saleStatus and newSaleStatus are passed
        // as Strings.
        ContentValuesBuilder builder = new ContentValuesBuilder();
        putValue(builder,ALIASNAME,serialName);
        putValue(builder, BRANDNAME, BrandName);
        putValue(builder, COVERPHOTO, coverImageUrl);
        putValue(builder, DEALERPRICE, dealerPrice);
        putValue(builder, DISPLACEMENT, Displacement);
        putValue(builder, FULLSPELLING, FullSpelling);
        putValue(builder, GFIMGNUM, GfImgNum);
        putValue(builder, INITIAL, Initial);
        putValue(builder, KJIMGNUM, KjImgNum);
        putValue(builder, LEVEL, Level);
        putValue(builder, MASTERID, masterID);
        putValue(builder, NSIMGNUM, NsImgNum);
        putValue(builder, PICTURE, Picture);
        putValue(builder, PV_SERIES, uv);
        putValue(builder, SALESTATE, SaleState);
        putValue(builder, SERIALID, serialId);
        putValue(builder, TJIMGNUM, TjImgNum);
        putValue(builder, WGIMGNUM, WgImgNum);
        putValue(builder, HOTFLAG, hotflag);
        putValue(builder, HOTORDER, hotorder);
        putValue(builder, SEARCH, searchtime);
        putValue(builder, OFFICIALFUEL, OfficialFuel);
        putValue(builder, SUMMARYFUEL, SummaryFuel);
        putValue(builder, REPAIRPOLICY, RepairPolicy);
        putValue(builder, COUNTRY, Country);
        putValue(builder, SALESTATUS, saleStatus);
        putValue(builder, IMGCOUNT, imgCount);
        putValue(builder, SHAREURL, shareUrl);
        putValue(builder, REFERENCEPRICERANGE, referencePriceRange);
        putValue(builder, SERIALLINK, serialLink);
        putValue(builder, CONVERIMG, coverImg);
        putValue(builder, NEW_SALE_STATUS, newSaleStatus);
        putValue(builder, LAST_CAR_TIME_TO_MARKET_TEXT, lastCarTimeToMarketText);
        putValue(builder, YCH66_TAG_NAME, ych66TagName);

        return builder.build();
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so both are skipped. A string of just spaces
     * is not empty and is still written.
     */
    private void putValue(ContentValuesBuilder builder, String key, String value) {
        if (TextUtils.isEmpty(value))
            return;
        builder.put(key, value);
    }

    /**
     * Boxes the int into an Integer before handing it to the builder. An int cannot be null, so
     * there is no empty check.
     */
    private void putValue(ContentValuesBuilder builder, String key, int value) {
        builder.put(key, Integer.valueOf(value));
    }

    /**
     * Carries only a tag name, which setActivity copies into ych66TagName.
     */
    public static class Ych66 {
        public String tagName;
    }


    /**
     * A null holder or an empty tagName leaves ych66TagName as it was, so this method can set the
     * tag but never clear it.
     */
    public void setActivity(Ych66 ych66) {
        if (ych66 == null)
            return;
        if (!TextUtils.isEmpty(ych66.tagName)) {
            ych66TagName = ych66.tagName;
        }

    }

    /**
     * Reads the same 34 columns that getContentValues writes, each with getString. SQLite returns
     * the text form for the integer-declared columns. The cursor must be on a row that selects
     * every column, because getColumnIndex returns -1 for a missing name. mIsLast is not read and
     * stays false.
     */
    public Serial(Cursor cursor) {
        super(cursor);
        serialName = cursor.getString(cursor.getColumnIndex(ALIASNAME));
        BrandName = cursor.getString(cursor.getColumnIndex(BRANDNAME));
        coverImageUrl = cursor.getString(cursor.getColumnIndex(COVERPHOTO));
        dealerPrice = cursor.getString(cursor.getColumnIndex(DEALERPRICE));
        Displacement = cursor.getString(cursor.getColumnIndex(DISPLACEMENT));
        FullSpelling = cursor.getString(cursor.getColumnIndex(FULLSPELLING));
        GfImgNum = cursor.getString(cursor.getColumnIndex(GFIMGNUM));
        Initial = cursor.getString(cursor.getColumnIndex(INITIAL));
        KjImgNum = cursor.getString(cursor.getColumnIndex(KJIMGNUM));
        Level = cursor.getString(cursor.getColumnIndex(LEVEL));
        masterID = cursor.getString(cursor.getColumnIndex(MASTERID));
        NsImgNum = cursor.getString(cursor.getColumnIndex(NSIMGNUM));
        Picture = cursor.getString(cursor.getColumnIndex(PICTURE));
        uv = cursor.getString(cursor.getColumnIndex(PV_SERIES));
        SaleState = cursor.getString(cursor.getColumnIndex(SALESTATE));
        serialId = cursor.getString(cursor.getColumnIndex(SERIALID));
        TjImgNum = cursor.getString(cursor.getColumnIndex(TJIMGNUM));
        WgImgNum = cursor.getString(cursor.getColumnIndex(WGIMGNUM));
        hotflag = cursor.getString(cursor.getColumnIndex(HOTFLAG));
        hotorder = cursor.getString(cursor.getColumnIndex(HOTORDER));
        searchtime = cursor.getString(cursor.getColumnIndex(SEARCH));
        OfficialFuel = cursor.getString(cursor.getColumnIndex(OFFICIALFUEL));
        SummaryFuel = cursor.getString(cursor.getColumnIndex(SUMMARYFUEL));
        RepairPolicy = cursor.getString(cursor.getColumnIndex(REPAIRPOLICY));
        Country = cursor.getString(cursor.getColumnIndex(COUNTRY));
        saleStatus = cursor.getString(cursor.getColumnIndex(SALESTATUS));
        imgCount = cursor.getString(cursor.getColumnIndex(IMGCOUNT));
        referencePriceRange = cursor.getString(cursor.getColumnIndex(REFERENCEPRICERANGE));
        shareUrl = cursor.getString(cursor.getColumnIndex(SHAREURL));
        serialLink = cursor.getString(cursor.getColumnIndex(SERIALLINK));
        coverImg = cursor.getString(cursor.getColumnIndex(CONVERIMG));
        newSaleStatus = cursor.getString(cursor.getColumnIndex(NEW_SALE_STATUS));
        lastCarTimeToMarketText = cursor.getString(cursor.getColumnIndex(LAST_CAR_TIME_TO_MARKET_TEXT));
        ych66TagName = cursor.getString(cursor.getColumnIndex(YCH66_TAG_NAME));

    }

    public String getSaleState() {
        return SaleState;
    }

    public void setSaleState(String saleState) {
        SaleState = saleState;
    }

    /**
     * getSerialID and setSerialID read and write serialId despite the different capitalization.
     */
    public String getSerialID() {
        return serialId;
    }

    public boolean ismIsLast() {
        return mIsLast;
    }

    public void setmIsLast(boolean mIsLast) {
        this.mIsLast = mIsLast;
    }

    public void setSerialID(String serialID) {
        serialId = serialID;
    }

    public String getTjImgNum() {
        return TjImgNum;
    }

    public void setTjImgNum(String tjImgNum) {
        TjImgNum = tjImgNum;
    }

    public String getWgImgNum() {
        return WgImgNum;
    }

    public void setWgImgNum(String wgImgNum) {
        WgImgNum = wgImgNum;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }

    /**
     * Returns uv, the field stored in the pv column.
     */
    public String getPV() {
        return uv;
    }

    public void setPV(String pV) {
        uv = pV;
    }

    /**
     * Returns serialName; this is the AliasName column, not a separate alias field.
     */
    public String getAliasName() {
        return serialName;
    }

    public void setAliasName(String aliasName) {
        serialName = aliasName;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    /**
     * Returns coverImageUrl from the CoverPhoto column, not coverImg from converImg.
     */
    public String getCoverPhoto() {
        return coverImageUrl;
    }

    public void setCoverPhoto(String coverPhoto) {
        coverImageUrl = coverPhoto;
    }

    public String getDealerPrice() {
        return dealerPrice;
    }

    public void setDealerPrice(String dealerPrice) {
        this.dealerPrice = dealerPrice;
    }

    public String getDisplacement() {
        return Displacement;
    }

    public void setDisplacement(String displacement) {
        Displacement = displacement;
    }

    public String getFullSpelling() {
        return FullSpelling;
    }

    public void setFullSpelling(String fullSpelling) {
        FullSpelling = fullSpelling;
    }

    public String getGfImgNum() {
        return GfImgNum;
    }

    public void setGfImgNum(String gfImgNum) {
        GfImgNum = gfImgNum;
    }

    public String getInitial() {
        return Initial;
    }

    public void setInitial(String initial) {
        Initial = initial;
    }

    public String getKjImgNum() {
        return KjImgNum;
    }

    public void setKjImgNum(String kjImgNum) {
        KjImgNum = kjImgNum;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getMasterID() {
        return masterID;
    }

    public void setMasterID(String masterID) {
        this.masterID = masterID;
    }

    public String getNsImgNum() {
        return NsImgNum;
    }

    public void setNsImgNum(String nsImgNum) {
        NsImgNum = nsImgNum;
    }

    public String getHotflag() {
        return hotflag;
    }

    public void setHotflag(String hotflag) {
        this.hotflag = hotflag;
    }

    public String getHotorder() {
        return hotorder;
    }

    public void setHotorder(String hotorder) {
        this.hotorder = hotorder;
    }

    public String getOfficialFuel() {
        return OfficialFuel;
    }

    public void setOfficialFuel(String officialFuel) {
        OfficialFuel = officialFuel;
    }

    public String getSummaryFuel() {
        return SummaryFuel;
    }

    public void setSummaryFuel(String summaryFuel) {
        SummaryFuel = summaryFuel;
    }

    public String getRepairPolicy() {
        return RepairPolicy;
    }

    public void setRepairPolicy(String repairPolicy) {
        RepairPolicy = repairPolicy;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getSearchtime() {
        return searchtime;
    }

    public void setSearchtime(String searchtime) {
        this.searchtime = searchtime;
    }

    /**
     * Grouping keys on BrandName, so instances with the same brand string form one group. It is
     * null when the brand was never set or read.
     */
    @Override
    public String getGroupName() {
        return BrandName;
    }
}
