package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.html2local.VideoLfragment;
import com.drarono.ycbaselib.datebase.model.VideoModel;

/**
 * Detail page of a video drawn locally: the player, its text, related cars and videos and the
 * comments, all in a VideoLfragment.
 */
@ActivityRouter(path = "video.xiangqing", name = "a_news_videodetaillocal")
public class VideoDetailLocalActivity extends BaseFragmentActivity {

    @IntentParam(key = "from")
    String from;
    @IntentParam(key = "lastmodify")
    String lastModify;
    @IntentParam(key = "id")
    String id;
    @IntentParam(key = "videoid")
    String videoId;
    @IntentParam(key = "type")
    String type;
    @IntentParam(key = "ts")
    String ts;
    @IntentParam(key = "news_urlschem_tag")
    String urlSchemeTag;
    @IntentParam(key = "video")
    VideoModel video;

    private VideoLfragment fragment;

    public static void start(Context context, VideoModel video) {
        Intent intent = new Intent(context, VideoDetailLocalActivity.class);
        intent.putExtra("video", (java.io.Serializable) video);
        context.startActivity(intent);
    }

    /**
     * jumpFrom tells where the video was opened from (the statistics source).
     */
    public static void start(Context context, VideoModel video, int jumpFrom) {
        if (video != null) {
            video.from = jumpFrom;
        }
        start(context, video);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_video_detail_local);
        Intent intent = getIntent();
        if (video == null) {
            video = (VideoModel) intent.getSerializableExtra("video");
        }
        if (video == null) {
            // Opened by link: only the video id is known.
            String vid = !TextUtils.isEmpty(intent.getStringExtra("videoid")) ? intent.getStringExtra("videoid") : intent.getStringExtra("id");
            video = new VideoModel();
            video.setVideoId(vid);
            if (!TextUtils.isEmpty(urlSchemeTag)) {
                try {
                    video.from = Integer.parseInt(urlSchemeTag);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        fragment = (VideoLfragment) getSupportFragmentManager().findFragmentByTag(VideoLfragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new VideoLfragment();
            Bundle args = new Bundle();
            args.putSerializable("video", video);
            args.putBoolean("ISFROMSHEQU", false);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.video_local_container, fragment, VideoLfragment.FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }
    }

    public void onFavoriteChanged(boolean isFav) {
        if (fragment != null) {
            fragment.updateFav(isFav);
        }
    }

    /**
     * Stops the playing video, as when another video of the page is opened.
     */
    public void stopVideo() {
        if (fragment != null) {
            fragment.clearResourceBeforJump();
        }
    }
}
