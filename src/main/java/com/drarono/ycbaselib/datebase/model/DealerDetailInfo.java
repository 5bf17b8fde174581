/*
 * Holds the detail record for one vendor and moves it between public fields and a row of the
 * DealerDetailInfo table in the cached model layer. getContentValues writes every @Column field
 * under the constant of the same spelling, and the Cursor constructor reads them back after the
 * CachedModel parent has been handed the row. TelShowType and IsShowMap are booleans that are read
 * back by testing an integer column. getTel picks the first non-empty of three phone fields and
 * trims it at the first '$'.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;
import com.drarono.ycbaselib.tools.ResourceUtils;

/**
 * The table name comes from TABLE_NAME, so the annotation and any code using the constant cannot
 * drift apart.
 */
@Table(name = DealerDetailInfo.TABLE_NAME)
public class DealerDetailInfo extends CachedModel {

    public static final String TABLE_NAME = "DealerDetailInfo";
    public static final String CITYID = "CityID";
    public static final String VENDOREMAIL = "VendorEmail";
    public static final String VENDORID = "VendorID";
    public static final String VENDORNAME = "VendorName";
    public static final String VENDORBIZMODE = "VendorBizMode";
    public static final String PROVINCEID = "ProvinceID";
    public static final String VENDORTEL = "VendorTel";
    public static final String VENDORSTATUS = "VendorStatus";
    public static final String VENDORMAPID = "VendorMapID";
    public static final String VENDORMAPPIC = "VendorMapPic";
    public static final String VENDORFULLNAME = "VendorFullName";
    public static final String VENDORBIZMODEOLD = "VendorBizModeOld";
    public static final String VENDORSALEADDR = "VendorSaleAddr";
    public static final String VENDORWEBSITE = "VendorWebSite";
    public static final String VENDOR2DOMAINNAME = "Vendor2DomainName";
    public static final String WEIGHING = "Weighing";
    public static final String BRANDGROUPID = "BrandGroupID";
    public static final String VENDORSHOPPIC = "VendorShopPic";
    public static final String IS_SHOW_SALE_TAG = "IsShowSaleTag";

    public static final String DISTANCE = "Distance";
    public static final String BAIDUMAPLNG = "BaiduMapLng";
    public static final String BAIDUMAPLAT = "BaiduMapLat";
    public static final String ICONPROPORTION = "IconProportion";
    public static final String PROVINCENAME = "ProvinceName";
    public static final String CITYNAME = "CityName";
    public static final String TELSHOWTYPE = "TelShowType";
    public static final String MAINBRAND = "MainBrand";
    public static final String MAINSERIES = "MainSeries";
    public static final String AUTOSITEDOMAIN = "AutoSiteDomain";
    public static final String CALLCENTERNUMBER = "CallCenterNumber";
    public static final String CALLCENTEROTHERNUMBER = "CallCenterOtherNumber";
    public static final String MAINMASTERBRANDID = "MainMasterBrandId";
    public static final String MAINMASTERBRANDNAME = "MainMasterBrandName";
    public static final String MOBILE_SITE = "MobileSite";
    public static final String ISSHOWMAP = "IsShowMap";

    /**
     * Fields are public and read or written directly; getTel is the only accessor in this class.
     */
    @Column(name = "MainMasterBrandId")
    public int MainMasterBrandId;

    /**
     * Distance is a String here, stored and read with getString, whereas Dealer keeps its distance
     * as an unsaved double.
     */
    @Column(name = "Distance")
    public String Distance;

    @Column(name = "BaiduMapLng")
    public double BaiduMapLng;

    @Column(name = "BaiduMapLat")
    public double BaiduMapLat;

    @Column(name = "IconProportion")
    public int IconProportion;

    @Column(name = "ProvinceName")
    public String ProvinceName;

    @Column(name = "CityName")
    public String CityName;

    @Column(name = "TelShowType")
    public boolean TelShowType;

    @Column(name = "VendorID")
    public int VendorID;

    @Column(name = "VendorName")
    public String VendorName;

    @Column(name = "VendorBizMode")
    public int VendorBizMode;

    @Column(name = "CityID")
    public int CityID;

    @Column(name = "ProvinceID")
    public int ProvinceID;

