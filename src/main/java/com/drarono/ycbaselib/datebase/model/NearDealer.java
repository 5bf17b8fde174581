/*
 * Maps one nearby-dealer record between a Java object and a row of the near_dealer table, column
 * by column. The cursor constructor reads every annotated field from the current row by column
 * name, and getContentValues writes every field back under the same names. The getters and setters
 * expose each field to code that fills or reads the record. The string constants are the shared
 * source of column names for the @Column annotations, the reader and the writer, so changing one
 * constant changes all three together.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/**
 * The table name comes from TABLE_NAME, so the annotation and any code that uses the constant
 * refer to the same table.
 */
@Table(name = NearDealer.TABLE_NAME)
public class NearDealer extends CachedModel {


    public static final String TABLE_NAME = "near_dealer";

    /**
     * Each constant below is an exact column name; the cursor constructor looks columns up by
     * these strings, so a spelling change here must also match the stored schema.
     */
    public static final String VENDOR_ID = "VendorID";
    public static final String VENDOR_NAME = "VendorName";

    public static final String VENDOR_BIZMODE = "VendorBizMode";
    public static final String VENDOR_TEL = "VendorTel";
    public static final String VENDOR_STATUS = "VendorStatus";
    public static final String VENDOR_FULL_NAME = "VendorFullName";
    public static final String VENDOR_SALE_ADDR = "VendorSaleAddr";
    public static final String VENDOR_WEB_SITE = "VendorWebSite";
    public static final String VENDOR_EMIAL = "VendorEmail";
    public static final String VENDOR_DOMIN_NAME = "Vendor2DomainName";
    public static final String VENDOR_SHOP_PIC = "VendorShopPic";

    public static final String VENDOR_MAIN_BRAND = "MainBrand";
    public static final String VENDOR_MAIN_SERIES = "Vendor_main_series";
    public static final String VENDOR_AUTO_SITE_DOMIAN = "AutoSiteDomain";
    public static final String VENDOR_CALL_CENTER_NUMBER = "CallCenterNumber";
    public static final String VENDOR_CALL_CENTER_OTHER_NUMBER = "CallCenterOtherNumber";
    public static final String VENDOR_BAIDU_LAT = "BaiduMapLat";
    public static final String VENDOR_BAIDU_LNG = "BaiduMapLng";
    public static final String VENDOR_DISTANCE = "Distance";
    public static final String VENDOR_MASTERID = "masterid";
    public static final String VENDOR_PRESENTINFO = "PresentInfo";
    public static final String VENDOR_HASPARTNER = "HasPartner";

    /**
     * VendorID is the only long column; it is read with getLong and written boxed as Long, so an
     * id such as 3000000000, beyond the int range, survives a round trip.
     */
    @Column(name = VENDOR_ID, type = "long")
    private long VendorID;
    @Column(name = VENDOR_NAME)
    private String VendorName;
    @Column(name = VENDOR_BIZMODE, type = "integer")
    private int VendorBizMode;
    @Column(name = VENDOR_TEL)
    private String VendorTel;

    @Column(name = VENDOR_STATUS, type = "integer")
    private int VendorStatus;
    @Column(name = VENDOR_FULL_NAME)
    private String VendorFullName;
    @Column(name = VENDOR_SALE_ADDR)
    private String VendorSaleAddr;
    @Column(name = VENDOR_WEB_SITE)
    private String VendorWebSite;
    @Column(name = VENDOR_EMIAL)
    private String VendorEmail;
    @Column(name = VENDOR_DOMIN_NAME)
    private String Vendor2DomainName;
    @Column(name = VENDOR_SHOP_PIC)
    private String VendorShopPic;
    @Column(name = VENDOR_MAIN_BRAND)
    private String MainBrand;
    @Column(name = VENDOR_MAIN_SERIES)
    private String MainSeries;
    @Column(name = VENDOR_AUTO_SITE_DOMIAN)
    private String AutoSiteDomain;
    @Column(name = VENDOR_CALL_CENTER_NUMBER)
    private String CallCenterNumber;
    @Column(name = VENDOR_CALL_CENTER_OTHER_NUMBER)
    private String CallCenterOtherNumber;
    /**
     * Latitude and longitude are floats, which keep only about seven significant digits, so a
     * value like 116.404269 is held as about 116.40427.
     */
    @Column(name = VENDOR_BAIDU_LAT, type = "float")
    private float BaiduMapLat;
    @Column(name = VENDOR_BAIDU_LNG, type = "float")
    private float BaiduMapLng;
    @Column(name = VENDOR_DISTANCE, type = "integer")
    private int Distance;
    @Column(name = VENDOR_MASTERID, type = "integer")
    private int MasterId;
    @Column(name = VENDOR_PRESENTINFO)
    private String PresentInfo;
    @Column(name = VENDOR_HASPARTNER)
    private String HasPartner;

