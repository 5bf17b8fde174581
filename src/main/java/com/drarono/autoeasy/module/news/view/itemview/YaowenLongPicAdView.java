/*
 * A full-width ad row: a cover image sized from the screen width, with a small "广告" tag pinned to
 * its bottom-left corner. setData stores the item and shows or hides the cover. A tap passes the
 * item's file path to MobileSiteActivity.openUrl and then sends the ad click track. onMeasure
 * forces the whole row to the same screen-derived width and height, whatever the parent asks for.
 */
package com.drarono.autoeasy.module.news.view.itemview;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cartype.MobileSiteActivity;
import com.drarono.changeskin.SkinManager;
import com.drarono.ssp.ad.AdManager;
import com.drarono.ycbaselib.datebase.model.HeadNews;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

public class YaowenLongPicAdView extends RelativeLayout {

    /**
     * WIDTH and HEIGHT form a 375:150 reference ratio. Row and cover height are screenWidth /
     * WIDTH * HEIGHT, so a 1080 px wide screen gives 1080 / 375 * 150 = 432 px.
     */
    private static final float WIDTH = 375f;
    private static final float HEIGHT = 150f;
    private ImageView mPicCoverView;
    private HeadNews mNews;

    public YaowenLongPicAdView(Context context) {
        super(context);
        init(context);
    }

    public YaowenLongPicAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YaowenLongPicAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        setBackgroundColor(ResourceUtils.getColor(R.color.topic_add_color));
        mPicCoverView = new ImageView(getContext());
        mPicCoverView.setVisibility(GONE);
        mPicCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover starts GONE and only appears after setData is called with showCover true.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (ResourceUtils.getScreenWidth() / WIDTH * HEIGHT));
        addView(mPicCoverView, params);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(ResourceUtils.dp2px(2), 0, ResourceUtils.dp2px(2), 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(ResourceUtils.getColor(R.color.app_b1));
        textView.setText("广告");
        textView.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.news_listitem_poptag_bg));
        // This skin colour replaces the app_b1 colour set a few lines above, so the tag follows
        // the current skin.
        textView.setTextColor(SkinManager.getInstance().getColor(R.color.news_tag_color));
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = ResourceUtils.dp2px(10);
        params.bottomMargin = ResourceUtils.dp2px(10);
        params.addRule(ALIGN_PARENT_LEFT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(textView, params);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A tap does nothing until an item with a non-empty file path has been set. The
                // click track is sent only after the URL is opened, and only when adBean is
                // present.
                if (mNews != null && !StringUtils.isEmpty(mNews.getFilePath())) {
                    // The view's context must be an Activity, or this cast throws
                    // ClassCastException.
                    MobileSiteActivity.openUrl((Activity) getContext(), mNews.getFilePath());
                    if (mNews.adBean != null) {
                        AdManager.getInstance().sendClickTrack(mNews.adBean);
                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * A null item is ignored, so the previously stored item and the cover visibility stay as they
     * were.
     */
    public void setData(HeadNews news, boolean showCover) {
        if (news != null) {
            mNews = news;
            if (showCover) {
                mPicCoverView.setVisibility(VISIBLE);//显示封面图
                ImageLoader2.getInstance().displayImage(mNews.getPicCover(), mPicCoverView);
            } else {
                mPicCoverView.setVisibility(GONE);//隐藏封面图
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This second measure pass re-measures with EXACTLY specs of screen width and the derived
        // height. The final size therefore ignores the specs given by the parent.
        super.onMeasure(MeasureSpec.makeMeasureSpec(ResourceUtils.getScreenWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (ResourceUtils.getScreenWidth() / WIDTH * HEIGHT), MeasureSpec.EXACTLY));
    }

}
