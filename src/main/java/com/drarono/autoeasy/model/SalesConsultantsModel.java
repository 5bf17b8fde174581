/*
 * Wraps a list of SalesConsultant entries with a total count and an isShowTag switch whose values
 * are HIDE_SALE (0) and SHOW_SALE (1). getFakeData builds a filled sample instance.
 */
package com.drarono.autoeasy.model;

import java.util.ArrayList;
import java.util.List;

public class SalesConsultantsModel {
    // isShowTag 0 隐藏 1 显示
    public static final int HIDE_SALE = 0;
    public static final int SHOW_SALE = 1;
    public int isShowTag;
    public List<SalesConsultant> list;

    /**
     * Set independently of list, so it need not equal list.size().
     */
    public int totalCount;

    /**
     * Returns SHOW_SALE and three consultants, one for each dealer mode: general, 4S and
     * franchise. totalCount stays 0 even though the list holds three entries.
     */
    public static SalesConsultantsModel getFakeData() {
        SalesConsultantsModel model = new SalesConsultantsModel();
        model.isShowTag = SalesConsultantsModel.SHOW_SALE;
        model.list = new ArrayList<>();

        SalesConsultant sc1 = new SalesConsultant();
        // The object is added before its fields are set. This still works because the list holds a
        // reference to the same object.
        model.list.add(sc1);
        sc1.SCMobile = "13800000001";
        sc1.SCName = "张三";
        sc1.VendorName = "一汽大众";
        sc1.VendorBizMode = SalesConsultant.VENDOR_MODE_GENERAL;

        SalesConsultant sc2 = new SalesConsultant();
        model.list.add(sc2);
        sc2.SCMobile = "13800000002";
        sc2.SCName = "李四";
        sc2.VendorName = "进口丰田";
        sc2.VendorBizMode = SalesConsultant.VENDOR_MODE_4S;

        SalesConsultant sc3 = new SalesConsultant();
        model.list.add(sc3);
        sc3.SCMobile = "13800138000";
        sc3.SCName = "王五";
        sc3.VendorName = "东风雪铁龙";
        sc3.VendorBizMode = SalesConsultant.VENDOR_MODE_FRANCHISE;

        return model;
    }


}
