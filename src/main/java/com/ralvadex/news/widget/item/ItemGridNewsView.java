/*
 * Renders one article card in a two-column-style grid. bindData sizes the cover from the article's
 * own width and height, capped at 750 px, then fills the title, cover, publish label, author,
 * comment count and, for type 23, an image count. The News, position and listener stored by
 * bindData are read by onClick, which runs the listener's default tap handling and then marks the
 * title as read. When no measured width is available yet, the width falls back to half the screen
 * width minus 26dp.
 */
package com.ralvadex.news.widget.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.model.UserInfo;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class ItemGridNewsView extends LinearLayout implements View.OnClickListener, NewsItemView<INewsData> {

    private News news;
    private int position;
    private NewsItemActions listener;
    private Context context;

    public static final int spanCount = 6;
    public static final int pageSize = 20;


    @BindView(R2.id.mNewsImage)
    ImageView mNewsImage;

    @BindView(R2.id.go_registNewsTextView)
    MarkReadTextView mTitleView;

    @BindView(R2.id.mUserImage)
    CircleImageView mUserImage;

    @BindView(R2.id.mUserName)
    TextView mUserName;

    @BindView(R2.id.mTv_count)
    TextView mTvCount;

    @BindView(R2.id.mTv_comment)
    TextView mCommentCount;

    @BindView(R2.id.mTv_publishLabel)
    TextView mTvPublishLabel;

    public ItemGridNewsView(Context context) {
        super(context);
        init(context);
    }

    public ItemGridNewsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemGridNewsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.news_itemivew_article_grid, this, true);
        ButterKnife.bind(this);
        setPadding(0, DensityUtils2.dp2px(12F), 0, 0);
        setOnClickListener(this);
        setOrientation(VERTICAL);
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions listener) {
        if (data instanceof News) {
            // Before the first layout pass the measured width is 0, so half the screen width minus
            // 26dp is used as the width estimate.
            int imageWidth = getMeasuredWidth();
            if (imageWidth == 0) {
                imageWidth = DensityUtils.getScreenWidth(getContext()) / 2 -
                        DensityUtils.dp2px(getContext(), 26F);
            }

            news = (News) data;
            this.listener = listener;
            this.position = position;
            // A zero dimension is replaced by 1x1, which gives a square image and avoids dividing
            // by zero. The values are written into the shared News object, so they persist on
            // later binds.
            if (news.imageWidth == 0 || news.imageHeight == 0) {
                news.imageWidth = 1;
                news.imageHeight = 1;
            }
            // Height = width / (imageWidth / imageHeight). For example, a width of 500 with a
            // 1000x2000 image gives a ratio of 0.5 and a height of 1000, which the cap then lowers
            // to 750.
            int calcHeight = Float.valueOf(imageWidth / (Float.valueOf(news.imageWidth) / Float.valueOf(news.imageHeight))).intValue();
            // Tall images are capped at 750 pixels so one card cannot dominate the grid.
            if (calcHeight > 750) {
                calcHeight = 750;
            }
            ViewGroup.LayoutParams lp = mNewsImage.getLayoutParams();
            lp.height = calcHeight;
            mNewsImage.setLayoutParams(lp);

            mTitleView.setText(news.title);
            List<String> imgPaths = news.coverImgs;
            // Without a cover, the drawable is cleared so a reused view does not keep the previous
            // article's picture.
            if (!CollectionUtils.isEmpty(imgPaths)) {
                ImageLoader.loadImage(NewsTools.compressImageUrl(imgPaths.get(0), 240), 0, mNewsImage);
            } else {
                mNewsImage.setImageDrawable(null);
            }

            // publishMode 1 and 2 each show the label with its own fixed text; any other value
            // hides it.
            switch (news.publishMode){
                case 1:
                    mTvPublishLabel.setVisibility(View.VISIBLE);
                    mTvPublishLabel.setText("首发");
                    break;
                case 2:
                    mTvPublishLabel.setVisibility(View.VISIBLE);
                    mTvPublishLabel.setText("独家");
                    break;
                default:
                    //默认不显示
                    mTvPublishLabel.setVisibility(View.GONE);
                    break;
            }

            UserInfo user = news.user;
            // A missing user passes an empty path, and the loader is also handed a placeholder
            // drawable.
            String avatarPath = user != null ? ImageUrlUtils.getImageUrl(user.avatarpath) : "";

            ImageLoader.loadAvatarWithPlaceholder(avatarPath, mUserImage, R.drawable.news_user_image);
            // The name falls back to the same string resource when there is no user or the user's
            // showname is empty.
            if (user != null) {
                if (TextUtils.isEmpty(user.showname)) {
                    mUserName.setText(R.string.news_drarono_editor);
                } else {
                    mUserName.setText(user.showname);
                }
            } else {
                mUserName.setText(R.string.news_drarono_editor);
            }

            // The comment count is formatted by formatCount and shown only when it is above 0.
            if (news.commentCount > 0) {
                mCommentCount.setText(DensityUtils2.formatCount(news.commentCount));
                mCommentCount.setVisibility(VISIBLE);
            } else {
                mCommentCount.setVisibility(GONE);
            }
            // Both conditions must hold; an image count on any other type stays hidden.
            if (news.imgCount > 0 && news.type == 23) {//图集新闻  显示图片数量
                mTvCount.setText(DensityUtils2.formatCount(news.imgCount));
                mTvCount.setVisibility(VISIBLE);
            } else {
                mTvCount.setVisibility(GONE);
            }

        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // A tap before any News is bound is ignored.
        if (news == null) {
            return;
        }
        listener.handleNewsTapDefault(getContext(), position, news, null, 0);
        // The title is marked as read only after the tap has been handed to the listener.
        mTitleView.markAsRead();
    }
}
