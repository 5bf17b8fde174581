/*
 * Models a car row that greenDAO persists: scalar details, a tag list, a key/value param list, and
 * a lazily resolved to-one link to a Serial through serialId. __setDaoSession must attach a
 * session before the relation or the delete, refresh and update helpers can work, and it also
 * picks the Car DAO those helpers use. getSerial caches the loaded Serial together with the key it
 * was loaded for, and reloads only when serialId has changed. setSerial updates the object, the id
 * and that key at once. The setters for imgsNum, coverPic and status return this for chaining; the
 * rest return nothing.
 */
package com.ralvadex.cardao.bean;

import com.ralvadex.cardao.db.CarDao;
import com.ralvadex.cardao.db.DaoSession2;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class Car {
    /**
     * Primitive int, so it reads 0 until set; the full constructor never assigns it.
     */
    private int status;
    private Long carId;
    private Long serialId;
    private Integer ver;
    private Integer sort;
    private List<CarTag> carTags;
    private String carName;
    private String coverPic;
    private String filterKey;
    private String referPrice;
    private String saleStatus;
    private List<Param> params;
    private Integer year;
    private Integer imgsNum;
    private String groupName;
    private String gearbox;
    private String gearNum;
    private String tranAndGearNum;
    /** Used to resolve relations */
    private transient DaoSession2 daoSession;
    private Serial serial;
    /** Used for active entity operations. */
    private transient CarDao myDao;
    /**
     * Key that serial was last loaded or set for; null means nothing is resolved yet. Transient,
     * so Java serialization skips it.
     */
    private transient Long serial__resolvedKey;

    /**
     * Arguments come in a different order from the field declarations; imgsNum, coverPic, status
     * and the Serial link stay unset.
     */
    public Car(Long carId,Long serialId, String carName, Integer year, String filterKey, String saleStatus, String groupName, String referPrice, String tranAndGearNum, String gearbox, String gearNum, List<CarTag> carTags, List<Param> params, Integer sort, Integer ver) {
        this.carId = carId;
        this.serialId = serialId;
        this.carName = carName;
        this.year = year;
        this.filterKey = filterKey;
        this.saleStatus = saleStatus;
        this.groupName = groupName;
        this.referPrice = referPrice;
        this.tranAndGearNum = tranAndGearNum;
        this.gearbox = gearbox;
        this.gearNum = gearNum;
        this.carTags = carTags;
        this.params = params;
        this.sort = sort;
        this.ver = ver;
    }

    public Car() {
    }

    public Long getCarId() {
        return carId;
    }

    public void setCarId(Long carId) {
        this.carId = carId;
    }

    public Long getSerialId() {
        return serialId;
    }

    public void setSerialId(Long serialId) {
        this.serialId = serialId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public String getFilterKey() {
        return filterKey;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public String getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(String saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getReferPrice() {
        return referPrice;
    }

    public void setReferPrice(String referPrice) {
        this.referPrice = referPrice;
    }

    public String getTranAndGearNum() {
        return tranAndGearNum;
    }

    public void setTranAndGearNum(String tranAndGearNum) {
        this.tranAndGearNum = tranAndGearNum;
    }

    public String getGearbox() {
        return gearbox;
    }

    public void setGearbox(String gearbox) {
        this.gearbox = gearbox;
    }

    public String getGearNum() {
        return gearNum;
    }

    public void setGearNum(String gearNum) {
        this.gearNum = gearNum;
    }

    public List<CarTag> getCarTags() {
        return carTags;
    }

    public void setCarTags(List<CarTag> carTags) {
        this.carTags = carTags;
    }

    public List<Param> getParams() {
        return params;
    }

    public void setParams(List<Param> params) {
        this.params = params;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getVer() {
        return ver;
    }

    public void setVer(Integer ver) {
        this.ver = ver;
    }

    public Integer getImgsNum() {
        return imgsNum;
    }

    public Car setImgsNum(Integer imgsNum) {
        this.imgsNum = imgsNum;
        return this;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public Car setCoverPic(String coverPic) {
        this.coverPic = coverPic;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public Car setStatus(int status) {
        this.status = status;
        return this;
    }

    /** To-one relationship, resolved on first access. */
    public Serial getSerial() {
        // Example: with serialId 5 and nothing resolved, the call loads Serial 5 and records key
        // 5. Later calls return the cache until serialId becomes, say, 7, which no longer matches
        // and triggers a new load. When serialId is null the recorded key stays null, so every
        // call goes back to the DAO.
        Long __key = this.serialId;
        if (serial__resolvedKey == null || !serial__resolvedKey.equals(__key)) {
            // A session is needed only when a load is due; a cached Serial whose key still matches
            // is returned even when the entity is detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Serial serialNew = daoSession.getSerialDao().load(__key);
            // The load runs outside the lock; only the object and its key are stored together,
            // under the same lock that setSerial takes.
            synchronized (this) {
                serial = serialNew;
            	serial__resolvedKey = __key;
            }
        }
        return serial;
    }

    public void setSerial(Serial serial) {
        synchronized (this) {
            this.serial = serial;
            // Setting a Serial rewrites serialId to that Serial's id, and null clears it.
            // Recording that id as resolved lets getSerial return this object without a database
            // read.
            serialId = serial == null ? null : serial.getSerialId();
            serial__resolvedKey = serialId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so a Car that was never attached, or was detached,
        // fails here with DaoException rather than a null dereference.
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
        // A null session clears the DAO too, which detaches the entity for delete, refresh and
        // update.
        myDao = daoSession != null ? daoSession.getCarDao() : null;
    }
}
