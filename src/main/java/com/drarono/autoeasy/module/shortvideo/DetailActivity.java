package com.drarono.autoeasy.module.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.module.shortvideo.model.VideoData;
import com.drarono.autoeasy.module.shortvideo.model.VideoList;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * A short video of a list (route a_shortvideo_detail): the video at extra_video_num of the list
 * handed over in "model", with its poster, title and counts. Opened with only an "id" (a news
 * item's video) it shows the bare page, as the tree holds no endpoint for one video.
 */
public class DetailActivity extends BaseFragmentActivity {

    /** Video addresses the player plays straight from the network, without its cache. */
    public static final Set<String> directPlayUrls = new HashSet<>();

    public int id;
    public int extraVideoNum;
    public int type;
    public int topicId;
    public VideoList model;
    public String from;
    public long userId;

    private boolean active;

    public static void start(Context context, int position, VideoList list) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("extra_video_num", position);
        intent.putExtra("model", list);
        context.startActivity(intent);
    }

    public static void start(Context context, int position, VideoList list, int type, long userId) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("extra_video_num", position);
        intent.putExtra("model", list);
        intent.putExtra("type", type);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    public static void start(Context context, int position, int videoId, int type, int topicId) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("extra_video_num", position);
        intent.putExtra("id", videoId);
        intent.putExtra("type", type);
        intent.putExtra("topic_id", topicId);
        context.startActivity(intent);
    }

    public static void open(Context context, int id) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortvideo_detail);
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        VideoData video = null;
        if (model != null && model.getList() != null
                && extraVideoNum >= 0 && extraVideoNum < model.getList().size()) {
            video = model.getList().get(extraVideoNum);
        }
        if (video == null) {
            return;
        }
        ImageLoader2.getInstance().displayImage(video.getImageUrl(), (ImageView) findViewById(R.id.img_show));
        ((TextView) findViewById(R.id.tv_title)).setText(video.getTitle());
        ((TextView) findViewById(R.id.tv_user_name)).setText(video.getUserName());
        ((TextView) findViewById(R.id.tv_praise_count)).setText(ResourceUtils.formatCount(video.getPraiseNumber()));
        ((TextView) findViewById(R.id.tv_comment_count)).setText(ResourceUtils.formatCount(video.getCommentNumber()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        active = false;
        super.onPause();
    }

    /** Whether the page is in front, so that its players may play. */
    public boolean isActive() {
        return active;
    }
}
