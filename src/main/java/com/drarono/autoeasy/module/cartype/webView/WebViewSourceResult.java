/*
 * Holds a source id and a source type, both plain ints.
 */
package com.drarono.autoeasy.module.cartype.webView;

public class WebViewSourceResult
{
    /**
     * sourceid
     */
    public int id;
    /**
     * 来源类型
     */
    public int type;
}
