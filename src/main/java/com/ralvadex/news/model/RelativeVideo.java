/*
 * A related video entry with cover, duration, title, source and counters, plus a string map of
 * tracking data.
 */
package com.ralvadex.news.model;

import java.util.HashMap;

/**
 * Function：相关视频实体类
 */

public class RelativeVideo {

    public int videoid;
    public int type;
    public String coverimg;
    public String duration;
    public String title;
    public String sourcename;
    public String publishname;
    public int totalvisit;
    public String modifytime;
    public int commentcount;
    public HashMap<String, String> recommendData;//埋点信息实体类
}
