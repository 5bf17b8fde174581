package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.text.TextUtils;

import com.drarono.autoeasy.model.HeadnewsExtra;
import com.drarono.autoeasy.module.cartype.ReputationDetailActivity;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.datebase.model.VideoModel;

/**
 * Opens a news item's detail page by its type, as the news list rows do: 1 headline, 2/4/8 video,
 * 3 album, 5 special topic, 20 article, 21 we-media article, 30 owners' reputation.
 */
public class NewsDetailLauncher {

    private NewsDetailLauncher() {
    }

    public static void launch(Context context, HeadNews news, int jumpFrom) {
        if (context == null || news == null || TextUtils.isEmpty(news.getType())) {
            return;
        }
        switch (news.getType()) {
            case "1":
                HeadLineNewsDetailActivity.startWithExtra(context, extra(news, jumpFrom));
                break;
            case "2":
            case "4":
            case "8":
                VideoModel videoModel = new VideoModel();
                videoModel.setVideoId(news.getNewsId());
                videoModel.setType(news.getType());
                videoModel.setModifyTime(news.getLastModify());
                videoModel.from = jumpFrom;
                VideoDetailLocalActivity.start(context, videoModel, jumpFrom);
                break;
            case "3":
                HeadnewsExtra album = extra(news, jumpFrom);
                album.albumIndex = 0;
                album.albumfrom = "from_newsalbum";
                AlbumBigPicActivity.start(context, album);
                break;
            case "5":
                SpecialTopicActivity.start(context, news, news.isTuijian ? 1 : -1, jumpFrom);
                break;
            case "20":
                GeneralDetailActivity.launchFromExtra(context, extra(news, jumpFrom));
                break;
            case "21":
                WeMediaDetailActivity.start(context, extra(news, jumpFrom));
                break;
            case "30":
                ReputationDetailActivity.start(context, news.getNewsId());
                break;
        }
    }

    private static HeadnewsExtra extra(HeadNews news, int jumpFrom) {
        HeadnewsExtra extra = new HeadnewsExtra();
        extra.id = news.getNewsId();
        extra.commentCount = news.getCommentCount();
        extra.lastmodify = news.getLastModify();
        extra.jumpFrom = jumpFrom;
        extra.isRecommend = news.isTuijian;
        extra.headNewsType = news.getType();
        return extra;
    }
}
