package com.ralvadex.shortvideo.view;

import presenter.VideoPublisher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.interaction.model.PublishVideoState;
import com.ralvadex.interaction.model.UploadProgress;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.personalcenter.widgets.supperadapter.ItemClickListener;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.ShortVideoRouterHelper;
import com.ralvadex.shortvideo.activity.HotActivity;
import com.ralvadex.shortvideo.adapter.HotTopicAdapter;
import com.ralvadex.shortvideo.model.HotTopic;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of the recommended short videos: a strip of hot topics (the last entry, style 1, opens
 * the hot activities page) and a card that follows the upload of a video being published.
 */
public class RecommendHeader extends LinearLayout implements View.OnClickListener {

    private RecyclerView topicRecycler;
    private HotTopicAdapter topicAdapter;
    private View cardView;
    private TextView progressText;
    private ImageView coverImage;
    private ImageView closeButton;
    private TextView retryText;
    private boolean coverPending = true;

    public RecommendHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.shortvideo_fragment_recommend_header, this, true);
        topicRecycler = findViewById(R.id.rv_hot_topics);
        cardView = findViewById(R.id.card_view);
        progressText = findViewById(R.id.tv_progress);
        coverImage = findViewById(R.id.iv_image);
        closeButton = findViewById(R.id.iv_close);
        retryText = findViewById(R.id.tv_cancel);
        closeButton.setOnClickListener(this);
        retryText.setOnClickListener(this);
        initTopics();
    }

    private void initTopics() {
        topicRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        topicAdapter = new HotTopicAdapter(getContext(), R.layout.shortvideo_adapter_hot_topic);
        topicRecycler.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                final HotTopic.Item topic = topicAdapter.getItem(position);
                if (topic.getStyle() == 1) {
                    HotActivity.start(getContext());
                } else if (topic.needlogin() && !ShortVideoRouterHelper.isLoggedIn() && getContext() instanceof Activity) {
                    ShortVideoRouterHelper.loginForResult((Activity) getContext(), new ShortVideoRouterHelper.ResultCallback<Intent>() {
                        @Override
                        public void onResult(Intent data) {
                            openTopic(topic);
                        }
                    });
                } else {
                    openTopic(topic);
                }
            }
        });
    }

    private void openTopic(HotTopic.Item topic) {
        if (!StringUtils.isEmpty(topic.urlschema)) {
            Router2.build(topic.urlschema).go(getContext());
        }
    }

    /** Up to five topics, then the entry of the hot activities page; null or none shows that entry alone. */
    public void setHotTopics(List<HotTopic.Item> topics) {
        List<HotTopic.Item> shown = new ArrayList<>();
        if (!CollectionUtils.isEmpty(topics)) {
            shown.addAll(topics.size() > 5 ? topics.subList(0, 5) : topics);
        }
        HotTopic.Item more = new HotTopic.Item();
        more.setStyle(1);
        more.setTitle("");
        shown.add(more);
        topicRecycler.setVisibility(VISIBLE);
        topicAdapter.replaceAll(shown);
    }

    /** A new list is shown: the card of a finished or dropped upload goes away. */
    public void resetState() {
        if (retryText.getVisibility() != VISIBLE) {
            return;
        }
        cardView.setVisibility(GONE);
        coverPending = true;
    }

    public void setProgress(UploadProgress uploadProgress) {
        if (!StringUtils.isEmpty(uploadProgress.getCoverImage()) && coverPending) {
            coverPending = false;
            ImageLoader.load("file://" + uploadProgress.getCoverImage(), false).into(coverImage);
        }
        retryText.setVisibility(GONE);
        closeButton.setVisibility(GONE);
        cardView.setVisibility(VISIBLE);
        long total = uploadProgress.getTotalBytes();
        int progress = total <= 0 ? 0 : (int) (uploadProgress.getUploadBytes() * 100 / total);
        progressText.setText(getContext().getString(R.string.shortvideo_publish_progress, progress));
    }

    /** Status 0: published, the card goes away; else the card offers to publish again or close. */
    public void setPublishState(PublishVideoState state) {
        if (state.getmStatus() == 0) {
            coverPending = true;
            cardView.setVisibility(GONE);
        } else {
            progressText.setText(R.string.publish_video_again_tpis);
            retryText.setVisibility(VISIBLE);
            closeButton.setVisibility(VISIBLE);
            cardView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            cardView.setVisibility(GONE);
            coverPending = true;
        } else {
            retryText.setVisibility(GONE);
            closeButton.setVisibility(GONE);
            VideoPublisher.getInstance().publishPending();
        }
    }
}