    /**
     * Builds a record from the cursor's current row, so the caller must already have moved the
     * cursor onto a row. Every column named below has to be in the cursor's projection, because
     * getColumnIndex returns -1 for a missing name and reading index -1 then fails.
     */
    public NearDealer(Cursor cursor) {
        super(cursor);
        VendorID = cursor.getLong(cursor.getColumnIndex(VENDOR_ID));
        VendorName = cursor.getString(cursor.getColumnIndex(VENDOR_NAME));
        // For a NULL value in an integer or float column, SQLite cursors return 0, so a missing
        // value cannot be told apart from a stored 0.
        VendorBizMode = cursor.getInt(cursor.getColumnIndex(VENDOR_BIZMODE));
        VendorTel = cursor.getString(cursor.getColumnIndex(VENDOR_TEL));
        VendorStatus = cursor.getInt(cursor.getColumnIndex(VENDOR_STATUS));
        VendorFullName = cursor.getString(cursor.getColumnIndex(VENDOR_FULL_NAME));
        VendorSaleAddr = cursor.getString(cursor.getColumnIndex(VENDOR_SALE_ADDR));
        VendorWebSite = cursor.getString(cursor.getColumnIndex(VENDOR_WEB_SITE));
        VendorEmail = cursor.getString(cursor.getColumnIndex(VENDOR_EMIAL));
        Vendor2DomainName = cursor.getString(cursor.getColumnIndex(VENDOR_DOMIN_NAME));
        VendorShopPic = cursor.getString(cursor.getColumnIndex(VENDOR_SHOP_PIC));
        MainBrand = cursor.getString(cursor.getColumnIndex(VENDOR_MAIN_BRAND));
        MainSeries = cursor.getString(cursor.getColumnIndex(VENDOR_MAIN_SERIES));
        AutoSiteDomain = cursor.getString(cursor.getColumnIndex(VENDOR_AUTO_SITE_DOMIAN));
        CallCenterNumber = cursor.getString(cursor.getColumnIndex(VENDOR_CALL_CENTER_NUMBER));
        CallCenterOtherNumber = cursor.getString(cursor.getColumnIndex(VENDOR_CALL_CENTER_OTHER_NUMBER));
        // getFloat also parses the text form that getContentValues stores for these two columns,
        // turning "39.915" back into 39.915f.
        BaiduMapLat = cursor.getFloat(cursor.getColumnIndex(VENDOR_BAIDU_LAT));
        BaiduMapLng = cursor.getFloat(cursor.getColumnIndex(VENDOR_BAIDU_LNG));
        Distance = cursor.getInt(cursor.getColumnIndex(VENDOR_DISTANCE));
        MasterId = cursor.getInt(cursor.getColumnIndex(VENDOR_MASTERID));
        PresentInfo = cursor.getString(cursor.getColumnIndex(VENDOR_PRESENTINFO));
        HasPartner = cursor.getString(cursor.getColumnIndex(VENDOR_HASPARTNER));
    }

    /**
     * Leaves every field at its Java default, 0 or null, until setters fill it; a record saved
     * without setters therefore writes zeros and nulls.
     */
    public NearDealer() {
        super();
    }

