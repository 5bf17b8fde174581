package com.ralvadex.carmodel.bean;

public class Vr5gListBean {
}
