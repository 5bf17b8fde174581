/*
 * Full-screen image browser for a post's photos, built on BaseBigImagesActivity and run in one of
 * two modes picked by the islocal extra. Local mode loads a saved draft from DatabaseManager by
 * queryId and uses each photo's local URI, while remote mode fetches the list for a topic id
 * through NewsController. Either path fills picList and imageUrls in step, sets loadedCount, then
 * calls initViews and setupAdapter, after which paging callbacks keep the "n/total" title and each
 * photo's description in sync.
 */
package com.drarono.autoeasy.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.NewsController;
import com.drarono.autoeasy.commonview.TitleView;
import com.drarono.autoeasy.model.CheyouPublishModel;
import com.drarono.autoeasy.module.cheyou.CheyouDetialActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.changeskin.SkinManager;
import com.drarono.ycbaselib.datebase.dao.DatabaseManager;
import com.drarono.ycbaselib.model.publish.CheyouPickCar2thStep;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提车作业 大图浏览界面
 */
@NBSInstrumented
public class TiCheZuoyePicsActivity extends BaseBigImagesActivity implements TraceFieldInterface {

    public static final String TOPIC_ID = "topicid";
    public static final String QUERY_ID = "queryid";
    public static final String IS_LOCAL = "islocal";

    private int topicId;
    private String queryId;
    private List<TichezuoyePic> picList;
    private boolean controlsVisible = true;
    private boolean isLocal;
    private ProgressBar progressBar;
    private TextView emptyView;
    private CheyouPublishModel publishModel;

    /**
     * Starts remote mode; imageIndex is the page to open on and is clamped later by initViews.
     */
    public static void startWithTopicId(Context context, int topicId, int imageIndex, String from) {
        Intent intent = new Intent(context, TiCheZuoyePicsActivity.class);
        intent.putExtra(TOPIC_ID, topicId);
        intent.putExtra("param_selection", imageIndex);
        intent.putExtra(IS_LOCAL, false);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Starts local mode; no "from" extra is set, so from is null and loadNextPage never fires its
     * ad-view event.
     */
    public static void startWithQueryId(Context context, String queryId, int index) {
        Intent intent = new Intent(context, TiCheZuoyePicsActivity.class);
        intent.putExtra(QUERY_ID, queryId);
        intent.putExtra("param_selection", index);
        intent.putExtra(IS_LOCAL, true);
        context.startActivity(intent);
    }

    @Override
    void initParams() {
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        // A missing islocal extra defaults to local mode, so an intent carrying neither id ends on
        // the empty view because queryId is null.
        isLocal = intent.getBooleanExtra(IS_LOCAL, true);
        if (isLocal) {
            queryId = intent.getStringExtra(QUERY_ID);
        } else {
            topicId = intent.getIntExtra(TOPIC_ID, -1);
        }
        initialIndex = intent.getIntExtra("param_selection", 0);
        isAdEnabled = true;
    }

    private TitleView titleView;

    /**
     * Uses isLocal, queryId and topicId from initParams, so initParams must have run first; the
     * spinner starts visible and the empty view hidden.
     */
    @Override
    void initData() {
        emptyView = (TextView) findViewById(R.id.tv_empty);
        emptyView.setVisibility(View.GONE);
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setBackgroundSecond(SkinManager.getInstance().getColor(R.color.c99_1next_text));
        titleView.setViewLine(false);
        frameLayout = (FrameLayout) findViewById(R.id.fl_root);
        progressBar = (ProgressBar) findViewById(R.id.loading_view);
        progressBar.setVisibility(View.VISIBLE);
        // setOnClickListener makes a view clickable, so clickable is turned off after it; onError
        // turns it back on so a tap on the background closes the screen after a failed load.
        frameLayout.setOnClickListener(this);
        frameLayout.setClickable(false);
        titleView.setVisibility(View.VISIBLE);
        descriptionView.setVisibility(View.VISIBLE);
        // The cast holds only while descriptionView's parent is a LinearLayout; otherwise it
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) descriptionView.getLayoutParams();
        params.bottomMargin = 0;
        initUi();
    }

