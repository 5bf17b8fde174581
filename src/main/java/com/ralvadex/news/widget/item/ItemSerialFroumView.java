/*
 * Renders one horizontal list row for a News entry: a title, a topic count, a visit count and a
 * single cover image. The constructors inflate the row layout into the view itself and fill the
 * annotated fields through ButterKnife. bindData keeps the News, the position and the click
 * handler, then fills every view. onClick later passes that stored News to the handler, so a click
 * does nothing until bindData has accepted a News.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

//论坛
@NBSInstrumented
public class ItemSerialFroumView extends LinearLayout implements View.OnClickListener, NewsItemView {

    @BindView(R2.id.news_item_title)
    TextView mFroumTitle;
    @BindView(R2.id.news_item_forum_count)
    TextView mFroumCount;
    @BindView(R2.id.news_item_forum_visit_count)
    TextView mFroumVistCount;
    @BindView(R2.id.news_item_image)
    ImageView mImageView;

    private Context context;
    private News news;
    private int position;
    /**
     * Set only in bindData, together with news and position. onClick uses all three.
     */
    private NewsItemActions clickHandler;

    public ItemSerialFroumView(Context context) {
        super(context);
        init(context);
    }

    public ItemSerialFroumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemSerialFroumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The row fills its parent's width and wraps its content's height. A parent that adds the
        // view with its own params replaces these.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // attachToRoot is true, so the layout's children become children of this LinearLayout.
        // This has to happen before ButterKnife.bind, because bind looks those ids up among the
        // children.
        LayoutInflater.from(context).inflate(R.layout.news_item_serial_froum, this, true);
        // The padding is 20dp left and right and 12dp on top, with no bottom padding.
        setPadding(DensityUtils2.dp2px(20.0F), DensityUtils2.dp2px(12.0F), DensityUtils2.dp2px(20.0F), 0);
        ButterKnife.bind(this);
        setOnClickListener(this);
        setOrientation(HORIZONTAL);
    }


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The early return still calls onClickEventExit, so every enter call is paired with an
        // exit.
        if (news == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The handler call is wrapped so that any exception, including one from a null handler, is
        // printed and the click does not crash the row.
        try {
            clickHandler.handleNewsOpen(getContext(), position, news, null, 0, "chexingluntankapian");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions clickHandler) {
        // Null or non-News data returns before any view is touched, so a recycled row keeps the
        // content of its previous binding.
        if (data == null || !(data instanceof News)) {
            return;
        }
        news = (News) data;
        this.clickHandler = clickHandler;
        this.position = position;


        mFroumTitle.setText(news.title);

        //帖子数量
        mFroumCount.setText(String.format(DensityUtils2.getString(R.string.news_column_forum_num), DensityUtils2.formatCount(news.topicNum)));

        //浏览量
        mFroumVistCount.setText(String.format(DensityUtils2.getString(R.string.news_column_forum_visit), DensityUtils2.formatCount(news.uniquePosterNum)));

        // Only the first cover image is used, requested at size 240. An empty or null list still
        // calls the loader with an empty path, which replaces any image left from an earlier
        // binding.
        List<String> images = news.coverImgs;
        if (!CollectionUtils.isEmpty(images)) {
            ImageLoader.displayImage(NewsTools.compressImageUrl(images.get(0), 240), NewsTools.getCorneRadius(), mImageView);
        } else {
            ImageLoader.displayImage("", NewsTools.getCorneRadius(), mImageView);
        }

    }

    @Override
    public View getView() {
        return this;
    }
}
