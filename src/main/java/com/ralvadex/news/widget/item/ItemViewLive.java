/*
 * Renders a live-stream news card with a rounded cover, a title, a status badge, a play icon, a
 * visit count and the host's avatar and name. initView inflates the layout and wires click
 * handling once. bindData later fills the views from a News item and stores it together with its
 * list position and the NewsItemActions listener. onClick reads that stored state, so taps before
 * a successful bindData do nothing. Taps on the avatar or name open the host's personal page. A
 * tap on the card itself goes through the listener's default news handling.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsTypeNames;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsPageState;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@Deprecated
@NBSInstrumented
public class ItemViewLive extends LinearLayout implements View.OnClickListener, NewsItemView {
    /**
     * ButterKnife.bind in initView fills these fields, so they are null until the layout has been
     * inflated and bound.
     */
    @BindView(R2.id.subBottomBar)
    ItemSubViewNewBottom mBarBottom;
    @BindView(R2.id.pic_cover_view)
    ImageView mPicCoverView;
    @BindView(R2.id.title_view)
    MarkReadTextView mTitleView;
    @BindView(R2.id.status_view)
    ImageView mStatusView;
    @BindView(R2.id.iv_play_icon)
    ImageView mPlayIcon;
    @BindView(R2.id.round_layout)
    RelativeLayout mRoundLayout;
    @BindView(R2.id.visitCount)
    TextView mVisitCountView;
    @BindView(R2.id.iv_rp_status)
    ImageView mIvRpSataus;
    @BindView(R2.id.tv_user_name)
    TextView mUserNameView;
    @BindView(R2.id.civ_user_pic)
    CircleImageView mUserPic;
    private Context context;
    /**
     * news, listener and position are set only by bindData, and onClick returns early while news
     * or listener is still null.
     */
    private News news;
    private NewsItemActions listener;
    private int position;
    private int coverHeight;
    private int screenWidth;

    public ItemViewLive(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewLive(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemViewLive(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        // The layout is attached to this view. This must happen before ButterKnife.bind, or the
        // @BindView lookups would find no child views.
        LayoutInflater.from(context).inflate(R.layout.news_itemivew_live, this, true);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setOnClickListener(this);
        mUserPic.setOnClickListener(this);
        mUserNameView.setOnClickListener(this);
        // The badge is made visible only when the page state is enabled; otherwise it keeps the
        // visibility set in the layout.
        if (NewsPageState.getInstance().isEnabled()) {
            mIvRpSataus.setVisibility(VISIBLE);
        }
        // The cast requires an Activity context and throws ClassCastException otherwise. The width
        // stays a float so the 16:9 height keeps its fraction until the final cast: a 1080 px wide
        // screen gives 1080 * 9 / 16 = 607.5, truncated to 607.
        float scale = DensityUtils2.getScreenWidth((Activity) context);
        screenWidth = (int) (scale);
        // 16:9 cover
        coverHeight = (int) (scale * 9 / 16f);
    }

    @Override
    public void bindData(int position, INewsData newsData, NewsItemActions listener) {
        // Null or non-News data is ignored, and the view keeps whatever it showed from an earlier
        // bind.
        if (newsData != null && newsData instanceof News) {
            this.news = (News) newsData;
            this.position = position;
            this.listener = listener;
            // The bottom bar receives the same news, position and listener as this card.
            mBarBottom.setData(news, position, listener);
            // The listener is dereferenced here, so it must be non-null whenever valid News is
            // bound. In modes 1107 to 1110 the title is plain text. In every other mode
            // setReadText gets the id and type so read state can be shown, and onClick applies the
            // same mode test before marking the title read.
            if (listener.getMode() != NewsItemActions.MODE_1108
                    && listener.getMode() != NewsItemActions.MODE_1107
                    && listener.getMode() != NewsItemActions.MODE_1109
                    && listener.getMode() != NewsItemActions.MODE_1110) {
                mTitleView.setReadText(news.title, news.id, news.type);
            } else {
                mTitleView.setText(news.title);
            }
            // Only the first cover URL is loaded, with 16 dp rounded corners. With a null or empty
            // list the ImageView keeps the image it already had.
            if (!CollectionUtils.isEmpty(news.coverImgs)) {

                ImageLoader.loadRounded(NewsTools.compressImageUrl(news.coverImgs.get(0), 500)
                        , DensityUtils2.dp2px(16f), mPicCoverView);

            }
            // The status argument does not change the result; every status gets the same play
            // drawable.
            mPlayIcon.setBackgroundDrawable(getPlayDrawable(news.status));
            // Statuses 1 and 2 get their own badges, while 3 and 4 share one. Any other value
            // returns null, which hides the badge.
            if (getStatusDrawable(news.status) == null) {
                mStatusView.setVisibility(GONE);
            } else {
                mStatusView.setVisibility(VISIBLE);
                mStatusView.setImageDrawable(getStatusDrawable(news.status));
            }

            // The count is concatenated with a fixed suffix string.
            mVisitCountView.setText(news.visitCount + "人观看");
            mUserNameView.setOnClickListener(this);
            mUserPic.setOnClickListener(this);
            // Without a user, the avatar and name keep their previous content. An empty avatar
            // path skips the image load but still sets the name.
            if (news.user != null) {
                if (!StringUtils.isEmpty(news.user.avatarpath)) {
                    ImageLoader.loadImage(ImageUrlUtils.getImageUrl(news.user.avatarpath), mUserPic);
                }
                mUserNameView.setText("主播：" + news.user.showname);
            }
        }
    }

    private Drawable getStatusDrawable(int status) {
        switch (status) {
            case 1:
                return DensityUtils2.getDrawable(R.drawable.news_live_pre);
            case 2:
                return DensityUtils2.getDrawable(R.drawable.news_live_ing);
            case 3:
                return DensityUtils2.getDrawable(R.drawable.news_live_re);
            case 4:
                return DensityUtils2.getDrawable(R.drawable.news_live_re);
            default:
                return null;
        }
    }

    private Drawable getPlayDrawable(int status) {
        return DensityUtils2.getDrawable(R.drawable.news_card_zhibo_play);
    }


    @Override
    public void onClick(View v) {
        // Every exit path must call onClickEventExit to pair with this enter call, which is why
        // the early return below calls it first.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (listener == null || news == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Both the avatar and the name open the personal page. Only an avatar tap sends an
        // analytics event, whose object id is an empty string when the news has no user.
        if (v == mUserNameView || v == mUserPic) {
            if (v == mUserPic) {
                AnalyticsTracker.getInstance()
                        .setObjectId(news.user == null ? "" : news.user.uid)
                        .setModule("yichehao")
                        .setAction("touxiang")
                        .setPosition(position)
                        .setNewsId(news.id)
                        .setNewsType(NewsTypeNames.typeName(news.type))
                        .send();
            }
            // Navigation needs the user's uid, so nothing opens when the news has no user.
            if (news.user != null) {
                NewsRouter.openPersonalHomepage(context, 0, news.user.uid);
            }
        } else {

            // The listener decides what a card tap opens; this view passes null and 0 for the last
            // two arguments.
            listener.handleNewsTapDefault(context, position, news, null, 0);

            if (listener.getMode() != NewsItemActions.MODE_1108
                    && listener.getMode() != NewsItemActions.MODE_1107
                    && listener.getMode() != NewsItemActions.MODE_1109
                    && listener.getMode() != NewsItemActions.MODE_1110) {
                mTitleView.markAsRead();
            }

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }

}
