package com.drarono.autoeasy.module.login.data;

/**
 * App config "loginDesc": the texts of the bind-mobile page (its button and its tip).
 */
public class LoginDesc {
    public String button;
    public String text;
}
