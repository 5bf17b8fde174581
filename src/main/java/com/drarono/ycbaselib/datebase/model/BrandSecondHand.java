/*
 * Maps one second-hand car listing in the brand_secondhand table to an object and back. The Cursor
 * constructor lets CachedModel fill _id and updateTime first, then copies each listing column by
 * name. getContentValues goes the other way, packing the listing columns into ContentValues
 * through ContentValuesBuilder. The string constants supply the column names to the @Column
 * annotations, the cursor reads and the writes alike, so changing one constant's value changes all
 * three together.
 */
package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

/**
 * @category 品牌二手车车辆表
 */
@Table(name = BrandSecondHand.TABLE_NAME)
public class BrandSecondHand extends CachedModel
{

    public  final static String TABLE_NAME = "brand_secondhand";
    /** 品牌ID */
    public final static String BRANDID = "BrandId";
    /** 品牌名称 */
    public final static String BRANDNAME = "BrandName";
    /** 主品牌ID */
    public final static String MAINBRANDID = "MainBrandId";
    /** 主品牌名称 */
    public final static String MAINBRANDNAME = "MainBrandName";
    /** 车款ID */
    public final static String CARID = "CarID";
    /** 车款名称 */
    public final static String CARNAME = "CarName";
    /** 车辆ID */
    public final static String UCARID = "UcarID";
    /** 购入时间 */
    public final static String BUYCARDATE = "BuyCarDate";
    /** 发布时间 */
    public final static String CARPUBLISHTIME = "CarPublishTime";
    /** 车辆城市ID */
    public final static String CITYID = "CityID";
    /** 车辆城市名称 */
    public final static String CITYNAME = "CityName";
    /** 价格 */
    public final static String DISPLAYPRICE = "DisPlayPrice";
    /** 排量 */
    public final static String EXHAUST = "Exhaust";
    /** 行驶里程 */
    public final static String DRIVINGMILEAGE = "DrivingMileage";
    /** 图片路径 */
    public final static String IMAGEURL = "ImageURL";
    /** 图片数量 */
    public final static String PICTURECOUNT = "PictureCount";
    /** 是否鉴定 */
    public final static String AUTHENTICATED = "Authenticated";
    /** 图片地址 */
    public final static String IMGSPATH = "imgsPath";
    /** 是否是认证车 */
    public final static String CARCERTIFICATION = "CarCertification";
    /** 是否CPO车*/
    public final static String CARSOURCE1L = "CarSource1l";
    /** 车辆详情地址 */
    public final static String CAR_DETAIL_URL = "CarDetailUrl";


    /** 品牌ID */
    @Column(name = BRANDID)
    private String BrandId;
    /** 品牌名称 */
    @Column(name = BRANDNAME)
    private String BrandName;
    /** 主品牌ID */
    @Column(name = MAINBRANDID)
    private String MainBrandId;
    /** 主品牌名称 */
    @Column(name = MAINBRANDNAME)
    private String MainBrandName;
    /** 车款ID */
    @Column(name = CARID)
    private String CarID;
    /** 车款名称 */
    @Column(name = CARNAME)
    private String CarName;
    /** 车辆ID */
    @Column(name = UCARID)
    private String UcarID;
    /** 购入时间 */
    @Column(name = BUYCARDATE)
    private String BuyCarDate;
    /** 发布时间 */
    @Column(name = CARPUBLISHTIME)
    private String CarPublishTime;
    /** 车辆城市ID */
    @Column(name = CITYID)
    private String CityID;
    /** 车辆城市名称 */
    @Column(name = CITYNAME)
    private String CityName;
    /** 价格 */
    @Column(name = DISPLAYPRICE)
    private String DisPlayPrice;
    /** 排量 */
    @Column(name = EXHAUST)
    private String Exhaust;
    /** 行驶里程 */
    @Column(name = DRIVINGMILEAGE)
    private String DrivingMileage;
    /** 图片路径 */
    @Column(name = IMAGEURL)
    private String ImageURL;
    /** 图片数量 */
    @Column(name = PICTURECOUNT)
    private String PictureCount;
    /** 是否鉴定 */
    @Column(name = AUTHENTICATED)
    private String Authenticated;
    /** 图片地址 */
    @Column(name = IMGSPATH)
    private String imgsPath;
    /** 是否是认证车 */
    @Column(name = CARCERTIFICATION)
    private int CarCertification;
    /** 是否是CPO车 */
    @Column(name = CARSOURCE1L)
    private int CarSource1l;
    /** 车辆详情地址 */
    @Column(name = CAR_DETAIL_URL)
    private String CarDetailUrl;

