package com.drarono.autoeasy.module.user.model;

/**
 * Driving licence fields. Every date is held as an unparsed string.
 */
public class DriveLicense {
    public String name;//姓名
    public String sexuality;//性别
    public String country;//国籍
    public String dateOfBirth;// 出生日期
    public String address;//地址
    public String licenseNumber;//证号
    public String validDateStart;//有效期开始
    public String validDateEnd;//有效期结束
    public String licenseType;//驾证类型
    public String dateOfFirstGetLicense;//初次领证日期
}
