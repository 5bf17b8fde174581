package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvovik.route.annotation.ActivityRouter;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.model.HeadnewsExtra;
import com.drarono.autoeasy.module.cheyou.CheyouDetialActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.net.callback.NetCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture album of a news article (or of a self-media article): its pictures one per page, with
 * the caption of the current one.
 */
@ActivityRouter(path = "album.xiangqing", name = "a_news_albumbigpic")
public class AlbumBigPicActivity extends BaseBigImagesActivity {

    private static final String KEY_WEMEDIA = "param_iswemedia";
    private static final String KEY_JUMP_FROM = "jump_from";
    private static final String KEY_TOPIC_ID = "topicid";
    private static final String KEY_TOPIC_MODE = "topic_mode";

    @IntentParam(key = "id")
    String newsId;
    @IntentParam(key = "param_commentcouont")
    String commentCount;
    @IntentParam(key = "param_lastmodify")
    String lastModify;
    @IntentParam(key = "utm_campaign")
    String utmCampaign;
    @IntentParam(key = "utm_src")
    String utmSrc;
    @IntentParam(key = "isrevise")
    String isRevise;
    @IntentParam(key = "type")
    String newsType;
    @IntentParam(key = "param_selection")
    String selection;
    @IntentParam(key = "news_urlschem_tag")
    String urlSchemeTag;

    private boolean isWemedia;
    private int jumpFrom;
    private int topicId;
    private int topicMode;
    private List<NewsController.NewsPic.Album> albums;

    private TitleView titleView;
    private ProgressBar progressBar;
    private TextView errorView;

    public static void start(Context context, String newsId, String lastModify, int index, String commentCount,
                             String from, int jumpFrom, boolean isWemedia) {
        start(context, newsId, lastModify, index, commentCount, from, jumpFrom, isWemedia, -1, -1);
    }

    /**
     * topicId and topicMode name the community post the album was shared in; -1 when none.
     * A null context starts the page from the application.
     */
    public static void start(Context context, String newsId, String lastModify, int index, String commentCount,
                             String from, int jumpFrom, boolean isWemedia, int topicId, int topicMode) {
        Intent intent = new Intent(context == null ? AutoEasyApplication.getInstance() : context, AlbumBigPicActivity.class);
        intent.putExtra("id", newsId);
        intent.putExtra("param_lastmodify", lastModify);
        intent.putExtra("param_selection", index);
        intent.putExtra("param_commentcouont", commentCount);
        intent.putExtra("from", from);
        intent.putExtra(KEY_JUMP_FROM, jumpFrom);
        intent.putExtra(KEY_WEMEDIA, isWemedia);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        intent.putExtra(KEY_TOPIC_MODE, topicMode);
        if (context == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AutoEasyApplication.getInstance().startActivity(intent);
        } else {
            context.startActivity(intent);
        }
    }

    public static void start(Context context, HeadnewsExtra extra) {
        Intent intent = new Intent(context, AlbumBigPicActivity.class);
        intent.putExtra("id", extra.id);
        intent.putExtra("param_lastmodify", extra.lastmodify);
        intent.putExtra("param_selection", extra.albumIndex);
        intent.putExtra("param_commentcouont", extra.commentCount);
        intent.putExtra("from", extra.albumfrom);
        intent.putExtra(KEY_JUMP_FROM, extra.jumpFrom);
        intent.putExtra(KEY_WEMEDIA, extra.isWemedia);
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_recommend", extra.recommendData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    void initParams() {
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        newsId = intent.getStringExtra("id");
        lastModify = intent.getStringExtra("param_lastmodify");
        initialIndex = intent.getIntExtra("param_selection", 0);
        isWemedia = intent.getBooleanExtra(KEY_WEMEDIA, false);
        jumpFrom = intent.getIntExtra(KEY_JUMP_FROM, -1);
        topicId = intent.getIntExtra(KEY_TOPIC_ID, -1);
        topicMode = intent.getIntExtra(KEY_TOPIC_MODE, -1);
        isAdEnabled = true;
    }

    @Override
    void initData() {
        errorView = (TextView) findViewById(R.id.tx_error_msg);
        errorView.setVisibility(View.GONE);
        titleView = (TitleView) findViewById(R.id.base_title_bar);
        titleView.setVisibility(View.VISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        AlbumCallback callback = new AlbumCallback();
        if (isWemedia) {
            NewsController.getWemeidaNewsAlbum(newsId, callback, isRevise);
        } else {
            NewsController.getNewsAlbum(newsId, lastModify, callback);
        }
    }

    private void showError() {
        errorView.setVisibility(View.VISIBLE);
    }

    private void showPicture(int position) {
        if (albums == null || position < 0 || position >= albums.size()) {
            return;
        }
        titleView.setCenterTitieText(position + 1 + "/" + loadedCount);
        pageCountView.setText(albums.get(position).content);
    }

    @Override
    protected void onCurrentImageChanged(int position) {
        showPicture(position);
    }

    @Override
    void loadNextPage(int position) {
    }

    @Override
    void loadPrevPage(int position) {
    }

    /**
     * Past the last picture: back to the community post the album was shared in, if any.
     */
    @Override
    void onSwipeToEndAlbum() {
        if (topicId > 0) {
            CheyouDetialActivity.start(this, String.valueOf(topicId), true, String.valueOf(topicMode));
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackClick() {
        finish();
    }

    private class AlbumCallback extends NetCallback<NewsController.WeMediaNewsPic> {

        @Override
        public void onSuccess(NewsController.WeMediaNewsPic result) {
            progressBar.setVisibility(View.GONE);
            if (isFinishing()) {
                return;
            }
            if (result == null || result.list == null || CollectionUtils.isEmpty(result.list.albums)) {
                showError();
                return;
            }
            albums = result.list.albums;
            imageUrls = new ArrayList<>();
            for (NewsController.NewsPic.Album album : albums) {
                imageUrls.add(album.imageUrl);
            }
            loadedCount = imageUrls.size();
            if (initialIndex < 0 || initialIndex >= loadedCount) {
                initialIndex = 0;
            }
            if (!TextUtils.isEmpty(result.list.title)) {
                pageTitle = result.list.title;
            }
            setupAdapter();
            showPicture(initialIndex);
        }

        @Override
        public void onError(Throwable error) {
            progressBar.setVisibility(View.GONE);
            showError();
        }
    }
}
