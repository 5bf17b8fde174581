package com.ralvadex.personalcenter.model;

/**
 * Whether the user shows their city on the profile.
 */
public class LocationAreaBean {
    public boolean showArea;

    public boolean isShowArea() {
        return showArea;
    }
}
