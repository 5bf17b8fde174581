/*
 * Describes one short-video list entry with view count, image size, author, model and topic text.
 */
package com.drarono.autoeasy.model;

public class LittleVideoListModel {
    public int viewNumber;
    public String modelName;
    public String userName;
    /**
     * Every new instance starts with this fixed image URL, so imageUrl is non-null unless
     * overwritten.
     */
    public String imageUrl = "http://img3.example/usergroup/2017/6/3/929b726db95b4f1495e1b150faef9578.jpg";
    public int id;
    public String userUrl;
    public int imageHight;
    public int imageWidth;
    public String topicName;
    public String modelId;
    public String title;

    public LittleVideoListModel() {

    }

    /**
     * Sets only the user name, image height and view count, and the other fields keep their
     * defaults.
     */
    public LittleVideoListModel(String cont, int hight, int viewNumber) {
        this.userName = cont;
        this.imageHight = hight;
        this.viewNumber = viewNumber;
    }
}
