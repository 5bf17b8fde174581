package com.drarono.ssp.ad.bean;

public class AdRequest {
}
