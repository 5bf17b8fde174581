package com.ralvadex.carmodel.bean;

public class LoanCalButtonBean {
    private int flg;
    private String schema;

    public int getFlg() {
        return flg;
    }

    public String getSchema() {
        return schema;
    }
}
