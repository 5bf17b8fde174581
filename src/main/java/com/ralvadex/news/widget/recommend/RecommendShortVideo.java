/*
 * Shows a topic header over a horizontal strip of short-video recommendations. bind acts only on
 * RecommendGroup data: it sets the topic title, attaches a new ShortVideoAdapter with a horizontal
 * LinearLayoutManager, passes it the group's list, and makes a tap on the header route to the
 * group's urlSchema. Null or any other data type leaves the view unchanged.
 */
package com.ralvadex.news.widget.recommend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.Router2;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.adapter.ShortVideoAdapter;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.RecommendModel;
import com.ralvadex.news.widget.item.ItemListener;
import com.ralvadex.news.widget.item.NewsItemView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class RecommendShortVideo extends LinearLayout implements NewsItemView<INewsData> {

    @BindView(R.id.rv_short_video)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_topic)
    TextView mTopicxTxt;
    @BindView(R.id.tv_count)
    TextView mTopicCount;
    @BindView(R.id.topic_layout)
    RelativeLayout mTopiclayout;

    private ShortVideoAdapter videoAdapter;

    /**
     * The context passed at construction. The adapter, the layout manager and the header routing
     * all use it.
     */
    private Context mContext;

    public RecommendShortVideo(Context context) {
        super(context);
        initView(context);
    }

    public RecommendShortVideo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendShortVideo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context mContext) {
        this.mContext = mContext;
        DensityUtils2.inflate(R.layout.news_recommend_shortvideo, this, true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bind(int position, INewsData data, ItemListener listener) {
        if (data == null) {
            return;
        }
        // Data of any other type is skipped without touching visibility or the earlier content.
        if (data instanceof RecommendModel.RecommendGroup) {
            final RecommendModel.RecommendGroup group = (RecommendModel.RecommendGroup) data;
            mTopicxTxt.setText(group.title);
            // Each bind creates a new adapter and layout manager, so nothing from the previous
            // group's adapter carries over.
            videoAdapter = new ShortVideoAdapter(mContext);
            mRecycleView.setAdapter(videoAdapter);
            mRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            videoAdapter.setRecommends(group.list);
            // The anonymous listener captures the final group, and each bind replaces the earlier
            // listener, so the header always routes to the group bound last.
            mTopiclayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Router2.build(group.urlSchema).go(mContext);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }
}
