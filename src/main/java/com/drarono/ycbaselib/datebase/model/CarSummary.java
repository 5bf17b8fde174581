/*
 * Maps one row of the brandType table to a car model entry and back. Each annotated field is tied
 * to a column-name constant. The cursor constructor reads every such column by name, and
 * getContentValues writes the same 25 columns back through a ContentValuesBuilder, so the two
 * lists must be kept in step when a column is added. The Groupable view returns the value stored
 * in the groupname column.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;
import com.drarono.ycbaselib.model.Groupable;

import java.io.Serializable;

/**
 * 车型列表数据车的实体类
 * 
 */

@Table(name = "brandType")
public class CarSummary extends CachedModel implements Groupable, Serializable
{
    public static final String TABLE_NAME = "brandType";
    /**
     * Sale-status label literals, written in Chinese. Any comparison against them needs the exact
     * same text.
     */
    public static final String SALE_STATUS_AVAILABLE = "在销";
    public static final String SALE_STATUS_WILL_GO_PUBLIC = "即将上市";
    public static final String SALE_STATUS_GO_PUBLIC_LATEST = "新上市";
    public static final String SALE_STATUS_STOP = "停销";
    public static final String SALE_STATUS_WAIT = "待销";
    public static final String CARID = "Car_ID";
    public static final String CARNAME = "Car_Name";
    public static final String CAR_YEARTYPE = "CarYearType";
    public static final String AVERAGEPRICE = "AveragePrice";
    public static final String UNDERPAN_TRANSMISSIONTYPE = "UnderPanTransmissionType";
    public static final String SERIESID = "seriesId";
    public static final String SERIESNAME = "Series_Name";
    public static final String COMPARE = "compare";
    public static final String COMPARE_TIME = "compare_time";
    public static final String COMPARE_SEL = "compare_sel";
    public static final String GROUP_NAME = "groupname";
    public static final String MALL_PRICE = "MallPrice";
    public static final String IS_TAX = "IsTax";
    public static final String NEW_SALE_STATUS = "newSaleStatus";
    /**
     * The stored column is named by the value, DraroNoShopping, and it backs the field
     * mDraroNoShopping.
     */
    public static final String YICHESHOPPING="DraroNoShopping";
    public static final String SERIES_IMAGE="series_image";
    public static final String IS_SUPPORT="IsSupport";
    public static final String SALESTATE="SaleState";
    public static final String IMPORTTYPE="ImportType";
    public static final String CARLINK="CarLink";
    public static final String SUPPORTTYPE="SupportType";

    public String getmImportType() {
        return mImportType;
    }
    public String getmCarLink() {
        return mCarLink;
    }
    public String getmSupportType() {
        return mSupportType;
    }
    public void setmImportType(String mImportType) {
        this.mImportType = mImportType;
    }
    public void setmCarLink(String mCarLink) {
        this.mCarLink = mCarLink;
    }
    public void setmSupportType(String mSupportType) {
        this.mSupportType = mSupportType;
    }
    public static final String TAX_RELIEF="TaxRelief";



    @Column(name = SERIES_IMAGE)
    private String mSeriesImage;

    public String getmSeriesImage() {
        return mSeriesImage;
    }

    public void setmSeriesImage(String mSeriesImage) {
        this.mSeriesImage = mSeriesImage;
    }

    /**
     * Stored in the AveragePrice column, so getReferPrice returns whatever that column holds.
     */
    @Column(name = AVERAGEPRICE)
    private String ReferPrice;

    /**
     * Declared as an integer column but held as a String. The cursor constructor reads it with
     * getString, which gives the number as text.
     */
    @Column(name = CARID, type = "integer")
    private String Car_ID;

    @Column(name = CARNAME)
    private String Car_Name;

    @Column(name = CAR_YEARTYPE)
    private String Car_YearType;

    @Column(name = UNDERPAN_TRANSMISSIONTYPE)
    private String UnderPan_TransmissionType;

    public String getReferPrice()
    {
        return ReferPrice;
    }

    public void setReferPrice(final String referPrice)
    {
        ReferPrice = referPrice;
    }

    public String getCar_ID()
    {
        return Car_ID;
    }

    public void setCar_ID(final String carId)
    {
        Car_ID = carId;
    }

    public String getCar_Name()
    {
        return Car_Name;
    }

    public void setCar_Name(final String carName)
    {
        Car_Name = carName;
    }

    public String getCar_YearType()
    {
        return Car_YearType;
    }

    public void setCar_YearType(final String carYearType)
    {
        Car_YearType = carYearType;
    }

    public String getUnderPan_TransmissionType()
    {
        return UnderPan_TransmissionType;
    }

    public void setUnderPan_TransmissionType(final String underPanTransmissionType)
    {
        UnderPan_TransmissionType = underPanTransmissionType;
    }

    /**
     * Backs the IsSupport column and is copied as plain text both ways.
     */
    @Column(name = IS_SUPPORT)
    private String mIsSupport;


    public String getmIsSupport() {
        return mIsSupport;
    }

