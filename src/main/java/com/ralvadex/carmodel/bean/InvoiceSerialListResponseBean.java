/*
 * Models a serial list response as year groups, each holding its list of car entries. All values,
 * prices included, are kept as strings.
 */
package com.ralvadex.carmodel.bean;

import java.util.ArrayList;

public class InvoiceSerialListResponseBean {

    public ArrayList<CarListInfo> list;

    public static class CarListInfo{
        public ArrayList<CarList> carList;
        public String year;
        public static class CarList{

            /**
             * Only carName and year default to empty strings; every other field stays null unless
             * filled.
             */
            public String carName = "";
            public String count;
            public String year = "";
            public String discount;
            public String latestStatus;
            public String minPrice;
            public String referPrice;
            public String saleStatus;
            public String serialId;
            public String serialName;
            public String carId;

        }
    }
}
