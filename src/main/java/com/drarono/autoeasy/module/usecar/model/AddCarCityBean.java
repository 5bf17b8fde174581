/*
 * Holds one city's plate-entry data, parsed from a response like the sample in the comment: ids,
 * names, the plate prefix and three length fields.
 */
package com.drarono.autoeasy.module.usecar.model;

/**
 * 城市对应的车牌身份证信息
 */
public class AddCarCityBean {
    /**
     "CityID": 170,
     "CityName": "北京市",
     "Name": "北京",
     "CarNumberPrefix": "京",
     "CarCodeLen": 5,
     "CarEngineLen": 0,
     "CarOwnerLen": 0
     */
    public int CityID;
    public String CityName;
    public String Name;
    public String CarNumberPrefix;
    public int CarCodeLen;
    public int CarEngineLen;
    public int CarOwnerLen;

    /**
     * Prints all seven fields in declaration order, with the string fields quoted.
     */
    @Override
    public String toString() {
        return "AddCarCityBean{" +
                "CityID=" + CityID +
                ", CityName='" + CityName + '\'' +
                ", Name='" + Name + '\'' +
                ", CarNumberPrefix='" + CarNumberPrefix + '\'' +
                ", CarCodeLen=" + CarCodeLen +
                ", CarEngineLen=" + CarEngineLen +
                ", CarOwnerLen=" + CarOwnerLen +
                '}';
    }
}
