/*
 * Serializable sign-in reward: tip text, title and image, a success flag, and button entries.
 */
package com.drarono.autoeasy.model;

import java.io.Serializable;
import java.util.List;

public class PickSignInAward implements Serializable {

    public String tipcontent;
    public String tiptitle;
    public String tipimageurl;
    public int issucces;
    public List<SignTask.Task.SignedTipBTN> tipschemalist;
}
