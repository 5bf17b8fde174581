/*
 * Lets the user pick one frame of a recorded video as its cover and saves that frame as an image.
 * start packs paths, trim times and a starting index into the Intent; onCreate reads them, builds
 * the preview pager and the thumbnail strip, and reuses frames held by VideoEditorManager. If none
 * are held, it extracts six with TXVideoEditer behind a progress dialog and then tries again.
 * Pager and strip stay in step through selectedIndex and currentCover, which each selection
 * updates. Save writes currentCover to coverPath, posts a SaveResult on the EventBus, records the
 * path and index in RecordSession, and closes.
 */
package com.ralvadex.shortvideo.activity;

import presenter.ActivityAnalytics;
import presenter.RecordSession;
import presenter.ThumbnailHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.R2;
import com.ralvadex.shortvideo.adapter.CoverAdapter;
import com.ralvadex.shortvideo.base.InteractionActivity;
import com.ralvadex.shortvideo.editor.VideoEditorManager;
import com.ralvadex.shortvideo.editor.VideoWorkProgressFragment;
import com.ralvadex.shortvideo.editor.common.timeline.ThumbnailAdapterWithOutEdit;
import com.ralvadex.shortvideo.editor.common.timeline.VideoProgressViewWithOutEdit;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;
import com.drarono.library.ylog.YLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述 封面编辑页面
 */
@NBSInstrumented
public class CoverEditActivity extends InteractionActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, ThumbnailAdapterWithOutEdit.OnItemClickListener {

    private static final String TAG = "CoverEditActivity";

    /**
     * The four views are bound from the layout through CoverEditActivity_ViewBinding and must be
     * set before setupViews runs, since it attaches listeners and adapters to them.
     */
    @BindView(R2.id.editer_iv_close)
    ImageView mIvClose;
    @BindView(R2.id.editer_tv_save)
    TextView mTvSave;
    @BindView(R2.id.editer_vp_image_preview)
    ViewPager mVpImagePreview;
    @BindView(R2.id.editer_video_progress_view)
    VideoProgressViewWithOutEdit mVideoProgressView;

    /**
     * Pager adapter that holds the same bitmap list as the strip, so a page index and a strip
     * index name the same frame.
     */
    private CoverAdapter adapter;
    /**
     * Created on the first extraction and reused by later ones; each extraction resets it to 0 and
     * shows it again.
     */
    private VideoWorkProgressFragment progressFragment;
    /**
     * coverPath is where the chosen frame is written; a null videoPath closes the page before any
     * view is set up.
     */
    private String coverPath, videoPath;
    /**
     * Frame list shared by pager and strip; currentCover is always taken from it by selectedIndex.
     */
    private List<Bitmap> thumbnails;
    /**
     * The bitmap that save writes; while it is null, save writes nothing and reports false.
     */
    private Bitmap currentCover;
    /**
     * Trim range in milliseconds; setupThumbnailView clamps it to at most 60 seconds.
     */
    private long cutStartTime, cutEndTime;
    /**
     * Index of the chosen frame, shared by pager and strip, posted in SaveResult and stored in
     * RecordSession on save.
     */
    private int selectedIndex;
    /**
     * Editor of the running extraction, kept so it can be released when extraction ends, before a
     * new one starts, or on destroy.
     */
    private TXVideoEditer thumbnailEditer;
    private static final String KEY_VIDEO_RECORD_SELECTION = "video_record_selection";

