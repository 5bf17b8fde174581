/*
 * Holds tip text, link text and the link it opens.
 */
package com.drarono.autoeasy.model;

public class UseCarTipConfigModel {

    public String tips;
    public String linktext;
    public String urlschema;

}
