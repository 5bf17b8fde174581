/*
 * Models an inline video. from() copies the card's video fields, takes the cover URL from
 * videocontent and the size from getWH. generateView shows the cover in a ReSizeImageView of that
 * size. A tap picks a player by videoType: type 1 plays the vid after a network prompt, type 2
 * opens the mp4 link, and other types prefer the vid and fall back to the link.
 */
package com.drarono.autoeasy.html2local.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.html2local.decorator.VideoImageDecorator;
import com.drarono.autoeasy.html2local.netmodel.Card;
import com.drarono.autoeasy.html2local.netmodel.CardVideo;
import com.drarono.autoeasy.html2local.widget.ReSizeImageView;
import com.drarono.autoeasy.module.cartype.BrandYoukuPlayerActivity;
import com.drarono.autoeasy.module.news.IJKVideoActivity;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.widget.NetRemindHelper;

public class LVideo implements LT {

    /**
     * These defaults are kept whenever the card gives no positive width or height.
     */
    public int mWidth = 100;
    public int mHeight = 65;
    public String mVid;    // 使用vid播放
    public String videoid;
    public String mCoverUrl; //封面大图地址（单张）

    public String title;  //标题
    public int videoType; // 1是从优酷搞来的，2是从Video自己的后台搞来的。
    public String mp4Link;  //视频地址
    public int type;     //类型
    public String duration;  //时长

    public LVideo(String vid, String videoid, String title, int videoType, String mp4Link, int type, String duration) {
        mVid = vid;
        this.videoid = videoid;
        this.title = title;
        this.videoType = videoType;
        this.mp4Link = mp4Link;
        this.type = type;
        this.duration = duration;
    }

    public static LVideo from(Card card) {
        CardVideo data = card.videoData;
        LVideo video = new LVideo(data.vid, data.videoid, data.title, data.videoType, data.mp4Link, data.type, data.duration);
        // A null videocontent leaves the cover URL null.
        video.mCoverUrl = data.videocontent == null ? null : data.videocontent.content;
        int[] ints = data.getWH();
        // Needs at least two values, and each one is taken only if it is positive. For example,
        // {640, 0} gives 640 by 65.
        if (ints != null && ints.length > 1) {
            video.mWidth = ints[0] > 0 ? ints[0] : video.mWidth ;
            video.mHeight = ints[1] > 0 ? ints[1] : video.mHeight;
        }
        return video;
    }

    @Override
    public View generateView(Context context, Object... params) {
        ReSizeImageView image = new ReSizeImageView(context, mWidth, mHeight);
        image.setImageDecorator(new VideoImageDecorator(mCoverUrl));
        image.setOnClickListener(imageClickListener);
        return image;
    }

    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // With neither a vid nor a link there is nothing to play. The trace exit call is made
            // before returning so that enter and exit stay paired.
            if (TextUtils.isEmpty(mVid) && TextUtils.isEmpty(mp4Link)) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            // Logged only once there is something to play.
            EventTracker.onEvent(v.getContext(), "toutiao_article_video_click");
            if (videoType == 1) {
                NetRemindHelper.showRemind(v.getContext(), new NetRemindHelper.ChoseLinsener() {
                    @Override
                    public void choseReslut(int flag) {
                        if (flag == NetRemindHelper.ChoseLinsener.ENTER) {
                            // The cast requires the view to sit in an Activity context. The player
                            // starts only when the prompt reports ENTER.
                            BrandYoukuPlayerActivity.start((Activity) v.getContext(), mVid);
                        }
                    }
                });
            } else if (videoType == 2) {
                // Without a link, a type 2 tap does nothing beyond the logged event.
                if (!TextUtils.isEmpty(mp4Link)) {
                    Intent intent = new Intent(v.getContext(), IJKVideoActivity.class);
                    intent.setData(Uri.parse(mp4Link));
                    v.getContext().startActivity(intent);
                }
            } else {
                if (!TextUtils.isEmpty(mVid)) {

                    NetRemindHelper.showRemind(v.getContext(), new NetRemindHelper.ChoseLinsener() {
                        @Override
                        public void choseReslut(int flag) {
                            if (flag == NetRemindHelper.ChoseLinsener.ENTER) {
                                BrandYoukuPlayerActivity.start((Activity) v.getContext(), mVid);
                            }
                        }
                    });

                } else {

                    // Reached only with an empty vid, so the check at the top of the listener
                    // guarantees that mp4Link is non-empty here.
                    Intent intent = new Intent(v.getContext(), IJKVideoActivity.class);
                    intent.setData(Uri.parse(mp4Link));
                    v.getContext().startActivity(intent);
                }
            }
            // Closes the trace for every path past the early return.
            NBSEventTraceEngine.onClickEventExit();
        }
    };


    @Override
    public String getGroupName() {
        return "";
    }

    @Override
    public int getIndex() {
        return 0;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public void onLayoutParams(ViewGroup.MarginLayoutParams params) {
    }

    @Override
    public int compareTo(@NonNull LT another) {
        return getIndex() - another.getIndex();
    }
}