    /**
     * No-argument constructor for filling a listing through the setters: string fields start null
     * and the two int flags start at 0, while CachedModel's initialisers give id an empty string
     * and updateTime the current time in milliseconds.
     */
    public BrandSecondHand()
    {
    }

    /**
     * Builds a listing from the cursor's current row; nothing here moves the cursor, so the caller
     * must already have positioned it on a row.
     */
    public BrandSecondHand(Cursor cursor)
    {
        // super(cursor) has to come first in Java, and it sets _id and updateTime from the same
        // row before the listing columns are copied.
        super(cursor);
        // Each column is found by name with getColumnIndex, so the column order in the query does
        // not matter. Unlike updateTime in CachedModel, these lookups have no -1 check, so the
        // query must select every listing column.
        BrandId = cursor.getString(cursor.getColumnIndex(BRANDID));
        BrandName = cursor.getString(cursor.getColumnIndex(BRANDNAME));
        MainBrandId = cursor.getString(cursor.getColumnIndex(MAINBRANDID));
        MainBrandName = cursor.getString(cursor.getColumnIndex(MAINBRANDNAME));
        CarID = cursor.getString(cursor.getColumnIndex(CARID));
        CarName = cursor.getString(cursor.getColumnIndex(CARNAME));
        UcarID = cursor.getString(cursor.getColumnIndex(UCARID));
        BuyCarDate = cursor.getString(cursor.getColumnIndex(BUYCARDATE));
        CarPublishTime = cursor.getString(cursor.getColumnIndex(CARPUBLISHTIME));
        CityID = cursor.getString(cursor.getColumnIndex(CITYID));
        CityName = cursor.getString(cursor.getColumnIndex(CITYNAME));
        DisPlayPrice = cursor.getString(cursor.getColumnIndex(DISPLAYPRICE ));
        Exhaust = cursor.getString(cursor.getColumnIndex(EXHAUST));
        DrivingMileage = cursor.getString(cursor.getColumnIndex(DRIVINGMILEAGE));
        ImageURL = cursor.getString(cursor.getColumnIndex(IMAGEURL));
        PictureCount = cursor.getString(cursor.getColumnIndex(PICTURECOUNT));
        Authenticated = cursor.getString(cursor.getColumnIndex(AUTHENTICATED));
        imgsPath = cursor.getString(cursor.getColumnIndex(IMGSPATH));
        // CarCertification and CarSource1l are the only integer columns and are read with getInt;
        // every other column, price, mileage and picture count included, is kept as the stored
        // string.
        CarCertification = cursor.getInt(cursor.getColumnIndex(CARCERTIFICATION));
        CarSource1l = cursor.getInt(cursor.getColumnIndex(CARSOURCE1L));
        CarDetailUrl = cursor.getString(cursor.getColumnIndex(CAR_DETAIL_URL));

    }

    /**
     * Produces the values for one listing, one entry per listing column, keyed by the same
     * constants the cursor constructor reads. _id and updateTime from CachedModel are not put
     * here, so the returned values carry neither.
     */
    @Override
    public ContentValues getContentValues()
    {
        // The builder collects each column and value pair, and build() at the end returns the
        // finished ContentValues; null fields go to put with no special handling.
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(BRANDID, BrandId);
        builder.put(BRANDNAME, BrandName);
        builder.put(MAINBRANDID, MainBrandId);
        builder.put(MAINBRANDNAME, MainBrandName);
        builder.put(CARID, CarID);
        builder.put(CARNAME, CarName);
        builder.put(UCARID, UcarID);
        builder.put(BUYCARDATE, BuyCarDate);
        builder.put(CARPUBLISHTIME, CarPublishTime);
        builder.put(CITYID, CityID);
        builder.put(CITYNAME, CityName);
        builder.put(DISPLAYPRICE, DisPlayPrice );
        builder.put(EXHAUST, Exhaust);
        builder.put(DRIVINGMILEAGE, DrivingMileage);
        builder.put(IMAGEURL, ImageURL);
        builder.put(PICTURECOUNT, PictureCount);
        builder.put(AUTHENTICATED, Authenticated);
        builder.put(IMGSPATH, imgsPath);
        // The int fields are boxed with Integer.valueOf before reaching the builder, matching the
        // getInt reads in the cursor constructor.
        builder.put(CARCERTIFICATION, Integer.valueOf(CarCertification));
        builder.put(CARSOURCE1L, Integer.valueOf(CarSource1l));
        builder.put(CAR_DETAIL_URL, CarDetailUrl);
        return builder.build();
    }

