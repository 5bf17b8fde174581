/*
 * Share-and-favorite bar for a video page, built around a Video instead of a ShareModel and
 * NewsFav pair. It starts hidden and becomes visible only when setShareData gets a video with both
 * videoData and shareData; that call derives a NewsFav and loads the favorite state. Each click
 * builds ShareParams from the video's shareData and shares through a ShareHelper instance whose
 * listener reports successful shares, or toggles the favorite. Toggling follows the same
 * pending-then-sync pattern as the article bar, with FavPageBack settling state after a request,
 * and every toggle is also reported as a video favorite click.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.analytics.AnalyticsTracker;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.FavController;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.model.Video;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.ycbaselib.datebase.dao.ArticleFavDao;
import com.drarono.ycbaselib.datebase.dao.NewsFavDao;
import com.drarono.ycbaselib.datebase.model.NewsFav;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class PageInnerShareInVideo extends LinearLayout implements View.OnClickListener {

    public static final int BIG_STYLE = 0x3E9;
    public static final int SMALL_STYLE = 0x3EA;

    private TextView mFavText;
    private LinearLayout mRoot;
    private LinearLayout share1;
    private LinearLayout share2;
    private LinearLayout share3;
    private LinearLayout share4;

    private boolean isFav;
    private NewsFav mNewsFav;

    /**
     * Count of entries in the layout; the weight sums set after hiding entries are derived from
     * it.
     */
    private int mCount = 4;

    public PageInnerShareInVideo(Context context, int type) {

        super(context);
        setOrientation(LinearLayout.HORIZONTAL);

        if (type == BIG_STYLE){
            LayoutInflater.from(context).inflate(R.layout.view_page_inner_share, this, true);
        }else{
            LayoutInflater.from(context).inflate(R.layout.view_page_inner_share_smallicon, this, true);
        }

        findViews();
        /**
         * 如果安装有微信,显示图标.否则隐藏该图标
         */
        if (!ResourceUtils.isWeixinInstalled()) {
            share1.setVisibility(GONE);
            share2.setVisibility(GONE);
            mRoot.setWeightSum(mCount-2);
        }
        if (!ResourceUtils.isAppInstalled("com.tencent.mobileqq")) {
            share3.setVisibility(GONE);
            // Runs after the first check and replaces its sum: 4 - 3 = 1 when the first two
            // entries are gone too, otherwise 4 - 1 = 3.
            mRoot.setWeightSum(share1.getVisibility() == GONE ? mCount-3 : mCount-1);
        }
        // Kept hidden until setShareData receives complete data.
        setVisibility(GONE);

    }

    private Video mVideo;


    public void setShareData(Video video) {
        // Incomplete data returns without touching visibility, mVideo or the favorite state, so
        // any earlier video stays in effect.
        if(video == null || video.videoData == null || video.shareData == null){
            return;
        }
        setVisibility(VISIBLE);
        mVideo = video;

        mNewsFav = getNewsFav();

        isFav();
    }

    /**
     * Id and type are built by string concatenation, so a newsId of 42 and newstype of 8 give "42"
     * and "8", the keys every DAO call here uses.
     */
    private NewsFav getNewsFav() {
        NewsFav newsFav = new NewsFav();
        newsFav.PicCover = mVideo.shareData.img;// 封面图地址
        newsFav.newsId = mVideo.newsId + ""; // 文章id
        newsFav.title = mVideo.title; // 标题
        newsFav.src = mVideo.src; // 来源
        newsFav.commentCount = "" + mVideo.videoData.commentcount; // 评论数
        newsFav.type = mVideo.newstype + ""; //　新闻类型
        return newsFav;
    }

    private void findViews() {
        mRoot = findViewById(R.id.ll_root);
        share1 = findViewById(R.id.share1);
        share2 = findViewById(R.id.share2);
        share3 = findViewById(R.id.share3);
        share4 = findViewById(R.id.share4);

        mFavText = findViewById(R.id.image_share4_text);
        share1.setOnClickListener(this);
        share2.setOnClickListener(this);
        share3.setOnClickListener(this);
        share4.setOnClickListener(this);
    }

    private void isFav() {
        if(mNewsFav!=null){
            isFav = ArticleFavDao.getInstance().isFavorite(mNewsFav.newsId,mNewsFav.type);
            mFavText.setText(isFav ? "已收藏" : "收藏");
            share4.setSelected(isFav);
        }
    }

    /**
     * Rereads ArticleFavDao so the label and icon reflect changes made elsewhere; does nothing
     * before setShareData.
     */
    public void onResetFav() {
        isFav();
    }

    @Override
    public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Clicks before setShareData are ignored silently, without a toast.
        if (mVideo == null || mVideo.shareData == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        ShareModel shareModel = mVideo.shareData;
        ShareHelper.ShareParams config = new ShareHelper.ShareParams();
        // The share type values are fixed here rather than set from outside.
        config.shareType = 6;
        config.shareTwoLevelType = 1004;
        config.timeDuration = 3000;
        config.title = shareModel.title;// 标题
        config.content = shareModel.content;// 摘要
        config.newsId = shareModel.newsId + ""; // 文章ID
        config.imageUrl = shareModel.img;// 图片路径
        config.url = shareModel.link;// 超链接
        // Applet fields are copied only when ShareHelper.hasApplet accepts the model.
        if(ShareHelper.hasApplet(shareModel)){
            config.isApplet = true;
            config.appletId = shareModel.appletid;
            config.appletLink = shareModel.appletlink;
        }
        // A new helper per click carries this click's params and attaches ShareSuccessLinstener,
        // so a successful share is reported for the current mVideo.
        ShareHelper shareHelper = new ShareHelper(getContext(),config);
        shareHelper.setShareListener(new ShareSuccessLinstener());
        if (view == share1) {
            shareHelper.share(0);
        } else if (view == share2) {
            shareHelper.share(1);
        } else if (view == share3) {
            shareHelper.share(2);
        } else if (view == share4) {
            dealFav();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Relies on mNewsFav being set, which the guard in onClick ensures because mVideo and mNewsFav
     * are assigned together. There is no favoriteAtBottom here, and the tracking call at the end
     * runs after both branches.
     */
    public void dealFav() {
        mFavText.setText(isFav ? "收藏" : "已收藏");
        ToastUtil.show(isFav ? "已取消收藏" : "收藏成功");
        // Logged in: share4 stays disabled and isFav unchanged until FavPageBack handles the
        // response; rows are marked pending and the request carries 1 to add or 0 to remove.
        if (ResourceUtils.isLogin()) {
            EventBus.getDefault().post(new NewsEvent.ArticleFavEvent(mNewsFav.newsId + "", mNewsFav.type,(isFav)?0:1));
            share4.setClickable(false);
            if (isFav) {
                ArticleFavDao.getInstance().markRemoving(mNewsFav.newsId + "", mNewsFav.type);
                NewsFavDao.getInstance().markRemoving(mNewsFav.newsId + "", mNewsFav.type);
                FavController.getAddRemoveArticleFavorite(mNewsFav.newsId + "", mNewsFav.type, 0, new FavPageBack());
            } else {
                ArticleFavDao.getInstance().markAdding(mNewsFav.newsId + "", mNewsFav.type);
                mNewsFav.status = "1";
                NewsFavDao.getInstance().insert(mNewsFav, "0");
                FavController.getAddRemoveArticleFavorite(mNewsFav.newsId + "", mNewsFav.type, 1, new FavPageBack());

            }
        } else {
            EventBus.getDefault().post(new NewsEvent.ArticleFavEvent(mNewsFav.newsId + "", mNewsFav.type, (isFav)?0:1));
            // Logged out: the rows change directly and the state flips at once.
            if (isFav) {
                ArticleFavDao.getInstance().delete(mNewsFav.newsId + "", mNewsFav.type);
                NewsFavDao.getInstance().delete(mNewsFav.newsId + "", mNewsFav.type);

            } else {
                ArticleFavDao.getInstance().insert(mNewsFav.newsId + "", mNewsFav.type, "1", "0");
                mNewsFav.status = "1";
                NewsFavDao.getInstance().insert(mNewsFav, "0");
            }
            share4.setSelected(!isFav);
            isFav = !isFav;
        }
        onVideoFavClick(1,mNewsFav.newsId+"",mNewsFav.type);
    }

    private class FavPageBack extends NetCallback<FavController.NewsFavResult> {
        /**
         * Initialized when dealFav creates the callback.
         */
        private final NewsFav mFav = mNewsFav;

        @Override
        public void onSuccess(FavController.NewsFavResult model) {
            super.onSuccess(model);
            share4.setClickable(true);
            // The state flips before the result is checked, so a response with success false still
            // changes the icon but leaves the rows pending.
            share4.setSelected(!isFav);
            isFav = !isFav;
            if (model == null || model.success == false) {
                return;
            }
            // These rows are addressed by the same id and type that dealFav used to mark them.
            if (!isFav) {
                // mFav is captured when the request is made, so it reflects the video current at
                // that moment.
                ArticleFavDao.getInstance().delete(mFav.newsId + "", mFav.type);
                NewsFavDao.getInstance().delete(mFav.newsId + "", mFav.type);
            } else {
                ArticleFavDao.getInstance().markSynced(mFav.newsId + "", mFav.type);
                NewsFavDao.getInstance().markSynced(mFav.newsId + "", mFav.type);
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
     * Sets only the flag and the icon; the label text keeps whatever it last showed.
     */
    public void updateFav(boolean isFav) {
        this.isFav = isFav;
        share4.setSelected(isFav);
    }

    /**
     * 视频收藏点击统计
     * 视频详情页点击传值 entry:1
     */
    private void onVideoFavClick(int entry,String newsid,String newstype){
        // entry is 1 on every call, since dealFav is the only caller.
        Map<String,Object> dataMap = new HashMap<>();
        dataMap.put("entry",entry);
        dataMap.put("newsid",newsid);
        dataMap.put("newstype",newstype);
        AnalyticsTracker.trackEvent("headline_video_videodetail_collect",dataMap);
    }

    /**
     * video分享成功统计
     */
    private class ShareSuccessLinstener implements ShareHelper.ShareListener{

        @Override
        public void onShareSuccess(SHARE_MEDIA type) {
            // Platforms not listed below keep action id 0.
            int actionId = 0;
            switch (type) {
                case WEIXIN:
                    actionId = 2;
                    break;
                case WEIXIN_CIRCLE:
                    actionId = 3;
                    break;
                case SINA:
                    actionId = 1;
                    break;
                case QQ:
                    actionId = 4;
                    break;
                case QZONE:
                    actionId = 5;
                    break;
                default:
                    break;
            }
            Map<String,Object> dataMap = new HashMap<>();
            dataMap.put("id",mVideo.newsId);
            dataMap.put("sharefrom",actionId);
            dataMap.put("tuijian",mVideo.isTuijian);
            dataMap.put("pid",mVideo.pid);
            dataMap.put("entryshare",1);
            // newstype 8 selects the "ykvideo" event name and any other type "video"; mVideo is
            // non-null here because shares start only after the guard in onClick.
            AnalyticsTracker.trackEvent((mVideo.newstype == 8?"ykvideo":"video"),dataMap);
        }
    }
}
