/*
 * Slide-in card over a short video that shows either an ad or an activity alert taken from a
 * VideoData item. setData reads the item's flags to decide whether to show the card, fills the
 * image and texts from adBean when present, otherwise from videoDetAlert, and reports the
 * exposure. The close button writes flags back into that same VideoData and slides the card to the
 * left. Clicking the card opens the ad or activity link when the context is an Activity.
 */
package com.ralvadex.shortvideo.widget;

import com.ralvadex.carmodel.utils.EventTracker;

import android.app.Activity;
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

import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.shortvideo.R;
import com.ralvadex.shortvideo.R2;
import com.ralvadex.interaction.database.model.VideoData;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.image.ImageLoader;
import com.drarono.ssp.ad.AdStatistics;

@NBSInstrumented
public class AdChuchuangView extends FrameLayout implements View.OnClickListener {

    @BindView(R2.id.interaction_ad_title_tv)
    TextView mAdTitleTv;
    @BindView(R2.id.interaction_ad_close_iv)
    ImageView mAdCloseIv;
    @BindView(R2.id.interaction_car_icon_iv)
    ImageView mAdCarIv;
    @BindView(R2.id.interaction_ad_car_tv)
    TextView mAdCarTitleTv;
    @BindView(R2.id.interaction_ad_car_sub_tv)
    TextView mAdCarSubTitleTv;

    /**
     * Item from the last setData call, read by onClick.
     */
    private VideoData videoData;

    public AdChuchuangView(@NonNull Context context) {
        super(context);
        initView(context);
    }


    public AdChuchuangView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdChuchuangView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        inflate(context, R.layout.shortvideo_small_video_ad_dialog, this);
        // Must follow the inflate so the bound ids exist in this view.
        ButterKnife.bind(this);
        // The whole card is one click target, handled by onClick below.
        this.setOnClickListener(this);
    }


    public void setData(final VideoData data) {
        this.videoData = data;
        if (data.isShowChuChuang) {
            // Shown only when not closed and hadShowChuChuang is already true; otherwise it is
            // hidden and moved off screen.
            if (!data.hideChuChuang && data.hadShowChuChuang) {
                //需要展示,就一直展示
                this.setVisibility(VISIBLE);
                mAdCloseIv.setOnClickListener(new OnClickListener() {
                    //点击X，隐藏出出弹窗
                    @Override
                    public void onClick(View view) {
                        // These flags live on the shared item, so the next setData for it takes
                        // the hiding branch.
                        data.hideChuChuang = true;
                        data.hadShowChuChuang = true;
                        data.isAgingShowChuChuang = false;
                        slideCard(false);
                    }
                });
                // The ad takes priority over the activity alert; the ad is expected to carry at
                // least one picture URL.
                if (data.adBean != null) {
                    ImageLoader
                            .load(data.adBean.getPicUrls()[0])
                            .into(mAdCarIv);
                    mAdCarTitleTv.setText(data.adBean.getTitle());
                    mAdCarSubTitleTv.setText(data.adBean.getSummary());
                    mAdTitleTv.setText("视频中同款车型");

                    // Exposure is reported on every setData call that takes this branch.
                    AdStatistics.getInstance().reportExposure(data.adBean);
                    EventTracker.trackExposure("shangye_huodongchuchuang");
                } else if(data.videoDetAlert != null){

                    ImageLoader.load(data.videoDetAlert.ImageUrl).into(mAdCarIv);
                    mAdCarTitleTv.setText(data.videoDetAlert.heading);
                    mAdCarSubTitleTv.setText(data.videoDetAlert.subheading);
                    mAdTitleTv.setText("示例车活动");
                    EventTracker.trackExposure("ad_huodongtanchuang");
                }
                // Slides back to x 0 over 150 ms from wherever it was left.
                animate().translationX(0).setDuration(150);
            } else {
                this.setVisibility(GONE);
                // Parks it 280 dp to the left, the same offset slideCard uses when closing.
                this.setTranslationX(DensityUtils.dip2px(getContext(), -280.0F));
            }
        } else {
            // With the feature off, visibility is left unchanged; a visible card is only shifted
            // off to the left.
            if (getVisibility() == VISIBLE) {
                this.setTranslationX(DensityUtils.dip2px(getContext(), -280.0F));
            }
        }
    }

    //滚动效果
    private void slideCard(boolean open) {
        if (open) {
            animate().translationX(0).setDuration(150);
        } else {
            // Closing slides to -280 dp over 150 ms, matching the hidden offset in setData.
            animate().translationX(DensityUtils2.dp2px(-280.0F)).setDuration(150);

        }
    }

    @Override
    public void onClick(View v) {
        if (getContext() instanceof Activity
        ) {
            // Does nothing when the item has neither an ad nor an activity alert.
            if (videoData != null && (videoData.adBean != null || videoData.videoDetAlert != null)) {
                if (videoData.adBean != null) {
                    //广告，跳转到广告
                    AdStatistics.getInstance().reportClick(videoData.adBean);
                    AdLinkOpener.openLink((Activity) getContext(), videoData.adBean.getUrl(), videoData.adBean);
                    EventTracker.trackClick("shangye_huodongchuchuang");
                } else {
                    //活动，跳转到活动
                    AdLinkOpener.openLink((Activity) getContext(), videoData.videoDetAlert.Url, videoData.adBean);
                    EventTracker.trackClick("shangye_huodongtanchuang");

                }
            }
        }
    }
}
