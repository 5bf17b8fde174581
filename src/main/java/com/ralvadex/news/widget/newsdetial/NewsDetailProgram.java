package com.ralvadex.news.widget.newsdetial;

import android.content.Context;
import android.view.View;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.Program;
import com.ralvadex.news.model.cardmodel.INewDetailData;

/**
 * The programme (栏目) an article belongs to (Program) with its latest items; the card reports
 * itself when it comes into view.
 */
public class NewsDetailProgram extends DetailCardView {
    private Program program;

    public NewsDetailProgram(Context context) {
        super(context, "NewsDetailProgram");
    }

    @Override
    public void setDataToView(int position, INewDetailData data, NewsDetailHelper helper) {
        if (!(data instanceof Program)) {
            return;
        }
        this.program = (Program) data;
        this.helper = helper;
        this.position = position;
        titleView.setText(program.title);
        itemsLayout.removeAllViews();
        if (CollectionUtils.isEmpty(program.items)) {
            return;
        }
        for (Program.ProgramItem item : program.items) {
            String cover = CollectionUtils.isEmpty(item.cover) ? null : item.cover.get(0);
            addItem(cover, item.title, null);
        }
    }

    /**
     * The card came into view again: it is reported anew.
     */
    public void refresh() {
        if (program != null) {
            AnalyticsTracker.getInstance().setId(program.id).setModule("jiemu").trackShow();
        }
    }
}
