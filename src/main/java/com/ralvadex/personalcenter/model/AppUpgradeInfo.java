package com.ralvadex.personalcenter.model;

import java.io.Serializable;

/**
 * Answer of the app upgrade check.
 */
public class AppUpgradeInfo implements Serializable {
    public String title;
    public String description;
    public String url;
    public boolean forceUpdated;
    public boolean upgradeable;
    public int dailyEjectTimes;
    public int totalEjectTimes;
    public boolean dailyLimit;
    public boolean needPopUp;
    public int versionCode;
    public int versionType;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForceUpdated() {
        return forceUpdated;
    }

    public boolean isUpgradeable() {
        return upgradeable;
    }

    public int getDailyEjectTimes() {
        return dailyEjectTimes;
    }

    public int getTotalEjectTimes() {
        return totalEjectTimes;
    }

    public boolean isDailyLimit() {
        return dailyLimit;
    }

    public boolean isNeedPopUp() {
        return needPopUp;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getVersionType() {
        return versionType;
    }
}
