/*
 * Describes one photo album as a bucket id, display name, path, thumbnail path, picture count and
 * an int bitmap value, together with the list of AlbumItem entries it holds. It can be built empty
 * or from the six scalar values. The item list lives in this object and is reached through
 * getBitList and setBitList.
 */
package com.drarono.ycbaselib.model.circles;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized albums readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    public String bucketId;

    public String displayName;

    public String path;

    public String thumPath;


    public int picturecount;

    public int bitmap;

    /**
     * Starts as an empty ArrayList, so getBitList returns a usable list until setBitList is given
     * null.
     */
    private List<AlbumItem> bitList = new ArrayList<AlbumItem>();

    public AlbumInfo() {

    }

    /**
     * Leaves bitList as the empty list, so items must be added after construction.
     */
    public AlbumInfo(String bucketId, String displayName, String path, String thumPath, int picturecount, int bitmap) {
        this.bucketId = bucketId;
        this.displayName = displayName;
        this.path = path;
        this.thumPath = thumPath;
        this.picturecount = picturecount;
        this.bitmap = bitmap;
    }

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

    public List<AlbumItem> getBitList() {
        return bitList;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show up
     * here.
     */
    public void setBitList(List<AlbumItem> bitList) {
        this.bitList = bitList;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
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

    public int getBitmap() {
        return bitmap;
    }

    public void setBitmap(int bitmap) {
        this.bitmap = bitmap;
    }

}
