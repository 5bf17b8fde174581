/*
 * Shows a swipeable gallery of pictures for one topic, fetched from the network by topic id once
 * the screen starts. launch and launchWithKoubei put the topic id, source tag, start index and an
 * optional review id and type into the intent. initParams reads them back, and initData then
 * requests the list through NewsController with a PicsCallback. On success the callback stores the
 * urls and count in inherited fields, clamps the start index, writes the "n/total" title and
 * builds the adapter. On failure or an empty list it shows the error text and makes the title
 * frame tappable, and a tap there closes the screen.
 */
package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.alvovik.route.annotation.IntentParam;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.module.cartype.ReputationDetailActivity;
import com.drarono.autoeasy.module.cheyou.CheyouDetialActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.net.callback.NetCallback;

@NBSInstrumented
public class HuodongPicsActivity extends BaseBigImagesActivity implements TraceFieldInterface {
    public static final String TOPIC_ID = "topicid";
    public static final String KOUBEI_ID = "koubei_id";
    public static final String KOUBEI_TYPE = "koubei_type";

    private TitleView titleView;
    private ProgressBar progressBar;

    private int topicId;
    private int koubeiId;
    private TextView errorView;

    @IntentParam(key = "koubei_type")
    protected int koubeiType;


    /**
     * Starts the gallery without a review id, so koubeiId falls back to -1 and initUi will not
     * open a review detail.
     */
    public static void launch(Context context, int topicId, String from, int index) {
        Intent intent = new Intent(context, HuodongPicsActivity.class);
        intent.putExtra(TOPIC_ID, topicId);
        intent.putExtra("from", from);
        intent.putExtra("param_selection", index);
        context.startActivity(intent);
    }

    /**
     * Also carries the review id and type; the type is read by the generated param injector, not
     * by initParams.
     */
    public static void launchWithKoubei(Context context, int topicId, String from, int index, int koubei_id,
                                        int koubeiType) {
        Intent intent = new Intent(context, HuodongPicsActivity.class);
        intent.putExtra(TOPIC_ID, topicId);
        intent.putExtra("from", from);
        intent.putExtra("param_selection", index);
        intent.putExtra(KOUBEI_ID, koubei_id);
        intent.putExtra(KOUBEI_TYPE, koubeiType);
        context.startActivity(intent);
    }

    @Override
    void initParams() {
        // Missing extras fall back to -1 for the topic and review ids and to 0 for the start
        // index.
        final Intent intent = getIntent();
        from = intent.getStringExtra("from");
        topicId = intent.getIntExtra(TOPIC_ID, -1);
        initialIndex = intent.getIntExtra("param_selection", 0);
        koubeiId = intent.getIntExtra(KOUBEI_ID, -1);
        isAdEnabled = true;

    }

    @Override
    protected void onCurrentImageChanged(int position) {

    }

