/*
 * Renders one topic entry with a title, a content text (both tracking read state), a cover image
 * and a bottom bar. bindData stores the News, position and listener, fills the views and hands the
 * title to the bottom bar. A click anywhere on the row then forwards to
 * listener.handleNewsTapDefault and marks both texts as read.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemTopicListView extends LinearLayout implements View.OnClickListener, NewsItemView {
    @BindView(2131494150)
    MarkReadTextView mTopicTitle;
    @BindView(2131494145)
    MarkReadTextView mTopicContent;
    @BindView(2131493423)
    ImageView mTopicImage;
    @BindView(2131492961)
    protected ItemSubViewNewBottom mBarBottom;

    private News news;
    private int position;
    private NewsItemActions listener;

    public ItemTopicListView(Context context) {
        super(context);
        initView(context);
    }

    public ItemTopicListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemTopicListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Layout params are set on the row itself before inflating, giving it full width and content
     * height. The padding leaves 20dp on each side and 12dp on top.
     */
    private void initView(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.news_itemview_topic, this);
        setOrientation(VERTICAL);
        setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(12), DensityUtils2.dp2px(20), 0);
        butterknife.ButterKnife.bind(this);
        setOnClickListener(this);
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions listener) {
        // Non-News data returns before storing anything, so an earlier listener, news and position
        // stay in effect for clicks.
        if (data == null || !(data instanceof News)) {
            return;
        }
        this.listener = listener;
        news = (News) data;
        this.position = position;
        mTopicContent.setText(news.content);
        mTopicTitle.setText(news.title);
        List<String> strings = news.coverImgs;
        // Only the first cover is used. With no covers, an empty URL is still compressed and
        // loaded.
        String url = CollectionUtils.isEmpty(strings) ? "" : strings.get(0);
        url = NewsTools.compressImageUrl(url, 500);
        ImageLoader.loadImage(url, DensityUtils2.dp2px(0), mTopicImage);
        mBarBottom.bindWithView(news, position, listener, mTopicTitle);
    }

    @Override
    public void onClick(View v) {
        // Before any successful bind the listener is null and the click is ignored. The tap passes
        // null as the image view, unlike the video item, which passes its cover.
        if (listener != null) {
            listener.handleNewsTapDefault(getContext(), position, news, null, 0);
            mTopicTitle.markAsRead();
            mTopicContent.markAsRead();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
