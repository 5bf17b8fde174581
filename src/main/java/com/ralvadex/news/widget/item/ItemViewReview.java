/*
 * A review feed row that shows a title, content prefixed by a red topic name, three cover images,
 * an image count and a video marker. bindData casts the item to News, stores it with the position
 * and listener, and fills every view. onClick opens a detail screen for the stored item and then
 * reports the click to the listener.
 */
package com.ralvadex.news.widget.item;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.TopicListBean;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemViewReview extends LinearLayout implements View.OnClickListener, NewsItemView<INewsData> {
    private News news;
    @BindView(R2.id.bar_bottom)
    ItemSubViewNewBottom mBarBottom;
    @BindView(R2.id.tv_title)
    MarkReadTextView mTitleView;
    @BindView(R2.id.tv_content)
    TextView mContentView;
    @BindView(R2.id.iv_image_0)
    ImageView mImageIv0;
    @BindView(R2.id.iv_image_1)
    ImageView mImageIv1;
    @BindView(R2.id.iv_image_2)
    ImageView mImageIv2;
    @BindView(R2.id.iv_has_video)
    ImageView mIvHasVideo;
    @BindView(R2.id.tv_image_count)
    TextView mImageCount;
    private int position;
    private NewsItemActions listener;


    public ItemViewReview(@NonNull Context context) {
        this(context, null);
    }

    public ItemViewReview(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);

    }

    public ItemViewReview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout must be inflated before ButterKnife.bind, which fills the annotated fields
        // from it.
        LayoutInflater.from(getContext()).inflate(R.layout.news_itemivew_review, this, true);
        ButterKnife.bind(this);
        setOnClickListener(this);
        setOrientation(VERTICAL);
        // Only the top gets padding, 12dp; the sides and bottom stay at zero.
        setPadding(0, ResourceUtils.dp2px(12.0F), 0, 0);
        setBackgroundResource(R.color.news_comm_color_FFFFFF);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                false);
        mLayoutManager.setItemPrefetchEnabled(true);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(int position, INewsData data, NewsItemActions listener) {
        // The cast is unchecked, so data must be a News or this throws ClassCastException.
        this.news = (News) data;
        this.position = position;
        this.listener = listener;

        // The bottom bar receives the title view along with the item.
        mBarBottom.bindWithView(news, position, listener, mTitleView);
        mTitleView.setText(news.title);
        String content = news.content;
        // Empty content clears the text, so a previous item's content does not stay on screen.
        if (!TextUtils.isEmpty(content)) {
            mContentView.setText(buildTopicSpan(content, news.topicList));
        } else {
            mContentView.setText("");
        }
        // Indexes 0 to 2 are read directly, so coverImgs must hold at least three entries or get
        // throws IndexOutOfBoundsException. Null entries become empty strings in
        // normalizeImageUrl.
        List<String> coverImgs = news.coverImgs;
        ImageLoader.loadCoverImage(normalizeImageUrl(coverImgs.get(0)), 0, mImageIv0);
        ImageLoader.loadCoverImage(normalizeImageUrl(coverImgs.get(1)), 0, mImageIv1);
        ImageLoader.loadCoverImage(normalizeImageUrl(coverImgs.get(2)), 0, mImageIv2);
        // Counts below 3 still show "3图", matching the three images loaded above; imgCount 7 shows
        // "7图".
        if (news.imgCount < 3) {
            mImageCount.setText("3图");
        } else {
            mImageCount.setText(String.valueOf(news.imgCount) + "图");
        }
        mIvHasVideo.setVisibility(news.haveShortVideo == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the size placeholder with 240_0, so "a/{0}_{1}.jpg" becomes "a/240_0.jpg". A null or
     * empty URL gives "", and a URL without the placeholder is returned unchanged.
     */
    private String normalizeImageUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("{0}_{1}")) {
            return url.replace("{0}_{1}", "240_0");
        }
        return url;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (news != null) {
            // The cast requires the view's context to be an Activity; any other context throws
            // ClassCastException.
            Activity activity = (Activity) getContext();
            NewsRouter.openSummarizeKobeiDetail(activity, String.valueOf(news.id), news);
            // The detail screen opens whether or not a listener is set; only the click report
            // needs one.
            if (listener != null) {
                listener.trackNewsClick(getContext(), position, news, "");
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Prefixes the text with the first topic's title and a space, in red, only when the list is
     * non-empty, that title is non-empty and its type is 12. Topic "Cars" and text "Nice" give
     * "Cars Nice" with the first five characters red. Later topics are ignored.
     */
    private SpannableStringBuilder buildTopicSpan(@NonNull String title, List<TopicListBean> topicBeans) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
        if (!CollectionUtils.isEmpty(topicBeans) && !TextUtils.isEmpty(topicBeans.get(0).title) && topicBeans.get(0).type == 12) {
            stringBuilder.append(topicBeans.get(0).title + " ");
            // The builder started empty, so the span from 0 to the current length covers exactly
            // the topic title and its trailing space.
            stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 0, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        stringBuilder.append(title);
        return stringBuilder;
    }

    @Override
    public View getView() {
        return this;
    }
}
