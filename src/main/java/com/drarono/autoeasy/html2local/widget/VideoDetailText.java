/*
 * Builds the text block under a video: title, a row with play count, comment count, duration and
 * date, and for VIDEOLOCAL a body text and a tag label. The views are created in code in init, and
 * their ids tie the RelativeLayout rules together. Each instance registers with Center for body
 * text-size changes and with SkinManager for colour changes. The registration with Center is
 * undone on detach and redone on attach. The two setData overloads fill the fields from a Video or
 * a GalleryVideoBean. The play count is kept in mPlayCount so that setPlayCounts and
 * updatePlayCount can update it. Only the Position constructor can choose VIDEOPIC; the other
 * constructors leave VIDEOLOCAL.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.Center;
import com.drarono.autoeasy.html2local.TextSizeChangeListener;
import com.drarono.autoeasy.model.Video;
import com.drarono.autoeasy.module.cartype.data.GalleryVideoBean;
import com.drarono.autoeasy.module.news.view.FlowLabelView;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.tools.StringUtils;
import com.drarono.ycbaselib.tools.ResourceUtils;

import java.text.SimpleDateFormat;

public class VideoDetailText extends RelativeLayout implements TextSizeChangeListener, SkinApplyImp{

    /**
     * Chooses whether init builds the body text and tag label: VIDEOLOCAL builds both, while
     * VIDEOPIC leaves mContent and mLabel null.
     */
    public static enum Position{
        VIDEOLOCAL,//本地视频
        VIDEOPIC //图片视频
    }

    private static final int TITLE_TEXT_SIZE = 20 ;
    private static final int DEITAIL_TEXT_SIZE = 12;
    /**
     * Used as raw pixels for padding and margins.
     */
    private static final int PADDING = 30 ;

    private TextView mTitle ;
    private TextView mDate ;
    private TextView mTimes ;
    private TextView mContent ;
    private TextView mComment ;
    private TextView mDuration ;
    private FlowLabelView mLabel ;

    private Position mPosition = Position.VIDEOLOCAL;

    private int mPlayCount = 0;

    public VideoDetailText(Context context) {
        super(context);
        init();
    }

    public VideoDetailText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoDetailText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * mPosition is assigned before init runs, so the chosen position decides which views are
     * built.
     */
    public VideoDetailText(Context context,Position position){
        super(context);
        mPosition = position;
        init();
    }

    private void init(){
        Center.registerTextSizeChangeListener(this);
        // The context must implement ISkinChangedListener, or this cast throws during
        // construction.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(),this);
        // Padding is set on the left, top and right only; the bottom stays 0.
        setPadding(PADDING, PADDING, PADDING, 0);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mTitle = new TextView(getContext());
        mTitle.setTextIsSelectable(true);
        mTitle.setTextSize(TITLE_TEXT_SIZE);
        mTitle.setTextColor(SkinManager.getInstance().getColor(R.color.cCb));
        mTitle.setId(R.id.tv_title);
        params.bottomMargin = PADDING;
        addView(mTitle, params);

        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mTimes = new TextView(getContext());
        mTimes.setTextColor(SkinManager.getInstance().getColor(R.color.cXd));
        mTimes.setTextSize(DEITAIL_TEXT_SIZE);
        mTimes.setId(R.id.tv_times);
        // The meta row sits below the title: play count on the left, comments to its right,
        // duration to the right of comments, and the date aligned to the parent's right edge.
        params.addRule(BELOW, R.id.tv_title);
        params.addRule(ALIGN_PARENT_LEFT);
        params.rightMargin = PADDING;
        addView(mTimes, params);

        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mComment = new TextView(getContext());
        mComment.setId(R.id.tv_comment);
        mComment.setTextSize(DEITAIL_TEXT_SIZE);
        mComment.setTextColor(SkinManager.getInstance().getColor(R.color.cXd));
        mComment.setText("评论0");
        params.addRule(BELOW, R.id.tv_title);
        params.addRule(RIGHT_OF, R.id.tv_times);
        params.rightMargin = PADDING ;
        addView(mComment, params);

        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mDuration = new TextView(getContext());
        mDuration.setTextSize(DEITAIL_TEXT_SIZE);
        mDuration.setId(R.id.tv_duration);
        mDuration.setTextColor(SkinManager.getInstance().getColor(R.color.cXd));
        params.addRule(BELOW, R.id.tv_title);
        params.addRule(RIGHT_OF,R.id.tv_comment);
        addView(mDuration, params);

        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mDate = new TextView(getContext());
        mDate.setTextSize(DEITAIL_TEXT_SIZE);
        mDate.setId(R.id.tv_date);
        mDate.setTextColor(SkinManager.getInstance().getColor(R.color.cXd));
        params.addRule(BELOW, R.id.tv_title);
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(mDate, params);

        if(mPosition == Position.VIDEOLOCAL){
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            mContent = new TextView(getContext());
            // The size from Center is a pixel value. onTextSizeChanged uses the same unit.
            mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, Center.initSystemNewsTextSize());
            mContent.setTextColor(SkinManager.getInstance().getColor(R.color.cTy));
            // Keeps the default extra spacing of 0 and multiplies line height by 1.2.
            mContent.setLineSpacing(0, 1.2f);
            mContent.setId(R.id.tv_content);
            mContent.setTextIsSelectable(true);
            params.addRule(BELOW,R.id.tv_times);
            params.topMargin = PADDING ;
            addView(mContent, params);
        }

        if(mPosition == Position.VIDEOLOCAL){
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            mLabel = new FlowLabelView(getContext());
            mLabel.setBackgroundColor(SkinManager.getInstance().getColor(R.color.cDT));
            mLabel.setId(R.id.labelView_video);
            // The label is anchored below tv_content, so it relies on the content view being added
            // first in this same branch.
            params.addRule(BELOW, R.id.tv_content);
            params.topMargin = PADDING ;
            params.rightMargin = PADDING ;
            addView(mLabel, params);
        }
    }

    public void setData(Video video){
        // A Video without videoData is skipped, and every field keeps its previous text.
        if (video == null || video.videoData == null){
            return;
        }
        try{
            mPlayCount = video.videoData.totalvisit;
            mTitle.setText(video.title);
            mTimes.setText("播放" + ResourceUtils.formatCount(video.videoData.totalvisit) + "次");
            mDuration.setText("时长" +video.videoData.duration);
            String content = getContent(video);
            // Keeps only the date part of a "date time" string. The date is parsed before the body
            // and tags are set, so a publishTime that fails to parse jumps to the catch, which
            // shows the raw string and leaves the body and tags unfilled.
            SimpleDateFormat before = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat after = new SimpleDateFormat("yyyy-MM-dd");
            mDate.setText(after.format(before.parse(video.publishTime)));
            if(mPosition == Position.VIDEOLOCAL){
                // An empty body hides the content view instead of showing an empty block.
                if(StringUtils.isEmpty(content)){
                    mContent.setVisibility(GONE);
                } else {
                    mContent.setVisibility(VISIBLE);
                    mContent.setText(content);
                }
                mLabel.setdata(video.videoData == null ? null : video.videoData.tagsJson ,video.newstype,video.newsId);
            }
        } catch (Exception e){
            e.printStackTrace();
            mDate.setText(video.publishTime);
        }
    }

    public void setData(GalleryVideoBean galleryVideoBean) {
        // A null bean is ignored.
        if (galleryVideoBean != null) {
            try {
                mPlayCount = galleryVideoBean.totalVisit;
                mTitle.setText(galleryVideoBean.title);
                mTimes.setText("播放" + ResourceUtils.formatCount(galleryVideoBean.totalVisit) + "次");
                // An empty duration leaves the previous duration text. A non-numeric duration
                // throws, so the catch shows the raw createTime and the date is not parsed.
                if (!StringUtils.isEmpty(galleryVideoBean.duration)) {
                    // The duration is parsed as a long and formatted by TimeFormatter.
                    long time = Long.parseLong(galleryVideoBean.duration);
                    mDuration.setText("时长" + TimeFormatter.formatDuration(time));
                }
                SimpleDateFormat before = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                SimpleDateFormat after = new SimpleDateFormat("yyyy-MM-dd");
                mDate.setText(after.format(before.parse(galleryVideoBean.createTime)));
            } catch (Exception e) {
                e.printStackTrace();
                mDate.setText(galleryVideoBean.createTime);
            }
        }
    }

    /**
     * Joins the content entries with a newline between them and none after the last; entries a, b
     * and c give "a\nb\nc". An empty or null list, or any exception during the loop, returns "".
     */
    private String getContent(Video video){
        StringBuilder builder = new StringBuilder();
        String result = "";
        if(CollectionUtils.isEmpty(video.content)){
            return result;
        }
        try{
            int size = video.content.size();
            for(int i = 0 ; i < size ; i ++){
                builder.append(i == size - 1 ? video.content.get(i).content : video.content.get(i).content + '\n');
            }
            result = builder.toString();
        } catch (Exception e){
            e.printStackTrace();
        }
        return result ;
    }

    /**
     * Negative counts are ignored, and the label keeps its last text, which starts as the zero
     * comment label set in init.
     */
    public void setCommntCount(int count){
        if (count >= 0){
            mComment.setText("评论" + ResourceUtils.formatCount(count));
        }
    }

    /**
     * Negative values are ignored. An accepted value also becomes the base that updatePlayCount
     * counts up from.
     */
    public void setPlayCounts(int playCounts){
        if (playCounts>=0){
            mPlayCount = playCounts;
            mTimes.setText("播放" + ResourceUtils.formatCount(playCounts) + "次");
        }
    }

    @Override
    public void onTextSizeChanged(int size) {
        // The null check covers VIDEOPIC, where no body view exists. Unit 0 is
        // TypedValue.COMPLEX_UNIT_PX.
        if(mContent != null && mPosition == Position.VIDEOLOCAL){
            mContent.setTextSize(0,size);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init already registered this view, so unregistering first keeps the first attach from
        // registering it twice, and a reattach after onDetachedFromWindow restores the listener.
        Center.unregisterTextSizeChangeListener(this);
        Center.registerTextSizeChangeListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Center.unregisterTextSizeChangeListener(this);
    }

    /**
     * Adds one to the last count set by setData or setPlayCounts; 99 becomes 100.
     */
    public void updatePlayCount(){
        mPlayCount ++;
        mTimes.setText("播放" + ResourceUtils.formatCount(mPlayCount) + "次");
    }

    @Override
    public void apply() {
        mTitle.setTextColor(SkinManager.getInstance().getColor(R.color.cCb));
        mTimes.setTextColor(SkinManager.getInstance().getColor(R.color.cXd));
        mDuration.setTextColor(SkinManager.getInstance().getColor(R.color.cXd));
        mComment.setTextColor(SkinManager.getInstance().getColor(R.color.cXd));
        mDate.setTextColor(SkinManager.getInstance().getColor(R.color.cXd));
        if(mPosition == Position.VIDEOLOCAL){
            mContent.setTextColor(SkinManager.getInstance().getColor(R.color.cTy));
            mLabel.setBackgroundColor(SkinManager.getInstance().getColor(R.color.cDT));
        }
    }
}
