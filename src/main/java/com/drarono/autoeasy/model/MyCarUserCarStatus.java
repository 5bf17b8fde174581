/*
 * Pairs a status code and a car ID, each with a matching text field.
 */
package com.drarono.autoeasy.model;

public class MyCarUserCarStatus {
    /**
     * 个人用车状态 ，自行解析
     */
    public int iden;
    /**
     * 个人用车状态文本,自行解析
     */
    public String identxt;
    /**
     * 使用车型id
     */
    public int car;
    /**
     * 使用车型名称,自行解析
     */
    public String cartxt;
}
