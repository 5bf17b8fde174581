/*
 * Renders one video card in a grid. It follows the same bind path as the article card, but a
 * missing size defaults to 16:9, and a duration label takes the place of the image count. bindData
 * stores the News, position and listener, sizes the cover to the video's aspect ratio capped at
 * 750 px, and fills the title, publish label, author, comment count and duration. onClick needs
 * both a bound News and a listener before it runs the default tap handling and marks the title as
 * read.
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
public class ItemGridVideoView extends LinearLayout implements View.OnClickListener, NewsItemView<INewsData> {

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

    @BindView(R2.id.mTv_VideoDuration)
    TextView mVideoTime;

    @BindView(R2.id.mTv_comment)
    TextView mCommentCount;

    @BindView(R2.id.mTv_publishLabel)
    TextView mTvPublishLabel;


    public ItemGridVideoView(Context context) {
        super(context);
        init(context);
    }

    public ItemGridVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemGridVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflate comes before ButterKnife.bind so the bound fields resolve against the attached video
     * layout; only top padding is set.
     */
    private void init(Context context) {
        this.context = context;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.news_itemivew_video_grid, this, true);
        ButterKnife.bind(this);
        setPadding(0, DensityUtils2.dp2px(12F), 0, 0);
        setOnClickListener(this);
        setOrientation(VERTICAL);
    }

    @Override
    public void bindData(int position, INewsData data, NewsItemActions listener) {
        if (data instanceof News) {
            // A view not yet laid out measures 0 wide, so the width is estimated as half the
            // screen width minus 26dp.
            int imageWidth = getMeasuredWidth();
            if (imageWidth == 0) {
                imageWidth = DensityUtils.getScreenWidth(getContext()) / 2 -
                        DensityUtils.dp2px(getContext(), 26F);
            }

            news = (News) data;
            this.listener = listener;
            this.position = position;
            // Missing dimensions default to 16:9 and are written back into the News. For example,
            // a width of 320 then gives a cover height of 180.
            if (news.imageWidth == 0 || news.imageHeight == 0) {
                news.imageWidth = 16;
                news.imageHeight = 9;
            }
            // Float division keeps the ratio exact; intValue then truncates the height, and
            // heights above 750 are capped below.
            int calcHeight = Float.valueOf(imageWidth / (Float.valueOf(news.imageWidth) / Float.valueOf(news.imageHeight))).intValue();
            if (calcHeight > 750) {
                calcHeight = 750;
            }
            ViewGroup.LayoutParams lp = mNewsImage.getLayoutParams();
            lp.height = calcHeight;
            mNewsImage.setLayoutParams(lp);

            mTitleView.setText(news.title);
            List<String> imgPaths = news.coverImgs;
            // A cover is loaded only when the list is non-empty; otherwise the image view is not
            // touched here.
            if (!CollectionUtils.isEmpty(imgPaths)) {
                ImageLoader.loadImage(NewsTools.compressImageUrl(imgPaths.get(0), 240), 0, mNewsImage);
            }

            // publishMode 1 and 2 show the label, each with its own fixed text; any other value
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
            // With no user the avatar path is empty, and loadAvatarWithPlaceholder is given the
            // default user drawable.
            String avatarPath = user != null ? ImageUrlUtils.getImageUrl(user.avatarpath) : "";

            ImageLoader.loadAvatarWithPlaceholder(avatarPath, mUserImage, R.drawable.news_user_image);
            // When the user is missing or has an empty showname, a string resource is shown in
            // place of the name.
            if (user != null) {
                if (TextUtils.isEmpty(user.showname)) {
                    mUserName.setText(R.string.news_drarono_editor);
                } else {
                    mUserName.setText(user.showname);
                }
            } else {
                mUserName.setText(R.string.news_drarono_editor);
            }

            // The comment count appears only when positive, formatted by formatCount.
            if (news.commentCount > 0) {
                mCommentCount.setText(DensityUtils2.formatCount(news.commentCount));
                mCommentCount.setVisibility(VISIBLE);
            } else {
                mCommentCount.setVisibility(GONE);
            }

            // The duration string is shown exactly as stored; a null or empty value hides the
            // label.
            if (TextUtils.isEmpty(news.duration)) {
                mVideoTime.setVisibility(GONE);
            } else {
                mVideoTime.setVisibility(VISIBLE);
                mVideoTime.setText(news.duration);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {

        // Both checks are needed because each field is set only by bindData with a News.
        if (news == null || listener == null) {
            return;
        }

        listener.handleNewsTapDefault(getContext(), position, news, null, 0);

        // Marking as read happens after the listener call, so the title changes state once the tap
        // has been dispatched.
        mTitleView.markAsRead();
    }
}
