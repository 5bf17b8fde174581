package com.drarono.ssp.ad.bean;

public class ExtData {
}
