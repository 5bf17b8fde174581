/*
 * Drives a ViewPager of short videos by creating one ShortVideoView per page from the VideoData
 * list and caching each live view in a map keyed by page position. Playback commands (play, pause,
 * resume, progress and duration queries, comment results) reach either the view at a given
 * position or the one recorded in currentPosition. instantiateItem adds a view to the map and
 * destroyItem destroys and removes it, so only pages the pager currently holds can be controlled.
 * When videos are prepended, the map keys and currentPosition are shifted together so they keep
 * pointing at the same items.
 */
package com.ralvadex.interaction.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.model.VideoCommentPostSuccess;
import com.ralvadex.interaction.widget.shortvideo.ShortVideoView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.drarono.library.ylog.YLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VideoAdapter extends PagerAdapter {
    private static final String TAG = VideoAdapter.class.getSimpleName();
    private List<VideoData> videos = new ArrayList<>();//数据
    private int currentPosition = -1;//当前位置
    /**
     * A LinkedHashMap keeps insertion order, so pauseAll and getItemPosition walk the views in the
     * order they were created.
     */
    private HashMap<Integer, ShortVideoView> views = new LinkedHashMap<>();//缓存view

    public List<VideoData> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoData> videos) {
        this.videos.clear();
        if (!CollectionUtils.isEmpty((Collection<?>) videos)) {
            this.videos.addAll(videos);
        }
        notifyDataSetChanged();
    }

    /**
     * Inserting at the front moves every existing item, so cached keys are rebuilt with the offset
     * added; e.g. views at 0,1,2 with 3 new videos become 3,4,5, and a currentPosition of 1
     * becomes 4.
     */
    public void prependVideos(List<VideoData> videos) {
        this.videos.addAll(0, videos);
        int offset = videos.size();
        HashMap<Integer, ShortVideoView> shifted = new LinkedHashMap<>();
        for (Map.Entry<Integer, ShortVideoView> entry : views.entrySet()) {
            shifted.put(entry.getKey() + offset, entry.getValue());
        }
        views = shifted;
        // -1 means no current item and must stay -1 rather than become a real index.
        if (currentPosition != -1) {
            currentPosition += offset;
        }
        notifyDataSetChanged();
    }

    /**
     * After notifyDataSetChanged the pager asks each page for its new index; returning the shifted
     * key lets an existing view move instead of being rebuilt.
     */
    @Override
    public int getItemPosition(Object object) {
        for (Map.Entry<Integer, ShortVideoView> entry : views.entrySet()) {
            if (entry.getValue() == object) {
                return entry.getKey();
            }
        }
        return POSITION_UNCHANGED;
    }

    /**
     * Appending leaves existing indices untouched, so no key shifting is needed here.
     */
    public void appendVideos(List<VideoData> videos) {
        this.videos.addAll(videos);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return CollectionUtils.isEmpty((Collection<?>) videos) ? 0 : videos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ShortVideoView shortVideoView = new ShortVideoView(container.getContext());
        shortVideoView.setData(videos.get(position));
        container.addView(shortVideoView);
        putView(position, shortVideoView);
        return shortVideoView;
    }

    private void putView(int position, ShortVideoView shortVideoView) {
        views.put(position, shortVideoView);
    }

    /**
     * Stops the previous item without reloading before starting the new one; if the target view is
     * not instantiated, nothing plays and currentPosition keeps its old value.
     */
    public void play(int position) {
        selectItem(currentPosition, false);
        ShortVideoView shortVideoView = getView(position);
        if (shortVideoView != null) {
            shortVideoView.play();
            currentPosition = position;
        }
    }

    /**
     * Marks a position current without starting playback; does nothing if that page has no live
     * view.
     */
    public void selectItem(int position, boolean isLoadVideo) {
        ShortVideoView shortVideoView = getView(position);
        if (shortVideoView != null) {
            currentPosition = position;
            shortVideoView.stopPlay();
            shortVideoView.setLoadVideo(isLoadVideo);
        }
    }

    private ShortVideoView getView(int position) {
        return views.get(position);
    }

    public boolean isPlaying() {
        ShortVideoView view = getView(currentPosition);
        // False when nothing is current or the current page's view has already been destroyed.
        boolean playing = currentPosition == -1 || view == null ? false : view.isPlaying();
        return playing;
    }

    /**
     * Pauses only the current view when one exists; otherwise falls back to pausing every cached
     * view.
     */
    public void pauseAll() {
        ShortVideoView view = getView(currentPosition);
        if (view != null) {
            view.pause();
        } else {
            for (Map.Entry<Integer, ShortVideoView> integerShortVideoViewEntry : views.entrySet()) {
                ShortVideoView value = integerShortVideoViewEntry.getValue();
                if (value != null) {
                    value.pause();
                }
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is destroyed and dropped from the map before being detached, so later lookups
        // at this position return null.
        ShortVideoView view = getView(position);
        if (view != null) {
            view.destroy();
        }
        views.remove(position);
        container.removeView((View) object);
    }

    public boolean isCurrentActive() {
        boolean active = false;
        ShortVideoView view = getView(currentPosition);
        if (view != null) {
            YLog.d(TAG, "" + view + view.isActive());
            active = view.isActive();
        }
        return active;
    }

    public void resumeItem(int position) {
        ShortVideoView view = getView(position);
        // -1 is the "no current item" marker, so it is rejected even if a view were somehow stored
        // under it.
        if (position != -1 && view != null) {
            view.resumePlay();
            view.setLoadVideo(true);
        }
    }

    public void resumeCurrent() {
        ShortVideoView view = getView(currentPosition);
        // Resumes only when the current view reports inactive, so an already active view is not
        // resumed twice.
        if (!isCurrentActive() && view != null) {
            view.resume();
        }
    }

    public ShortVideoView getViewAt(int position) {
        return getView(position);
    }

    public void setCurrentData(VideoData videoData) {
        ShortVideoView view = getView(currentPosition);
        if (view != null) {
            view.updateData(videoData);
        }
    }

    public int getCurrentDuration() {
        ShortVideoView view = getView(currentPosition);
        // Returns 0 when there is no live current view, the same fallback getCurrentProgress uses.
        return view != null ? view.getDuration() : 0;
    }

    public int getCurrentProgress() {
        ShortVideoView view = getView(currentPosition);
        return view != null ? view.getProgress() : 0;
    }

    public void pauseCurrent() {
        ShortVideoView view = getView(currentPosition);
        if (view != null) {
            view.pausePlay();
        }
    }

    public void setCommentSuccess(VideoCommentPostSuccess mCommentPostSuccess) {
        ShortVideoView view = getView(currentPosition);
        if (view != null) {
            view.onCommentSuccess(mCommentPostSuccess);
        }
    }
}
