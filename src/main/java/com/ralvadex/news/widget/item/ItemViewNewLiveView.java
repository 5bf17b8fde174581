/*
 * A news-feed item for a live broadcast: it shows a title, a cover image, a live status bar and a
 * bottom bar, and can host a shared YCVideoView handed to it through LiveVideoManager's callback.
 * bindData stores the News that attachView later reads, so bindData must run first. attachView
 * places the video either in a small portrait card (liveScreenType 1) or over the full cover, then
 * opens a socket for that news id; a livestatus message whose status is not 1 makes the manager
 * release the video. isAttached works out from the view tree whether the video is here, detachView
 * hides the card and closes the socket, and leaving the window releases the video.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.lib.player.ycplayer.YCVideoView;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.live.model.LiveNewMsgModel;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.LiveSocketManager;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.LiveStatusTextBar;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import presenter.ChatSocket;
import presenter.LiveUrls;
import presenter.LiveVideoManager;
import presenter.PlayerUtils;

import java.util.List;

@NBSInstrumented
public class ItemViewNewLiveView extends LinearLayout implements LiveVideoManager.LiveVideoCallback, View.OnClickListener, NewsItemView {

    @BindView(R2.id.mTitleView)
    MarkReadTextView mTitleView;
    @BindView(R2.id.less_login_cover_view)
    ImageView mPicCoverView;
    @BindView(R2.id.mVideoViewRoot)
    FrameLayout mPicRootView;
    @BindView(R2.id.mLiveStatusBar)
    LiveStatusTextBar mLiveStatusBar;
    @BindView(R2.id.mVideoViewContainer)
    CardView mVideoViewConiner;
    @BindView(R2.id.mCardViewVerOut)
    CardView mCardViewVerOut;


    @BindView(R2.id.mBarBottom)
    ItemSubViewNewBottom mBarBottom;
    private int position;
    private News news;
    private NewsItemActions clickListener;
    /**
     * The status socket for the news being played; attachView replaces it and detachView
     * disconnects it.
     */
    private LiveSocketManager msgSubscriber;
    /**
     * Built on the first attachView and reused for every later connection of this item.
     */
    private ChatSocket.ChatSocketListener msgListener;

    public ItemViewNewLiveView(Context context) {
        super(context);
        initView(context);
    }

    public ItemViewNewLiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(getContext(), R.layout.news_itemview_tab_live, this);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, DensityUtils2.dp2px(12f), 0, DensityUtils2.dp2px(0f));
        setOnClickListener(this);


        // The (Activity) cast means the view must be created with an Activity context, or
        // construction throws. The card spans the screen width less 20dp on each side, e.g. a
        // 1080px screen at 3x density gives 1080 - 60 - 60 = 960.
        float screenWidth = DensityUtils2.getScreenWidth((Activity) context) - DensityUtils2.dp2px(20f) - DensityUtils2.dp2px(20f);
        // The cover keeps a 335:188 width-to-height ratio plus one pixel; with 960 that is 960 *
        // 188 / 335 = 538.7, truncated to 538, plus 1 = 539.
        int tHeight = (int) (screenWidth * 188 / 335) + 1;
