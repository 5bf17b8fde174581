package com.ralvadex.carmodel.bean;

import java.util.List;

public class ReduceSubscribeBean {
    public int status;
    public List<ReduceSubscribeBean.ListBean> vendorList;

    public static class ListBean {
        public String addr;
        public String downPrice;
        public String id;
        public String tel400;
        public String venderName;
    }
}