    public void setmIsSupport(String mIsSupport) {
        this.mIsSupport = mIsSupport;
    }

    public CarSummary()
    {
    }

    /**
     * A single placeholder shared by every caller, built with the no-argument constructor. Its
     * String fields start null and CarPV starts at 0. The reference is not final and the object
     * has setters, so any change made through it is seen wherever it is used.
     */
    public static CarSummary FAKE_ADD_CAR_SUMMARY = new CarSummary();

    /**
     * Sets only id, name, year type and price. Every other String field stays null and CarPV stays
     * 0.
     */
    public CarSummary(final String carId, final String carName, final String carYearType,
            final String referPrice)
    {
        Car_ID = carId;
        Car_Name = carName;
        Car_YearType = carYearType;
        ReferPrice = referPrice;
    }

    /**
     * Satisfies Groupable with the same mGroupName value that getmGroupName returns.
     */
    @Override
    public String getGroupName()
    {
        return mGroupName;
    }

    public String getmGroupName()
    {
        return mGroupName;
    }

    public void setmGroupName(final String mGroupName)
    {
        this.mGroupName = mGroupName;
    }

    /**
     * Can refer to CARIMG although it is declared further down, because a static final String
     * literal is a compile-time constant.
     */
    @Column(name = CARIMG)
    private String CarImg;

    public static final String CARIMG = "CarImg";

    public String getCarImg()
    {
        return CarImg;
    }

    public void setCarImg(final String carImg)
    {
        CarImg = carImg;
    }

    @Column(name = MINPRICE)
    private String MinPrice;

    public static final String MINPRICE = "MinPrice";

    public String getMinPrice()
    {
        return MinPrice;
    }

    public void setMinPrice(final String minPrice)
    {
        MinPrice = minPrice;
    }

    /**
     * Holds the seriesId column. It is declared as an integer column but, like Car_ID, is kept as
     * text.
     */
    @Column(name = SERIESID, type = "integer")
    private String mSerierId;

    public String getmSerierId()
    {
        return mSerierId;
    }

    public void setmSerierId(final String mSerierId)
    {
        this.mSerierId = mSerierId;
    }

    @Column(name = SERIESNAME)
    private String mSeriesName;

    public String getmSeriesName()
    {
        return mSeriesName;
    }

    public void setmSeriesName(final String mSeriesName)
    {
        this.mSeriesName = mSeriesName;
    }

    @Column(name = COMPARE)
    private String mCompare;

    public String getmCompare()
    {
        return mCompare;
    }

    public void setmCompare(final String mCompare)
    {
        this.mCompare = mCompare;
    }

    @Column(name = COMPARE_TIME)
    private String mComparetime;

    public String getmComparetime()
    {
        return mComparetime;
    }

    public void setmComparetime(final String mComparetime)
    {
        this.mComparetime = mComparetime;
    }

    @Column(name = COMPARE_SEL)
    private String mCompareSel;

    public String getmCompareSel()
    {
        return mCompareSel;
    }

    public void setmCompareSel(final String mCompareSel)
    {
        this.mCompareSel = mCompareSel;
    }

    /**
     * Holds the groupname column read in the cursor constructor. This is the value that grouping
     * through getGroupName uses.
     */
    @Column(name = GROUP_NAME)
    private String mGroupName;

    @Column(name = MALL_PRICE)
    private String mMallPrice;

    public String getmMallPrice()
    {
        return mMallPrice;
    }

    public void setmMallPrice(final String mMallPrice)
    {
        this.mMallPrice = mMallPrice;
    }

    /**
     * The only int column in this class. It is read with getInt and written as an int.
     */
    @Column(name = CAR_PV)
    private int CarPV;

    public static final String CAR_PV = "CarPV";

    @Column(name = IS_TAX)
    private String IsTax;

    @Column(name = NEW_SALE_STATUS)
    private String newSaleStatus;

    public int getCarPV()
    {
        return CarPV;
    }

    public void setCarPV(final int carPV)
    {
        CarPV = carPV;
    }

    public String getTaxRelief()
    {
        return TaxRelief;
    }

    public void setTaxRelief(final String taxRelief)
    {
        TaxRelief = taxRelief;
    }

    public String getIsTax()
    {
        return IsTax;
    }

    public void setIsTax(final String isTax)
    {
        IsTax = isTax;
    }

    @Column(name = TAX_RELIEF)
    private String TaxRelief;



    public String getNewSaleStatus() {
        return newSaleStatus;
    }

    public void setNewSaleStatus(String newSaleStatus) {
        this.newSaleStatus = newSaleStatus;
    }

