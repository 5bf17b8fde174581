package com.ralvadex.shortvideo.videodetail;

import android.content.Context;

import com.drarono.router.Router;
import com.ralvadex.interaction.database.model.VideoData;
import com.ralvadex.interaction.model.VideoList;

import java.util.ArrayList;
import java.util.List;

/**
 * The short-video detail session: the list a screen hands over when a video is tapped (its
 * source, page and the tapped position), which the detail screen then reads. start opens the
 * detail screen through its route.
 */
public class UserSession {
    /** The detail screen's route; its extras name where it was opened from. */
    public static final String DETAIL_URI = "ralvadex.yicheapp://shortvideo/shortvideodetail";

    private static final UserSession INSTANCE = new UserSession();

    private String from;
    private int categoryId;
    private int page;
    private int selectedIndex;
    private int listType;
    private String dateTime;
    private boolean autoPlay = true;
    private List<VideoData> videoList = new ArrayList<>();
    private String seriesId;

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public UserSession setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** Where the list comes from (a source code such as "6" for a topic), its id, page and the tapped position. */
    public UserSession track(String from, int categoryId, int page, int position) {
        this.from = from;
        this.categoryId = categoryId;
        this.page = page;
        this.selectedIndex = position;
        return this;
    }

    public UserSession setVideoList(VideoList list) {
        videoList = new ArrayList<>();
        if (list != null) {
            listType = list.getListType();
            dateTime = list.getDateTime();
            if (list.getList() != null) {
                videoList.addAll(list.getList());
            }
        }
        return this;
    }

    /** Opens the detail screen at the session's position, on the tapped video's id. */
    public void start(Context context, String from, String coverImage, int videoType, String carModelId) {
        long videoId = selectedIndex >= 0 && selectedIndex < videoList.size() ? videoList.get(selectedIndex).getId() : 0;
        Router.buildWithUri(DETAIL_URI)
                .with("id", (int) videoId)
                .with("from", from)
                .with("coverimage", coverImage)
                .with("videoType", videoType)
                .with("carModelId", carModelId)
                .with("extra_video_num", selectedIndex)
                .go(context);
    }

    /** As start, for the videos of one car series. */
    public void start(Context context, String from, String coverImage, int videoType, String carModelId, String seriesId) {
        this.seriesId = seriesId;
        start(context, from, coverImage, videoType, carModelId);
    }

    public String getFrom() {
        return from;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getPage() {
        return page;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getListType() {
        return listType;
    }

    public String getDateTime() {
        return dateTime;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public List<VideoData> getVideoList() {
        return videoList;
    }

    public String getSeriesId() {
        return seriesId;
    }

    /** The user of the tapped video, 0 when the session holds none. */
    public int getUserId() {
        if (selectedIndex >= 0 && selectedIndex < videoList.size()) {
            return videoList.get(selectedIndex).getUserId();
        }
        return 0;
    }
}
