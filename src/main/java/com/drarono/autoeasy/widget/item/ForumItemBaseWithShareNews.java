/*
 * Extends the base post card with a shared-article block: a thumbnail with a type badge and a
 * title, whose tap goes to the presenter's onShareNewsClick. It swaps in its own layout by
 * overriding inflateLayout, and finds its extra views in findViews after the base lookups; both
 * steps run from the base constructor.
 */
package com.drarono.autoeasy.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.module.cheyou.cheyoutab.ForumItemData;
import com.drarono.autoeasy.widget.CheyouShareNewsIcon;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;

public class ForumItemBaseWithShareNews extends ForumItemBaseMVP {

    public ForumItemBaseWithShareNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForumItemBaseWithShareNews(Context context, CallBacackAvailableListener listener, @NonNull ForumItemEventStatistics statistics) {
        super(context, listener, statistics);
    }

    @Override
    protected void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(2130969221, this, true);
    }

    /**
     * These fields are assigned in findViews while the superclass constructor runs, so they must
     * stay without initializers, since an initializer would run afterwards and overwrite them.
     */
    protected CheyouShareNewsIcon mNewsIcon;
    private LinearLayout mNewsView;
    private TextView textNewsTitle;
    @Override
    protected void findViews() {
        super.findViews();

        mNewsIcon = (CheyouShareNewsIcon) findViewById(R.id.img_cheyou_news_thumb);
        textNewsTitle = (TextView) findViewById(R.id.first_news_title);
        mNewsView = (LinearLayout) findViewById(R.id.view_news);
        // The news block has its own listener instead of the base onClick, with the same trace
        // enter and exit calls around it.
        mNewsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mPresenter.onShareNewsClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void showTopic(ForumItemData data) {
        // The base binding runs first; the share block is updated only when shareInfo is present,
        // and otherwise keeps what it last showed.
        super.showTopic(data);
        if (data.shareInfo != null) {
            int type = data.shareInfo.type;
            // Types 3 and 23 show an image-count badge when extra reports images (for example,
            // imageCount 5 calls showImages(5)); types 2, 4 and 8 show a video badge; all other
            // types show the plain icon.
            if (type == 3 || type == 23) {
                if (data.shareInfo.extra != null && data.shareInfo.extra.imageCount > 0) {
                    mNewsIcon.showImages(data.shareInfo.extra.imageCount);
                } else {
                    mNewsIcon.showNormal();
                }
            } else if (type == 2 || type == 4 || type == 8) {
                mNewsIcon.showVideo();
            } else {
                mNewsIcon.showNormal();
            }
            textNewsTitle.setText(data.shareInfo.title);
            ImageLoader2.getInstance().displayImage(data.shareInfo.imgUrl, mNewsIcon);
        }
    }

    @Override
    public void setNoBG() {
        findViewById(R.id.card_view_forumitem_root).setBackgroundColor(0);
    }
}
