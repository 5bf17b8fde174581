package com.ralvadex.taoche.bean;

/** The dealer of a used car. */
public class TaoCheVendorBean implements java.io.Serializable {
    private String vendorId;
    private String vendorName;
    private String vendorAddress;
    private String mapInfo;
    private String totalCar;

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public String getVendorAddress() {
        return vendorAddress;
    }

    public String getMapInfo() {
        return mapInfo;
    }

    public String getTotalCar() {
        return totalCar;
    }

    public void setTotalCar(String totalCar) {
        this.totalCar = totalCar;
    }
}
