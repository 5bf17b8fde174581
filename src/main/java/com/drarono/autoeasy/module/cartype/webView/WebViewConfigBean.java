/*
 * Holds a page's share settings: link, hide flag, content, image, title, content type and the name
 * of a JS callback.
 */
package com.drarono.autoeasy.module.cartype.webView;

public class WebViewConfigBean
{
    /**
     * 分享的链接
     */
    public String shareurl;
    /**
     * 表示是否隐藏分享按钮
     */
    public int hideshare;
    /**
     * 表示分享的内容
     */
    public String shareContent;
    /**
     * 表示分享的图片
     */
    public String shareImg;
    /**
     * 表示分享的标题
     */
    public String shareTitle;

    /**
     * 分享内容的类型
     */
    public String sharecontenttype;
    /**
     * JS回调时的方法名
     */
    public String jscallback;
}
