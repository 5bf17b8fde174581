/*
 * Mutable holder for one operation entry's display and link settings, copied into a new VideoData
 * by toVideoData. All nine fields are passed along, each through the matching VideoData setter.
 */
package com.ralvadex.interaction.database.model;

public class VideoOperation {
    /**
     * Strings start as null, ints as 0 and needLogin as false until a setter runs.
     */
    private String backgroundColor;
    private String image;
    private String title;
    private String hintLanguage;
    private String buttonName;
    private String urlschema;
    private int position;
    private int type;
    private boolean needLogin;

    public boolean isNeedLogin() {
        return needLogin;
    }

    /**
     * The accessor pair is spelled Backgroundcolour while the field is backgroundColor, so code
     * that maps by field name sees backgroundColor.
     */
    public String getBackgroundcolour() {
        return backgroundColor;
    }

    public void setBackgroundcolour(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHintLanguage() {
        return hintLanguage;
    }

    public void setHintLanguage(String hintLanguage) {
        this.hintLanguage = hintLanguage;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getUrlschema() {
        return urlschema;
    }

    public void setUrlschema(String urlschema) {
        this.urlschema = urlschema;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Each call builds a fresh VideoData, so reassigning this object's fields afterwards does not
     * change copies already made.
     */
    public VideoData toVideoData() {
        VideoData videoData = new VideoData();
        videoData.setTitle(title);
        videoData.setHintLanguage(hintLanguage);
        videoData.setButtonName(buttonName);
        videoData.setUrlschema(urlschema);
        videoData.setNeedLogin(needLogin);
        videoData.setPosition(position);
        videoData.setType(type);
        videoData.setImage(image);
        videoData.setBackgroundcolour(backgroundColor);
        return videoData;
    }

    /**
     * The only writer of needLogin; isNeedLogin reads it.
     */
    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }
}