    /**
     * The getters and setters read and write the fields directly with no conversion or validation,
     * so a value set here is exactly what getContentValues writes later.
     */
    public String getBrandId()
    {
        return BrandId;
    }

    public void setBrandId(String brandId)
    {
        this.BrandId = brandId;
    }

    public String getBrandName()
    {
        return BrandName;
    }

    public void setBrandName(String brandName)
    {
        this.BrandName = brandName;
    }

    public String getMainBrandId()
    {
        return MainBrandId;
    }

    public void setMainBrandId(String mainBrandId)
    {
        this.MainBrandId = mainBrandId;
    }

    public String getMainBrandName()
    {
        return MainBrandName;
    }

    public void setMainBrandName(String mainBrandName)
    {
        this.MainBrandName = mainBrandName;
    }

    public String getCarID()
    {
        return CarID;
    }

    public void setCarID(String carId)
    {
        this.CarID = carId;
    }

    public String getCarName()
    {
        return CarName;
    }

    public void setCarName(String carName)
    {
        this.CarName = carName;
    }

    public String getUcarID()
    {
        return UcarID;
    }

    public void setUcarID(String ucarId)
    {
        this.UcarID = ucarId;
    }

    public String getBuyCarDate()
    {
        return BuyCarDate;
    }

    public void setBuyCarDate(String buyCarDate)
    {
        this.BuyCarDate = buyCarDate;
    }

    public String getCarPublishTime()
    {
        return CarPublishTime;
    }

    public void setCarPublishTime(String carPublishTime)
    {
        this.CarPublishTime = carPublishTime;
    }

    public String getCityID()
    {
        return CityID;
    }

    public void setCityID(String cityId)
    {
        this.CityID = cityId;
    }

    public String getCityName()
    {
        return CityName;
    }



    public void setCityName(String cityName)
    {
        this.CityName = cityName;
    }

    /**
     * Price stays the stored string; nothing in this class parses it as a number.
     */
    public String getDisPlayPrice()
    {
        return DisPlayPrice;
    }

    public void setDisPlayPrice(String disPlayPrice)
    {
        this.DisPlayPrice = disPlayPrice;
    }

    public String getExhaust()
    {
        return Exhaust;
    }

    public void setExhaust(String exhaust)
    {
        this.Exhaust = exhaust;
    }

    public String getDrivingMileage()
    {
        return DrivingMileage;
    }

    public void setDrivingMileage(String drivingMileage)
    {
        this.DrivingMileage = drivingMileage;
    }

    /**
     * The picture count is a string column, so a caller needing a number must parse it and cope
     * with null or non-numeric text.
     */
    public String getPictureCount()
    {
        return PictureCount;
    }

    public void setPictureCount(String pictureCount)
    {
        this.PictureCount = pictureCount;
    }

    public String getAuthenticated()
    {
        return Authenticated;
    }

    public void setAuthenticated(String authenticated)
    {
        this.Authenticated = authenticated;
    }

    public String getImageURL()
    {
        return ImageURL;
    }

    public void setImageURL(String imageUrl)
    {
        this.ImageURL = imageUrl;
    }

    public String getImgsPath()
    {
        return imgsPath;
    }

    public void setImgsPath(String imgsPath)
    {
        this.imgsPath = imgsPath;
    }

    /**
     * A listing built with the no-argument constructor and never given this flag returns 0, the
     * Java default, and getContentValues writes that 0.
     */
    public int getCarCertification()
    {
        return CarCertification;
    }

    public void setCarCertification(int carCertification)
    {
        this.CarCertification = carCertification;
    }

    public int getCarSource1l()
    {
        return CarSource1l;
    }

    public void setCarSource1l(int carSource1l)
    {
        this.CarSource1l = carSource1l;
    }

    /**
     * CarDetailUrl is the last column in both the cursor reads and getContentValues. A new column
     * needs a constant, an annotated field, a read and a put in those same places.
     */
    public String getCarDetailUrl() {
        return CarDetailUrl;
    }

    public void setCarDetailUrl(String carDetailUrl) {
        // Assigns without this. because the parameter differs from the field in case and so does
        // not shadow it.
        CarDetailUrl = carDetailUrl;
    }
}
