package com.ralvadex.carmodel.bean.carsummarizeintroduce;

/**
 * One small item of the summary page, as the server sends it: a tag (id, type, value), a message
 * of the flipper (msg, userLogoPath), a promotion (title, content), an AR model (url, size,
 * uploadTime), a picture group (path, groupId) or a video (picture, type, videoId, userId,
 * filePath). Numbers come as strings.
 */
public class SummarizeBeen {
    public String id;
    public String type;
    public String value;
    public String msg;
    public String userLogoPath;
    public String title;
    public String content;
    public String url;
    public String size;
    public String uploadTime;
    public String path;
    public String groupId;
    public String picture;
    public String videoId;
    public String userId;
    public String filePath;
}
