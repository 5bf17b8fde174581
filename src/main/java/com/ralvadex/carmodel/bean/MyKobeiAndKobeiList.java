package com.ralvadex.carmodel.bean;

import com.ralvadex.carmodel.bean.carsummarizeintroduce.KobeiListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.MyKobeiListBean;

public class MyKobeiAndKobeiList {
    private KobeiListBean kobeiListBean;
    private MyKobeiListBean myKobeiListBean;

    public KobeiListBean getKobeiListBean() {
        return kobeiListBean;
    }

    public void setKobeiListBean(KobeiListBean kobeiListBean) {
        this.kobeiListBean = kobeiListBean;
    }

    public MyKobeiListBean getMyKobeiListBean() {
        return myKobeiListBean;
    }

    public void setMyKobeiListBean(MyKobeiListBean myKobeiListBean) {
        this.myKobeiListBean = myKobeiListBean;
    }
}
