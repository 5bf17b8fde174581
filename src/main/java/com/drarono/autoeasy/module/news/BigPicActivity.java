/*
 * Full-screen image browser built on BaseBigImagesActivity. The static starters put the image
 * URLs, a 0-based start index, a source tag and optional descriptions or topic extras into the
 * Intent. initParams copies these into the base class's fields. initData and the page callbacks
 * then keep a "current/total" counter and a per-image description in step with the pager. The
 * source tag decides whether ads are enabled and whether page views are logged, and the lifecycle
 * overrides report to a tracing agent before calling up.
 */
package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cheyou.CheyouDetialActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;

import java.util.ArrayList;

/**
 * 浏览大图
 */
@NBSInstrumented
public class BigPicActivity extends BaseBigImagesActivity implements TraceFieldInterface {
    private ArrayList<String> descriptions = new ArrayList<>();

    private TextView indexText;


    public static void startBigPic(Context context, ArrayList<String> imageList, int index, String from) {
        Intent intent = new Intent(context, BigPicActivity.class);
        intent.putStringArrayListExtra("param_imageList", imageList);
        intent.putExtra("param_selection", index);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * sid ends up in loadingPosition and isTopic in lastLoadedIndex. onSwipeToRecommend opens the
     * detail page with both values when sid is positive.
     */
    public static void startBigPicWithTopic(Context context, ArrayList<String> imageList, int index, String from, int isTopic, int sid) {
        Intent intent = new Intent(context, BigPicActivity.class);
        intent.putStringArrayListExtra("param_imageList", imageList);
        intent.putExtra("param_selection", index);
        intent.putExtra("from", from);
        intent.putExtra("topicModle", isTopic);
        intent.putExtra("sid", sid);
        context.startActivity(intent);
    }

    /**
     * description is read by position alongside imageList, so it needs an entry for every page
     * that can be shown.
     */
    public static void startBigPicWithDescription(Context context, ArrayList<String> imageList, ArrayList<String> description, int index, String from) {
        Intent intent = new Intent(context, BigPicActivity.class);
        intent.putStringArrayListExtra("param_imageList", imageList);
        intent.putStringArrayListExtra("param_description", description);
        intent.putExtra("param_selection", index);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    void initParams() {
        Intent intent = getIntent();
        initialIndex = intent.getIntExtra("param_selection", 0);
        imageUrls = intent.getStringArrayListExtra("param_imageList");
        // Null when the extra is absent, replacing the initial empty list; later reads check it
        // with CollectionUtils.isEmpty first.
        descriptions = intent.getStringArrayListExtra("param_description");
        from = intent.getStringExtra("from");
        // The total shown as the denominator of the counter; 0 when no images were passed.
        loadedCount = !CollectionUtils.isEmpty(imageUrls) ? imageUrls.size() : 0;
        // Both default to -1, so without the topic extras onSwipeToRecommend does nothing.
        loadingPosition = intent.getIntExtra("sid", -1);
        lastLoadedIndex = intent.getIntExtra("topicModle", -1);
        initUi();
    }

    private void initUi() {
        // Ads are enabled only for the six listed source tags; a null or empty tag gives false.
        isAdEnabled = !TextUtils.isEmpty(from) && (TextUtils.equals(from, "from_reputation")//口碑
                || TextUtils.equals(from, "from_cheyou_reputation") //车友口碑
                || TextUtils.equals(from, "from_cheyou_huodongtie") //车友活动帖
                || TextUtils.equals(from, "from_cheyou_news_pics_share_detail") //车友发表详情帖
                ||  TextUtils.equals(from, "from_cheyou_detail") //车友详情内容
                ||  TextUtils.equals(from, "from_qa_detail")); //问答详情
    }

    /**
     * 当前图片滑动到页面
     */
    @Override
    protected void onCurrentImageChanged(int position) {

    }

    @Override
    void initData() {
        indexText = (TextView) findViewById(R.id.tv_index);
        // Integer addition happens before concatenation, so initialIndex 2 with 5 images shows
        // "3/5".
        indexText.setText(initialIndex + 1 + "/" + loadedCount);
        indexText.setVisibility(View.VISIBLE);
        setupAdapter();
        pageIndexView.setVisibility(View.GONE);
        // The description is shown only when a list was passed and the entry for initialIndex is
        // non-empty; the bottom margin is zeroed first.
        if (!CollectionUtils.isEmpty(descriptions)) {
            descriptionView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) descriptionView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            String pageDetail = descriptions.get(initialIndex);
            pageCountView.setText(pageDetail);
            if (TextUtils.isEmpty(pageDetail)) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Clicks are only reported to the tracing agent, and no other action is taken.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onPageChanged(int index) {
        super.onPageChanged(index);
        // The ad-view event is logged only when the source tag is "from_cheyou_ist".
        if (!TextUtils.isEmpty(from) && TextUtils.equals(from, "from_cheyou_ist")) {
            EventTracker.onEvent(this, "shequ-datuad-view");
        }
    }


    @Override
    void loadNextPage(int position) {
        // Moving forward hides the counter and logs a photo view event.
        indexText.setVisibility(View.INVISIBLE);
        EventTracker.onEvent(this, "shequ-photos-viewcount");
    }

    @Override
    void loadPrevPage(int position) {
        indexText.setVisibility(View.VISIBLE);
        // The counter and description are refreshed for the new position; for example, position 0
        // shows "1/N".
        indexText.setText(position + 1 + "/" + loadedCount);
        if (!CollectionUtils.isEmpty(descriptions)) {
            String pageDetail = descriptions.get(position);
            pageCountView.setText(pageDetail);
            if (TextUtils.isEmpty(pageDetail)) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    void onSwipeToEndAlbum() {
    }

    @Override
    protected void onSwipeToRecommend() {
        super.onSwipeToRecommend();
        // A sid of 0 or the -1 default skips the jump. Otherwise both values are passed on as
        // strings.
        if (loadingPosition > 0) {
            CheyouDetialActivity.start(this, "" + loadingPosition, true, "" + lastLoadedIndex);
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The agent is told about each lifecycle step before the superclass handles it.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
