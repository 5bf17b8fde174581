/*
 * Holds a service message's title and its link.
 */
package com.drarono.autoeasy.model;

public class UseCarServiceMessageModel {
    public String title;
    public String urlschema;
}
