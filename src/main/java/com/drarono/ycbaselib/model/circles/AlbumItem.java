/*
 * Represents one picture in an album: its id, path, thumbnail path, byte size and whether it is
 * selected. Identity is based on the path alone, so lists and sets treat two items with the same
 * path as one picture. Every constructor starts the item unselected except the one that takes the
 * flag directly.
 */
package com.drarono.ycbaselib.model.circles;

import android.text.TextUtils;

import java.io.Serializable;

public class AlbumItem implements Serializable {

    private long size;
    private int photoID;
    private boolean select;
    private String thumPath;
    private String path;

    /**
     * Compares only path, using TextUtils.equals, which also treats two null paths as equal. Id,
     * size, thumbnail and selection are ignored, so contains or remove on a list finds an item by
     * path.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof AlbumItem)) {
            return false;
        }
        AlbumItem item = (AlbumItem) obj;
        return TextUtils.equals(path, item.path);
    }

    @Override
    public int hashCode() {

        // Derived only from path so it agrees with equals. A null path gives 0 + 15 = 15.
        int result = path == null ? 0 : path.hashCode();

        result = 15 + result;

        return result;
    }

    public String getThumPath() {
        return thumPath;
    }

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

    public void setThumPath(String thumPath) {
        this.thumPath = thumPath;
    }

    /**
     * Leaves path null, so any items built this way are equal to each other whatever their
     * photoID.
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

    /**
     * @return the size
     */
    public long getSize() {
        return size;
    }

    /**
     * @param size the size to set
     */
    public void setSize(long size) {
        this.size = size;
    }

}
