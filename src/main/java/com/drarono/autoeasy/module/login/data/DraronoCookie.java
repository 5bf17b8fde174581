package com.drarono.autoeasy.module.login.data;

import java.io.Serializable;

/**
 * One sign-in cookie from the login answer, copied into web pages that need the session.
 */
public class DraronoCookie implements Serializable {
    public String Name;
    public String Value;
    public String Domain;
    public String Path;
    public String Expires;
}
