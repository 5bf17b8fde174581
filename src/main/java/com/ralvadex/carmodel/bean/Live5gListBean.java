package com.ralvadex.carmodel.bean;

public class Live5gListBean {
}
