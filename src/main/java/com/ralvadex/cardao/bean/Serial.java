/*
 * Holds the data greenDAO persists for a Serial: names, brand and master ids, price and sale text
 * and flags. It also carries an ArNode, a single CarTag and a CarTag list, which the full
 * constructor leaves unset. A to-one link to SerialImg is resolved lazily through this entity's
 * own serialId, so the image shares the Serial's key, and setting the image rewrites that key.
 * __setDaoSession must attach a session before the link or the delete, refresh and update helpers
 * can reach the database. The setters for isGrandBrand, isNewEnergy, carMarket, modelTags,
 * whiteImg and status return this for chaining; the others return nothing.
 */
package com.ralvadex.cardao.bean;

import com.ralvadex.cardao.db.DaoSession2;
import com.ralvadex.cardao.db.SerialDao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Serial {
    /**
     * Primitive, so it reads 0 until set; neither constructor assigns it.
     */
    private int status;
    private Long serialId;
    private Integer ver;
    private Integer sort;
    private String serialName;
    private String referPrice;
    private String saleStatus;
    private Long masterId;
    private String masterName;
    private Integer brandId;
    private String brandName;
    private String allSpell;
    private String carNum;
    private String initial;
    /**
     * Primitive boolean, read through getArStatus; it defaults to false with the no-argument
     * constructor.
     */
    private boolean arStatus;
    private String modelTagsStatic;
    private Integer isGrandBrand;
    private Integer isNewEnergy;
    /**
     * Not set by the full constructor; only setCarMarket fills it.
     */
    private CarTag carMarket;
    private String whiteImg;
    private ArNode arNode;
    /**
     * Exposed through getModelTags and setModelTags rather than through accessors matching the
     * field name; modelTagsStatic is a separate plain string.
     */
    private List<CarTag> modelTagsDynamic;
    /** Used to resolve relations */
    private transient DaoSession2 daoSession;
    private SerialImg serialImg;
    /** Used for active entity operations. */
    private transient SerialDao myDao;
    /**
     * The serialId value that serialImg was last loaded or set for; null means unresolved.
     */
    private transient Long serialImg__resolvedKey;



    public Serial() {
    }

    /**
     * Argument order differs from field order; carMarket, arNode, modelTagsDynamic, status and the
     * SerialImg link are left unset.
     */
    public Serial(Long serialId, Integer ver, Integer sort, Integer brandId, String brandName, Long masterId, String masterName, String serialName, String initial, String saleStatus, String referPrice, String modelTagsStatic, boolean arStatus, String carNum, String allSpell, Integer isGrandBrand, Integer isNewEnergy, String whiteImg) {
        this.serialId = serialId;
        this.ver = ver;
        this.sort = sort;
        this.brandId = brandId;
        this.brandName = brandName;
        this.masterId = masterId;
        this.masterName = masterName;
        this.serialName = serialName;
        this.initial = initial;
        this.saleStatus = saleStatus;
        this.referPrice = referPrice;
        this.modelTagsStatic = modelTagsStatic;
        this.arStatus = arStatus;
        this.carNum = carNum;
        this.allSpell = allSpell;
        this.isGrandBrand = isGrandBrand;
        this.isNewEnergy = isNewEnergy;
        this.whiteImg = whiteImg;
    }

    public Long getSerialId() {
        return serialId;
    }

    public void setSerialId(Long serialId) {
        this.serialId = serialId;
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

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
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

    public String getSerialName() {
        return serialName;
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getReferPrice() {
        return referPrice;
    }

    public void setReferPrice(String referPrice) {
        this.referPrice = referPrice;
    }

    public String getModelTagsStatic() {
        return modelTagsStatic;
    }

    public void setModelTagsStatic(String modelTagsStatic) {
        this.modelTagsStatic = modelTagsStatic;
    }

    public boolean getArStatus() {
        return arStatus;
    }

    public void setArStatus(boolean arStatus) {
        this.arStatus = arStatus;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getAllSpell() {
        return allSpell;
    }

    public void setAllSpell(String allSpell) {
        this.allSpell = allSpell;
    }

    public ArNode getArNode() {
        return arNode;
    }

    public void setArNode(ArNode arNode) {
        this.arNode = arNode;
    }

    public Integer getIsGrandBrand() {
        return isGrandBrand;
    }

    public Serial setIsGrandBrand(Integer isGrandBrand) {
        this.isGrandBrand = isGrandBrand;
        return this;
    }

    public Integer getIsNewEnergy() {
        return isNewEnergy;
    }

    public Serial setIsNewEnergy(Integer isNewEnergy) {
        this.isNewEnergy = isNewEnergy;
        return this;
    }

    /** To-one relationship, resolved on first access. */
    public SerialImg getSerialImg() {
        // The relation key is this Serial's own id, so the image row is looked up by that same id.
        // Example: with serialId 12 and no resolved key, the call loads image 12 and records 12;
        // changing serialId to 13 makes the keys differ, and the next call reloads. A null
        // serialId leaves the recorded key null, so each call loads again and needs a session.
        Long __key = this.serialId;
        if (serialImg__resolvedKey == null || !serialImg__resolvedKey.equals(__key)) {
            // Only a due load needs the session; a cached image whose key still matches is
            // returned even when the entity is detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SerialImg serialImgNew = daoSession.getSerialImgDao().load(__key);
            // The load happens outside the lock; the image and its key are stored together under
            // the lock that setSerialImg also uses.
            synchronized (this) {
                serialImg = serialImgNew;
            	serialImg__resolvedKey = __key;
            }
        }
        return serialImg;
    }

    public void setSerialImg(SerialImg serialImg) {
        synchronized (this) {
            this.serialImg = serialImg;
            // Because the relation shares the key, attaching an image sets this Serial's own
            // serialId to the image's id, and null clears serialId. Recording the id as resolved
            // lets getSerialImg skip the database.
            serialId = serialImg == null ? null : serialImg.getSerialId();
            serialImg__resolvedKey = serialId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao comes only from __setDaoSession, so an unattached Serial fails with DaoException
        // here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession2 daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: the relation can no longer load, and delete, refresh
        // and update throw.
        myDao = daoSession != null ? daoSession.getSerialDao() : null;
    }

    public CarTag getCarMarket() {
        return carMarket;
    }

    public Serial setCarMarket(CarTag carMarket) {
        this.carMarket = carMarket;
        return this;
    }

    public List<CarTag> getModelTags() {
        // Returns the dynamic tag list, not modelTagsStatic.
        return modelTagsDynamic;
    }

    public Serial setModelTags(List<CarTag> modelTagsDynamic) {
        this.modelTagsDynamic = modelTagsDynamic;
        return this;
    }

    public String getWhiteImg() {
        return whiteImg;
    }

    public Serial setWhiteImg(String whiteImg) {
        this.whiteImg = whiteImg;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public Serial setStatus(int status) {
        this.status = status;
        return this;
    }
}
