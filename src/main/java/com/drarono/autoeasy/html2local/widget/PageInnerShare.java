/*
 * Bottom bar for an article page with three share entries and one favorite toggle. A constructor
 * inflates a big or small layout, hides share entries whose apps are absent and reads screen
 * density; setShareData must then supply the ShareModel and NewsFav before clicks do anything.
 * onClick builds fresh ShareParams from mShareData and the type given to setShareType, then either
 * hands them to ShareHelper with a channel index or runs dealFav. dealFav flips the favorite
 * locally when logged out, or marks DAO rows pending and sends a request whose FavPageBack
 * callback flips isFav, the icons and the rows once the server answers.
 */
package com.drarono.autoeasy.html2local.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.autoeasy.AutoEasyApplication;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.FavController;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.autoeasy.tool.ShareHelper;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.ycbaselib.datebase.dao.ArticleFavDao;
import com.drarono.ycbaselib.datebase.dao.NewsFavDao;
import com.drarono.ycbaselib.datebase.model.NewsFav;
import com.drarono.ycbaselib.model.circles.ShareModel;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

/**
 * 内页的底部分享和收藏的控件,分享图标
 */
@NBSInstrumented
public class PageInnerShare extends LinearLayout implements View.OnClickListener {

    /**
     * Style codes are compared only against BIG_STYLE in the constructor, so any other value
     * selects the small-icon layout.
     */
    public static final int BIG_STYLE = 0x3E9;
    public static final int SMALL_STYLE = 0x3EA;


    private TextView mFavText;
    private LinearLayout mRoot;
    private LinearLayout share1;
    private LinearLayout share2;
    private LinearLayout share3;
    private LinearLayout share4;

    /**
     * Rebuilt at the start of every onClick; no other method reads it.
     */
    private ShareHelper.ShareParams config = new ShareHelper.ShareParams();
    /**
     * Mirrors the favorite state: set from ArticleFavDao in isFav(), then flipped by dealFav when
     * logged out or by FavPageBack when logged in.
     */
    public boolean isFav;
    public String mNewsType;
    public NewsFav mNewsFav;

    private int mShareType; // 分享类型
    private int mShareTwoLeverType = -1; // 二级分享类型
    /**
     * Screen density, used in onClick to turn the share image's size placeholders into pixels.
     */
    private float mScale;
    /**
     * Number of entries in the layout; the weight sums in the two-argument constructor are derived
     * from it.
     */
    private int mCount = 4;
    private int mType;

    /**
     * Optional second view whose selected state is kept in step with share4; every use is
     * null-checked, so leaving it unset is allowed.
     */
    public void setFavoriteAtBottom(View favoriteAtBottom) {
        this.favoriteAtBottom = favoriteAtBottom;
    }

    private View favoriteAtBottom;


