package com.drarono.ssp.ad.bean;

public class AdBean {
}
