/*
 * Drives a publish-progress row for an uploading post. updateState and updateUploadProgress switch
 * the row among preview, progress, failed and hidden looks, and they store the state, byte counts
 * and image path that refresh replays onto the views. A click on the close icon collapses the row.
 * The progress text is enabled only after a failure, and a click on it triggers republishing
 * through ModuleRouter. showView and hideView change the height and RecyclerView margins so the
 * row takes no space when hidden.
 */
package com.ralvadex.interaction.forum.views;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.library.ylog.YLog;
import com.drarono.root.image.ImageLoader;

/**
 * 发布帖子，上传视频进度holder
 */
@NBSInstrumented
public class PublishProgressHolder implements View.OnClickListener{

    /**
     * This is the state before any update. updateState treats it, like any value not listed below,
     * as a no-op apart from storing it.
     */
    public static final int STATE_NONE = -100;
    public static final int STATE_PROGRESS = -2; // 发布进行中
    public static final int STATE_FAILED = -1; // 发布失败
    public static final int STATE_DONE = 1; // 发布完成，隐藏掉
    public static final int STATE_PREVIEW = 0; // 发布预览状态

    private TextView progressText;
    private ImageView coverImage;

    private int publishState = STATE_NONE;
    private long totalBytes;
    private long uploadedBytes;
    private String imagePath;
    private String progressMessage;
    private String failHint;

    private View container;
    private ImageView closeImage;

    public PublishProgressHolder(View view){
        bindViews(view);
    }

    /**
     * With a null view nothing is bound, and every view field stays null.
     */
    private void bindViews(View view){
        if (view == null) return;
        this.container = view;
        progressText = (TextView) view.findViewById(R.id.forum_tv_progress);
        coverImage = (ImageView) view.findViewById(R.id.forum_iv_publish_covert);
        closeImage = (ImageView) view.findViewById(R.id.forum_iv_publish_close);
        // container is first the passed view and is then replaced by its forum_fl_publish child,
        // which is what showView and hideView resize.
        container = view.findViewById(R.id.forum_fl_publish);
        closeImage.setOnClickListener(this);
        progressText.setOnClickListener(this);
        // The text starts disabled, so tapping it does nothing until the failed state enables it.
        progressText.setEnabled(false);
    }

    /**
     * Replays the stored state onto the views. For STATE_PREVIEW the image is loaded twice, once
     * here and once by updateState.
     */
    public void refresh(){
        if (coverImage != null)
            loadImage(imagePath);
        if (progressText != null)
            updateState(publishState, uploadedBytes, totalBytes, imagePath,failHint);
    }

    /**
     * Only STATE_PREVIEW stores imagePath, through loadImage. Other states ignore that argument,
     * so refresh keeps the last preview path.
     */
    public void updateState(int state, long uploadedBytes, long totalBytes, String imagePath,String failHint){
        this.failHint = failHint;
        this.publishState = state;
        if (state == STATE_PREVIEW){
            showView();
            loadImage(imagePath);
        }else if (state == STATE_DONE){
            hideView();
        }else if (state == STATE_FAILED){ // 发布失败
            closeImage.setVisibility(View.VISIBLE);
            // The first four characters, the failure words, are colored #ff4b3b, and the rest
            // keeps the default text color.
            SpannableString sp = new SpannableString("发布失败 已存草稿，点击重新发布");
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ff4b3b")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            progressText.setText(sp);
            // Enabling the text lets the retry branch of onClick fire.
            progressText.setEnabled(true);
        }else if (state == STATE_PROGRESS){ // 发布过程中
            // 先获取当前进度
            int progress = (int) ((uploadedBytes * 100f) / totalBytes);
            this.totalBytes = totalBytes;
            this.uploadedBytes = uploadedBytes;
            // The percent truncates toward zero, so 512 of 2048 bytes gives 25. A totalBytes of
            // zero makes the float division infinite or NaN, which casts to Integer.MAX_VALUE or
            // 0. At exactly 100 the text keeps its previous value instead of showing 100%.
            if (progress != 100) {
                progressMessage = String.format(DensityUtils2.getString(R.string.forum_video_publish_progress), progress)
                        + "%";
                progressText.setText(progressMessage);
            }
            YLog.d((Object) ("upload video progress : " + progress));
        }
    }

    private void loadImage(String imagePath){
        this.imagePath = imagePath;
        if (!StringUtils.isEmpty(this.imagePath)){
            ImageLoader.load("file://"+imagePath,false)
                    .setCornerRadius(DensityUtils2.getDimensionPixelSize(R.dimen.x4))
                    .into(coverImage);
        }
    }

    /**
     * Works like the progress branch of updateState but also forces publishState to
     * STATE_PROGRESS. Note the argument order here is total then uploaded, the reverse of
     * updateState.
     */
    public void updateUploadProgress(long totalBytes, long uploadedBytes){
        // 先获取当前进度
        int progress = (int) ((uploadedBytes * 100f) / totalBytes);

        // As in updateState, the byte counts are stored here, so refresh uses the latest counts.
        this.publishState = STATE_PROGRESS;
        this.totalBytes = totalBytes;
        this.uploadedBytes = uploadedBytes;

        if (progress != 100) {
            progressMessage = String.format(DensityUtils2.getString(R.string.forum_video_publish_progress),
                    progress)
                    + "%";
            progressText.setText(progressMessage);
        }
        YLog.d((Object) ("upload video progress : " + progress));
    }

    /**
     * 重试
     */
    private void showRetry(){
        // Hides the close icon and shows the last progress message before asking ModuleRouter to
        // republish the video.
        closeImage.setVisibility(View.GONE);
        progressText.setText(progressMessage);
        ModuleRouter.republishVideo();
    }

    /**
     * Zero height and zero margins keep a collapsed RecyclerView row from leaving a gap. Other
     * LayoutParams types only get height 0.
     */
    private void hideView(){
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params instanceof RecyclerView.LayoutParams){
            RecyclerView.LayoutParams params1 = (RecyclerView.LayoutParams) params;
            params1.topMargin = 0;
            params1.bottomMargin = 0;
        }
        params.height = 0;
        container.setVisibility(View.GONE);
    }

    /**
     * Restores the y56 height and y12 margins, resets the text to 0%, and hides the close icon,
     * which only the failed state shows.
     */
    private void showView(){
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params instanceof RecyclerView.LayoutParams){
            RecyclerView.LayoutParams params1 = (RecyclerView.LayoutParams) params;
            params1.topMargin = DensityUtils2.getDimensionPixelSize(R.dimen.y12);
            params1.bottomMargin = DensityUtils2.getDimensionPixelSize(R.dimen.y12);
        }
        params.height = DensityUtils2.getDimensionPixelSize(R.dimen.y56);
        container.setVisibility(View.VISIBLE);
        progressMessage = String.format(DensityUtils2.getString(R.string.forum_video_publish_progress),
                0)
                + "%";
        progressText.setText(progressMessage);
        closeImage.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The NBSActionInstrumentation enter and exit calls bracket the handling on every path.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.forum_iv_publish_close) {
            hideView();
        } else if (id == R.id.forum_tv_progress) {
            showRetry();
            // Disabled again, so further taps do nothing until the failed state enables the text
            // once more.
            progressText.setEnabled(false);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