    public PageInnerShare(Context context, int type) {
        super(context);
        mType = type;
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
            // Hiding the first two entries leaves 4 - 2 = 2, so the remaining entries share the
            // full width.
            mRoot.setWeightSum(mCount - 2);
        }
        if (!ResourceUtils.isAppInstalled("com.tencent.mobileqq")) {
            share3.setVisibility(GONE);
            // With only QQ hidden, 4 - 1 = 3 entries remain; with the WeChat entries hidden too,
            // 4 - 3 = 1. This call runs after the WeChat branch and replaces any sum set there.
            mRoot.setWeightSum(share1.getVisibility() == GONE ? mCount - 3 : mCount - 1);
        }
        mScale = AutoEasyApplication.getDisplayMetrics().density;
    }

    /**
     * Always inflates the big layout and, unlike the other constructor, leaves the root weight sum
     * as the layout defines it when entries are hidden; mType stays 0.
     */
    public PageInnerShare(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_page_inner_share, this, true);
        findViews();
        /**
         * 如果安装有微信,显示图标.否则隐藏该图标
         */
        if (!ResourceUtils.isWeixinInstalled()) {
            share1.setVisibility(GONE);
            share2.setVisibility(GONE);
        }
        if (!ResourceUtils.isAppInstalled("com.tencent.mobileqq")) {
            share3.setVisibility(GONE);
        }
        mScale = AutoEasyApplication.getDisplayMetrics().density;
    }

    private ShareModel mShareData;

    /**
     * newsFav must be non-null because its type is read at once; isFav() then loads the stored
     * favorite state and paints the label and icons.
     */
    public void setShareData(ShareModel newsDetailModel, NewsFav newsFav) {
        mShareData = newsDetailModel;
        mNewsType = newsFav.type;

        mNewsFav = newsFav;
        isFav();
    }

    /**
     * 更新评论数目
     * @param commentCount
     */
    public void updateNewsFavCommentCount(int commentCount){
        // Changes only the in-memory NewsFav; the count reaches storage the next time dealFav
        // inserts mNewsFav into NewsFavDao.
        if(mNewsFav!=null){
            mNewsFav.commentCount = "" + commentCount;
        }
    }
    /**
     * 判断是否已经收藏
     */
    public void isFav() {
        // Before setShareData this does nothing, so the label and icons keep their layout
        // defaults.
        if (mNewsFav != null) {
            isFav = ArticleFavDao.getInstance().isFavorite(mNewsFav.newsId, mNewsFav.type);
            mFavText.setText(isFav ? "已收藏" : "收藏");
            share4.setSelected(isFav);
            if (null != favoriteAtBottom) {
                favoriteAtBottom.setSelected(isFav);
            }
        }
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

    @Override
    public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Clicks before setShareData only show a loading toast; each return path calls
        // onClickEventExit to pair with the enter call above.
        if (mShareData == null) {
            ToastUtil.show("数据还在加载中，请稍后..");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // A fresh object per click keeps an imageUrl from an earlier click from being shared when
        // the current image is empty.
        config = new ShareHelper.ShareParams();
        config.shareType = mShareType;
        config.shareTwoLevelType = mShareTwoLeverType;
        config.timeDuration = 3000;
        // Types 1, 0 and 5 get an id-specific page URL; any other type shares only the title with
        // a fixed link and no image.
        if (mShareData.newsType == 1 || mShareData.newsType == 0 || mShareData.newsType == 5) {
            config.title = mShareData.title;
            config.newsId = mShareData.newsId + "";
            if (mShareData.newsType == 1) {
                String shareImg = mShareData.img;
                if (!TextUtils.isEmpty(shareImg)) {
                    // The image URL carries {0} and {1} size placeholders filled with pixel sizes;
                    // at density 1.5, 90 * 1.5 = 135 and 65 * 1.5 = 97.5, which the int cast
                    // truncates to 97.
                    shareImg = shareImg.replace("{0}", String.valueOf((int) (90 * mScale)))
                            .replace("{1}", String.valueOf((int) (65 * mScale)));
                    config.imageUrl = shareImg;
                }
                config.url = "http://h5.newsapp.example/share/ycnews/{id}.html".replace("{id}", mShareData.newsId + "");
            } else {
                if (!TextUtils.isEmpty(mShareData.img)) {
                    config.imageUrl = mShareData.img;
                }
                if (mShareData.newsType == 0) {
                    config.url = "http://h5.newsapp.example/share/news/" + mShareData.newsId + ".html";
                } else {
                    config.url = "http://h5.newsapp.example/share/medianews/" + mShareData.newsId + ".html";
                }
            }
        } else {
            config.title = mShareData.title;
            config.url = "http://dl.newsapp.example/y10016";
        }

        // The index passed to ShareHelper.share picks the channel: 0, 1 and 2 for the three share
        // entries. Tracking event names differ only by whether newsType is 5.
        if (view == share1) {

            EventTracker.onEvent(getContext(), mShareData.newsType == 5 ? "toutiao-zimeititext-wxhaoyou-click" : "toutiao-article-wxhaoyou-click");
            ShareHelper.share(getContext(), config, 0);
        } else if (view == share2) {
            EventTracker.onEvent(getContext(), mShareData.newsType == 5 ? "toutiao-zimeititext-pyq-click" : "toutiao-article-pyq-click");
            ShareHelper.share(getContext(), config, 1);
        } else if (view == share3) {
            EventTracker.onEvent(getContext(), mShareData.newsType == 5 ? "toutiao-zimeititext-qqhaoyou-click" : "toutiao-article-qqhaoyou-click");
            ShareHelper.share(getContext(), config, 2);
        } else if (view == share4) {
            /*埋点：收藏、取消收藏*/
            if (mShareData.newsType == 5) {
                EventTracker.onEvent(getContext(), isFav ? "toutiao-zimeititext-quxiaoshoucang-click" : "toutiao-zimeititext-shoucang-click");
            } else {
                EventTracker.onEvent(getContext(), isFav ? "toutiao-article-quxiaoshoucang-click" : "toutiao-article-shoucang-click");
            }
            //收藏点击
            dealFav();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface PageInnerShareConnecter {
        void onshare(int id);
    }

    PageInnerShareConnecter pageInnerShareConnecter;

    public PageInnerShare setPageInnerShareConnecter(PageInnerShareConnecter connecter) {
        pageInnerShareConnecter = connecter;
        return this;
    }

    /**
     * Does nothing, not even a toast, unless mNewsType is non-empty and mNewsFav is set, i.e.
     * after setShareData. Label, toast and event are updated up front from the current isFav; the
     * event's last argument is 1 for adding and 0 for removing.
     */
    public void dealFav() {
        if (!TextUtils.isEmpty(mNewsType) && mNewsFav != null) {
            mFavText.setText(isFav ? "收藏" : "已收藏");
            ToastUtil.show(isFav ? "已取消收藏" : "收藏成功");
            EventBus.getDefault().post(new NewsEvent.ArticleFavEvent(mNewsFav.newsId + "", mNewsType,(isFav)?0:1));
            if (ResourceUtils.isLogin()) {
                // Stays disabled until FavPageBack re-enables it, so a second tap cannot send
                // another request while isFav still holds the old state.
                share4.setClickable(false);
                if (null != favoriteAtBottom) {
                    favoriteAtBottom.setSelected(false);
                }
                // Logged in: rows are only marked pending and the request carries 1 to add or 0 to
                // remove; isFav is left for FavPageBack to flip.
                if (isFav) {
                    ArticleFavDao.getInstance().markRemoving(mNewsFav.newsId + "", mNewsType);
                    NewsFavDao.getInstance().markRemoving(mNewsFav.newsId + "", mNewsType);
                    FavController.getAddRemoveArticleFavorite(mNewsFav.newsId + "", mNewsType, 0, new FavPageBack(mNewsFav.newsId + ""));
                } else {
                    ArticleFavDao.getInstance().markAdding(mNewsFav.newsId + "", mNewsType);
                    mNewsFav.status = 1 + "";
                    NewsFavDao.getInstance().insert(mNewsFav, "0");
                    FavController.getAddRemoveArticleFavorite(mNewsFav.newsId + "", mNewsType, 1, new FavPageBack(mNewsFav.newsId + ""));
                }
            } else {
                // Logged out: the DAOs are changed directly and the state flips at once, with no
                // request.
                if (isFav) {
                    ArticleFavDao.getInstance().delete(mNewsFav.newsId + "", mNewsType);
                    NewsFavDao.getInstance().delete(mNewsFav.newsId + "", mNewsType);
                } else {
                    ArticleFavDao.getInstance().insert(mNewsFav.newsId + "", mNewsType, 1 + "", "0");
                    mNewsFav.status = 1 + "";
                    NewsFavDao.getInstance().insert(mNewsFav, "0");
                }
                share4.setSelected(!isFav);
                if (null != favoriteAtBottom) {
                    favoriteAtBottom.setSelected(!isFav);
                }
                isFav = !isFav;
            }
        }
    }

    /**
     * Same flow as dealFav(), but the DAO keys, event and callback use the given newsId, while the
     * row inserted into NewsFavDao is still mNewsFav.
     */
    public void dealFav(String newsId, String newsType) {
        if (!TextUtils.isEmpty(mNewsType) && mNewsFav != null) {
            mFavText.setText(isFav ? "收藏" : "已收藏");
            ToastUtil.show(isFav ? "已取消收藏" : "收藏成功");
            EventBus.getDefault().post(new NewsEvent.ArticleFavEvent(newsId, mNewsType,(isFav)?0:1));
            if (ResourceUtils.isLogin()) {
                share4.setClickable(false);
                if (null != favoriteAtBottom) {
                    favoriteAtBottom.setSelected(false);
                }
                if (isFav) {
                    ArticleFavDao.getInstance().markRemoving(newsId, mNewsType);
                    NewsFavDao.getInstance().markRemoving(newsId, mNewsType);
                    FavController.getAddRemoveArticleFavorite(newsId, mNewsType, 0, new FavPageBack(newsId));
                } else {
                    ArticleFavDao.getInstance().markAdding(newsId, mNewsType);
                    mNewsFav.status = 1 + "";
                    NewsFavDao.getInstance().insert(mNewsFav, "0");
                    FavController.getAddRemoveArticleFavorite(newsId, mNewsType, 1, new FavPageBack(newsId));
                }
            } else {
                if (isFav) {
                    ArticleFavDao.getInstance().delete(newsId, mNewsType);
                    NewsFavDao.getInstance().delete(newsId, mNewsType);
                } else {
                    ArticleFavDao.getInstance().insert(newsId, mNewsType, 1 + "", "0");
                    mNewsFav.status = 1 + "";
                    NewsFavDao.getInstance().insert(mNewsFav, "0");
                }
                share4.setSelected(!isFav);
                if (null != favoriteAtBottom) {
                    favoriteAtBottom.setSelected(!isFav);
                }
                isFav = !isFav;
            }
        }
    }

    /**
     * Stored only; both values are copied into ShareParams on the next click, and the second stays
     * -1 until this is called.
     */
    public void setShareType(int shareType, int shareTwoLeverType) {
        mShareType = shareType;
        mShareTwoLeverType = shareTwoLeverType;
    }

    /**
     * Holds the id as a string so the rows are addressed as dealFav marked them; mNewsType is read
     * when the response arrives.
     */
    private class FavPageBack extends NetCallback<FavController.NewsFavResult> {
        String newsId;

        public FavPageBack(String newsId) {
            this.newsId = newsId;
        }

        @Override
        public void onSuccess(FavController.NewsFavResult model) {
            super.onSuccess(model);
            // The state flips before the result is checked, so a response with success false still
            // changes the icons but leaves the rows pending.
            share4.setClickable(true);
            share4.setSelected(!isFav);
            if (null != favoriteAtBottom) {
                favoriteAtBottom.setSelected(!isFav);
            }
            isFav = !isFav;
            if (model == null || model.success == false) {
                return;
            }
            // After the flip, false means a removal was confirmed: favorited at tap, request sent
            // with 0, now false, so both rows are deleted; otherwise an add was confirmed and both
            // rows are marked synced.
            if (!isFav) {
                ArticleFavDao.getInstance().delete(newsId + "", mNewsType);
                NewsFavDao.getInstance().delete(newsId + "", mNewsType);
            } else {
                ArticleFavDao.getInstance().markSynced(newsId + "", mNewsType);
                NewsFavDao.getInstance().markSynced(newsId + "", mNewsType);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            share4.setClickable(true);
            // An error also flips isFav and both icons; the local rows stay pending.
            share4.setSelected(!isFav);
            if (null != favoriteAtBottom) {
                favoriteAtBottom.setSelected(!isFav);
            }
            isFav = !isFav;
        }
    }

}
