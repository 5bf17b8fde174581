package com.ralvadex.carservice.bean;

import java.util.List;

/**
 * The quick-choice amounts of a refuel order.
 */
public class RefuelDetailFastResponseBean {
    public List<RefuelDetailFastBean> list;
}
