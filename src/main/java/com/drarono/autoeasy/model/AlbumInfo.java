/*
 * Serializable description of one photo album: bucket id, cover thumbnail, name, path, picture
 * count, a thumbnail-display flag and the album's items. The fields are public, and the getters
 * and setters read and write those same fields.
 */
package com.drarono.autoeasy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 返回的相册列表
 */
public class AlbumInfo implements Serializable {
    //ID
    public String bucketId;
    //缩略图
    public String thumPath;
    //相册名字
    public String displayName;
    //path
    public String path;
    //相册中图片数量
    public int picturecount;
    //是否要显示缩略图
    public int bitmap;
    //相册中图片的列表
    private List<AlbumItem> bitList = new ArrayList<AlbumItem>();

    private static final long serialVersionUID = 1L;

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getThumPath() {
        return thumPath;
    }

    public void setThumPath(String thumPath) {
        this.thumPath = thumPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns the live list, not a copy; it starts empty, but setBitList can replace it with any
     * list, null included.
     */
    public List<AlbumItem> getBitList() {
        return bitList;
    }

    public void setBitList(List<AlbumItem> bitList) {
        this.bitList = bitList;

    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Sets every field except the item list, which keeps its empty initial list.
     */
    public AlbumInfo(String bucketId, String displayName, String path,
                     String thumPath, int picturecount, int bitmap) {
        super();
        this.bucketId = bucketId;
        this.displayName = displayName;
        this.path = path;
        this.thumPath = thumPath;
        this.picturecount = picturecount;
        this.bitmap = bitmap;
    }

    /**
     * Leaves all fields at their defaults and the item list empty.
     */
    public AlbumInfo() {
        super();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPicturecount() {
        return picturecount;
    }

    public void setPicturecount(int picturecount) {
        this.picturecount = picturecount;
    }

    /**
     * The flag is stored as given; no value is checked here.
     */
    public int getBitmap() {
        return bitmap;
    }

    public void setBitmap(int bitmap) {
        this.bitmap = bitmap;
    }

}