    @Column(name = "VendorTel")
    public String VendorTel;
    @Column(name = "VendorStatus")
    public int VendorStatus;
    @Column(name = "IsShowMap")
    public boolean IsShowMap;
    @Column(name = "VendorMapID")
    public int VendorMapID;
    @Column(name = "VendorMapPic")
    public String VendorMapPic;
    @Column(name = "VendorFullName")
    public String VendorFullName;
    @Column(name = "VendorBizModeOld")
    public String VendorBizModeOld;
    @Column(name = "VendorSaleAddr")
    public String VendorSaleAddr;
    @Column(name = "VendorWebSite")
    public String VendorWebSite;
    @Column(name = "VendorEmail")
    public String VendorEmail;
    @Column(name = "Vendor2DomainName")
    public String Vendor2DomainName;
    @Column(name = "Weighing")
    public int Weighing;
    @Column(name = "BrandGroupID")
    public int BrandGroupID;
    @Column(name = "VendorShopPic")
    public String VendorShopPic;
    @Column(name = "MainBrand")
    public String MainBrand;
    @Column(name = "MainSeries")
    public String MainSeries;
    @Column(name = "AutoSiteDomain")
    public String AutoSiteDomain;
    @Column(name = "CallCenterNumber")
    public String CallCenterNumber;
    @Column(name = "CallCenterOtherNumber")
    public String CallCenterOtherNumber;
    @Column(name = "MainMasterBrandName")
    public String MainMasterBrandName;
    @Column(name = "MobileSite")
    public String MobileSite;
    /**
     * Same column name and int type as Dealer's field of that name; SHOW_SALE and HIDE_SALE at the
     * end of this class carry the same two values as in Dealer.
     */
    @Column(name = "IsShowSaleTag")
    public int IsShowSaleTag;

    /**
     * Builds an empty record for filling field by field before saving; booleans start false,
     * numbers 0 and strings null.
     */
    public DealerDetailInfo() {

    }

