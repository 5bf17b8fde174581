/*
 * Serializable record of the car a user owns: brand, model series and specific car, each as id
 * plus name.
 */
package com.drarono.viewmodel.user.model;

import java.io.Serializable;

public class IdentifyCar implements Serializable {
    // 品牌Id
    public int masterbrandid;
    // 该用户是什么品牌的车主
    public String masterbrandname;
    // 车型Id
    public int serialid;
    // 该用户是什么车型的车主
    public String serialname;
    // 该用户拥有哪款车
    public int carid;
    // 该用户拥有哪款车
    public String carname;
}
