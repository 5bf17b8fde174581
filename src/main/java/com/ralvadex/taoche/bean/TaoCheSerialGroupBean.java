package com.ralvadex.taoche.bean;

import java.util.List;

/** The car series of one maker of a brand, as the brand filter lists them. */
public class TaoCheSerialGroupBean {
    private String name;
    private List<TaoCheFilterSerialBean> serialList;

    public String getName() {
        return name;
    }

    public List<TaoCheFilterSerialBean> getSerialList() {
        return serialList;
    }
}
