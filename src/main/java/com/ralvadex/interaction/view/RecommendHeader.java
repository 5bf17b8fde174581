/*
 * Header combining a horizontal row of hot topics with a card that shows video upload progress.
 * setHotTopics caps the list and appends a style-1 entry. A topic click routes that entry to
 * HotActivity, opens other topics' url schemes, and asks for login first when a topic needs it.
 * setProgress and setPublishState move the card between progress, hidden-on-success and failure
 * with retry and close controls, and those controls call retryPublish and dismissCard.
 * coverPending limits the cover image to one load per upload, and progressString keeps the last
 * percentage text for a retry to restore.
 */
package com.ralvadex.interaction.view;

import helper.VideoStatistics;
import helper.VideoUploadManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.R2;
import com.ralvadex.interaction.activity.HotActivity;
import com.ralvadex.interaction.adapter.HotTopicAdapter;
import com.ralvadex.interaction.model.HotTopic;
import com.ralvadex.interaction.model.PublishVideoState;
import com.ralvadex.interaction.model.UploadProgress;
import com.ralvadex.interaction.widget.ItemRightDecoration;
import com.ralvadex.interaction.widget.supperadapter.ItemClickListener;
import com.ralvadex.libcommon.services.UserService;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.Router2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.library.ylog.LogUtils;
import com.drarono.root.image.ImageLoader;
import com.drarono.router.Router;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class RecommendHeader extends LinearLayout implements View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in init; the other views are looked up by hand in bindViews.
     */
    @BindView(R2.id.rv_hot_topics)
    RecyclerView mTopicRecycler;
    CardView cardView;
    TextView progressText;
    ImageView coverImage,closeButton;
    TextView cancelText;

    /**
     * Last progress text shown, restored by retryPublish; it stays null until setProgress formats
     * a value below 100.
     */
    private String progressString;
    /**
     * True until a cover image is loaded, and reset on a successful publish so the next upload
     * loads its own cover.
     */
    private boolean coverPending = true;
    private boolean flag;
    private HotTopicAdapter topicAdapter;

    public RecommendHeader(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setClipChildren(false);
        ResourceUtils.inflate(context, R.layout.interaction_fragment_recommend_header, this, true);
        // Must follow inflation and come before initTopicList, which uses mTopicRecycler.
        ButterKnife.bind(this);
        initTopicList();
        flag = true;
        bindViews();
    }

    private void bindViews() {
        cardView = findViewById(R.id.card_view);
        progressText = findViewById(R.id.tv_progress);
        coverImage = findViewById(R.id.iv_image);
        closeButton = findViewById(R.id.iv_close);
        cancelText = findViewById(R.id.tv_cancel);
        closeButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    private void initTopicList() {
        mTopicRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ItemRightDecoration divider = new ItemRightDecoration(ResourceUtils.dp2px(8.0F));
        mTopicRecycler.O000000o(divider);
        topicAdapter = new HotTopicAdapter(getContext(), R.layout.interaction_adapter_hot_topic);
        mTopicRecycler.setAdapter(topicAdapter);
        topicAdapter.setItemClickListener(new ItemClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Position indexes the adapter data, and style 1 marks the entry appended by
                // setHotTopics.
                HotTopic.Item topic = topicAdapter.getData().get(position);
                if(topic.getStyle() == 1) {
                    HotActivity.start(getContext());
                    VideoStatistics.reportMoreTopicsClick();
                } else {
                    // Position is reported one-based.
                    VideoStatistics.reportTopicClick(position+1, topic.getId());
                    if(topic.needlogin()) {
                        // Without an account service, a login-only topic click does nothing beyond
                        // the report above.
                        if(UserService.getAccountService() != null) {
                            // The view's context must be an Activity for this cast, and the router
                            // result is cast to Observable<Intent> unchecked.
                            Observable<Intent> loginResult = (Observable<Intent>) Router.callMethod().
                                    setServicePath("ralvadex://draronoApp/login.core").
                                    setMethodValue("goLoginGuideResult")
                                    .addMethodParams("activity", (Activity) getContext())
                                    .execute();
                            if (loginResult != null) {
                                loginResult.subscribe(new Observer<Intent>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Intent intent) {
                                        // Any emitted intent triggers navigation; its contents are
                                        // not read.
                                        handleIntent(intent);
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    public void handleIntent(Intent intent) {
                                        // A null or empty url scheme means no navigation.
                                        if (topic.urlschema != null && !topic.urlschema.isEmpty()) {
                                            Router2.build(topic.urlschema).go(getContext());
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        if (topic.urlschema != null && !topic.urlschema.isEmpty()) {
                            Router2.build(topic.urlschema).go(getContext());
                        }
                    }
                }
            }
        });
    }

    public void setHotTopics(List<HotTopic.Item> topics) {
        // With no topics, the adapter gets a list holding only the style-1 entry.
        if(CollectionUtils.isEmpty(topics)) {
            HotTopic.Item topic = new HotTopic.Item();
            topic.setStyle(1);
            topic.setTitle("");
            List<HotTopic.Item> topics_new = new ArrayList<>();
            topics_new.add(topic);
            mTopicRecycler.setVisibility(VISIBLE);
            topicAdapter.setData(topics_new);
        } else {
            // Eight topics become the first five plus the appended entry, six items in all.
            if(topics.size() >= 5) {
                // subList returns a view, so the append below also inserts into the caller's list
                // right after its fifth element.
                topics = topics.subList(0, 5);
            }
            HotTopic.Item topic = new HotTopic.Item();
            topic.setStyle(1);
            topic.setTitle("");
            topics.add(topics.size(), topic);
            mTopicRecycler.setVisibility(VISIBLE);
            topicAdapter.setData(topics);
        }
    }

    public void hideTopics() {
        mTopicRecycler.setVisibility(GONE);
    }

    public void setProgress(UploadProgress uploadProgress) {
        // The path is loaded as a local file, and only once per upload thanks to coverPending.
        if(!StringUtils.isEmpty(uploadProgress.getCoverImage()) && coverPending) {
            coverPending = false;
            ImageLoader.load("file://" + uploadProgress.getCoverImage(), false).into(coverImage);
        }
        // Hides the failure controls left by setPublishState, so progress after a retry shows the
        // plain progress card again.
        if(cancelText.getVisibility() == VISIBLE) {
            cancelText.setVisibility(GONE);
            closeButton.setVisibility(GONE);
        }
        if(cardView.getVisibility() == GONE) {
            cardView.setVisibility(VISIBLE);
        }
        long totalBytes=uploadProgress.getTotalBytes();
        final float progressNum=uploadProgress.getUploadBytes();
        // Integer percent with truncation: 512 of 2048 bytes gives 51200/2048 = 25. The division
        // is in float, so zero total bytes throws nothing; 0/0 gives 0, and any other upload count
        // gives Integer.MAX_VALUE.
        int progress = (int)((progressNum * 100) / totalBytes);
        // At 100 the text is not updated, so the previous value stays until setPublishState
        // reports the outcome.
        if (progress != 100) {
           progressString = String.format(ResourceUtils.getString(R.string.interaction_vodeo_publish_progress),progress)+"%";
           progressText.setText(progressString);
        }
        LogUtils.d("upload video progress : " + progress);
    }

    public void setPublishState(PublishVideoState state) {
        // Status 0 hides the card and resets the cover flag and the text for the next upload.
        if (state.getmStatus() == 0) {
            progressText.setText(String.format(ResourceUtils.getString(R.string.interaction_vodeo_publish_progress), 100));
            coverPending = true;
            cardView.setVisibility(GONE);
            progressText.setText(String.format(ResourceUtils.getString(R.string.interaction_vodeo_publish_progress), 0));
            LogUtils.d("upload video success");
        } else {
            cancelText.setText(ResourceUtils.getString(R.string.interaction_republish));
            cancelText.setVisibility(VISIBLE);
            closeButton.setVisibility(VISIBLE);
            cardView.setVisibility(VISIBLE);
            progressText.setText(ResourceUtils.getString(R.string.publish_video_error));
        }
    }

    /**
     * Restores the last progress text in place of the error before asking the upload manager to
     * retry.
     */
    public void retryPublish() {
        cancelText.setVisibility(GONE);
        closeButton.setVisibility(GONE);
        progressText.setText(progressString);
        VideoUploadManager.getInstance().retry();
        VideoStatistics.reportRetry();
    }

    public void dismissCard() {
        VideoStatistics.reportDismiss();
        cardView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the close and cancel views use this listener, so anything other than close means
        // retry.
        if(v.getId() == R.id.iv_close) {
            dismissCard();
        } else {
            retryPublish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
