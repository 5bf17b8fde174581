package com.ralvadex.rongyun.model;

import java.util.List;

/** The series of a dealer (dealer serial cars). */
public class RongCarTyepResponseBean {
    public List<RongCarTyepBean> list;
}
