/*
 * Shows a compact video news row with title, one cover thumbnail, duration and bottom bar, and
 * hands row taps to NewsItemActions. bindData() stores the News, position and listener that
 * onClick() reads, so taps before binding do nothing.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemViewVideoCollection extends LinearLayout implements View.OnClickListener, NewsItemView {

    @BindView(R2.id.tv_news_title)
    MarkReadTextView mArticleTitleTv;
    @BindView(R2.id.iv_news_icon)
    ImageView mArticleImageIv;
    @BindView(R2.id.tv_news_time)
    TextView mVideoDurationTv;
    @BindView(R2.id.sub_view_after_reading)
    ItemSubViewNewBottom mUserView;
    private News news;
    private NewsItemActions clickListener;
    private int position;

    public ItemViewVideoCollection(Context context) {
        // Both shorter constructors chain into the three-argument one, so setup() runs once per
        // instance.
        this(context, null);
    }

    public ItemViewVideoCollection(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemViewVideoCollection(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /**
     * Inflates into this view before ButterKnife.bind so the annotated fields resolve. Padding is
     * 20 dp on the left and right, 12 dp on top and none at the bottom.
     */
    private void setup() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.news_itemivew_video_collection, this, true);
        setOrientation(VERTICAL);

        setPadding(DensityUtils2.dp2px(20.0F), DensityUtils2.dp2px(12.0F),
                DensityUtils2.dp2px(20.0F), 0);
        setBackgroundResource(R.color.news_comm_color_FFFFFF);
        ButterKnife.bind(this);

        setOnClickListener(this);
    }

    @Override
    public void bindData(int position, INewsData newsData, NewsItemActions clickListener) {
        this.clickListener = clickListener;
        this.news = (News) newsData;
        this.position = position;
        // Only MODE_1108 shows a plain title here, while onClick() also leaves the title unread in
        // MODE_1107.
        if(this.clickListener.getMode()==NewsItemActions.MODE_1108){
            mArticleTitleTv.setText(this.news.title);
        }else {
            mArticleTitleTv.setReadText(this.news.title, this.news.id, this.news.type);
        }
        mVideoDurationTv.setText(this.news.duration);
        mUserView.setVisibility(VISIBLE);
        mUserView.bindWithView(this.news, position, clickListener, mArticleTitleTv);
        List<String> coverList = news.coverImgs;
        // Without cover images the thumbnail is not reloaded and keeps whatever image it already
        // shows.
        if (!CollectionUtils.isEmpty(coverList)) {
            ImageLoader.loadCornerImage(NewsTools.compressImageUrl(coverList.get(0), 240), NewsTools.getCorneRadius(), mArticleImageIv);
        }

    }

    @Override
    public void onClick(View v) {
        if (clickListener == null || news == null) {
            return;
        }
        // No cover view is passed to the listener.
        clickListener.handleNewsTapDefault(getContext(), position, news, null, 0);
        if(clickListener.getMode() != NewsItemActions.MODE_1108 && clickListener.getMode() != NewsItemActions.MODE_1107){
            mArticleTitleTv.markAsRead();
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
