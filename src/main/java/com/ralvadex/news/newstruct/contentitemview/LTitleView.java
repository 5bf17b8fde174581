/*
 * Displays an article title with its publish time and an optional badge chosen by publish mode.
 * setDataToView ignores null, so a null bind leaves the old text in place.
 */
package com.ralvadex.news.newstruct.contentitemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.model.conetentmodel.LTitle;

public class LTitleView extends LinearLayout {

    private Context context;

    @BindView(R2.id.news_title)
    TextView mNewsTitle;

    @BindView(R2.id.news_txt)
    TextView mNewsTxt;
    @BindView(R2.id.publish_time)
    TextView mPublishTime;

    public LTitleView(Context context) {
        super(context);
        initView(context);
    }

    public LTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Children of the inflated layout stack vertically.
        setOrientation(VERTICAL);
        this.context = context;
        DensityUtils2.inflate(context, R.layout.news_detial_titietxt, this, true);
        ButterKnife.bind(this);
    }

    public void setDataToView(LTitle data) {

        if (null == data) {
            return;
        }

        mNewsTitle.setText(data.content);
        mPublishTime.setText(data.publishTime);

        // Mode 1 shows the news_shoufa badge, mode 2 shows news_dujia, and any other value hides
        // it. Each branch sets visibility, so a reused view never keeps a stale badge.
        if (data.publishMode == 1) {
            mNewsTxt.setVisibility(VISIBLE);
            mNewsTxt.setText(R.string.news_shoufa);
        } else if (data.publishMode == 2) {
            mNewsTxt.setVisibility(VISIBLE);
            mNewsTxt.setText(R.string.news_dujia);
        } else {
            mNewsTxt.setVisibility(GONE);
        }
    }
}
