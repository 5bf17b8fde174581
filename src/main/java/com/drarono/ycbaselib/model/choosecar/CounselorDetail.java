package com.drarono.ycbaselib.model.choosecar;

import com.drarono.ycbaselib.datebase.model.Consultant;

import java.util.List;

/**
 * Built either by the no-arg constructor or copied from a stored Consultant.
 */
public class CounselorDetail {
    public String salerId;  //	String	是	销售顾问ID
    public String uname;
    public String salerName;    //String	是	销售顾问姓名
    public String salerHxId;    //String	是	销售顾问环信ID
    public String salerPhoto;   //String	是	销售顾问头像
    public String dealerName;   //String	是	经销商名称

    public String brandLogo;    //String	是	品牌图标
    public String dealerId; //String	是	经销商ID
    public String brandId;  //String	是	品牌ID
    public String brandName;    //String	是	品牌名称
    public String salerPhone;   //String	否	销售顾问电话
    public String dealerType;   //String	副牌名
    public String sellBrandId;  //String	是	销售品牌ID
    public String sellBrandName;    //String	是	销售品牌名称
    public String dealerAddress;    //String	否	销售顾问地址
    public String intro;    //String	否	销售顾问简介

    public float score; //float	是	经销商评分
    public int orderCount;  //int	是	已购人数
    public List<CounselorDetailComment> list;   //Object	是	评论列表

    public CounselorDetail() {

    }

    /**
     * dealerType, dealerAddress, intro and list are not copied and stay null. A null consultant
     * throws at the first getter, which sits outside any try.
     */
    public CounselorDetail(Consultant consultant) {
        salerId = consultant.getSalerId();
        uname = consultant.getUname();
        salerName = consultant.getSalerName();
        salerHxId = consultant.getSalerHxId();
        salerPhoto = consultant.getSalerPhoto();
        dealerName = consultant.getDealerName();

        brandLogo = consultant.getBrandLogo();
        dealerId = consultant.getDealerId();
        brandId = consultant.getBrandId();
        brandName = consultant.getBrandName();
        // A null or non-numeric score is swallowed, so score stays 0.
        try {
            this.score = Float.valueOf(consultant.getScore());
        } catch (Exception e) {
        }
        // Same rule: "abc" or null leaves orderCount at 0.
        try {
            orderCount = Integer.parseInt(consultant.getOrderCount());
        } catch (Exception e) {
        }
        salerPhone = consultant.getSalerPhone();
        sellBrandId = consultant.getSellBrandId();
        sellBrandName = consultant.getSellBrandName();
    }
}
