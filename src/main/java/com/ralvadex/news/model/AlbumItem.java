/*
 * Describes one photo: its id, file path, thumbnail path, a selection flag and a size in bytes.
 * Equality and hashing use only the path, so items can be matched across lists by file.
 */
package com.ralvadex.news.model;

import android.text.TextUtils;

import java.io.Serializable;

public class AlbumItem implements Serializable {

    private int photoID;
    private String path;
    private String thumPath;
    private boolean select;
    private long size;

    /**
     * Selection starts off and size stays 0.
     */
    public AlbumItem(int photoID, String path, String thumPath) {
        this.photoID = photoID;
        this.select = false;
        this.thumPath = thumPath;
        this.path = path;
    }
    /**
     * Like the three-argument form, but also records the size.
     */
    public AlbumItem(int photoID, String path, String thumPath,long size) {
        this.photoID = photoID;
        this.select = false;
        this.thumPath = thumPath;
        this.path = path;
        this.size=size;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the path is compared; photoID, select and size are ignored. Two items with the same
        // path and different ids are equal, so a HashSet keeps one of them, and two null paths
        // also count as equal.
        if (obj != null && obj instanceof AlbumItem){
            AlbumItem other = (AlbumItem) obj;
            return TextUtils.equals(this.path, other.path);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Kept in step with equals: a null path hashes to 15, and any other path to its string
        // hash plus 15.
        return (this.path == null? 0 : path.hashCode())+15;
    }

    public String getThumPath() {
        return thumPath;
    }

    public void setThumPath(String thumPath) {
        this.thumPath = thumPath;
    }

    /**
     * Leaves path and thumPath null, so all items built this way are equal to each other.
     */
    public AlbumItem(int photoID, boolean select) {
        this.photoID = photoID;
        this.select = select;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPhotoID() {
        return photoID;
    }

    public void setPhotoID(int photoID) {
        this.photoID = photoID;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getSize(){
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
