/*
 * Holds one related video's display data in public fields, with no logic.
 */
package com.drarono.autoeasy.model;

import java.util.HashMap;

public class RelativeVideo {

    /**
     * 视频title
     */
    public String title;
    /**
     * 视频时长（以秒为单位）
     */
    public String duration;
    /**
     * 评论数
     */
    public int commentcount;
    /**
     * 发布时间，相对于当前时间: eg:几小时前
     */
    public String modifytime;
    /**
     * 视频封面图
     */
    public String coverimg;
    /**
     * 来源名称 4s店
     */

    public String sourcename;

    /**
     * Set independently of sourcename; nothing links the two fields.
     */
    public String publishname;

    public int videoid;

    public int type;
    public int totalvisit;

    /**
     * Free-form string pairs. The map is null until assigned, and no keys are defined in this
     * class.
     */
    public HashMap<String, String> recommendData;
}
