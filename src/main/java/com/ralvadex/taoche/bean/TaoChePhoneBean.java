package com.ralvadex.taoche.bean;

/** The phone number of a car's seller. */
public class TaoChePhoneBean {
    private String tel;

    public String getTel() {
        return tel;
    }
}
