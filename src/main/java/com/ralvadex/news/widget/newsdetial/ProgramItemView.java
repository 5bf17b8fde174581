package com.ralvadex.news.widget.newsdetial;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.ProgramBean;
import com.ralvadex.news.model.cardmodel.INewDetailData;

/**
 * 专题: the other videos of the series a video belongs to (ProgramBean); the one playing is
 * marked, another one plays on a tap.
 */
public class ProgramItemView extends DetailCardView {
    private ProgramBean program;

    public ProgramItemView(Context context) {
        super(context, "ProgramItemView");
        titleView.setText("专题");
    }

    @Override
    public void setDataToView(int position, INewDetailData data, NewsDetailHelper helper) {
        if (!(data instanceof ProgramBean)) {
            return;
        }
        this.program = (ProgramBean) data;
        this.helper = helper;
        this.position = position;
        itemsLayout.removeAllViews();
        if (CollectionUtils.isEmpty(program.items)) {
            return;
        }
        for (final ProgramBean.ItemsBean item : program.items) {
            String cover = CollectionUtils.isEmpty(item.cover) ? null : item.cover.get(0);
            View view = addItem(cover, item.title, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ProgramItemView.this.helper != null) {
                        ProgramItemView.this.helper.onProgramItemClick(item);
                    }
                }
            });
            view.setSelected(TextUtils.equals(item.videoId, program.selectVideoId));
        }
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProgramItemView.this.helper != null) {
                    ProgramItemView.this.helper.onProgramClick(program);
                }
            }
        });
    }

    public void reportExposure() {
        if (program != null) {
            AnalyticsTracker.getInstance().setId(program.id).setModule("zhuanti").trackShow();
        }
    }
}
