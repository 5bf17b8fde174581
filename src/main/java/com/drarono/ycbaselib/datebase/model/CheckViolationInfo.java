package com.drarono.ycbaselib.datebase.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.drarono.ycbaselib.annotation.Column;
import com.drarono.ycbaselib.annotation.Table;
import com.drarono.ycbaselib.datebase.ContentValuesBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One of the user's cars for the traffic violation query (table CheckViolationInfo): the owner
 * card, the car, the plate and the registration data the query cities ask for. cityList holds
 * the query cities and othersMap their extra fields (both kept as JSON); has_synced is 1 once
 * the server has the card.
 */
@Table(name = CheckViolationInfo.TABLE_NAME)
public class CheckViolationInfo extends CachedModel {

    public static final String TABLE_NAME = "CheckViolationInfo";
    public static final String CITY_LIST = "cityList";
    public static final String OTHERS_MAP = "othersMap";

    public static final String OWNER_ID = "owner_id";
    public static final String CARID = "carId";
    public static final String MASTERID = "masterId";
    public static final String MASTERNAME = "masterName";
    public static final String SERIALID = "serialId";
    public static final String SERIALNAME = "serialName";
    public static final String CARNAME = "carName";
    public static final String COVERIMG = "coverImg";
    public static final String PLATENUMBER = "plateNumber";
    public static final String PLATETYPE = "plateType";
    public static final String ENGINENUMBER = "engineNumber";
    public static final String FRAMENUMBER = "frameNumber";
    public static final String REALNAME = "realName";
    public static final String IDNUMBER = "idNumber";
    public static final String CERTIFICATE = "certificate";
    public static final String GABPWD = "gabpwd";
    public static final String REGPHONE = "regphone";
    public static final String CONTACTMOBILE = "contactmobile";
    public static final String CITYID = "cityid";
    public static final String PAY_SUPPORTED_CITY = "pay_supported_city";
    public static final String STATUS = "status";
    public static final String IS_DEFAULT = "is_default";
    public static final String HAS_SYNCED = "has_synced";
    public static final String IDENURL = "idenurl";
    public static final String REGDATE = "regdate";
    public static final String PUBDATE = "pubdate";
    public static final String BILLURL = "billUrl";
    public static final String BUYPRICE = "buyprice";
    public static final String BUYDATE = "buydate";
    public static final String SHOPNAME = "shopName";

    @Column(name = OWNER_ID, type = "integer")
    private int owner_id;
    @Column(name = CARID, type = "integer")
    private int carId;
    @Column(name = MASTERID, type = "integer")
    private int masterId;
    @Column(name = MASTERNAME)
    private String masterName;
    @Column(name = SERIALID, type = "integer")
    private int serialId;
    @Column(name = SERIALNAME)
    private String serialName;
    @Column(name = CARNAME)
    private String carName;
    @Column(name = COVERIMG)
    private String coverImg;
    @Column(name = PLATENUMBER)
    private String plateNumber;
    @Column(name = PLATETYPE)
    private String plateType;
    @Column(name = ENGINENUMBER)
    private String engineNumber;
    @Column(name = FRAMENUMBER)
    private String frameNumber;
    @Column(name = REALNAME)
    private String realName;
    @Column(name = IDNUMBER)
    private String idNumber;
    @Column(name = CERTIFICATE)
    private String certificate;
    @Column(name = GABPWD)
    private String gabpwd;
    @Column(name = REGPHONE)
    private String regphone;
    @Column(name = CONTACTMOBILE)
    private String contactmobile;
    @Column(name = CITYID)
    private String cityid;
    @Column(name = PAY_SUPPORTED_CITY)
    private String pay_supported_city;
    @Column(name = STATUS, type = "integer")
    private int status;
    @Column(name = IS_DEFAULT, type = "integer")
    private int is_default;
    @Column(name = HAS_SYNCED, type = "integer")
    private int has_synced;
    @Column(name = IDENURL)
    private String idenurl;
    @Column(name = REGDATE)
    private String regdate;
    @Column(name = PUBDATE)
    private String pubdate;
    @Column(name = BILLURL)
    private String billUrl;
    @Column(name = BUYPRICE)
    private String buyprice;
    @Column(name = BUYDATE)
    private String buydate;
    @Column(name = SHOPNAME)
    private String shopName;

    @Column(name = CITY_LIST)
    public List<String> cityList = new ArrayList<>();

    @Column(name = OTHERS_MAP)
    public HashMap<String, String> othersMap = new HashMap<>();

    public CheckViolationInfo() {
    }

