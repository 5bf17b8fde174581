package com.ralvadex.news.model;

import android.graphics.Color;
import android.text.TextUtils;

import presenter.TimestampedEvent;

/**
 * A barrage (danmaku) comment on a video: who sent it, its text, the play position in
 * milliseconds where it appears and its colour as "#rrggbb".
 */
public class DanmuModel implements TimestampedEvent {
    public long id;
    public int userId;
    public String content;
    public long playTime;
    public int textSize;
    public int type;
    public String color;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public int getTimeStamp() {
        return (int) playTime;
    }

    @Override
    public int getTextSize() {
        return textSize;
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * White when color is missing or not a colour.
     */
    @Override
    public int getColor() {
        if (TextUtils.isEmpty(color)) {
            return Color.WHITE;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }

    /**
     * The same barrage when the ids match, so one served again in a later answer is seen as such.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof DanmuModel && id == ((DanmuModel) o).id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