    /**
     * The extra keys written here must match those read back in readIntentExtras.
     */
    public static void start(Context context, final String coverPath
            , final String videoPath, final int selectIndex,
                             final long cutStartTime, final long cutEndTime) {
        Intent intent = new Intent(context, CoverEditActivity.class);
        intent.putExtra("coverpath", coverPath);
        intent.putExtra("path", videoPath);
        intent.putExtra("cutter_start_time", cutStartTime);
        intent.putExtra("cutter_end_time", cutEndTime);
        intent.putExtra(KEY_VIDEO_RECORD_SELECTION, selectIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        setFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shortvideo_activity_edit_cover);
        setTitleBack(DensityUtils2.getColor(R.color.color_1c),false);
        init();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * readIntentExtras calls finish() when the path is missing but returns normally, so videoPath
     * is checked again here to avoid building views for a closing page.
     */
    private void init() {
        readIntentExtras();
        if (videoPath == null) {
            return;
        }
        setupViews();
    }


    /**
     * Uses frames already held by VideoEditorManager if there are any. Otherwise it hides the
     * strip, extracts frames and calls itself again from the extraction's completion step, which
     * then finds the frames just added.
     */
    private void loadThumbnails() {
        thumbnails = VideoEditorManager.getInstance().getThumbnails();
        if(CollectionUtils.isEmpty(thumbnails)){
            mVideoProgressView.setVisibility(View.INVISIBLE);
            extractThumbnails(videoPath, new Runnable() {
                @Override
                public void run() {
                    loadThumbnails();
                }
            });
        }else{
            mVideoProgressView.setVisibility(View.VISIBLE);
            // The strip spans the screen less 20 dp on each side; e.g. a 1080 px screen at density
            // 3 gives 1080 − 120 = 960 px.
            mVideoProgressView.setViewWidth(DensityUtils2.getScreenWidth() - 2 * DensityUtils2.dp2px(20.0F));
            setupThumbnailView();
        }
    }



    @SuppressLint("CheckResult")
    private void setupThumbnailView() {
        // Clamps the trim range to 60 s. Example: start 5000, end 80000 gives a span of 75000 >
        // 60000, so end becomes 65000; start 5000, end 40000 stays as is.
        cutEndTime = cutEndTime - cutStartTime <= 60000L ?
                cutEndTime : cutStartTime + 60000L;
        thumbnails = VideoEditorManager.getInstance().getThumbnails();
        if(!CollectionUtils.isEmpty(thumbnails)){
            mVideoProgressView.setThumbnailData(thumbnails);
            mVideoProgressView.setOnItemClickListener(this);
            adapter.setBitmaps(thumbnails);
            // onPageSelected does not run when the pager is already on this index, so its bitmap
            // is taken as the current cover here.
            if (selectedIndex >= 0 && selectedIndex < thumbnails.size()) {
                currentCover = thumbnails.get(selectedIndex);
            }
            // The strip and the pager are both moved to the starting index so they show the same
            // frame.
            mVideoProgressView.scrollToItem(null, selectedIndex);
            mVpImagePreview.setCurrentItem(selectedIndex);
        }
    }

    /**
     * An index of 0, whether passed or missing, falls back to the source index RecordSession kept
     * from an earlier save in onClick.
     */
    private void readIntentExtras() {
        coverPath = getIntent().getStringExtra("coverpath");
        videoPath = getIntent().getStringExtra("path");
        cutStartTime = getIntent().getLongExtra("cutter_start_time", 0L);
        cutEndTime = getIntent().getLongExtra("cutter_end_time", 0L);
        selectedIndex = getIntent().getIntExtra(KEY_VIDEO_RECORD_SELECTION, 0);
        if (selectedIndex == 0) {
            selectedIndex = RecordSession.getInstance().source;
        }
        // finish() only schedules the close, so the caller must still check videoPath.
        if (videoPath == null) {
            ToastUtils.show(R.string.state_error);
            finish();
            return;
        }
    }

    /**
     * The pager adapter is attached before loadThumbnails, because setupThumbnailView fills that
     * same adapter with bitmaps.
     */
    private void setupViews() {
        mIvClose.setOnClickListener(this);
        mTvSave.setOnClickListener(this);

        adapter = new CoverAdapter();
        mVpImagePreview.setAdapter(adapter);
        mVpImagePreview.addOnPageChangeListener(this);
        loadThumbnails();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The position is checked against the strip's item count before it indexes thumbnails; a
     * selection then updates index and cover and scrolls the strip to match.
     */
    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        if (mVideoProgressView != null && position < mVideoProgressView.getRecyclerView().getAdapter().getItemCount()) {
            selectedIndex = position;
            currentCover = thumbnails.get(position);
            mVideoProgressView.scrollToItem(null, position);
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Save runs first and its outcome goes into the posted SaveResult; the session then records
     * path and index, and the page closes whether or not the write succeeded. Close goes through
     * the normal back handling.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        int id = v.getId();
        if (id == R.id.editer_tv_save) {
            ActivityAnalytics.trackSaveCover();
            boolean saved = saveCoverImage();
            EventBus.getDefault().post(new SaveResult(saved, coverPath, selectedIndex));
            RecordSession.getInstance()
                    .setTag(coverPath)
                    .setSource(selectedIndex);
            finish();
        } else if (id == R.id.editer_iv_close) {
            onBackPressed();
            ActivityAnalytics.trackClose();
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    private boolean saveCoverImage() {
        // Without a bitmap nothing is written. The click path still posts SaveResult, marked as
        // not saved, and closes.
        if (currentCover == null) {
            YLog.e(TAG, "coverImage is not exist");
            return false;
        }
        return ThumbnailHelper.saveThumbnail(this, currentCover, coverPath);
    }

    /**
     * A tap on the strip is checked against the pager's page count; moving the pager then fires
     * onPageSelected, which scrolls the strip to the same item.
     */
    @Override
    public void onItemClick(View view, final int position) {
        if (mVpImagePreview != null && position < (mVpImagePreview.getAdapter().getCount())) {
            selectedIndex = position;
            currentCover = thumbnails.get(selectedIndex);
            mVpImagePreview.setCurrentItem(selectedIndex);
        }
    }

    /**
     * Event posted on save. saved is false when there was no bitmap or the write failed, and
     * position is the chosen frame index.
     */
    public static class SaveResult {

        public boolean saved;
        public String coverPath;
        public int position;

        public SaveResult(boolean saved, String coverPath, int position) {
            this.saved = saved;
            this.coverPath = coverPath;
            this.position = position;
        }
    }

    /**
     * Any earlier editor is released first, so at most one extraction holds an editor at a time.
     */
    public void extractThumbnails(String videoPath, final Runnable onDone) {
        releaseThumbnailEditer();
        final TXVideoEditer editer = new TXVideoEditer(this);
        thumbnailEditer = editer;
        editer.setVideoPath(videoPath);

        // If no video info can be read, a toast is shown and the page closes without extracting.
        final TXVideoEditConstants.TXVideoInfo videoInfo = TXVideoInfoReader.getInstance().getVideoFileInfo(videoPath);
        if (videoInfo != null) {
            VideoEditorManager.getInstance().setVideoInfo(videoInfo);
            // Old frames are cleared so the new ones are not mixed with frames from another video.
            VideoEditorManager.getInstance().clearFrames();
            if (videoInfo != null) {
                // Playback rate is width / height; e.g. 1920 × 1080 gives about 1.78.
                VideoEditorManager.getInstance().setPlaybackRate((float) videoInfo.width / (float) videoInfo.height);
            }

            final int imageNum = 6;

            int thumbnailWidth;
            int thumbnailHeight;

            float playBackRate = VideoEditorManager.getInstance().getPlaybackRate();
            // Landscape or square video: height 200 and width 200 × rate, truncated, so 1920 ×
            // 1080 gives 355 × 200. Portrait video uses a quarter of the screen, e.g. 270 × 480 on
            // a 1080 × 1920 screen.
            if (playBackRate >= 1.0f) {
                thumbnailHeight = 200;
                thumbnailWidth = (int) (thumbnailHeight * playBackRate);
            } else {
                thumbnailWidth = DensityUtils2.getScreenWidth() / 4;
                thumbnailHeight = DensityUtils2.getScreenHeight() / 4;
            }
            if (progressFragment == null) {
                progressFragment = VideoWorkProgressFragment.newInstance(DensityUtils2.getString(R.string.publish_video_pre_process));
                progressFragment.setCancelableFlag(true);
                // Clicking the dialog abandons cover picking: it shows a failure toast and closes
                // the page.
                progressFragment.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        ToastUtils.show("生成封面图失败！");
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            progressFragment.setProgress(0);
            progressFragment.show(getSupportFragmentManager(), "work_progress_tag");
            // Each frame is stored in VideoEditorManager as it arrives. Only the last one, index
            // imageNum − 1 = 5, triggers completion, which is posted with runOnUiThread because it
            // touches the dialog and the views.
            editer.getThumbnail(imageNum, thumbnailWidth, thumbnailHeight, false, new TXVideoEditer.TXThumbnailListener() {
                @Override
                public void onThumbnail(int index, long timeMs, Bitmap bitmap) {
                    VideoEditorManager.getInstance().addFrame(timeMs, bitmap);
                    if (index == imageNum - 1 && onDone != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(progressFragment != null && progressFragment.isAdded()){
                                    progressFragment.dismiss();
                                }
                                // The editor is released before onDone, which re-enters
                                // loadThumbnails to show the stored frames.
                                releaseThumbnailEditer();
                                onDone.run();
                            }
                        });
                    }
                }
            });
        } else {
            ToastUtils.show("视频不存在！");
            finish();
        }
    }

    /**
     * Safe to call repeatedly: it releases only a held editor and clears the field afterwards.
     */
    private void releaseThumbnailEditer() {
        if (thumbnailEditer != null) {
            thumbnailEditer.release();
            thumbnailEditer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases an editor that may still be extracting if the page closes before the last frame
        // arrives.
        releaseThumbnailEditer();
        super.onDestroy();
    }

    /**
     * Reports the key to the tracing agent, then leaves handling to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit nbsTraceUnit;

    /**
     * These lifecycle overrides only add tracing calls around the superclass call.
     */
    protected void onRestart() {

        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    protected void onResume() {

        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    protected void onStart() {

        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    protected void onStop() {

        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();
    }
}