    /**
     * Runs after initParams because the request below uses topicId; the spinner stays visible and
     * the title frame stays unclickable until PicsCallback reports a result.
     */
    @Override
    void initData() {
        errorView = (TextView) findViewById(R.id.tx_error_msg);
        errorView.setVisibility(View.GONE);

        titleView = (TitleView) findViewById(R.id.base_title_bar);
        titleView.setBackgroundSecond(SkinManager.getInstance().getColor(R.color.ref_bg_second));
        titleView.setViewLine(false);

        frameLayout = (FrameLayout) findViewById(R.id.title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        frameLayout.setOnClickListener(this);
        frameLayout.setClickable(false);
        titleView.setVisibility(View.VISIBLE);

        NewsController.getHuodongPics(topicId, new PicsCallback());
    }

    /**
     * Failure state: shows the error text and lets a tap on the title frame reach onClick, which
     * closes the screen.
     */
    private void initViews() {
        errorView.setVisibility(View.VISIBLE);
        frameLayout.setClickable(true);
    }

    private void downloadCurrentImage() {
        // Exceptions here, including those from saveCachedImage, are only printed, so onDataLoaded
        // still goes on to setupAdapter.
        try {
            // keep the start index inside the loaded list
            if (!CollectionUtils.isEmpty(imageUrls)) {
                // For example, with 5 images a start index of 7 becomes 4, and the title then
                // reads "5/5".
                if (initialIndex >= imageUrls.size()) {
                    initialIndex = imageUrls.size() - 1;
                }

                // A negative index from the intent is raised to 0.
                if (initialIndex < 0) {
                    initialIndex = 0;
                }
            }


            pageIndexView.setVisibility(View.GONE);
            saveCachedImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveCachedImage() {
        titleView.setLayoutFlag(TitleView.CENTER_TITLE);
        titleView.setCenterTxtColor(getResources().getColor(R.color.ref_btn_normal));
        // The one-based number is added before the string is built, so index 4 with 5 loaded
        // images gives "5/5".
        titleView.setCenterTitieText(initialIndex + 1 + "/" + loadedCount);
        titleView.setViewLine(false);
    }

    @Override
    void onSwipeToEndAlbum() {

    }


    /**
     * Handles the picture list request started in initData; the success and error paths both hide
     * the spinner first.
     */
    private class PicsCallback extends NetCallback<NewsController.HuodongPicsModle> {

        @Override
        public void onSuccess(NewsController.HuodongPicsModle huodongPicsModle) {
            onDataLoaded(huodongPicsModle);
        }

        /**
         * The base onSuccess is called with every result, including null, before any view work.
         */
        public void onDataLoaded(NewsController.HuodongPicsModle picListRespModel) {
            super.onSuccess(picListRespModel);

            progressBar.setVisibility(View.GONE);
            // Nothing more is updated once the activity is finishing, so a late response does not
            // touch a closing screen.
            if (!isFinishing()) {
                if (picListRespModel == null) {
                    initViews();
                    return;
                }
                if (CollectionUtils.isEmpty(picListRespModel.imageList)) {
                    initViews();
                    return;
                }
                // The new list replaces the one held by the base gallery; loadedCount is its size
                // and becomes the denominator of every "n/total" label.
                imageUrls = picListRespModel.imageList;
                loadedCount = CollectionUtils.isEmpty(imageUrls) ? 0 : imageUrls.size();

                // Runs before setupAdapter, so by the time the adapter is built initialIndex lies
                // within the list.
                downloadCurrentImage();
                setupAdapter();
            }
        }

        /**
         * Any request error leads to the same failure state as an empty response.
         */
        @Override
        public void onError(Throwable error) {
            super.onError(error);
            progressBar.setVisibility(View.GONE);
            initViews();
        }
    }


    /**
     * After the base handling, each page change logs one photo view event.
     */
    @Override
    protected void onPageChanged(int page) {
        super.onPageChanged(page);
        EventTracker.onEvent(this, "shequ-photos-viewcount");
    }

    /**
     * Moving to the next page hides the "n/total" title; the ad view event is logged only for the
     * "from_cheyou_ist" source.
     */
    @Override
    void loadNextPage(final int position) {
        if (!TextUtils.isEmpty(from) && TextUtils.equals(from, "from_cheyou_ist")) {
            EventTracker.onEvent(this, "shequ-datuad-view");
        }
        titleView.setCenterTitieVisiable(false);
    }

    /**
     * Moving back restores the title with the one-based position, for example position 2 of 6
     * shows "3/6".
     */
    @Override
    void loadPrevPage(int position) {
        try {
            titleView.setCenterTitieVisiable(true);
            titleView.setCenterTitieText(position + 1 + "/" + loadedCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the title frame closes the screen, and it is clickable only after initViews; the NBS
     * enter and exit calls bracket the click for tracing.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        if (v.getId() == R.id.title) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * The source tag picks the target: the "from_cheyou_reputation" source opens the review detail
     * through initUi, and every other source opens the topic detail.
     */
    @Override
    protected void onSwipeToRecommend() {
        super.onSwipeToRecommend();

        if (TextUtils.equals(from, "from_cheyou_reputation")) {
            initUi();
        } else {
            // The id is sent as text; when no topic id was passed, this is "-1".
            String string = topicId + "";
            if (!TextUtils.isEmpty(string))
                CheyouDetialActivity.start(this, string, true, "1");
        }
    }


    /**
     * Does nothing when the intent carried no review id.
     */
    protected void initUi() {
        if (koubeiId != -1)
            ReputationDetailActivity.start(this, String.valueOf(koubeiId));
    }

    /**
     * Each lifecycle override reports the event to the NBS agent before handing off to the base
     * class.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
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
