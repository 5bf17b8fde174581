/*
 * Describes one sales consultant and the dealer they belong to, using public fields and the code
 * constants for IM support and dealer type. getYiPaiSalerDetail copies part of the record into a
 * YiPaiSalerDetail, and getVendorBizModeString turns the numeric dealer type into a localized
 * label.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.datebase.model.YiPaiSalerDetail;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.Serializable;

public class SalesConsultant implements Serializable {

    public static final int IM_NO = 0;// 不支持IM
    public static final int IM_YES = 1;// 支持IM

    public static final int VENDOR_MODE_GENERAL = 1;// 一般经销商
    public static final int VENDOR_MODE_4S = 2;// 4S店
    public static final int VENDOR_MODE_FRANCHISE = 3;// 授权特许经销商

    public int SCId ;//	销售顾问Id
    public String SCName ;//	销售顾问名字
    public int SCGender ;//	销售顾问性别，0：保密，1：男，2：女
    public String  SCMobile ;//	销售经销运电话
    public String SCPic ;//	销售顾问头像
    public int SCJobLevel ;//	销售顾问级别0-3
    public String SCH5Url ;//	销售顾问的H5地址
    public int VendorId ;//	销售顾问所属经销商ID
    public String VendorName ;//	销售顾问所属经销商名字
    public int VendorBizMode ;//	经销商类型(1普通经销商 2 4s店 3 授权特许经销商 )
    public String VendorAdr ;//	销售顾问所属经销商地址
    public int scScore ;//	销售评分
    public int onlineDuration ;
    public int imUserID ;//	 IM id
    public int isim ;//	0不支持 1支持IM
    public float saleEvaluateScore ;//	售后评价分数
    public int replyDuration ;//	回复时长
    public Car car;

    /**
     * Makes a new YiPaiSalerDetail on each call. onlineDuration, saleEvaluateScore and
     * replyDuration are not copied.
     */
    public YiPaiSalerDetail getYiPaiSalerDetail(){
        YiPaiSalerDetail detail = new YiPaiSalerDetail();
        detail.SCId = SCId;
        detail.SCName = SCName;
        detail.SCGender = SCGender;
        detail.SCMobile = SCMobile;
        detail.SCPic = SCPic;
        detail.SCJobLevel = SCJobLevel;
        detail.SCH5Url = SCH5Url;
        detail.VendorId = VendorId;
        detail.VendorName = VendorName;
        detail.VendorBizMode = VendorBizMode;
        detail.VendorAdr = VendorAdr;
        // masterId is copied only when car exists; otherwise the target keeps whatever its own
        // default is.
        if(car!=null){
            detail.masterId=car.masterId;
        }
        detail.imUserID=imUserID;
        detail.isim=isim;
        detail.scScore=scScore;

        return detail;
    }

    /**
     * Maps 1, 2 and 3 to their string resources. Any other value, including the default 0, returns
     * an empty string.
     */
    public String getVendorBizModeString() {
        String vendorBizModeString = "";
        if (VendorBizMode == VENDOR_MODE_GENERAL) {
            vendorBizModeString = ResourceUtils.getString(R.string.general_vendor);
        } else if (VendorBizMode == VENDOR_MODE_4S) {
            vendorBizModeString = ResourceUtils.getString(R.string.shop_4s);
        } else if (VendorBizMode == VENDOR_MODE_FRANCHISE) {
            vendorBizModeString = ResourceUtils.getString(R.string.franchise_vendor);
        }
        return vendorBizModeString;
    }

    public static class Car implements Serializable {
        public String carId;
        public String carInfo;
        public String serialId;
        /**
         * Starts at -1 so that a missing master id can be told apart from 0.
         */
        public int masterId=-1;
    }

}