    /**
     * Builds the column-to-value set for an insert or update under the same names the cursor
     * constructor reads, so all 22 fields read back into the same fields after a save.
     */
    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder values = new ContentValuesBuilder();
        values.put(VENDOR_ID, Long.valueOf(VendorID));
        values.put(VENDOR_NAME, VendorName);
        values.put(VENDOR_BIZMODE, Integer.valueOf(VendorBizMode));
        values.put(VENDOR_TEL, VendorTel);
        values.put(VENDOR_STATUS, Integer.valueOf(VendorStatus));
        values.put(VENDOR_FULL_NAME, VendorFullName);
        values.put(VENDOR_SALE_ADDR, VendorSaleAddr);
        values.put(VENDOR_WEB_SITE, VendorWebSite);
        values.put(VENDOR_EMIAL, VendorEmail);
        values.put(VENDOR_DOMIN_NAME, Vendor2DomainName);
        values.put(VENDOR_SHOP_PIC, VendorShopPic);
        values.put(VENDOR_MAIN_BRAND, MainBrand);
        values.put(VENDOR_MAIN_SERIES, MainSeries);
        values.put(VENDOR_AUTO_SITE_DOMIAN, AutoSiteDomain);
        values.put(VENDOR_CALL_CENTER_NUMBER, CallCenterNumber);
        values.put(VENDOR_CALL_CENTER_OTHER_NUMBER, CallCenterOtherNumber);
        // Latitude and longitude are written as decimal text through string concatenation, so
        // 39.915f becomes "39.915" rather than a number; the constructor's getFloat reads that
        // text back.
        values.put(VENDOR_BAIDU_LAT, BaiduMapLat + "");
        values.put(VENDOR_BAIDU_LNG, BaiduMapLng + "");
        values.put(VENDOR_DISTANCE, Integer.valueOf(Distance));
        values.put(VENDOR_MASTERID, Integer.valueOf(MasterId));
        values.put(VENDOR_PRESENTINFO, PresentInfo);
        values.put(VENDOR_HASPARTNER, HasPartner);
        return values.build();
    }

    /**
     * Plain accessors follow. They copy nothing and check nothing, so a setter can store null
     * strings or any number, and the new value reaches the table when getContentValues is built
     * again.
     */
    public long getVendorID() {
        return VendorID;
    }

    public void setVendorID(long vendorID) {
        VendorID = vendorID;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    public int getVendorBizMode() {
        return VendorBizMode;
    }

    public void setVendorBizMode(int vendorBizMode) {
        VendorBizMode = vendorBizMode;
    }

    public String getVendorTel() {
        return VendorTel;
    }

    public void setVendorTel(String vendorTel) {
        VendorTel = vendorTel;
    }

    public int getVendorStatus() {
        return VendorStatus;
    }

    public void setVendorStatus(int vendorStatus) {
        VendorStatus = vendorStatus;
    }

    public String getVendorFullName() {
        return VendorFullName;
    }

    public void setVendorFullName(String vendorFullName) {
        VendorFullName = vendorFullName;
    }

    public String getVendorSaleAddr() {
        return VendorSaleAddr;
    }

    public void setVendorSaleAddr(String vendorSaleAddr) {
        VendorSaleAddr = vendorSaleAddr;
    }

    public String getVendorWebSite() {
        return VendorWebSite;
    }

    public void setVendorWebSite(String vendorWebSite) {
        VendorWebSite = vendorWebSite;
    }

    public String getVendorEmail() {
        return VendorEmail;
    }

    public void setVendorEmail(String vendorEmail) {
        VendorEmail = vendorEmail;
    }

    public String getVendor2DomainName() {
        return Vendor2DomainName;
    }

    public void setVendor2DomainName(String vendor2DomainName) {
        Vendor2DomainName = vendor2DomainName;
    }

    public String getVendorShopPic() {
        return VendorShopPic;
    }

    public void setVendorShopPic(String vendorShopPic) {
        VendorShopPic = vendorShopPic;
    }

    public String getMainBrand() {
        return MainBrand;
    }

    public void setMainBrand(String mainBrand) {
        MainBrand = mainBrand;
    }

    public String getMainSeries() {
        return MainSeries;
    }

    public void setMainSeries(String mainSeries) {
        MainSeries = mainSeries;
    }

    public String getAutoSiteDomain() {
        return AutoSiteDomain;
    }

    public void setAutoSiteDomain(String autoSiteDomain) {
        AutoSiteDomain = autoSiteDomain;
    }

    public String getCallCenterNumber() {
        return CallCenterNumber;
    }

    public void setCallCenterNumber(String callCenterNumber) {
        CallCenterNumber = callCenterNumber;
    }

    public String getCallCenterOtherNumber() {
        return CallCenterOtherNumber;
    }

    public void setCallCenterOtherNumber(String callCenterOtherNumber) {
        CallCenterOtherNumber = callCenterOtherNumber;
    }

    public int getDistance() {
        return Distance;
    }

    public void setDistance(int distance) {
        Distance = distance;
    }

    public int getMasterId() {
        return MasterId;
    }

    public void setMasterId(int masterId) {
        MasterId = masterId;
    }

    /**
     * The coordinate getters return the float held in memory, not the text form that
     * getContentValues writes to the table.
     */
    public float getBaiduMapLat() {
        return BaiduMapLat;
    }

    public void setBaiduMapLat(float baiduMapLat) {
        BaiduMapLat = baiduMapLat;
    }

    public float getBaiduMapLng() {
        return BaiduMapLng;
    }

    public void setBaiduMapLng(float baiduMapLng) {
        BaiduMapLng = baiduMapLng;
    }

    public String getPresentInfo() {
        return PresentInfo;
    }

    public void setPresentInfo(String presentInfo) {
        PresentInfo = presentInfo;
    }

    public String getHasPartner() {
        return HasPartner;
    }

    /**
     * HasPartner is kept as a string, not a boolean, so callers compare its text value.
     */
    public void setHasPartner(String hasPartner) {
        HasPartner = hasPartner;
    }
}
