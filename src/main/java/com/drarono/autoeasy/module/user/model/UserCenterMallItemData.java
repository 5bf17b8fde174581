/*
 * Holds no state, and both getters return null.
 */
package com.drarono.autoeasy.module.user.model;

public class UserCenterMallItemData {

    public String getDesc(){
        return null;
    }

    public String getADUrl(){
        return null;
    }
}
