/*
 * Lets the user pick a video cover from thumbnail frames and save it as a JPEG. The frames come
 * from EditorManager's shared thumbnail list and are shown twice: as full previews in the
 * ViewPager and as a strip in the progress view. A click on the strip pages the pager, paging the
 * pager highlights the strip, and both paths keep selectedIndex and selectedBitmap in step. Save
 * writes selectedBitmap to the path from the intent, then sends a CoverResult on the default
 * EventBus and closes.
 */
package com.ralvadex.interaction.activity;

import shared.MediaScanUtils;
import shared.VideoStatistics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvadex.interaction.R;
import com.ralvadex.interaction.adapter.CoverAdapter;
import com.ralvadex.interaction.base.InteractionActivity;
import com.ralvadex.interaction.editor.EditorManager;
import com.ralvadex.interaction.editor.common.timeline.ThumbnailAdapterWithOutEdit;
import com.ralvadex.interaction.editor.common.timeline.VideoProgressViewWithOutEdit;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.drarono.library.ylog.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p/>
 * 视频封面编辑
 */
@NBSInstrumented
public class CoverEditActivity extends InteractionActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, ThumbnailAdapterWithOutEdit.OnThumbnailClickListener {

    /**
     * Intent extra holding the index of the preselected frame. The other extras use literal keys
     * that start writes and readIntentExtras reads back, so both places must change together.
     */
    private static final String KEY_SELECTION = "video_record_selection";
    private static final String TAG = CoverEditActivity.class.getSimpleName();
    public NBSTraceUnit nbsTraceUnit;
    @BindView(R.id.editer_iv_close)
    ImageView mIvClose;
    @BindView(R.id.editer_tv_save)
    TextView mTvSave;
    @BindView(R.id.editer_vp_image_preview)
    ViewPager mVpImagePreview;
    @BindView(R.id.editer_video_progress_view)
    VideoProgressViewWithOutEdit mVideoProgressView;
    private String videoPath;
    private String coverPath;
    private List<Bitmap> thumbnails;
    /**
     * The bitmap that saveCover writes. It stays null until a frame within range is selected; in
     * that case saving reports false.
     */
    private Bitmap selectedBitmap;
    /**
     * Trim bounds read from the intent; loadThumbnails caps endTime at startTime + 60 * 1000.
     */
    private long startTime;
    private long endTime;
    /**
     * Index of the chosen frame, shared by the pager, the strip and the CoverResult sent on save.
     */
    private int selectedIndex;
    private CoverAdapter coverAdapter;

    /**
     * Starts the editor with startActivity rather than for a result; the outcome comes back as a
     * CoverResult event, and the cover is written to coverPath.
     */
    public static void start(Context context, String coverPath, String path, int selection, long startTime, long endTime) {
        Intent intent = new Intent(context, CoverEditActivity.class);
        intent.putExtra("coverpath", coverPath);
        intent.putExtra("path", path);
        intent.putExtra("cutter_start_time", startTime);
        intent.putExtra("cutter_end_time", endTime);
        intent.putExtra(KEY_SELECTION, selection);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        setFullScreen();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interaction_activity_edit_cover);
        setTitleBack(ResourceUtils.getColor(R.color.color_1c), false);
        init();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * readIntentExtras has to run before setupViews, because layoutProgressView uses selectedIndex
     * and the trim times that it reads.
     */
    private void init() {
        readIntentExtras();
        setupViews();
    }

    /**
     * 设置帧预览缩略图
     */
    private void layoutProgressView() {
        // The strip width is the screen width minus dp2px(20) on each side. For example, a 1080 px
        // screen with dp2px(20) = 60 gives 960.
        mVideoProgressView.setViewWidth(ResourceUtils.getScreenWidth() - ResourceUtils.dp2px(20.0F) * 2);
        loadThumbnails();
    }

