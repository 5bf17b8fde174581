/*
 * Shows an album news row with a title, up to three cover images, an image count and a bottom bar,
 * and forwards clicks to a listener. init inflates and binds the views and collects the three
 * image views into an array. bindData fills the views from a News item and stores the item,
 * position and listener that onClick needs. A click reports the item and then marks the title as
 * read.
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
import com.ralvadex.news.R;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemCarAlbum extends LinearLayout implements View.OnClickListener, NewsItemView {

    private Context context;
    private News news;
    private int position;
    private NewsItemListener listener;

    @BindView(R.id.tv_news_title)
    MarkReadTextView mTitleView;
    @BindView(R.id.bar_bottom)
    ItemSubViewNewBottom mBarBottom;
    @BindView(R.id.item_iv0)
    ImageView mArticleImage0Iv;
    @BindView(R.id.item_iv1)
    ImageView mArticleImage1Iv;
    @BindView(R.id.item_iv2)
    ImageView mArticleImage2Iv;
    @BindView(R.id.item_image_count)
    TextView mImageCount;

    /**
     * The views are held in display order; the array's length of three caps how many covers are
     * shown.
     */
    private ImageView[] coverImageViews;

    public ItemCarAlbum(Context context) {
        super(context);
        init(context);
    }

    public ItemCarAlbum(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemCarAlbum(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.news_itemview_car_album, this, true);
        ButterKnife.bind(this);
        setOnClickListener(this);
        setOrientation(LinearLayout.VERTICAL);
        // This must come after ButterKnife.bind; before it, the three fields are still null and
        // the array would hold nulls.
        coverImageViews = new ImageView[]{
                mArticleImage0Iv, mArticleImage1Iv, mArticleImage2Iv
        };
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bindData(int position, INewsData iNewsData, NewsItemListener listener) {
        // Non-News data, including null, is ignored, and the previous item, position and listener
        // stay.
        if (!(iNewsData instanceof News)) return;
        news = (News) iNewsData;
        this.position = position;
        this.listener = listener;
        mBarBottom.bindData(news, position, listener);
        mTitleView.setData(news.title, news.id, news.type);
        if (!CollectionUtils.isEmpty(news.coverImgs)) {
            List<String> covers = news.coverImgs;
            // Caps the count at the three image views: 5 covers fill all three, while 2 covers
            // fill only the first two and leave the third untouched.
            int imageCount = Math.min(covers.size(), coverImageViews.length);
            for (int i = 0; i < imageCount; i++) {
                // The first cover goes through displayCoverImage and the others through
                // displayImage; each URL first passes through compressImageUrl with 380.
                if (i == 0) {
                    ImageLoader.displayCoverImage(NewsTools.compressImageUrl(covers.get(i), 380), 0, coverImageViews[i]);
                } else {
                    ImageLoader.displayImage(NewsTools.compressImageUrl(covers.get(i), 380), 0, coverImageViews[i]);
                }
            }
        }
        // Set even when there are no covers; the text is imgCount followed by a fixed suffix.
        mImageCount.setText(String.valueOf(news.imgCount) + "图");
        mBarBottom.showBottom(true);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Clicks before bindData are dropped; the listener is called before the title is marked
        // read.
        if (listener != null && news != null) {
            listener.onItemClick(context, position, news, null, 0);
            mTitleView.markRead();
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
