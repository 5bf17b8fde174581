package com.ralvadex.personalcenter.model;

/**
 * The lucky draw that signing in unlocks: its state, icon and link.
 */
public class SignDrawActiveBean {
    public int status;
    public String schema;
    public String icon;
    public long timeAfter;
    public String toastImg;
}
