/*
 * Minimal response holder with a success flag, numeric status and message.
 */
package com.drarono.ycbaselib.model.network;

public class RootRes {

    public boolean success;
    public int status;
    public String message; //错误信息

}
