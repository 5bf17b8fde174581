package com.ralvadex.carmodel.bean;

public class PriceAskHasNew {
    private String crdId;

    public String getCrdId() {
        return crdId;
    }
}