    /**
     * Local mode hides the spinner at once since no request is made, and shows the empty view for
     * a blank queryId or a draft without photos; remote mode keeps the spinner until the callback
     * answers.
     */
    private void initUi() {
        if (isLocal) {
            progressBar.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(queryId)) {
                publishModel = (CheyouPublishModel) DatabaseManager.getInstance().query(queryId);
                List<CheyouPickCar2thStep.PhotoDescription> list = publishModel.pickCar2thStep.mPhotoDescriptionList;
                if (!CollectionUtils.isEmpty(list)) {
                    picList = new ArrayList<>();
                    imageUrls = new ArrayList<>();
                    // Both lists are filled in the same order, so index i of imageUrls pairs with
                    // the description at index i of picList.
                    for (CheyouPickCar2thStep.PhotoDescription photoDescription : list) {
                        TichezuoyePic tichezuoyePic = new TichezuoyePic();
                        tichezuoyePic.description = photoDescription.description;
                        tichezuoyePic.url = photoDescription.photoLocalUri;
                        imageUrls.add(photoDescription.photoLocalUri);
                        picList.add(tichezuoyePic);
                    }
                    loadedCount = CollectionUtils.isEmpty(picList) ? 0 : picList.size();
                    initViews();
                    setupAdapter();
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            NewsController.getTichezuoyePic(topicId, new PicsLoadCallback());
        }
    }

    private class PicsLoadCallback extends NetCallback<List<TichezuoyePic>> {
        @Override
        public void onSuccess(List<TichezuoyePic> picList) {
            super.onSuccess(picList);
            onPicsLoaded(picList);
        }


        @Override
        public void onError(Throwable e) {
            super.onError(e);
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            frameLayout.setClickable(true);
        }

        public void onPicsLoaded(List<TichezuoyePic> picList) {
            // The request can complete after the activity has begun closing; returning here leaves
            // its views untouched.
            if (isFinishing()) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            if (CollectionUtils.isEmpty(picList)) {
                emptyView.setVisibility(View.VISIBLE);
                return;
            }
            TiCheZuoyePicsActivity.this.picList = picList;
            imageUrls = new ArrayList<>();
            for (TichezuoyePic pic : TiCheZuoyePicsActivity.this.picList) {
                imageUrls.add(pic.url);
            }
            loadedCount = CollectionUtils.isEmpty(imageUrls) ? 0 : imageUrls.size();
            initViews();
            setupAdapter();
        }
    }

    /**
     * Clamps initialIndex into 0..size-1 before it indexes picList: with 5 images, 7 becomes 4 and
     * -2 becomes 0. Any exception is printed and the remaining setup is skipped.
     */
    private void initViews() {
        try {
            if (!CollectionUtils.isEmpty(imageUrls)) {
                if (initialIndex >= imageUrls.size()) {
                    initialIndex = imageUrls.size() - 1;
                }
                if (initialIndex < 0) {
                    initialIndex = 0;
                }
            }
            // The text goes to pageCountView while descriptionView's visibility is toggled; a
            // blank description hides it.
            if (TextUtils.isEmpty(picList.get(initialIndex).description)) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setVisibility(View.VISIBLE);
                pageCountView.setText(picList.get(initialIndex).description);
            }
            pageIndexView.setVisibility(View.GONE);
            descriptionView.setPadding(ResourceUtils.dip2px(this, 15.0F), ResourceUtils.dp2px(5.0F), 0, 0);
            downloadCurrentImage();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCurrentImageChanged(int index) {

    }

    /**
     * Only styles the title and writes the counter: initialIndex + 1 is added as ints before
     * string concatenation, so index 2 of 8 shows "3/8".
     */
    private void downloadCurrentImage() {
        titleView.setLayoutFlag(TitleView.CENTER_TITLE);
        titleView.setCenterTxtColor(getResources().getColor(R.color.new_color_white_primary));
        titleView.setCenterTitieText(initialIndex + 1 + "/" + loadedCount);
        titleView.setViewLine(false);
    }

    @Override
    void onSwipeToEndAlbum() {
    }

    @Override
    protected void onPageChanged(int index) {
        super.onPageChanged(index);
        EventTracker.onEvent(this, "shequ-photos-viewcount");

    }

    /**
     * Local mode passes queryId, remote mode the topic id as text; since "" + int is never empty,
     * the check can only stop local mode with a blank queryId.
     */
    @Override
    protected void onSwipeToRecommend() {
        super.onSwipeToRecommend();
        String topicId ;
        if (isLocal) {
            topicId = queryId;
        } else {
            topicId = "" + this.topicId;
        }
        if (!TextUtils.isEmpty(topicId)) {
            CheyouDetialActivity.start(this, topicId, true, "5");
        }
    }

    /**
     * Hides the title bar, its centre text and the description; the ad-view event fires only when
     * from equals "from_cheyou_ist".
     */
    @Override
    void loadNextPage(int position) {
        if (!TextUtils.isEmpty(from) && TextUtils.equals(from, "from_cheyou_ist")) {
            EventTracker.onEvent(this, "shequ-datuad-view");
        }
        recordSaveClick();
        titleView.setCenterTitieVisiable(false);

    }

    @Override
    void loadPrevPage(int position) {
        // Shows the overlays while controlsVisible is true, otherwise hides them, before updating
        // the counter.
        if (controlsVisible) {
            saveCachedImage();
        } else {
            recordSaveClick();
        }

        try {
            // The counter is 1-based, so position 0 of 5 reads "1/5"; it is set before picList is
            // read, so an out-of-range position updates the counter but keeps the old description.
            titleView.setCenterTitieText(position + 1 + "/" + loadedCount);
            String description = picList.get(position).description;
            if (TextUtils.isEmpty(description)) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setVisibility(View.VISIBLE);
                pageCountView.setText(description);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v.getId() == R.id.fl_root) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    private void saveCachedImage() {
        pageIndexView.setVisibility(View.VISIBLE);
        titleView.setCenterTitieVisiable(true);
        titleView.setVisibility(View.VISIBLE);
        descriptionView.setVisibility(View.VISIBLE);
    }


    /**
     * INVISIBLE rather than GONE keeps the views' space, so the layout does not shift when
     * saveCachedImage shows them again.
     */
    private void recordSaveClick() {
        titleView.setVisibility(View.INVISIBLE);
        descriptionView.setVisibility(View.INVISIBLE);
    }

    @Keep
    public static class TichezuoyePic {
        public String url;
        public String description;
    }

    /**
     * Each lifecycle override reports the class name to the monitoring agent before calling super.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
