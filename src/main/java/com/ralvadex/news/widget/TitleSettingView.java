/*
 * Title-bar strip holding share and search icons in a horizontal row. initView inflates the layout
 * into this view and binds the icons. onClick reacts to the search icon by opening search with an
 * empty default word and sending an analytics event tagged with the id and type set beforehand
 * through setmId and setmType. onClick acts only on the search icon; callers can hide or fetch the
 * share icon.
 */
package com.ralvadex.news.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.news.R;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.comm.TitleUserInfoView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TitleSettingView extends LinearLayout implements View.OnClickListener {

    private Context context;

    @BindView(R.id.no_scale_share_view)
    ImageView mShareView;

    @BindView(R.id.no_scale_search_view)
    ImageView mSearchView;
    /**
     * Passed through NewsTypeNames.newsTypeName as the analytics type, and stays 0 until setmType
     * is called.
     */
    private int type;

    private String itemId;
    public void setmType(int type) {
        this.type = type;
    }

    public void setmId(String itemId) {
        this.itemId = itemId;
    }

    public void setOnChangeNewsFontSizeListener(TitleUserInfoView.ShareClickListener fontSizeListener) {
        this.fontSizeListener = fontSizeListener;
    }

    private TitleUserInfoView.ShareClickListener fontSizeListener;

    public TitleSettingView(Context context) {
        super(context);
        initView(context);
    }

    public TitleSettingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }


    /**
     * ButterKnife.bind must follow the inflate, because the bound icons live in the inflated
     * layout and the click listeners below need those fields to be non-null.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_title_view_setting, this, true);
        ButterKnife.bind(this);
        mSearchView.setOnClickListener(this);
        mShareView.setOnClickListener(this);
        setOrientation(HORIZONTAL);
    }

    /**
     * A listener set on the returned view replaces this class as its click listener.
     */
    public ImageView getShareView() {
        return mShareView;
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // getContext() is cast to Activity, so this view must be created with an Activity context
        // or the cast throws.
        if (v == mSearchView) {
            //搜索
            NewsRouter.openSearchWithDefaultWord((Activity) getContext(),"");
            AnalyticsTracker.getInstance().
                    setPosition("sousuo").
                    setArea("youshangjiao").
                    setId(itemId).
                    setType(NewsTypeNames.newsTypeName(type)).
                    send();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setShowShareView(boolean showShareView) {
        mShareView.setVisibility(showShareView ? VISIBLE : GONE);
    }

    public interface Callback {
        void onTriggered();
    }
}
