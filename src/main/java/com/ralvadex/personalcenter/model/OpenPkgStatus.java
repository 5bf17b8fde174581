package com.ralvadex.personalcenter.model;

/**
 * Result of opening a welfare package.
 */
public class OpenPkgStatus {
    public boolean openStatus;
    public boolean upperLimit;

    public boolean isOpenStatus() {
        return openStatus;
    }

    public boolean isUpperLimit() {
        return upperLimit;
    }
}
