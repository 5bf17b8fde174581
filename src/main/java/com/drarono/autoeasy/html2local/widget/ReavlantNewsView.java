/*
 * Lists related news articles inside one card. setDataToView inflates one row per
 * ReavlantNews.News, fills its title, its cover image and a combined time-and-source line, and
 * appends the row to the bound inner container. Each row's clickable area carries its News as a
 * tag, and onClick reads that tag back to open the article detail screen. init inflates and binds
 * the card shell and registers with SkinManager, which later calls apply to repaint the card
 * background.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.html2local.model.ReavlantNews;
import com.drarono.autoeasy.module.news.GeneralDetailActivity;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.autoeasy.tool.TimeFormatter;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;


@NBSInstrumented
public class ReavlantNewsView extends LinearLayout implements View.OnClickListener, SkinApplyImp {


    /**
     * setDataToView appends rows to this container; nothing here removes children, so rows from
     * earlier calls stay.
     */
    @BindView(R.id.linearlayout)
    protected LinearLayout mLinearLayout;
    @BindView(R.id.layout)
    protected LinearLayout mLayout;
    private Context mContext;

    public ReavlantNewsView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        ResourceUtils.inflate(mContext, R.layout.reavlact_news_view, this, true);
        ButterKnife.bind(this);
        // The hosting context must implement ISkinChangedListener, or this cast fails during
        // construction.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
    }

    public ReavlantNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setDataToView(ReavlantNews data) {
        // A null model or an empty list leaves the card with only its inflated shell.
        if (data != null && !CollectionUtils.isEmpty(data.mData)) {
            int size = data.mData.size();
            for (int i = 0; i < size; i++) {
                ReavlantNews.News news = data.mData.get(i);
                // The row is inflated without a parent and is added to mLinearLayout further down
                // in the same iteration.
                View view = ResourceUtils.inflate(mContext, R.layout.item_reavest_news_view, null);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linear_layout);
                TextView mTitle = (TextView) view.findViewById(R.id.title_txt);
                TextView mTimeSrc = (TextView) view.findViewById(R.id.time_src_txt);
                ImageView mImageView = (ImageView) view.findViewById(R.id.pic_cover);
                TextView mLineTxt = (TextView) view.findViewById(R.id.line_txt);
                mTitle.setText(news.title);
                ImageLoader2.getInstance().displayImage(news.picCover, mImageView);
                StringBuilder sb = new StringBuilder();
                // Two spaces separate the formatted publish time from the source name in the
                // combined text.
                sb.append(TimeFormatter.formatTime(news.publishTime)).append("  ").append(news.src);
                mTimeSrc.setText(sb);
                // Only the last row hides its divider: with three items, i runs from 0 to 2 and
                // the line is hidden just for i == 2.
                if (i == (size - 1)) {
                    mLineTxt.setVisibility(View.GONE);
                }
                mLinearLayout.addView(view);
                linearLayout.setOnClickListener(this);
                // onClick casts this tag back to News, so every view that gets this listener must
                // carry a News tag.
                linearLayout.setTag(news);
            }

        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.linear_layout:
                ReavlantNews.News news = (ReavlantNews.News) v.getTag();
                // Only a news type of 20 opens GeneralDetailActivity; rows of any other type take
                // the click and do nothing.
                if (news.type == 20) {
                    GeneralDetailActivity.launchById(mContext, news.newsId);
                }
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void apply() {
        if (mLayout != null) {
            mLayout.setBackgroundDrawable(SkinManager.getInstance().getDrawable(R.drawable.selector_commond_bg1));
        }
    }
}