//设置视频窗口的大小
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams((int) screenWidth, tHeight);
        mPicCoverView.setLayoutParams(lp);

        // The portrait card fits inside the cover with 8dp above and below and keeps a 90:172
        // width-to-height ratio; with the 539px cover at 3x that is 539 - 48 = 491 high and 491 /
        // 172 * 90 = 256.9, truncated to 256 wide.
        int smallHeight = tHeight - DensityUtils2.dp2px(8f) * 2;
        int smallWidth = (int) (smallHeight / 172f * 90);
        ViewGroup.LayoutParams smallLP = mCardViewVerOut.getLayoutParams();
        // Skipped if the inflated layout gave the card no layout params, in which case it keeps
        // its layout size.
        if (smallLP != null) {
            smallLP.width = smallWidth;
            smallLP.height = smallHeight;
            mCardViewVerOut.setLayoutParams(smallLP);
        }

        ViewGroup.LayoutParams videoLP = mVideoViewConiner.getLayoutParams();
        if (videoLP != null) {
            // The video container is smaller than its card by borderWidth in each dimension, so at
            // 3x it is 253 by 488.
            int borderWidth = DensityUtils2.dp2px(1f);
            videoLP.width = smallWidth - borderWidth;
            videoLP.height = smallHeight - borderWidth;
            mVideoViewConiner.setLayoutParams(videoLP);
        }
    }

    @Override
    public void bindData(int position, @NonNull INewsData NewsData, NewsItemActions clickListener) {
        // Anything other than a News is ignored and leaves the previous binding in place.
        if (NewsData == null || !(NewsData instanceof News)) return;
        this.news = (News) NewsData;
        this.position = position;
        this.clickListener = clickListener;
        mBarBottom.bindWithView(news, position, clickListener, mTitleView);
        mTitleView.setReadText(news.title, news.id, news.type);
        List<String> coverImgs = news.coverImgs;
        // Only the first cover is shown; when coverImgs is empty or null the index lookup is
        // avoided, so no out-of-range get can happen.
        String coverUrl = CollectionUtils.isEmpty(coverImgs) ? "" : coverImgs.get(0);
        ImageLoader.displayImage(NewsTools.compressImageUrl(coverUrl, 500), 0, mPicCoverView);

        mLiveStatusBar.setLiveStatus(news);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Taps before the first bindData, with no news or listener set, do nothing.
        if (clickListener != null && news != null) {
            clickListener.handleNewsTapDefault(getContext(), position, news, null, 0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        LiveVideoManager.log("onAttachedToWindow" + getWindowVisibility());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LiveVideoManager.log("onDetachedFromWindow");
        // Releases the shared video only when this item currently holds it, so items without the
        // video leave it alone.
        if (isAttached()) {
            LiveVideoManager.getInstance().releaseVideoView("onDetachedFromWindow");
        }
    }

    /**
     * 大屏幕
     */
    private void attachVideoView(YCVideoView videoView) {
        if (videoView == null) return;
        // Uses the container's current laid-out size, so before the first layout pass the video
        // gets 0 by 0 params.
        int height = mPicRootView.getHeight();
        int width = mPicRootView.getWidth();
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
        mPicRootView.addView(videoView, lp);

        LiveVideoManager.log("添加成功！" + videoView.getWindowVisibility() + " , " + getWindowVisibility());
    }

    /**
     * 小屏幕
     */
    private void attachSmallVideoView(YCVideoView videoView) {
        if (videoView == null) return;
        mVideoViewConiner.addView(videoView);
    }

    @Override
    public void attachView(YCVideoView videoView) {
        // A second attach while the video is already here returns early, which also keeps the
        // socket from reconnecting.
        if (isAttached()) return;
        if (videoView == null) return;
        PlayerUtils.prepareView(videoView);
        // news comes from bindData, so attaching before any bind throws a NullPointerException
        // here. Type 1 uses the portrait card, made visible first because isAttached reads that
        // visibility; any other value covers the whole picture area.
        if (news.liveScreenType == 1) {
            mCardViewVerOut.setVisibility(View.VISIBLE);
            attachSmallVideoView(videoView);
        } else {
            attachVideoView(videoView);
        }
        //开启socket
        if (msgSubscriber != null) {
            // Any earlier socket is closed before a fresh manager is created, so the item holds
            // one connection at a time.
            msgSubscriber.disconnect();
        }
        msgSubscriber = new LiveSocketManager();
        if (msgListener == null) {
            msgListener = new ChatSocket.ChatSocketListener() {
                @Override
                public void onMessage(LiveNewMsgModel message) {
                    // Messages arriving after the item has left the window are dropped, so a
                    // socket still delivering after detachment has no effect.
                    if (message == null || !ItemViewNewLiveView.this.isAttachedToWindow()) {
                        return;
                    }
                    switch (message.type) {
                        case "livestatus":
                            //直播状态变为结束直播
                            if (message.data.status != 1) {
                                // Status 1 keeps playing; every other value triggers the release,
                                // not only one specific end code.
                                LiveVideoManager.getInstance().releaseVideoView("Socket");
                            }
                            break;
                    }
                }

                @Override
                public void onClosing(int code, String reason) {
                }

                @Override
                public void onClosed(int code, String reason) {
                }

                @Override
                public void onFailure() {
                }
            };
        }
        // The socket URL is the shared base with the news id appended.
        msgSubscriber.connect(LiveUrls.wsUrl + news.id, msgListener);
    }

    @Override
    public boolean isAttached() {
        // The portrait case is detected from the card's visibility alone, which attachView sets
        // and detachView clears.
        boolean isShow = mCardViewVerOut.getVisibility() == View.VISIBLE;
        if (isShow) {
            return true;
        }
        try {
            // In the full-size case the video must be the last child of the picture root, since
            // addView appends it there; with no children getChildAt(-1) yields null and the check
            // is false.
            int childCount = mPicRootView.getChildCount();
            View childAt = mPicRootView.getChildAt(childCount - 1);
            return childAt instanceof YCVideoView;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void detachView() {
        // Hiding the card makes isAttached report false for the portrait case; the status socket
        // is then stopped.
        if (mCardViewVerOut.getVisibility() == View.VISIBLE) {
            mCardViewVerOut.setVisibility(View.GONE);

        }
        if (msgSubscriber != null) {
            msgSubscriber.disconnect();
        }


    }

    @Override
    public View getView() {
        return this;
    }
}