    /**
     * 使用cursor初始化model
     * 
     * @param cursor
     */
    public CarSummary(final Cursor cursor)
    {
        // Lets the base class read its own part of the row first. The cursor must already be
        // positioned on a row before this constructor runs.
        super(cursor);
        // Every lookup needs its column present in the cursor's projection, because getColumnIndex
        // returns -1 for a name it does not find.
        Car_ID = cursor.getString(cursor.getColumnIndex(CARID));
        Car_Name = cursor.getString(cursor.getColumnIndex(CARNAME));
        Car_YearType = cursor.getString(cursor.getColumnIndex(CAR_YEARTYPE));
        ReferPrice = cursor.getString(cursor.getColumnIndex(AVERAGEPRICE));
        UnderPan_TransmissionType = cursor.getString(cursor
                .getColumnIndex(UNDERPAN_TRANSMISSIONTYPE));
        CarImg = cursor.getString(cursor.getColumnIndex(CARIMG));
        MinPrice = cursor.getString(cursor.getColumnIndex(MINPRICE));
        mSerierId = cursor.getString(cursor.getColumnIndex(SERIESID));
        mSeriesName = cursor.getString(cursor.getColumnIndex(SERIESNAME));
        mCompare = cursor.getString(cursor.getColumnIndex(COMPARE));
        mComparetime = cursor.getString(cursor.getColumnIndex(COMPARE_TIME));
        mCompareSel = cursor.getString(cursor.getColumnIndex(COMPARE_SEL));
        mGroupName = cursor.getString(cursor.getColumnIndex(GROUP_NAME));
        mSeriesImage=cursor.getString(cursor.getColumnIndex(SERIES_IMAGE));
        mIsSupport=cursor.getString(cursor.getColumnIndex(IS_SUPPORT));
        mDraroNoShopping=cursor.getString(cursor.getColumnIndex(YICHESHOPPING));
        mSaleState=cursor.getString(cursor.getColumnIndex(SALESTATE));
        // Going through the setter has the same effect as the direct assignments around it.
        setNewSaleStatus(cursor.getString(cursor.getColumnIndex(NEW_SALE_STATUS)));
        mImportType=cursor.getString(cursor.getColumnIndex(IMPORTTYPE));
        mCarLink=cursor.getString(cursor.getColumnIndex(CARLINK));
        mSupportType=cursor.getString(cursor.getColumnIndex(SUPPORTTYPE));
        mMallPrice = cursor.getString(cursor.getColumnIndex(MALL_PRICE));
        // A NULL value in this column reads as 0 through getInt.
        CarPV = cursor.getInt(cursor.getColumnIndex(CAR_PV));
        setIsTax(cursor.getString(cursor.getColumnIndex(IS_TAX)));
        TaxRelief = cursor.getString(cursor.getColumnIndex(TAX_RELIEF));

    }

    @Override
    public ContentValues getContentValues()
    {
        // Writes the same 25 columns, in the same order, that the cursor constructor reads, so a
        // value saved here is restored field for field.
        final ContentValuesBuilder cb = new ContentValuesBuilder();
        cb.put(CARID, Car_ID);
        cb.put(CARNAME, Car_Name);
        cb.put(CAR_YEARTYPE, Car_YearType);
        cb.put(AVERAGEPRICE, ReferPrice);
        cb.put(UNDERPAN_TRANSMISSIONTYPE, UnderPan_TransmissionType);
        cb.put(CARIMG, CarImg);
        cb.put(MINPRICE, MinPrice);
        cb.put(SERIESID, mSerierId);
        cb.put(SERIESNAME, mSeriesName);
        cb.put(COMPARE, mCompare);
        cb.put(COMPARE_TIME, mComparetime);
        cb.put(COMPARE_SEL, mCompareSel);
        cb.put(GROUP_NAME, mGroupName);
        cb.put(SERIES_IMAGE, mSeriesImage);
        cb.put(IS_SUPPORT,mIsSupport);
        cb.put(YICHESHOPPING,mDraroNoShopping);
        cb.put(SALESTATE,mSaleState);
        cb.put(NEW_SALE_STATUS,getNewSaleStatus());
        cb.put(IMPORTTYPE,mImportType);
        cb.put(CARLINK,mCarLink);
        cb.put(SUPPORTTYPE,mSupportType);
        cb.put(MALL_PRICE, mMallPrice);
        // Put as an int, which matches how CarPV is read back with getInt.
        cb.put(CAR_PV, CarPV);
        cb.put(IS_TAX, IsTax);
        cb.put(TAX_RELIEF, TaxRelief);
        return cb.build();
    }


    public String getmDraroNoShopping() {
        return mDraroNoShopping;
    }

    public void setmDraroNoShopping(String mDraroNoShopping) {
        this.mDraroNoShopping = mDraroNoShopping;
    }

    public String getmSaleState() {
        return mSaleState;
    }

    public void setmSaleState(String mSaleState) {
        this.mSaleState = mSaleState;
    }

    /**
     * These five fields are declared after the code that uses them. Field order does not matter to
     * the constructor or to getContentValues.
     */
    @Column(name = YICHESHOPPING)
    private String mDraroNoShopping;
    @Column(name = SALESTATE)
    private String mSaleState;
    @Column(name = IMPORTTYPE)
    private String mImportType;
    @Column(name = CARLINK)
    private String mCarLink;
    @Column(name = SUPPORTTYPE)
    private String mSupportType;


}
