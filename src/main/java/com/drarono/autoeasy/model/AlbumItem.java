/*
 * Serializable photo entry for album picking, holding an id, path, thumbnail path, size and a
 * selected flag. Equality and hashing use only the path, so two entries for the same file match in
 * sets and list lookups whatever their id or selection.
 */
package com.drarono.autoeasy.model;

import android.text.TextUtils;

import java.io.Serializable;

public class AlbumItem implements Serializable {
    /**
     * 图片的ID
     */
    private int photoID;
    /**
     * 是否选中
     */
    private boolean select;
    /**
     * 图片的Path
     */
    private String path;
    private String thumPath;
    /**
     * 图片的大小
     */
    private long size;

    /**
     * New entries start unselected; size stays 0 with this form.
     */
    public AlbumItem(int photoID, String path, String thumPath) {
        this.photoID = photoID;
        this.select = false;
        this.thumPath = thumPath;
        this.path = path;
    }


    public AlbumItem(int photoID, String path, String thumPath, long size) {
        this.photoID = photoID;
        this.select = false;
        this.thumPath = thumPath;
        this.path = path;
        this.size = size;
    }

    /**
     * TextUtils.equals treats two null paths as equal, so all entries without a path match each
     * other.
     */
    @Override
    public boolean equals(Object o) {
        boolean equals = false;
        if(o!=null&&o instanceof AlbumItem){
            AlbumItem item = (AlbumItem)o;
            equals = TextUtils.equals(path,item.path);
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: 15 plus the path's hash, or 15 for a null path.
        int code = 15;
        code+=path == null ? 0 : path.hashCode();
        return code;
    }

    public String getThumPath() {
        return thumPath;
    }

    public void setThumPath(String thumPath) {
        this.thumPath = thumPath;
    }

    /**
     * Sets only id and selection; path, thumbnail and size stay null or 0, so such entries equal
     * every other entry that has no path.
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

}
