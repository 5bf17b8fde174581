package com.ralvadex.personalcenter.database.model;

/**
 * A car of the user's garage. The empty car (owner id -1) is the placeholder that adds a car.
 */
public class OwnCar {
    public int ownerId;
    public int serialId;
    public String serialName;
    public String serialImage;
    public int typeId;
    public String typeName;
    public int identityStatus;
    public String prefixNum;
    public String engineCode;
    public String vinCode;
    public String upkeepUrl;
    public boolean upKeep;
    public boolean showOil;
    public int vivolation;
    public int isDefault;

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int getSerialId() {
        return serialId;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public String getSerialImage() {
        return serialImage;
    }

    public void setSerialImage(String serialImage) {
        this.serialImage = serialImage;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(int identityStatus) {
        this.identityStatus = identityStatus;
    }

    public String getPrefixNum() {
        return prefixNum;
    }

    public void setPrefixNum(String prefixNum) {
        this.prefixNum = prefixNum;
    }

    public String getEngineCode() {
        return engineCode;
    }

    public void setEngineCode(String engineCode) {
        this.engineCode = engineCode;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getUpkeepUrl() {
        return upkeepUrl;
    }

    public static OwnCar getEmptyCar() {
        OwnCar car = new OwnCar();
        car.ownerId = -1;
        return car;
    }

    public boolean showUpKeep() {
        return upKeep;
    }

    public boolean isdefault() {
        return isDefault == 1;
    }

    public void setDefault() {
        isDefault = 1;
    }

    public void setUnDefault() {
        isDefault = 0;
    }

    /**
     * Two entries are the same car when they have the same owner id.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof OwnCar && ((OwnCar) o).ownerId == ownerId;
    }

    @Override
    public int hashCode() {
        return ownerId;
    }
}