    /**
     * 视频帧截图
     */
    @SuppressLint("CheckResult")
    private void loadThumbnails() {
        // Example: start 5000 and end 90000 span 85000, which is over the cap, so endTime becomes
        // 65000. Start 5000 and end 40000 stay as they are.
        endTime = endTime - startTime <= 60 * 1000 ? endTime : startTime + 60 * 1000;
        thumbnails = EditorManager.getInstance().getThumbnailBitmaps();
        // With no thumbnails nothing is set: the pager stays empty, selectedBitmap stays null and
        // saving reports false.
        if (!CollectionUtils.isEmpty(thumbnails)) {
            mVideoProgressView.setThumbnailData(thumbnails);
            mVideoProgressView.setOnItemClickListener(this);
            // setupViews creates coverAdapter before this runs, so the pager receives the same
            // list as the strip.
            coverAdapter.setBitmaps(thumbnails);
            // Highlights and pages to the preselected index, and takes its bitmap as the current
            // selection, since onPageSelected does not run when the pager is already on that index.
            if (selectedIndex >= 0 && selectedIndex < thumbnails.size()) {
                selectedBitmap = thumbnails.get(selectedIndex);
            }
            // The strip highlight is set directly, with a null view, the same way onPageSelected
            // does it.
            mVideoProgressView.onThumbnailSelected(null, selectedIndex);
            mVpImagePreview.setCurrentItem(selectedIndex);
        }
    }

    private void readIntentExtras() {
        coverPath = getIntent().getStringExtra("coverpath");
        videoPath = getIntent().getStringExtra("path");
        startTime = getIntent().getLongExtra("cutter_start_time", 0);
        endTime = getIntent().getLongExtra("cutter_end_time", 0);
        selectedIndex = getIntent().getIntExtra(KEY_SELECTION, 0);
        // With no video path, the activity shows an error toast and finishes.
        if (videoPath == null) {
            ToastUtils.show(R.string.state_error);
            finish();
        }
    }

    private void setupViews() {
        mIvClose.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        coverAdapter = new CoverAdapter();
        mVpImagePreview.setAdapter(coverAdapter);
        mVpImagePreview.addOnPageChangeListener(this);
        layoutProgressView();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.editer_tv_save:
                VideoStatistics.onCoverSaveClick();
                // saved tells whether saveCover wrote the file.
                boolean saved = saveCover();
                // The result is sent whether or not the save worked: saved tells the receiver
                // which, and index carries the chosen frame.
                EventBus.getDefault().O00000o(new CoverResult(saved, coverPath, selectedIndex));
                finish();
                break;
            case R.id.editer_iv_close:
                // Close takes the normal back path, so no CoverResult is sent.
                onBackPressed();
                VideoStatistics.onCoverCloseClick();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 保存封面至文件
     *
     * @return whether the file was written
     */
    private boolean saveCover() {
        // The file at coverPath is overwritten with a JPEG at quality 100.
        File myCoverFile = new File(coverPath);
        boolean saved = false;
        if (selectedBitmap == null) {
            LogUtils.warn(TAG, "coverImage is not exist");
        } else {
            try {
                FileOutputStream out = new FileOutputStream(myCoverFile);
                boolean written = selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // saved becomes true only when compress reports success and neither flush nor
                // close throws an IOException.
                saved = written;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The media scan runs in finally, so it happens after a failed write as well as a
                // successful one; it is skipped only when no bitmap was selected.
                Uri uri = Uri.parse("file://" + coverPath);
                MediaScanUtils.scanFile(this, uri);
            }
        }
        return saved;
    }

    @Override
    public void onThumbnailClick(View view, int pos) {
        // pos is checked against the pager's page count before thumbnails is indexed. Setting the
        // state here covers a click on the page already shown, where onPageSelected would not
        // fire; otherwise setCurrentItem leads to onPageSelected, which sets the same values and
        // highlights the strip.
        if (mVpImagePreview != null) {
            if (pos < mVpImagePreview.getAdapter().getCount()) {
                selectedIndex = pos;
                selectedBitmap = thumbnails.get(pos);
                mVpImagePreview.setCurrentItem(pos);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        if (mVideoProgressView != null) {
            // position is checked against the strip's adapter count before thumbnails is indexed;
            // the strip highlight then moves with a null view.
            if (position < mVideoProgressView.getRecyclerView().getAdapter().getItemCount()) {
                selectedIndex = position;
                selectedBitmap = thumbnails.get(position);
                mVideoProgressView.onThumbnailSelected(null, position);
            }
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }


    /**
     * Event sent on save, carrying whether the JPEG was written, the file path and the chosen
     * frame index.
     */
    public class CoverResult {
        public boolean saved;
        public String path;
        public int index;

        public CoverResult(boolean saved, String path, int index) {
            this.saved = saved;
            this.path = path;
            this.index = index;
        }
    }
}
