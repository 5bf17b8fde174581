/*
 * Renders one cell of a two-column short-video grid. bindData copies a VideoData into the inflated
 * child views, sizes the cover from the screen width and the image's aspect ratio, and loads the
 * cover and avatar through ImageLoader. The bound position, data and VideoClickTracker are kept in
 * fields so that onClick, fired by the whole cell or by the topic label, can hand them to the
 * tracker. bindData must run before a click can reach the tracker. setVideoWH also needs videoData
 * to be set first, because setImage reads it.
 */
package com.ralvadex.shortvideo.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.R2;
import com.ralvadex.interaction.database.model.VideoData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;

@NBSInstrumented
public class ItemViewShortVideoList extends FrameLayout implements View.OnClickListener {
    /**
     * Position, data and tracker from the last non-null bindData call; onClick reads all three.
     */
    private int position;
    private VideoData videoData;
    private VideoClickTracker clickListener;
    @BindView(R2.id.iv_base)
    ImageView mIvBase;
    @BindView(R2.id.civ_user)
    ImageView mCivUser;
    @BindView(R2.id.tv_desc)
    TextView mTvDesc;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.tv_topic)
    TextView mTvTopic;
    @BindView(R2.id.tv_audit)
    TextView mTvAudit;
    @BindView(R2.id.tv_play_times)
    TextView mTvPlayTimes;
    @BindView(R2.id.tv_ad)
    ImageView mTvAd;

    public ItemViewShortVideoList(@NonNull Context context) {
        super(context);
        initView();
    }

    public ItemViewShortVideoList(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ItemViewShortVideoList(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.shortvideo_adapter_recommend_videos, this);
        ButterKnife.bind(this);
        setOnClickListener(this);
        mTvTopic.setOnClickListener(this);
    }

    public void bindData(int position, VideoData videoData, VideoClickTracker listener) {
        // A null item returns early, so a reused cell keeps showing whatever it was last bound to.
        if (videoData == null) return;
        this.position = position;
        // Must be stored before setVideoWH, whose setImage call loads this item's image URL.
        this.videoData = videoData;
        this.clickListener = listener;
        setOnClickListener(this);
        setVideoWH(this.videoData);
        mTvDesc.setText(this.videoData.getTitle());
        ImageLoader.load(this.videoData.getUserImage())
                .setCircleCrop(true)
                .into(mCivUser);
        mTvName.setText(this.videoData.getUserName());
        mTvTopic.setText(this.videoData.getTopicName());
        // A topic id of 0 hides the topic label, which also removes it as a click target.
        mTvTopic.setVisibility(this.videoData.getTopicId() == 0 ? GONE : VISIBLE);
        mTvAudit.setVisibility(this.videoData.isAudit() ? VISIBLE : GONE);
        mTvPlayTimes.setVisibility(VISIBLE);
        mTvPlayTimes.setText(DensityUtils2.formatCount(videoData.getViewNumber() + ""));
        if (this.videoData.isAd()) {
            mTvAd.setVisibility(View.VISIBLE);
        } else {
            mTvAd.setVisibility(View.GONE);
        }
    }

    private void setVideoWH(VideoData item) {
        FrameLayout.LayoutParams lp = (LayoutParams) mIvBase.getLayoutParams();
        Context context = mIvBase.getContext();
        // The cell is half of the screen width minus 50dp. On a 1080px screen where 50dp is 150px,
        // that gives (1080 - 150) / 2 = 465px.
        lp.width = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 50)) / 2;
        boolean isH = false;//是否是横图
        // If either dimension is not positive, the else branch falls back to a 16:9 portrait
        // height, so the ratio is never computed from a zero.
        if (item.getImageWidth() > 0 && item.getImageHight() > 0) {
            float imgRatio = ((float) item.getImageWidth()) * 1f / ((float) item.getImageHight());
            // Images narrower than 9:16 get a 16:9 cell and are cropped; at width 465 that is 465
            // * 16 / 9 = 826px.
            if (imgRatio < 0.5625f) {//1080 / 1920
                lp.height = lp.width * 16 / 9;
                mIvBase.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (imgRatio > 1) {//横图
                lp.height = lp.width * 4 / 3;//横图的正常尺寸
                isH = true;
                mIvBase.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                // Between 9:16 and square, the cell follows the image's own ratio: a 720x1000
                // image at width 465 gives 465 * 1000 / 720 = 645px. The multiply comes first, so
                // integer division loses less.
                lp.height = lp.width * item.getImageHight() / item.getImageWidth();
                mIvBase.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        } else {
            lp.height = lp.width * 16 / 9;
            mIvBase.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The width was only needed to compute the height; the image then fills the cell.
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        mIvBase.setLayoutParams(lp);
        setImage(isH);
    }

    /**
     * Landscape covers load without a corner radius; all others use the shortvideo_main_radius
     * dimension. Reads videoData, so it must not run before a bindData.
     */
    public void setImage(boolean isH) {
        if (isH)
            ImageLoader.load(this.videoData.getImageUrl())
                    .into(mIvBase);
        else {
            ImageLoader.load(this.videoData.getImageUrl())
                    .setCornerRadius(DensityUtils2.getDimensionPixelSize(R.dimen.shortvideo_main_radius))
                    .into(mIvBase);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (clickListener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Only the topic label is told apart; a click on the cell itself counts as a video click.
        if (v == mTvTopic) {
            clickListener.trackTopicClick(getContext(), position, videoData);
        } else {
            clickListener.trackVideoClick(getContext(), position, videoData);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
