/*
 * Sends click-tracking events for video-list cells through ClickTracker, and for topic clicks also
 * opens the topic video list. The builder-style setters return this, so carModel and from can be
 * set in one chain before the tracker is handed to cells. Both methods report rank as position +
 * 1, so index 0 is sent as rank 1.
 */
package com.ralvadex.shortvideo.widget.item;

import presenter.ClickTracker;

import android.content.Context;
import android.text.TextUtils;

import com.ralvadex.shortvideo.activity.TopicVideoListActivity;
import com.ralvadex.interaction.database.model.VideoData;

public class VideoClickTracker {

    public static final int TYPE_VIDEO = 10;
    public static final int TYPE_TOPIC = 11;

    public int position;
    /**
     * When non-empty, sent as the car_model extra on both kinds of event.
     */
    public String carModel;
    /** The page the clicks come from, handed to the topic page opened. */
    public int from;

    public VideoClickTracker setPosition(int position) {
        this.position = position;
        return this;
    }

    public VideoClickTracker setFrom(int from) {
        this.from = from;
        return this;
    }

    public VideoClickTracker setCarModel(String carModel) {
        this.carModel = carModel;
        return this;
    }

    public void trackTopicClick(Context context, int position, VideoData data) {
        if (data == null) return;
        // Tracking errors are caught and printed, so the topic page below still opens.
        try {
            ClickTracker cl = ClickTracker.create().setClickId(data.getTopicId())//点击id
                    .setEventCode("xiaoshipinhuatibiaoqian")
                    .setRank(position + 1)//排序号
                    .setCode("hotspot")
            ;
            if (!TextUtils.isEmpty(carModel)) {
                cl.setExtraKey("car_model").setExtraValue(carModel);
            }
            cl.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Opens the topic list with the topic's name and id and the from value set on this
        // tracker.
        TopicVideoListActivity.start(context, data.getTopicName(), from, data.getTopicId());
    }

    /**
     * Only sends the event, using the video id as the click id; no page is opened here.
     */
    public void trackVideoClick(Context context, int position, VideoData data) {
        ClickTracker cl = ClickTracker.create().setClickId(data.getId())//点击id
                .setEventCode("chexing")
                .setRank(position + 1)//排序号
                .setCode("small_video")
        ;
        if (!TextUtils.isEmpty(carModel)) {
            cl.setExtraKey("car_model").setExtraValue(carModel);
        }
        cl.send();
    }

}
