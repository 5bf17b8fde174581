package com.ralvadex.taoche.bean;

/** One slot's answer in an ad response: its pid, status code and the ad (result). */
public class TaoCheAdBean {
    private int pid;
    private int statusCode;
    private TaoCheAdDetailBean result;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public TaoCheAdDetailBean getResult() {
        return result;
    }

    public void setResult(TaoCheAdDetailBean result) {
        this.result = result;
    }
}