    public CheckViolationInfo(Cursor cursor) {
        super(cursor);
        owner_id = cursor.getInt(cursor.getColumnIndex(OWNER_ID));
        carId = cursor.getInt(cursor.getColumnIndex(CARID));
        masterId = cursor.getInt(cursor.getColumnIndex(MASTERID));
        masterName = cursor.getString(cursor.getColumnIndex(MASTERNAME));
        serialId = cursor.getInt(cursor.getColumnIndex(SERIALID));
        serialName = cursor.getString(cursor.getColumnIndex(SERIALNAME));
        carName = cursor.getString(cursor.getColumnIndex(CARNAME));
        coverImg = cursor.getString(cursor.getColumnIndex(COVERIMG));
        plateNumber = cursor.getString(cursor.getColumnIndex(PLATENUMBER));
        plateType = cursor.getString(cursor.getColumnIndex(PLATETYPE));
        engineNumber = cursor.getString(cursor.getColumnIndex(ENGINENUMBER));
        frameNumber = cursor.getString(cursor.getColumnIndex(FRAMENUMBER));
        realName = cursor.getString(cursor.getColumnIndex(REALNAME));
        idNumber = cursor.getString(cursor.getColumnIndex(IDNUMBER));
        certificate = cursor.getString(cursor.getColumnIndex(CERTIFICATE));
        gabpwd = cursor.getString(cursor.getColumnIndex(GABPWD));
        regphone = cursor.getString(cursor.getColumnIndex(REGPHONE));
        contactmobile = cursor.getString(cursor.getColumnIndex(CONTACTMOBILE));
        cityid = cursor.getString(cursor.getColumnIndex(CITYID));
        pay_supported_city = cursor.getString(cursor.getColumnIndex(PAY_SUPPORTED_CITY));
        status = cursor.getInt(cursor.getColumnIndex(STATUS));
        is_default = cursor.getInt(cursor.getColumnIndex(IS_DEFAULT));
        has_synced = cursor.getInt(cursor.getColumnIndex(HAS_SYNCED));
        idenurl = cursor.getString(cursor.getColumnIndex(IDENURL));
        regdate = cursor.getString(cursor.getColumnIndex(REGDATE));
        pubdate = cursor.getString(cursor.getColumnIndex(PUBDATE));
        billUrl = cursor.getString(cursor.getColumnIndex(BILLURL));
        buyprice = cursor.getString(cursor.getColumnIndex(BUYPRICE));
        buydate = cursor.getString(cursor.getColumnIndex(BUYDATE));
        shopName = cursor.getString(cursor.getColumnIndex(SHOPNAME));
        String cities = cursor.getString(cursor.getColumnIndex(CITY_LIST));
        if (cities != null && cities.length() > 0) {
            cityList = JSON.parseObject(cities, new TypeReference<ArrayList<String>>() {
            });
        }
        String others = cursor.getString(cursor.getColumnIndex(OTHERS_MAP));
        if (others != null && others.length() > 0) {
            othersMap = JSON.parseObject(others, new TypeReference<HashMap<String, String>>() {
            });
        }
    }

    @Override
    public ContentValues getContentValues() {
        ContentValuesBuilder builder = new ContentValuesBuilder();
        builder.put(OWNER_ID, owner_id);
        builder.put(CARID, carId);
        builder.put(MASTERID, masterId);
        builder.put(MASTERNAME, masterName);
        builder.put(SERIALID, serialId);
        builder.put(SERIALNAME, serialName);
        builder.put(CARNAME, carName);
        builder.put(COVERIMG, coverImg);
        builder.put(PLATENUMBER, plateNumber);
        builder.put(PLATETYPE, plateType);
        builder.put(ENGINENUMBER, engineNumber);
        builder.put(FRAMENUMBER, frameNumber);
        builder.put(REALNAME, realName);
        builder.put(IDNUMBER, idNumber);
        builder.put(CERTIFICATE, certificate);
        builder.put(GABPWD, gabpwd);
        builder.put(REGPHONE, regphone);
        builder.put(CONTACTMOBILE, contactmobile);
        builder.put(CITYID, cityid);
        builder.put(PAY_SUPPORTED_CITY, pay_supported_city);
        builder.put(STATUS, status);
        builder.put(IS_DEFAULT, is_default);
        builder.put(HAS_SYNCED, has_synced);
        builder.put(IDENURL, idenurl);
        builder.put(REGDATE, regdate);
        builder.put(PUBDATE, pubdate);
        builder.put(BILLURL, billUrl);
        builder.put(BUYPRICE, buyprice);
        builder.put(BUYDATE, buydate);
        builder.put(SHOPNAME, shopName);
        builder.put(CITY_LIST, JSON.toJSONString(cityList));
        builder.put(OTHERS_MAP, JSON.toJSONString(othersMap));
        return builder.build();
    }

    public int getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(int owner_id) {
        this.owner_id = owner_id;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getMasterId() {
        return masterId;
    }

    public void setMasterId(int masterId) {
        this.masterId = masterId;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public int getSerialId() {
        return serialId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getPlateType() {
        return plateType;
    }

    public void setPlateType(String plateType) {
        this.plateType = plateType;
    }

    public String getEngineNumber() {
        return engineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        this.engineNumber = engineNumber;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public String getGabpwd() {
        return gabpwd;
    }

    public void setGabpwd(String gabpwd) {
        this.gabpwd = gabpwd;
    }

    public String getRegphone() {
        return regphone;
    }

    public void setRegphone(String regphone) {
        this.regphone = regphone;
    }

    public String getContactmobile() {
        return contactmobile;
    }

    public void setContactmobile(String contactmobile) {
        this.contactmobile = contactmobile;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getPay_supported_city() {
        return pay_supported_city;
    }

    public void setPay_supported_city(String pay_supported_city) {
        this.pay_supported_city = pay_supported_city;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public int getHas_synced() {
        return has_synced;
    }

    public void setHas_synced(int has_synced) {
        this.has_synced = has_synced;
    }

    public String getIdenurl() {
        return idenurl;
    }

    public void setIdenurl(String idenurl) {
        this.idenurl = idenurl;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getBillUrl() {
        return billUrl;
    }

    public void setBillUrl(String billUrl) {
        this.billUrl = billUrl;
    }

    public String getBuyprice() {
        return buyprice;
    }

    public void setBuyprice(String buyprice) {
        this.buyprice = buyprice;
    }

    public String getBuydate() {
        return buydate;
    }

    public void setBuydate(String buydate) {
        this.buydate = buydate;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
