/*
 * Renders one News as a card with a rounded cover image, a title that tracks its read state, and a
 * bottom bar. init inflates and binds the layout, sets 20dp side padding and makes the whole card
 * clickable. bindData stores the news, position and callbacks. onClick later uses them to open the
 * item through handleNewsTapDefault and mark the title read. When the news has a channelName, a
 * badge bitmap of that name is placed in front of the title.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.ralvadex.news.widget.CommunityIconSpan;
import com.ralvadex.news.widget.view.AutoHeightImageView;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemViewColumnSingle extends LinearLayout implements View.OnClickListener, NewsItemView {

    @BindView(R.id.mItemViewPicIv)
    AutoHeightImageView mItemViewPicIv;

    @BindView(R.id.mItemViewTitle)
    MarkReadTextView mItemViewTitle;

    @BindView(R.id.bar_bottom)
    ItemSubViewNewBottom mBarBottom;

    private NewsItemActions listener;
    private Context context;
    private News news;
    private int position;
    private int imageWidth;
    private int imageHeight;

    public ItemViewColumnSingle(Context context) {
        // Both shorter constructors chain to the three-argument one, so init runs exactly once.
        this(context, null);
    }

    public ItemViewColumnSingle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemViewColumnSingle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // attachToRoot is true, so the layout's children become children of this view, where
        // ButterKnife.bind then finds them.
        LayoutInflater.from(context).inflate(R.layout.news_itemivew_column_single, this, true);
        ButterKnife.bind(this);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        setOrientation(VERTICAL);
        setPadding(DensityUtils2.dp2px(20), DensityUtils2.dp2px(0), DensityUtils2.dp2px(20), 0);
        setOnClickListener(this);
        // The context must be an Activity or this cast throws. Example: a 1080px-wide screen at
        // density 3 gives 1080 - 2*60 = 960 for imageWidth, and a reported ratio of 2 gives an
        // imageHeight of 480.
        imageWidth = DensityUtils2.getScreenWidth((Activity) context) - 2 * DensityUtils2.dp2px(20);
        imageHeight = (int) (imageWidth / mItemViewPicIv.getRatio());
    }

    @Override
    public void bindData(int position, INewsData iNewsData, NewsItemActions newsItemActions) {
        // Null data returns before any field is touched, so the card keeps what the previous bind
        // set.
        if (iNewsData == null) {
            return;
        }
        listener = newsItemActions;
        // Any non-null data that is not a News throws ClassCastException here.
        news = (News) iNewsData;
        this.position = position;
        List<String> images = news.coverImgs;
        // Only the first cover image is used. With none, an empty string goes to compressImageUrl
        // and the loader in its place, with a 16dp corner radius.
        ImageLoader.loadCornerImage(NewsTools.compressImageUrl(CollectionUtils.isEmpty(images) ? "" : images.get(0), 500), DensityUtils2.dp2px(16), mItemViewPicIv);
        mBarBottom.setData(news, position, listener);

        if (!TextUtils.isEmpty(news.channelName)) {
            Bitmap bt = NewsTools.getStickTextViewToBitmap(context, news.channelName, R.drawable.news_rectangle_corners_3377ff_3377ff_2);
            CommunityIconSpan sealIconSpan = new CommunityIconSpan(getContext(), bt);
            // Two leading spaces: the span replaces the first character with the channel badge,
            // and the second stays as a gap before the title.
            SpannableString spannableString = new SpannableString("  " + news.title);
            spannableString.setSpan(sealIconSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mItemViewTitle.setReadText(spannableString, news.id, news.type);
        } else {
            mItemViewTitle.setReadText(news.title, news.id, news.type);
        }
    }


    @Override
    public void onClick(View v) {
        // Exit is reached whether or not listener and news are set, because only the code between
        // enter and exit is guarded.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (listener != null) {
            if (news != null) {
                // Both listener and news must be set, so taps before the first bindData do
                // nothing. A null image and 0 are passed as the last two arguments.
                listener.handleNewsTapDefault(context, position, news, null, 0);
                mItemViewTitle.markAsRead();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }
}
