/*
 * Serializable link between a post and a car forum. It holds the forum name, app and image, plus
 * the ids and names of the model and the series.
 */
package com.ralvadex.libinteraction_community.model;

import java.io.Serializable;

public class TopicCarModel implements Serializable {
    public String forumName;
    /*论坛Id*/
    public String id;
    public String image;
    /**
     * 车型编号
     */
    public String masterId;
    /**
     * 车型名称
     */
    public String masterName;
    /**
     * 车系Id
     */
    public String serialId;
    /**
     * 车系名称
     */
    public String serialName;

    public String forumApp;
}
