/*
 * Plain data holder for one group-buying entry: a tag defaulting to 团购, a title, a slogan and a
 * link.
 */
package com.drarono.autoeasy.model;

public class EasyGroupBuying {

    /**
     * 标签
     */
    public String tag = "团购";

    /**
     * 标题
     */
    public String title;

    /**
     * 标语
     */
    public String slogan;

    /**
     * URL
     */
    public String url;

}
