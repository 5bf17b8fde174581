/*
 * Holds one dealer record and moves it between Java fields and a row of the "dealer" table used by
 * the cached model layer. Saving goes through getContentValues, which puts each persisted field
 * under its column-name constant and adds the inherited updateTime. Loading goes through the
 * Cursor constructor, which hands the row to CachedModel first and then reads each field back by
 * the same constants. Each column name appears in the constants, in the @Column annotations and in
 * those two methods, so renaming one means changing all of them together. The id, Distance and
 * favourableItem fields take part in neither path and exist only on the in-memory object.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/**
 * The table name here is a literal that matches TABLE_NAME; both must stay equal if the table is
 * renamed.
 */
@Table(name = "dealer")
public class Dealer extends CachedModel {

    private static final String TAG = "Dealer";
    /**
     * Each constant below is the exact column name used as the key in getContentValues and for the
     * lookups in the Cursor constructor, so a typo here changes which column is written or read.
     */
    public static final String TABLE_NAME = "dealer";
    public static final String DEALERNAME = "name";
    public static final String DEALERFULLNAME = "dealerfullname";
    public static final String CARID = "carid";
    public static final String DEALERTEL = "dealertel";
    public static final String CITYID = "cityId";
    public static final String PROVINCEID = "provinceid";
    public static final String DEALERBIZMODENAME = "dealerbizmodename";
    public static final String STORESTATE = "storestate";
    public static final String DEALERSHOPPIC = "dealershoppic";
    public static final String MOBILESITEURL = "mobilesiteurl";
    public static final String PRESENTINFO = "presentinfo";
    public static final String WEIGHING = "weighing";
    public static final String CARVENDORPRICE = "carvendorprice";
    public static final String CARADVICEPRICE = "caradviceprice";
    public static final String ISPROMOTION = "ispromotion";
    public static final String NEWSID = "newsid";
    public static final String DEALERID = "dealerid";
    public static final String BAIDUMAPLNG = "baidumaplng";
    public static final String BAIDUMAPLAT = "baidumaplat";
    public static final String PREPRICE = "preprice";
    public static final String DEALERSALEADDR = "dealersaleaddr";
    public static final String DEALERTYPE = "dealertype";
    /**
     * Stored under the mixed-case name IsShowSaleTag, the same spelling DealerDetailInfo uses for
     * its own column.
     */
    public static final String IS_SHOW_SALE_TAG = "IsShowSaleTag";
    public static final String SMSPRICE = "smsprice";
    public static final String MEMBERLEVELID = "memberlevelid";
    public static final String SALEREGION = "saleregion";
    public static final String DEFAULTSORT = "defaultsort";
    public static final String ISPROVINCE = "isprovince";
    /**
     * DISTANCE is neither written by getContentValues nor read by the Cursor constructor in this
     * class.
     */
    public static final String DISTANCE = "distance";
    public static final String NULL_STRING = "nothing";


    private int id;


    @Column(name = "dealerid")
    private int dealerID;

    @Column(name = "name")
    private String dealerName;

    @Column(name = "dealerfullname")
    private String dealerFullName;

    @Column(name = "dealerbizmodename")
    private String dealerBizModeName;

    @Column(name = "dealersaleaddr")
    private String dealerSaleAddr;

    @Column(name = "dealertel")
    private String dealerTel;

    @Column(name = "dealershoppic")
    private String dealerShopPic;

    @Column(name = "smsprice")
    private String smsPrice;

    @Column(name = "mobilesiteurl")
    private String mobileSiteUrl;

    @Column(name = "presentinfo")
    private String presentInfo;

    @Column(name = "storestate")
    private String storeState;

    @Column(name = "saleregion")
    private String saleRegion;

    @Column(name = "cityId")
    private int cityID;

    @Column(name = "carid")
    private int carId;


    /**
     * The price and map-coordinate fields are doubles, written as doubles and read back with
     * getDouble.
     */
    @Column(name = "carvendorprice")
    private double carVendorPrice;

    @Column(name = "baidumaplng")
    private double baiduMapLng;

    @Column(name = "baidumaplat")
    private double baiduMapLat;

    @Column(name = "preprice")
    private double prePrice;

    @Column(name = "caradviceprice")
    private double carAdvicePrice;

    /**
     * The int fields in this group start at 0 on a new Dealer and are stored and read back as
     * plain integers.
     */
    @Column(name = "weighing")
    private int weighing;

    @Column(name = "ispromotion")
    private int isPromotion;

    @Column(name = "newsid")
    private int newsID;

    @Column(name = "memberlevelid")
    private int memberlevelId;

    @Column(name = "provinceid")
    private int provinceId;

    @Column(name = "dealertype")
    private int dealerType;

    //    1显示  2不显示
    public static final int SHOW_SALE = 1;
    public static final int HIDE_SALE = 2;


