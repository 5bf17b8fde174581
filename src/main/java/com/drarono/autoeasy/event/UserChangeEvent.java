/*
 * Holds two flags that start false and are set by the caller after construction.
 */
package com.drarono.autoeasy.event;

public class UserChangeEvent {
    public boolean isAdd;
    public boolean isAddManager;
    public UserChangeEvent(){

    }
}
