/*
 * Renders a titled grid of news items plus a "more" button for an auto-show block on a detail
 * page. setDataToView hides the whole view when there is no block or no nodes. Otherwise it stores
 * the block, builds a new adapter over its nodes and installs an item listener that logs analytics
 * for two item types and routes to each item's link. The more button routes to the block's own
 * link. Both click paths read state stored by setDataToView, so the button does nothing before it
 * runs.
 */
package com.ralvadex.news.newstruct.contentitemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.adapter.AutoShowNewsAdapter;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.model.conetentmodel.DetialNewsAutoShow;
import com.ralvadex.news.widget.view.NoScrollGridView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DetialAutoShowView extends LinearLayout implements View.OnClickListener {
    private Context context;
    @BindView(R2.id.auto_title)
    TextView mAutoShowTitle;
    @BindView(R2.id.auto_more)
    Button mMoreBtn;
    @BindView(R2.id.auto_news)
    NoScrollGridView mGridView;

    AutoShowNewsAdapter adapter;
    DetialNewsAutoShow autoShow;
    /**
     * Starts empty and is replaced by the block's list. Item clicks index into it by grid
     * position, so it must stay the same list given to the adapter.
     */
    private List<DetialNewsAutoShow.NewsItem> nodes = new ArrayList<>();


    public DetialAutoShowView(Context context) {
        super(context);
        initView(context);
    }

    public DetialAutoShowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetialAutoShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The view fills the parent's width and wraps its height.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        DensityUtils2.inflate(context, R.layout.news_detial_autonews, this, true);
        setOrientation(VERTICAL);
        // 20dp padding on the left and right, 28dp on the top and bottom.
        setPadding(DensityUtils2.dp2px(20.0F), DensityUtils2.dp2px(28.0F), DensityUtils2.dp2px(20.0F), DensityUtils2.dp2px(28.0F));
        setBackgroundResource(R.color.news_comm_color_FFFFFF);
        ButterKnife.bind(this);
        // Only the more button gets this listener, and onClick still filters by view id.
        mMoreBtn.setOnClickListener(this);
    }

    public void setDataToView(DetialNewsAutoShow autoAutoShow) {

        // A null block or an empty node list hides the view entirely instead of showing an empty
        // grid.
        if (null == autoAutoShow || CollectionUtils.isEmpty(autoAutoShow.nodes)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        autoShow = autoAutoShow;
        mAutoShowTitle.setText(autoAutoShow.title);
        nodes = autoAutoShow.nodes;
        // A fresh adapter on each bind, so items from an earlier block do not carry over.
        adapter = new AutoShowNewsAdapter();
        mGridView.setAdapter(adapter);
        adapter.setData(nodes);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                DetialNewsAutoShow.NewsItem newsItem = nodes.get(position);
                // Only types 20 and 21 are tracked, under region "chezhanxinwen". Type 20 reports
                // content type "news" and type 21 reports "yichehao_news".
                if (newsItem.type == 20 || newsItem.type == 21) {
                    String typeName = newsItem.type == 20 ? "news" : "yichehao_news";
                    AnalyticsTracker.getInstance().setContentId(newsItem.id).setCrgn("chezhanxinwen").setContentType(typeName).send();
                }
                String link = newsItem.link;
                // With an empty or null link, an item click only sends analytics and does not
                // navigate.
                if (!TextUtils.isEmpty(link)) {
                    Router2.build(link).go(context);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Without a stored block or link there is neither navigation nor analytics.
        if (autoShow == null || TextUtils.isEmpty(autoShow.link)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (view.getId() == R.id.auto_more) {
            if (!TextUtils.isEmpty(autoShow.link)) {
                // Navigation happens before the analytics event is sent.
                Router2.build(autoShow.link).go(getContext());
                AnalyticsTracker.getInstance().setCtitle("chezhanzhuanti").send();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }


}
