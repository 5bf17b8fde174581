/*
 * Carries an order's pay status, cancel link and nested order details, all Serializable, plus a
 * static helper that maps a numeric sale type to a localized label.
 */
package com.drarono.autoeasy.model;

import com.drarono.autoeasy.R;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.io.Serializable;
import java.util.List;

public class HuiOrderInfo implements Serializable {

    public int payStatus;
    public String cancelLink;
    public HuiMaiCheDataModel huimaicheData;

    /**
     * Maps sale types 0 to 3 to their own string resources; for example 2 returns the
     * saletype_firstpay text.
     */
    public static String getSellTypeString(int sellType) {

        switch (sellType) {
            case 0:
                return ResourceUtils.getString(R.string.saletype_advance);
            case 1:
                return ResourceUtils.getString(R.string.saletype_none);
            case 2:
                return ResourceUtils.getString(R.string.saletype_firstpay);
            case 3:
                return ResourceUtils.getString(R.string.saletype_transactionmoney);
            // -1 and any value outside 0 to 3 share the airadvance label, so an unknown type still
            // yields a string instead of throwing.
            case -1:
            default:
                return ResourceUtils.getString(R.string.saletype_airadvance);
        }

    }

    /**
     * Not static, so each instance holds a reference to its enclosing HuiOrderInfo, and Java
     * serialization writes that outer object along with it.
     */
    public class HuiMaiCheDataModel implements Serializable {
        public OrderInfo result;
    }

    public static class OrderInfo implements Serializable {
        public String SerialName;
        public String YearType;
        public String ColorName;
        public int CarDealerNum;
        public long MoneyAmount;
        public int SellType;
        public int PayStatus;
        public long OrderId;
        public int CarId;
        public String CarName;
        public String CarIcon;
        public int OrderStatus;
        public String CreateTime;
        public double ReferPrice;
        public int AvgQuotationMinutes;
        public int ReportStatus;
        public int LicensePlateCityId;
        public String serialShowName;
        public boolean isShowCarInfo;
        public int payCount;
        public List<Gift> Gifts;

        class Gift implements Serializable {
            public int Id;
            public String Name;
            public String ImageUrl;
            public String LinkUrl;
        }
    }
}