    /**
     * Public and persisted as an int that round-trips unchanged; SHOW_SALE and HIDE_SALE above
     * name its two values, but nothing in this class compares it with them.
     */
    @Column(name = "IsShowSaleTag")
    public int IsShowSaleTag;

    /**
     * Persisted under defaultsort and read back by the Cursor constructor, unlike Distance just
     * below.
     */
    @Column(name = "defaultsort")
    public int DefaultSort;
    public double Distance;
    @Column(name = "isprovince")
    public int isProvince;
    /**
     * Not persisted; null on a Dealer built by either constructor until setFavourableItem is
     * called.
     */
    public String favourableItem;

    public String getFavourableItem() {
        return favourableItem;
    }

    public void setFavourableItem(String favourableItem) {
        this.favourableItem = favourableItem;
    }

    public int getIsProvince() {
        return isProvince;
    }

    public void setIsProvince(int isProvince) {
        this.isProvince = isProvince;
    }

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double distance) {
        this.Distance = distance;
    }

    public int getDefaultSort() {
        return DefaultSort;
    }

    public void setDefaultSort(int defaultSort) {
        this.DefaultSort = defaultSort;
    }

    /**
     * Returns this class's own id field, which neither constructor fills in, so it is 0 unless
     * setId was called first.
     */
    public int getIdChild() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDealerID() {
        return dealerID;
    }

    public void setDealerID(int dealerID) {
        this.dealerID = dealerID;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDealerFullName() {
        return dealerFullName;
    }

    public void setDealerFullName(String dealerFullName) {
        this.dealerFullName = dealerFullName;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getDealerBizModeName() {
        return dealerBizModeName;
    }

    public void setDealerBizModeName(String dealerBizModeName) {
        this.dealerBizModeName = dealerBizModeName;
    }

    public String getDealerSaleAddr() {
        return dealerSaleAddr;
    }

    public void setDealerSaleAddr(String dealerSaleAddr) {
        this.dealerSaleAddr = dealerSaleAddr;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getDealerTel() {
        return dealerTel;
    }

    public void setDealerTel(String dealerTel) {
        this.dealerTel = dealerTel;
    }

    public double getCarVendorPrice() {
        return carVendorPrice;
    }

    public void setCarVendorPrice(double carVendorPrice) {
        this.carVendorPrice = carVendorPrice;
    }

    public String getDealerShopPic() {
        return dealerShopPic;
    }

    public void setDealerShopPic(String dealerShopPic) {
        this.dealerShopPic = dealerShopPic;
    }

    public int getWeighing() {
        return weighing;
    }

    public void setWeighing(int weighing) {
        this.weighing = weighing;
    }

    public String getSmsPrice() {
        return smsPrice;
    }

    public void setSmsPrice(String smsPrice) {
        this.smsPrice = smsPrice;
    }

    public int getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(int isPromotion) {
        this.isPromotion = isPromotion;
    }

    public double getCarAdvicePrice() {
        return carAdvicePrice;
    }

    public void setCarAdvicePrice(double carAdvicePrice) {
        this.carAdvicePrice = carAdvicePrice;
    }

    public double getBaiduMapLng() {
        return baiduMapLng;
    }

    public void setBaiduMapLng(double baiduMapLng) {
        this.baiduMapLng = baiduMapLng;
    }

    public double getBaiduMapLat() {
        return baiduMapLat;
    }

    public void setBaiduMapLat(double baiduMapLat) {
        this.baiduMapLat = baiduMapLat;
    }

    public String getMobileSiteUrl() {
        return mobileSiteUrl;
    }

    public void setMobileSiteUrl(String mobileSiteUrl) {
        this.mobileSiteUrl = mobileSiteUrl;
    }

    public String getPresentInfo() {
        return presentInfo;
    }

    public void setPresentInfo(String presentInfo) {
        this.presentInfo = presentInfo;
    }

    public double getPrePrice() {
        return prePrice;
    }

    public void setPrePrice(double prePrice) {
        this.prePrice = prePrice;
    }

    public int getNewsID() {
        return newsID;
    }

    public void setNewsID(int newsID) {
        this.newsID = newsID;
    }

    public int getMemberlevelId() {
        return memberlevelId;
    }

    public void setMemberlevelId(int memberlevelId) {
        this.memberlevelId = memberlevelId;
    }

    public String getStoreState() {
        return storeState;
    }

    public void setStoreState(String storeState) {
        this.storeState = storeState;
    }

    public String getSaleRegion() {
        return saleRegion;
    }

    public void setSaleRegion(String saleRegion) {
        this.saleRegion = saleRegion;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getDealerType() {
        return dealerType;
    }

    public void setDealerType(int dealerType) {
        this.dealerType = dealerType;
    }

    /**
     * Starts with every field at its Java default, for filling through setters before calling
     * getContentValues.
     */
    public Dealer() {
    }

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder cvb = new ContentValuesBuilder();
        cvb.put(DEALERID, dealerID);
        cvb.put(DEALERNAME, dealerName);
        cvb.put(DEALERFULLNAME, dealerFullName);
        cvb.put(CITYID, cityID);
        cvb.put(DEALERBIZMODENAME, dealerBizModeName);
        cvb.put(DEALERSALEADDR, dealerSaleAddr);
        cvb.put(CARID, carId);
        cvb.put(DEALERTEL, dealerTel);
        cvb.put(CARVENDORPRICE, carVendorPrice);
        cvb.put(DEALERSHOPPIC, dealerShopPic);
        cvb.put(SMSPRICE, smsPrice);
        cvb.put(ISPROMOTION, isPromotion);
        cvb.put(WEIGHING, weighing);
        cvb.put(CARADVICEPRICE, carAdvicePrice);
        cvb.put(BAIDUMAPLNG, baiduMapLng);
        cvb.put(BAIDUMAPLAT, baiduMapLat);
        cvb.put(MOBILESITEURL, mobileSiteUrl);
        cvb.put(PREPRICE, prePrice);
        cvb.put(NEWSID, newsID);
        // updateTime is not declared in this class; it is the inherited field, written under the
        // literal key "updateTime" rather than a constant of this class.
        cvb.put("updateTime", updateTime);
        cvb.put(PROVINCEID, provinceId);
        cvb.put(PRESENTINFO, presentInfo);
        cvb.put(MEMBERLEVELID, memberlevelId);
        cvb.put(STORESTATE, storeState);
        cvb.put(SALEREGION, saleRegion);
        cvb.put(DEALERTYPE, dealerType);
        cvb.put(DEFAULTSORT, DefaultSort);
        cvb.put(ISPROVINCE, isProvince);
        cvb.put(IS_SHOW_SALE_TAG, IsShowSaleTag);
        return cvb.build();
    }

    /**
     * Rebuilds a dealer from the current row; the cursor must already be positioned on a row and
     * must contain every column read below, since each value is looked up by name through
     * getColumnIndex.
     */
    public Dealer(Cursor cursor) {
        // The parent constructor receives the same cursor row; this class reads no updateTime
        // column itself, even though getContentValues writes one.
        super(cursor);
        // Each read maps one column to one field, in an order independent of getContentValues; the
        // getter matches the field type, getInt for ints, getString for strings and getDouble for
        // prices and coordinates.
        dealerID = cursor.getInt(cursor.getColumnIndex(DEALERID));
        dealerName = cursor.getString(cursor.getColumnIndex(DEALERNAME));
        dealerFullName = cursor.getString(cursor.getColumnIndex(DEALERFULLNAME));
        dealerBizModeName = cursor.getString(cursor.getColumnIndex(DEALERBIZMODENAME));
        dealerSaleAddr = cursor.getString(cursor.getColumnIndex(DEALERSALEADDR));
        dealerTel = cursor.getString(cursor.getColumnIndex(DEALERTEL));
        dealerShopPic = cursor.getString(cursor.getColumnIndex(DEALERSHOPPIC));
        smsPrice = cursor.getString(cursor.getColumnIndex(SMSPRICE));
        mobileSiteUrl = cursor.getString(cursor.getColumnIndex(MOBILESITEURL));
        presentInfo = cursor.getString(cursor.getColumnIndex(PRESENTINFO));
        storeState = cursor.getString(cursor.getColumnIndex(STORESTATE));
        saleRegion = cursor.getString(cursor.getColumnIndex(SALEREGION));
        cityID = cursor.getInt(cursor.getColumnIndex(CITYID));
        carId = cursor.getInt(cursor.getColumnIndex(CARID));
        carVendorPrice = cursor.getDouble(cursor.getColumnIndex(CARVENDORPRICE));
        baiduMapLng = cursor.getDouble(cursor.getColumnIndex(BAIDUMAPLNG));
        baiduMapLat = cursor.getDouble(cursor.getColumnIndex(BAIDUMAPLAT));
        prePrice = cursor.getDouble(cursor.getColumnIndex(PREPRICE));
        carAdvicePrice = cursor.getDouble(cursor.getColumnIndex(CARADVICEPRICE));
        weighing = cursor.getInt(cursor.getColumnIndex(WEIGHING));
        isPromotion = cursor.getInt(cursor.getColumnIndex(ISPROMOTION));
        newsID = cursor.getInt(cursor.getColumnIndex(NEWSID));
        memberlevelId = cursor.getInt(cursor.getColumnIndex(MEMBERLEVELID));
        provinceId = cursor.getInt(cursor.getColumnIndex(PROVINCEID));
        dealerType = cursor.getInt(cursor.getColumnIndex(DEALERTYPE));
        isProvince = cursor.getInt(cursor.getColumnIndex(ISPROVINCE));
        DefaultSort = cursor.getInt(cursor.getColumnIndex(DEFAULTSORT));
        // Read as an int, so a stored 1 or 2 comes back as the same number.
        IsShowSaleTag = cursor.getInt(cursor.getColumnIndex(IS_SHOW_SALE_TAG));
    }

}
