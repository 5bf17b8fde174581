/*
 * Serializable holder for one floating window entry: an int id plus title, image and urlschema
 * strings.
 */
package com.drarono.autoeasy.module.news.model;

import java.io.Serializable;

/**
 * 悬浮窗口
 */
public class HomeLayerModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public int id;
    public String title;
    public String image;
    public String urlschema;
}