    /**
     * Loads one record from the cursor's current row; every column read below must be present, as
     * each is found by name through getColumnIndex.
     */
    public DealerDetailInfo(Cursor cursor) {
        super(cursor);
        Distance = cursor.getString(cursor.getColumnIndex(DISTANCE));
        MainMasterBrandId = cursor.getInt(cursor.getColumnIndex(MAINMASTERBRANDID));
        BaiduMapLng = cursor.getDouble(cursor.getColumnIndex(BAIDUMAPLNG));
        BaiduMapLat = cursor.getDouble(cursor.getColumnIndex(BAIDUMAPLAT));
        IconProportion = cursor.getInt(cursor.getColumnIndex(ICONPROPORTION));
        ProvinceName = cursor.getString(cursor.getColumnIndex(PROVINCENAME));
        CityName = cursor.getString(cursor.getColumnIndex(CITYNAME));
        // The stored integer becomes a boolean by the > 0 test: 1 gives true, while 0 or any
        // negative number gives false.
        TelShowType = cursor.getInt(cursor.getColumnIndex(TELSHOWTYPE)) > 0;
        VendorID = cursor.getInt(cursor.getColumnIndex(VENDORID));
        VendorName = cursor.getString(cursor.getColumnIndex(VENDORNAME));
        VendorBizMode = cursor.getInt(cursor.getColumnIndex(VENDORBIZMODE));
        CityID = cursor.getInt(cursor.getColumnIndex(CITYID));
        ProvinceID = cursor.getInt(cursor.getColumnIndex(PROVINCEID));
        VendorTel = cursor.getString(cursor.getColumnIndex(VENDORTEL));
        VendorStatus = cursor.getInt(cursor.getColumnIndex(VENDORSTATUS));
        // Same > 0 rule as TelShowType.
        IsShowMap = cursor.getInt(cursor.getColumnIndex(ISSHOWMAP)) > 0;
        VendorMapID = cursor.getInt(cursor.getColumnIndex(VENDORMAPID));
        VendorMapPic = cursor.getString(cursor.getColumnIndex(VENDORMAPPIC));
        VendorFullName = cursor.getString(cursor.getColumnIndex(VENDORFULLNAME));
        VendorBizModeOld = cursor.getString(cursor.getColumnIndex(VENDORBIZMODEOLD));
        VendorSaleAddr = cursor.getString(cursor.getColumnIndex(VENDORSALEADDR));
        VendorWebSite = cursor.getString(cursor.getColumnIndex(VENDORWEBSITE));
        VendorEmail = cursor.getString(cursor.getColumnIndex(VENDOREMAIL));
        Vendor2DomainName = cursor.getString(cursor.getColumnIndex(VENDOR2DOMAINNAME));
        Weighing = cursor.getInt(cursor.getColumnIndex(WEIGHING));
        BrandGroupID = cursor.getInt(cursor.getColumnIndex(BRANDGROUPID));
        VendorShopPic = cursor.getString(cursor.getColumnIndex(VENDORSHOPPIC));
        MainBrand = cursor.getString(cursor.getColumnIndex(MAINBRAND));
        MainSeries = cursor.getString(cursor.getColumnIndex(MAINSERIES));
        AutoSiteDomain = cursor.getString(cursor.getColumnIndex(AUTOSITEDOMAIN));
        CallCenterNumber = cursor.getString(cursor.getColumnIndex(CALLCENTERNUMBER));
        CallCenterOtherNumber = cursor.getString(cursor.getColumnIndex(CALLCENTEROTHERNUMBER));
        MainMasterBrandName = cursor.getString(cursor.getColumnIndex(MAINMASTERBRANDNAME));
        MobileSite = cursor.getString(cursor.getColumnIndex(MOBILE_SITE));
        IsShowSaleTag = cursor.getInt(cursor.getColumnIndex(IS_SHOW_SALE_TAG));
    }


    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder cvb = new ContentValuesBuilder();
        cvb.put(MAINMASTERBRANDID, MainMasterBrandId);
        cvb.put(DISTANCE, Distance);
        cvb.put(BAIDUMAPLNG, BaiduMapLng);
        cvb.put(BAIDUMAPLAT, BaiduMapLat);
        cvb.put(ICONPROPORTION, IconProportion);
        cvb.put(PROVINCENAME, ProvinceName);
        cvb.put(CITYNAME, CityName);
        cvb.put(TELSHOWTYPE, TelShowType);
        cvb.put(VENDORID, VendorID);
        cvb.put(VENDORNAME, VendorName);
        cvb.put(VENDORBIZMODE, VendorBizMode);
        cvb.put(CITYID, CityID);
        cvb.put(PROVINCEID, ProvinceID);
        cvb.put(VENDORTEL, VendorTel);
        cvb.put(VENDORSTATUS, VendorStatus);
        cvb.put(ISSHOWMAP, IsShowMap);
        cvb.put(VENDORMAPID, VendorMapID);
        cvb.put(VENDORMAPPIC, VendorMapPic);
        cvb.put(VENDORFULLNAME, VendorFullName);
        cvb.put(VENDORBIZMODEOLD, VendorBizModeOld);
        cvb.put(VENDORSALEADDR, VendorSaleAddr);
        cvb.put(VENDORWEBSITE, VendorWebSite);
        cvb.put(VENDOREMAIL, VendorEmail);
        cvb.put(VENDOR2DOMAINNAME, Vendor2DomainName);
        cvb.put(WEIGHING, Weighing);
        cvb.put(BRANDGROUPID, BrandGroupID);
        cvb.put(VENDORSHOPPIC, VendorShopPic);
        cvb.put(MAINBRAND, MainBrand);
        cvb.put(MAINSERIES, MainSeries);
        cvb.put(AUTOSITEDOMAIN, AutoSiteDomain);
        cvb.put(CALLCENTERNUMBER, CallCenterNumber);
        cvb.put(CALLCENTEROTHERNUMBER, CallCenterOtherNumber);
        cvb.put(MAINMASTERBRANDNAME, MainMasterBrandName);
        cvb.put(MOBILE_SITE, MobileSite);
        cvb.put(IS_SHOW_SALE_TAG, IsShowSaleTag);
        return cvb.build();
    }

    /**
     * Takes CallCenterNumber if non-empty, else CallCenterOtherNumber, else VendorTel, so a
     * non-empty CallCenterNumber wins even when VendorTel is also set.
     */
    public String getTel() {
        String tel = CallCenterNumber;
        if (ResourceUtils.isEmpty(tel)) {
            tel = CallCenterOtherNumber;
        }
        if (ResourceUtils.isEmpty(tel)) {
            tel = VendorTel;
        }
        // Applied to whichever number won, so "4001234567$8888" becomes "4001234567"; if all three
        // fields are empty the result is "".
        tel = getTelNumber(tel);
        return tel;
    }

    // keeps only the part before the first '$'
    private String getTelNumber(String tel) {
        // An input that ResourceUtils.isEmpty treats as empty returns "" here, so getTel hands
        // back that string instead of the field's own value.
        if (ResourceUtils.isEmpty(tel)) {
            return "";
        }
        // split takes a regular expression, so the '$' must be escaped; a number with no '$' comes
        // back whole as the single element.
        return tel.split("\\$")[0];
    }

    //    1显示  2不显示
    public static final int SHOW_SALE = 1;
    public static final int HIDE_SALE = 2;

}
