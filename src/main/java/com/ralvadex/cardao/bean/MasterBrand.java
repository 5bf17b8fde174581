package com.ralvadex.cardao.bean;

import com.ralvadex.cardao.db.DaoSession2;

/**
 * A car brand (master brand) of the car database.
 */
public class MasterBrand {

    private Long masterId;
    private String masterName;
    private String logoUrl;
    private String initial;
    private int weight;
    private String spell;
    private Integer saleStatus;
    private Integer ver;
    private Integer sort;
    private Integer isGrandBrand;
    private Integer isNewEnergy;
    /**
     * From the brand update answer only (not stored): 1 keeps or adds the brand, 0 removes it.
     */
    private int status;

    public MasterBrand() {
    }

    public MasterBrand(Long masterId, String masterName, String logoUrl, String initial, int weight, String spell, Integer saleStatus, Integer ver, Integer sort, Integer isGrandBrand, Integer isNewEnergy) {
        this.masterId = masterId;
        this.masterName = masterName;
        this.logoUrl = logoUrl;
        this.initial = initial;
        this.weight = weight;
        this.spell = spell;
        this.saleStatus = saleStatus;
        this.ver = ver;
        this.sort = sort;
        this.isGrandBrand = isGrandBrand;
        this.isNewEnergy = isNewEnergy;
    }

    /**
     * Called by the DAO when the entity is attached to a session; the entity keeps no reference.
     */
    public void __setDaoSession(DaoSession2 daoSession) {
    }

    public Long getMasterId() {
        return masterId;
    }

    public void setMasterId(Long masterId) {
        this.masterId = masterId;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public Integer getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(Integer saleStatus) {
        this.saleStatus = saleStatus;
    }

    public Integer getVer() {
        return ver;
    }

    public void setVer(Integer ver) {
        this.ver = ver;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getIsGrandBrand() {
        return isGrandBrand;
    }

    public void setIsGrandBrand(Integer isGrandBrand) {
        this.isGrandBrand = isGrandBrand;
    }

    public Integer getIsNewEnergy() {
        return isNewEnergy;
    }

    public void setIsNewEnergy(Integer isNewEnergy) {
        this.isNewEnergy = isNewEnergy;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
