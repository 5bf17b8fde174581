/*
 * A video cover tile for a News item: a 16:9 image spanning the screen width minus 40dp, an
 * optional duration label and an optional publish-mode badge. init sizes the tile once. bindData
 * fills it and stores the position and listener. A tap is forwarded to the OnPicClickListener with
 * the cover and frame views, but only after bindData has supplied a non-null NewsItemActions and
 * News.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemVideoSubImageView extends FrameLayout implements View.OnClickListener {
    @BindView(R2.id.mPicCoverView)
    ImageView mPicCoverView;
    @BindView(R2.id.mPicRootView)
    FrameLayout mRootView;

    @BindView(R2.id.mTimeView)
    TextView mTimeView;
    @BindView(R2.id.mIvPublish)
    ImageView mIvPublishModel;

    private News news;
    private int position;
    private NewsItemActions listener;
    private int imageWidth;
    private int imageHeight;
    private Context context;

    /**
     * Receives the cover and root frame on each accepted tap. With no listener set, taps do
     * nothing.
     */
    public void setOnPicClickListener(OnPicClickListener listener) {
        this.picClickListener = listener;
    }

    private OnPicClickListener picClickListener;

    public ItemVideoSubImageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemVideoSubImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemVideoSubImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.news_item_video_image, this);
        ButterKnife.bind(this);
        setOnClickListener(this);
        // Requires an Activity context. Example: a 1080px-wide screen at density 3 gives 1080 -
        // 120 = 960px wide and 960 * 9 / 16 = 540px high.
        imageWidth = DensityUtils2.getScreenWidth((Activity) context) - DensityUtils2.dp2px(40.0F);
        imageHeight = (int) (imageWidth * 9.0F / 16.0F);
    }

    public void bindData(int position, @NonNull INewsData newsData, NewsItemActions listener) {
        if (newsData != null && newsData instanceof News) {
            news = (News) newsData;
            this.position = position;
            this.listener = listener;
            // Tags the inner frame with the adapter position so code holding the frame can recover
            // the position.
            mRootView.setTag(position);
            // An empty or null duration hides the label, so a recycled tile never shows a previous
            // duration.
            if (TextUtils.isEmpty(news.duration)) {
                mTimeView.setVisibility(GONE);
            } else {
                mTimeView.setVisibility(VISIBLE);
                mTimeView.setText(news.duration);
            }
            List<String> dataList = news.coverImgs;
            // Uses only the first cover image, or an empty string when there is none.
            String coverImg = CollectionUtils.isEmpty(dataList) ? "" : dataList.get(0);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
            mPicCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mPicCoverView.setLayoutParams(layoutParams);
            String url = NewsTools.compressImageUrl(coverImg, 500);
            ImageLoader.display(url, NewsTools.getCorneRadius(), mPicCoverView);
            // Replaces the first entry of news.coverImgs with the processed URL. This changes the
            // shared News list for later readers, and the list must support remove and add.
            if (!CollectionUtils.isEmpty(dataList)) {
                dataList.remove(0);
                dataList.add(0, url);
            }

            // publishMode 1 and 2 each pick a badge drawable. Any other value hides the badge.
            if(news.publishMode == 1){
                mIvPublishModel.setVisibility(VISIBLE);
                mIvPublishModel.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.news_video_item_tag_shoufa));
            }else if(news.publishMode == 2){
                mIvPublishModel.setVisibility(VISIBLE);
                mIvPublishModel.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.news_video_item_tag_dujia));
            } else {
                mIvPublishModel.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before bindData, or after binding with a null listener, are dropped.
        if (listener == null || news == null) {
            return;
        }
        if (picClickListener != null) {
            picClickListener.onPicClick(mPicCoverView, mRootView);
        }
    }


    public ImageView getPicCoverView() {
        return mPicCoverView;
    }

    /**
     * Overrides View.getRootView to return the inner picture frame instead of the top of the view
     * hierarchy.
     */
    @Override
    public FrameLayout getRootView() {
        return mRootView;
    }

    public interface OnPicClickListener {
        void onPicClick(ImageView coverView, FrameLayout rootView);
    }
}
