package com.ralvadex.news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.base.BaseNewsFragmentActivity;
import com.ralvadex.news.fragment.ContinuousPlayFragment;
import com.ralvadex.news.model.ContinuousPlayListModel;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.ImageUrlUtils;

/**
 * Continuous play: the tapped video of a list plays first, and the related videos follow it in
 * ContinuousPlayFragment. The tapped item travels as the fragment's "playModel", the list's mode
 * as its "from".
 */
public class ContinuousPlayActivity extends BaseNewsFragmentActivity {

    private static final String TRANSITION_COVER = "cover_img";

    /** Opens continuous play from a list's video item; coverView is the item's cover. */
    public static void start(Context context, View coverView, News news, int from) {
        if (news == null || !ImageUrlUtils.canClick()) {
            return;
        }
        ContinuousPlayListModel model = new ContinuousPlayListModel();
        model.videoId = news.id;
        model.type = news.type;
        model.title = news.title;
        model.description = news.description;
        model.filePath = news.mp4Link;
        if (!CollectionUtils.isEmpty(news.coverImgs)) {
            model.picCover = news.coverImgs.get(0);
        }
        model.resource = news.resource;
        model.source = news.source;
        model.legibility = news.legibility;
        model.uniqueId = news.uniqueId;
        model.publishTime = news.publishTime;
        model.commentCount = news.commentCount;
        model.digsCount = news.supportCount;
        model.digsStatus = news.supportStatus == 1;
        model.totalVisit = news.visitCount;
        model.user = news.user;
        model.shareData = news.shareData;
        model.rc_para = news.rc_para;

        Intent intent = new Intent(context, ContinuousPlayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("playModel", model);
        bundle.putInt("from", from);
        intent.putExtras(bundle);
        if (context instanceof Activity && coverView != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (Activity) context, coverView, TRANSITION_COVER);
            context.startActivity(intent, options.toBundle());
        } else {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.news_activity_continuous_play);
        setTitleBack(ResourceUtils.getColor(R.color.news_comm_color_000000), false);
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            replaceFragment(R.id.rl_container, ContinuousPlayFragment.newInstance(extras == null ? new Bundle() : extras));
        }
    }
}
