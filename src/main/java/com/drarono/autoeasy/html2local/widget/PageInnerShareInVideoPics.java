/*
 * Shows a horizontal row of buttons under a video: two WeChat share targets, QQ, and a favourite
 * toggle. The constructor picks one of two layouts, hides the buttons whose app is not installed,
 * and starts the bar hidden. setShareData shows the bar once a complete video arrives, builds the
 * NewsFav record and reads its stored favourite state. A share click builds ShareHelper params
 * from the video's share data, and a favourite click goes to dealFav. isFav, mNewsFav and share4's
 * selected state are shared by dealFav, FavPageBack, updateFav and isFav(), so all of them must
 * agree on the current favourite state.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.FavController;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.model.Video;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.ycbaselib.datebase.dao.NewsFavDao;
import com.drarono.ycbaselib.datebase.dao.ArticleFavDao;
import com.drarono.ycbaselib.datebase.model.NewsFav;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PageInnerShareInVideoPics extends LinearLayout implements View.OnClickListener {

    /**
     * Style codes for the constructor; any value other than BIG_STYLE selects the small layout.
     */
    public static final int BIG_STYLE = 1001;
    public static final int SMALL_STYLE = 1002;
    private LinearLayout share1;
    private LinearLayout share2;
    private LinearLayout share3;
    private LinearLayout share4;

    private Video mVideo;
    /**
     * Weight sum of the row when all four buttons are visible; the install checks subtract from
     * it.
     */
    private int mCount = 4;
    private LinearLayout mRoot;
    private TextView mFavText;
    private NewsFav mNewsFav;
    /**
     * Favourite state shown by share4; a guest's toggle flips it at once, a logged-in toggle flips
     * it in FavPageBack.
     */
    private boolean isFav;
    public PageInnerShareInVideoPics(Context context, int style) {
        super(context);

        setOrientation(HORIZONTAL);
        if (style == BIG_STYLE) {
            LayoutInflater.from(context).inflate(R.layout.page_inner_share_in_video_pics, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.page_inner_share_in_video_pics_sm, this, true);
        }
        findViews();

        // Each check sets the weight sum from mCount (4): 2 with both WeChat buttons hidden, 3
        // with QQ hidden, 1 when both are.
        if (!ResourceUtils.isWeixinInstalled()) {
            share1.setVisibility(GONE);
            share2.setVisibility(GONE);
            mRoot.setWeightSum(mCount - 2);
        }

        // The QQ check runs second and reads share1's visibility, so it sees what the WeChat check
        // already hid.
        if (!ResourceUtils.isAppInstalled("com.tencent.mobileqq")) {
            share3.setVisibility(GONE);
            mRoot.setWeightSum(share1.getVisibility() == GONE ? mCount - 3 : mCount - 1);
        }

        // Stays hidden until setShareData receives a video whose videoData and shareData are both
        // present.
        setVisibility(GONE);
    }

    public void setShareData(Video data) {
        // getNewsFav reads shareData.img and videoData.commentcount, so both must be non-null;
        // incomplete data leaves mVideo and the visibility unchanged.
        if (data != null && data.videoData != null && data.shareData != null) {
            setVisibility(VISIBLE);
            mVideo = data;
            mNewsFav = getNewsFav();
            isFav();
        }
    }

    /**
     * Copies the fields the favourite stores need; numeric fields become strings through + "", so
     * a newsId of 123 is stored as "123".
     */
    private NewsFav getNewsFav() {
        NewsFav newsFav = new NewsFav();
        newsFav.PicCover = mVideo.shareData.img;
        newsFav.newsId = mVideo.newsId + "";
        newsFav.title = mVideo.title;
        newsFav.src = mVideo.src;
        newsFav.commentCount = mVideo.videoData.commentcount + "";
        newsFav.type = mVideo.newstype + "";
        return newsFav;
    }

    /**
     * Does nothing before setShareData, because mNewsFav is still null; afterwards the label and
     * share4's selection both follow ArticleFavDao.
     */
    private void isFav() {
        if (mNewsFav != null) {
            isFav = ArticleFavDao.getInstance().isFav(mNewsFav.newsId, mNewsFav.type);
            mFavText.setText(isFav ? "已收藏" : "收藏");
            share4.setSelected(isFav);
        }
    }

    /**
     * Re-reads the stored state, so changes made to the stores elsewhere show up on the button.
     */
    public void onResetFav() {
        isFav();
    }

    private void findViews() {
        mRoot = (LinearLayout) findViewById(R.id.content);
        share1 = (LinearLayout)findViewById(R.id.share_wx);
        share2 = (LinearLayout)findViewById(R.id.share_wxf);
        share3 = (LinearLayout)findViewById(R.id.share_qq);
        share4 = (LinearLayout) findViewById(R.id.fav);
        mFavText = (TextView) findViewById(R.id.fav_text);


        share1.setOnClickListener(this);
        share2.setOnClickListener(this);
        share3.setOnClickListener(this);
        share4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click before setShareData is ignored, the favourite button included; a non-null
        // mVideo also means mNewsFav has been built.
        if (mVideo != null && mVideo.shareData != null) {
            ShareModel shareData = mVideo.shareData;
            ShareHelper.ShareParams shareParams = new ShareHelper.ShareParams();
            shareParams.shareType = 6;
            shareParams.styleId = 1004;
            shareParams.requestCode = 3000;
            shareParams.title = shareData.title;
            shareParams.content = shareData.content;
            shareParams.newsId = shareData.newsId+"";
            shareParams.imageUrl = shareData.img;
            shareParams.targetUrl = shareData.link;

            ShareHelper shareHelper = new ShareHelper(getContext(), shareParams);
            // The listener only records analytics after a successful share.
            shareHelper.setShareListener(new ShareSuccessLinstener());

            // Buttons are told apart by identity; the params are built even for share4, which does
            // not use them.
            if (v == share1) {
                shareHelper.shareTo(0);
            } else if (v == share2) {
                shareHelper.shareTo(1);
            } else if (v == share3) {
                shareHelper.shareTo(2);
            } else if (v == share4) {
                dealFav();
            }
        }
    }

    /**
     * Requires mNewsFav, so it must run after setShareData. The label, toast and event all use the
     * state from before the toggle: when isFav is true the label becomes "收藏", the cancel toast
     * shows and the event carries 0. When isFav is false the event carries 1.
     */
    public void dealFav() {
        //push 收藏变化 event
        mFavText.setText(isFav ? "收藏" : "已收藏");
        ToastUtil.show(isFav ? "已取消收藏" :"收藏成功");
        EventBus.getDefault().post(new NewsEvent.ArticleFavEvent(mNewsFav.newsId, mNewsFav.type, isFav ? 0 : 1));
        // While logged in, isFav is left for FavPageBack to flip, so the button is disabled until
        // the request returns to stop a second toggle from reading a stale state.
        if (ResourceUtils.isLogin()) {
            share4.setClickable(false);
            if (isFav) {
                ArticleFavDao.getInstance().removeFav(mNewsFav.newsId, mNewsFav.type);
                NewsFavDao.getInstance().removeFavLocal(mNewsFav.newsId, mNewsFav.type);

                FavController.getAddRemoveArticleFavorite(mNewsFav.newsId, mNewsFav.type, 0, new FavPageBack());
            } else {
                ArticleFavDao.getInstance().addFavLocal(mNewsFav.newsId, mNewsFav.type);
                mNewsFav.status = "1";
                NewsFavDao.getInstance().insert(mNewsFav,"0");

                FavController.getAddRemoveArticleFavorite(mNewsFav.newsId, mNewsFav.type, 1, new FavPageBack());
            }
        } else {
            // A guest's change is written only to the local stores, and the state flips right
            // away.
            if (isFav) {
                ArticleFavDao.getInstance().removeFavLocal(mNewsFav.newsId, mNewsFav.type);
                NewsFavDao.getInstance().remove(mNewsFav.newsId, mNewsFav.type);
            } else {
                ArticleFavDao.getInstance().addFavWithStatus(mNewsFav.newsId, mNewsFav.type, "1", "0");
                mNewsFav.status = "1";
                NewsFavDao.getInstance().insert(mNewsFav,"0");
            }
            share4.setSelected(!isFav);
            isFav = !isFav;
        }
        // Always reports entry 1, whatever the direction of the toggle.
        onVideoFavClick(1,mNewsFav.newsId,mNewsFav.type);
    }

    /**
     * Sets only the flag and the selection; the label text is written only by isFav() and dealFav.
     */
    public void updateFav(boolean fav) {
        isFav = fav;
        share4.setSelected(fav);
    }


    /**
     * Both outcomes re-enable the button and flip isFav. Only a successful result rewrites local
     * storage, keyed by the newsId and type that dealFav used, captured with the request.
     */
    private class FavPageBack extends NetCallback<FavController.NewsFavResult> {
        private final NewsFav mFav = mNewsFav;

        @Override
        public void onSuccess(FavController.NewsFavResult data) {
            super.onSuccess(data);
            share4.setClickable(true);
            // Flipping turns the state from dealFav time into the requested one: isFav true now
            // means an add was requested.
            share4.setSelected(!isFav);
            isFav = !isFav;
            if (data != null && data.success) {
                // Tests the new value, so false means the removal succeeded and the local entries
                // are dropped.
                if (!isFav) {
                    ArticleFavDao.getInstance().removeFavLocal(mFav.newsId, mFav.type);
                    NewsFavDao.getInstance().remove(mFav.newsId, mFav.type);
                } else {
                    ArticleFavDao.getInstance().addFav(mFav.newsId, mFav.type);
                    NewsFavDao.getInstance().update(mFav.newsId, mFav.type);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            share4.setClickable(true);
            share4.setSelected(!isFav);
            isFav = !isFav;
        }

    }

    /**
     * Packs the newsId and type under the keys newsid and newstype, with cancelFav under entry,
     * and sends the event.
     */
    private void onVideoFavClick(int cancelFav,String newsId,String type){
        Map<String,Object> param= new HashMap<>();
        param.put("entry", cancelFav);
        param.put("newsid", newsId);
        param.put("newstype",type);
        AnalyticsTracker.trackEvent("headline_video_videodetail_collect",param);
    }

    /**
     * 分享成功后统计
     */
    private class ShareSuccessLinstener implements ShareHelper.ShareListener {
        @Override
        public void onShareSuccess(SHARE_MEDIA platform) {

            // Maps the platform to a code: SINA 1, WEIXIN 2, WEIXIN_CIRCLE 3, QQ 4, QZONE 5; any
            // other platform stays 0.
            int shareFrom = 0;
            switch (platform) {
                case SINA:
                    shareFrom = 1;
                    break;
                case WEIXIN:
                    shareFrom = 2;
                    break;
                case WEIXIN_CIRCLE:
                    shareFrom = 3;
                    break;
                case QQ:
                    shareFrom = 4;
                    break;
                case QZONE:
                    shareFrom = 5;
                    break;
            }

            Map<String, Object> params = new HashMap<>();
            params.put("id", mVideo.newsId);
            params.put("sharefrom", shareFrom);
            params.put("tuijian", mVideo.isTuijian);
            params.put("pid", mVideo.pid);
            params.put("entryshare", 1);

            // newstype 8 is reported under the ykvideo event; every other type is reported under
            // video.
            if (mVideo.newstype == 8) {
                AnalyticsTracker.trackEvent("ykvideo",params);
            } else {
                AnalyticsTracker.trackEvent("video",params);
            }
        }
    }
}
