/*
 * Share payload for a video: id, type, title, text, image, link and duration, all in public
 * fields.
 */
package com.ralvadex.interaction.model;

import java.io.Serializable;

public class InteractionPersonalShareBean implements Serializable {
    public int    id;       //视频ID
    public int    type;     //分享类型（1小视频）
    public String title;    //分享标题
    public String content;  //分享内容
    public String img;      //分享图片
    public String link;
    public int    duration; //视频长度
}
