package com.ralvadex.ych.bean;

/** Whether a share set-up is configured for the product page. */
public class YchShareConfigBean {
    private boolean isConfig;

    public boolean isIsConfig() {
        return isConfig;
    }
}
