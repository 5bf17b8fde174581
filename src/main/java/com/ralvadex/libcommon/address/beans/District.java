package com.ralvadex.libcommon.address.beans;

import com.ralvadex.libcommon.address.db.AddressDaoSession;

/**
 * A district of the address database: its ids, name, parent region and the time it changed.
 */
public class District {

    private long cityId;
    private long regionId;
    private String cityName;
    private long parentId;
    private long timestamp;

    public District() {
    }

    public District(long cityId, long regionId, String cityName, long parentId, long timestamp) {
        this.cityId = cityId;
        this.regionId = regionId;
        this.cityName = cityName;
        this.parentId = parentId;
        this.timestamp = timestamp;
    }

    /**
     * Called by the DAO when the entity is attached to a session; the entity keeps no reference.
     */
    public void __setDaoSession(AddressDaoSession daoSession) {
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public long getRegionId() {
        return regionId;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
