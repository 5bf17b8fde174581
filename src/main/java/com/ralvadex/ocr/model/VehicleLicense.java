/*
 * Holds the text read from a vehicle licence as public Strings, and toString renders all of it on
 * one line.
 */
package com.ralvadex.ocr.model;

public class VehicleLicense {
    public String address;
    public String carBrand;
    public String carIdentification;
    public String carType;
    public String dateOfIssue;
    public String dateOfRegister;
    public String engineNumber;
    public String ownerName;

    public String plateNumber;
    public String useType;

    @Override
    public String toString() {
        // Each label pairs a Chinese caption with the field name. Fields print in this fixed order
        // rather than declaration order, and a null field prints as the text null.
        return "品牌型号 carBrand: " + carBrand + ", 发证日期 dateOfIssue: " + dateOfIssue +
                ", 使用性质 useType: " + useType + ", 发动机号码 " +
                "engineNumber: " + engineNumber + ", 号牌号码 plateNumber: " + plateNumber +
                ", 所有人 ownerName: " + ownerName + ", 住址 address: " + address +
                ", 注册日期 dateOfRegister: " + dateOfRegister + ", 车辆识别代号 carIdentification: " +
                carIdentification + ", 车辆类型 carType: " + carType;
    }
}
