package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.SerialInfo;

import java.util.List;

public class SerialInfoListBean {
    public List<SerialInfo> list;
}
