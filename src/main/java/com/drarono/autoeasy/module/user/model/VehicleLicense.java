/*
 * Fields read from a vehicle licence, with a toString that labels each field in Chinese and
 * English.
 */
package com.drarono.autoeasy.module.user.model;

/**
 * 行驶证Model
 */
public class VehicleLicense {
    public String address;//住址
    public String carBrand;//品牌型号
    public String carType;
    public String carIdentification;// 车辆识别代号，车架号
    public String dateOfIssue;//发证日期
    public String dateOfRegister;//注册日期
    public String engineNumber;//发动机号
    /*所有人*/
    public String ownerName;
    /*车牌号*/
    public String plateNumber;
    /*使用性质*/
    public String useType;

    @Override
    public String toString() {
        // Fields are listed in a fixed order that differs from their declaration order, joined by
        // ", ". A null field prints as "null".
        return "品牌型号 carBrand: " + carBrand + ", " +
                "发证日期 dateOfIssue: " + dateOfIssue + ", " +
                "使用性质 useType: " + useType + ", " +
                "发动机号码 engineNumber: " + engineNumber + ", " +
                "号牌号码 plateNumber: " + plateNumber + ", " +
                "所有人 ownerName: " + ownerName + ", " +
                "住址 address: " + address + ", " +
                "注册日期 dateOfRegister: " + dateOfRegister + ", " +
                "车辆识别代号 carIdentification: " + carIdentification + ", " +
                "车辆类型 carType: " + carType;
    }
}
