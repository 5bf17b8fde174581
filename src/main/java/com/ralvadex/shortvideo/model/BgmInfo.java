package com.ralvadex.shortvideo.model;

import java.io.Serializable;

/**
 * One background-music track of the music list. path is the local file once downloaded; selected
 * and progress are the list's own state.
 */
public class BgmInfo implements Serializable {
    private int id;
    private String title;
    private String pic;
    private String playUrl;
    private long duration;
    private String path;
    private boolean selected;
    private int progress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public long getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
