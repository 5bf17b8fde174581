package com.drarono.autoeasy.model;

/**
 * Answer of the start "floor page" config: whether this start is sent to another page
 * (redirectFlag 1), to which address, and for what share of devices (flowPercent, 0 to 100).
 */
public class SkipPageConfig {
    private int redirectFlag;
    private int flowPercent;
    private String skipAddress;

    public int getRedirectFlag() {
        return redirectFlag;
    }

    public void setRedirectFlag(int redirectFlag) {
        this.redirectFlag = redirectFlag;
    }

    public int getFlowPercent() {
        return flowPercent;
    }

    public void setFlowPercent(int flowPercent) {
        this.flowPercent = flowPercent;
    }

    public String getSkipAddress() {
        return skipAddress;
    }

    public void setSkipAddress(String skipAddress) {
        this.skipAddress = skipAddress;
    }
}
