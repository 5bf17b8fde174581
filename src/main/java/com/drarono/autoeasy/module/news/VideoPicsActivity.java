package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.base.BaseFragmentActivity;
import com.drarono.autoeasy.html2local.VideoPicsfragment;
import com.drarono.autoeasy.module.cartype.data.GalleryVideoBean;

/**
 * A video of a car's picture gallery: the player, its text, the gallery's other videos and the
 * comments, all in a VideoPicsfragment.
 */
public class VideoPicsActivity extends BaseFragmentActivity {

    private static final String KEY_VIDEO = "video";

    public static void start(Context context, GalleryVideoBean video) {
        Intent intent = new Intent(context, VideoPicsActivity.class);
        intent.putExtra(KEY_VIDEO, video);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_video_detail_local);
        if (savedInstanceState == null) {
            VideoPicsfragment fragment = new VideoPicsfragment();
            Bundle args = new Bundle();
            args.putSerializable(KEY_VIDEO, getIntent().getSerializableExtra(KEY_VIDEO));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.video_local_container, fragment, VideoPicsfragment.FRAGMENT_TAG)
                    .commitAllowingStateLoss();
        }
    }
}
