/*
 * Renders a News row with a title, one cover image, an optional duration label and one of two
 * bottom bars. bindData keeps the News, the position and the handler. It chooses plain or
 * read-marked title text from the handler's mode, then measures how many lines the title wraps to.
 * That line count decides which single bottom bar is shown, and the chosen bar receives the News
 * and the title view. onClick forwards the stored News only once both the handler and the News are
 * set.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemSmallVideoView extends RelativeLayout implements View.OnClickListener, NewsItemView<INewsData> {
    @BindView(R2.id.itemViewArticleTitleTv)
    MarkReadTextView mArticleTitleTv;
    @BindView(R2.id.itemViewArticlePictureIv)
    ImageView mArticleImageIv;
    @BindView(R2.id.bar_bottom)
    ItemSubViewNewBottom mBarBottom;
    @BindView(R2.id.bar_bottom_2)
    ItemSubViewNewBottom mBarBottom2;
    @BindView(R2.id.tv_video_time)
    TextView mVideoTime;
    private NewsItemActions clickHandler;
    private News news;
    private int position;
    /**
     * Captured once in init. Its widthPixels is the screen width used to measure the title.
     */
    private DisplayMetrics displayMetrics;

    public ItemSmallVideoView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ItemSmallVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemSmallVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is attached directly to this view, so ButterKnife.bind on the next line can
        // find its children.
        inflate(getContext(), R.layout.news_item_small_video, this);
        ButterKnife.bind(this);
        setOnClickListener(this);
        setPadding(DensityUtils2.dp2px(20.0F), DensityUtils2.dp2px(12.0F), DensityUtils2.dp2px(20.0F), 0);
        displayMetrics = DensityUtils2.getDisplayMetrics();
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions clickHandler) {
        // Nothing here is checked. data must be a News, or the cast throws, and clickHandler must
        // be non-null, or getMode throws.
        this.clickHandler = clickHandler;
        this.news = (News) data;
        this.position = position;
        // pages 1108 and 1107 show the title without read marking
        if (this.clickHandler.getMode() == NewsItemActions.MODE_1108 || this.clickHandler.getMode() == NewsItemActions.MODE_1107) {
            mArticleTitleTv.setText(news.title);
        } else {
            // In every other mode the title goes through setReadText with the news id and type.
            mArticleTitleTv.setReadText(news.title, news.id, news.type);
        }
        // Both bars are hidden first. The branch below then makes exactly one of them visible.
        mBarBottom.setVisibility(View.GONE);
        mBarBottom2.setVisibility(View.GONE);
        // Measures the title with the title view's own paint at screen width minus 168dp, with no
        // extra line spacing. This does not depend on the view having been laid out. Example: on a
        // 1080px screen at density 3, the wrap width is 1080 - 504 = 576px.
        StaticLayout sl = new StaticLayout(news.title, mArticleTitleTv.getPaint(), displayMetrics.widthPixels - DensityUtils2.dp2px(168.0F), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
        int lineCount = sl.getLineCount();
        // Three or more measured lines select mBarBottom. One or two lines select mBarBottom2.
        if (lineCount >= 3) {
            mBarBottom.setVisibility(VISIBLE);
            mBarBottom2.setVisibility(GONE);
            mBarBottom.bindWithView(news, position, clickHandler, mArticleTitleTv);
        } else {
            mBarBottom.setVisibility(GONE);
            mBarBottom2.setVisibility(VISIBLE);
            mBarBottom2.bindWithView(news, position, clickHandler, mArticleTitleTv);
        }
        List<String> images = news.coverImgs;
        if (!CollectionUtils.isEmpty(images)) {
            ImageLoader.displayImage(NewsTools.compressImageUrl(images.get(0), 240), NewsTools.getCorneRadius(), mArticleImageIv);
        } else {
            // With no cover image, an empty path is loaded with radius 0, which clears any earlier
            // image. The cover case uses the shared corner radius instead.
            ImageLoader.displayImage("", 0, mArticleImageIv);
        }
        // A null or empty duration hides the label, so a recycled row does not show an old time.
        if (TextUtils.isEmpty(news.duration)) {
            mVideoTime.setVisibility(GONE);
        } else {
            mVideoTime.setVisibility(VISIBLE);
            mVideoTime.setText(news.duration);
        }
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A click before bindData, or after binding with a null handler, is ignored. The
        // instrumentation exit still runs.
        if (clickHandler != null && news != null) {
            clickHandler.handleNewsOpen(getContext(), position, news, null, 0, "xiaoka");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }
}
