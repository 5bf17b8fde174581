/*
 * Shows a share sheet anchored to the bottom of the screen, reports which item was tapped to up to
 * two listeners, and toggles a news favourite. init inflates the layout chosen by
 * ShareDialogStyle, sets up cancel tracking, hides items whose target app is not installed, sets
 * the favourite label, and registers this dialog as the click listener for every item it finds.
 * setIcoVisible can later narrow the visible items with a SHOW_* bit mask, and it hides
 * uninstalled apps again afterwards. A tap on the favourite item runs deadFav. When logged out,
 * deadFav updates the local tables at once. When logged in, it marks them pending and lets
 * FavPageBack settle the state after the server replies.
 */
package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.asyncontroller.FavController;
import com.drarono.autoeasy.event.NewsEvent;
import com.drarono.autoeasy.tool.PreferenceUtil;
import com.drarono.autoeasy.tool.ToastUtil;
import com.drarono.autoeasy.tool.DeviceInfo;
import com.drarono.autoeasy.tool.EventTracker;
import com.drarono.ycbaselib.datebase.dao.NewsFavDao;
import com.drarono.ycbaselib.datebase.dao.ArticleFavDao;
import com.drarono.ycbaselib.datebase.model.NewsFav;
import com.drarono.ycbaselib.net.callback.NetCallback;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

@NBSInstrumented
public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * As a mask for setIcoVisible, -1 has every bit set, so each SHOW_* test passes and every item
     * is shown, apart from the Dynamic item's preference check and uninstalled apps.
     */
    public static final int SHARE_TYPE_ALL = -1;

    public static final int SHARE_TYPE_WX_FRIEND = 0;

    public static final int SHARE_TYPE_WX_MOMENT = 1;

    public static final int SHARE_TYPE_QQ = 2;

    public static final int SHARE_TYPE_QZONE = 3;

    public static final int SHARE_TYPE_SINA_WEIBO = 4;

    /**
     * 0x7d is 0x40|0x20|0x10|0x08|0x04|0x01, so setIcoVisible shows Weixin, Weixin circle, QQ
     * friend, Sina Weibo, QQ zone and favourite, and hides community and Dynamic.
     */
    public static final int STYLE_1 = 0x7d;

    /**
     * 0xfd is STYLE_1 plus 0x80, which also lets the Dynamic item show when the preference allows
     * it.
     */
    public static final int STYLE_2 = 0xfd;

    /**
     * 0x7c is STYLE_1 without bit 0x01, so the favourite item is hidden.
     */
    public static final int STYLE_3 = 0x7c;

    /**
     * 0xfc is STYLE_2 without bit 0x01: Dynamic is allowed and favourite is hidden.
     */
    public static final int STYLE_4 = 0xfc;

    /**
     * Each SHOW_* constant is one bit of the mask read by setIcoVisible. An item is visible only
     * when its bit is set.
     */
    private static final int SHOW_FAV = 0x01;

    private static final int SHOW_DRARONO_COMMUNITY = 0x02;

    private static final int SHOW_QQ_QONE = 0x04;

    private static final int SHOW_SINA_WEIBO = 0x08;

    private static final int SHOW_QQ_FRIEND = 0x10;

    private static final int SHOW_WEIXIN_CIRCLE = 0x20;

    private static final int SHOW_WEIXIN = 0x40;

    private static final int SHOW_DYNAMIC = 0x80;

    private static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";

    private View mShareToDynamic;

    private View mShareToFav;

    private View mShareToForum;

    private View mShareToQQFriend;

    private View mShareToQQQone;

    private View mShareToSinaWeibo;

    private View mShareToWeixin;

    private View mShareToWeixinCircle;

    private Context mContext;

    private OnShareItemClickListener mOnShareItemClickListener;

    private OnShareItemClickListenerPointAction mOnShareItemClickListenerPointAction;

    /**
     * The current favourite state. On the logged-in path it flips only inside FavPageBack, after
     * the server replies.
     */
    private boolean mIsFav;
    private TextView mFavText;

    /**
     * deadFav returns early when this is null. With the shorter constructor, a favourite tap
     * therefore only notifies the listeners.
     */
    private NewsFav mNewsfavData;

    /**
     * Each constant carries the layout that init inflates. Views absent from a layout come back
     * null from findViewById, which is why every item access below is null-checked.
     */
    public enum ShareDialogStyle {
        COMMON(R.layout.dialog_share), DRARONO_FORUM(R.layout.dialog_share_forum);

        private int mLayoutId;

        ShareDialogStyle(int id) {
            mLayoutId = id;
        }

        int getIntValue() {
            return mLayoutId;
        }
    }

    public ShareDialog(Context context, int oneLevelShareType,
                       ShareDialogStyle style) {
        super(context, R.style.Dialog_NoTitle);
        init(context, oneLevelShareType, style);
    }

    public ShareDialog(Context context, int oneLevelShareType,
                       ShareDialogStyle style, boolean isFav, NewsFav favData) {
        super(context, R.style.Dialog_NoTitle);
        mIsFav = isFav;
        mNewsfavData = favData;
        init(context, oneLevelShareType, style);
    }

    /**
     * The content view must be set before the window is sized and the views are looked up. The
     * oneLevelShareType here only selects which cancel event is logged; it is not the SHOW_* mask
     * used by setIcoVisible.
     */
    private void init(Context context, final int oneLevelShareType, final ShareDialogStyle style) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(style.getIntValue(),
                null);
        setContentView(view);

        view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Types 1 and 2 log one cancel event each. Type 6 logs two events, and any other
                // value logs nothing before the dialog is cancelled.
                switch (oneLevelShareType) {
                    case 1:
                        EventTracker.onEvent(mContext, "toutiao-article-share-cancel-click");
                        break;
                    case 6:
                        EventTracker.onEvent(mContext, "toutiao-videotext-share-wxhaoyouclick");
                        EventTracker.onEvent(mContext, "toutiao-videotext-share-cancel-click");

                        break;
                    case 2:
                        EventTracker.onEvent(mContext, "shequ-xiangqing-share-cancel-click");
                        break;
                    default:
                        break;
                }

                // cancel() also dismisses the dialog, so the cancel button closes the sheet after
                // tracking.
                cancel();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // A full-width window with wrapped height and bottom gravity makes the dialog appear as a
        // sheet along the bottom edge.
        final Window window = getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        mShareToDynamic = view.findViewById(R.id.dialog_share_dynamic);
        mShareToWeixinCircle = view.findViewById(R.id.dialog_share_weixin_circle);
        mShareToWeixin = view.findViewById(R.id.dialog_share_weixin);
        mShareToSinaWeibo = view.findViewById(R.id.dialog_share_sina);
        mShareToQQFriend = view.findViewById(R.id.dialog_share_qq_friend);
        mShareToQQQone = view.findViewById(R.id.dialog_share_qq_qone);
        mShareToForum = view.findViewById(R.id.dialog_share_forum);
        mShareToFav = view.findViewById(R.id.dialog_share_fav);

        // Items start with the visibility set in the layout. This call hides the ones whose app is
        // missing before the dialog is first shown.
        makeUninstallAppNotShow();

        setFav(view);

        initListener();
    }

    /**
     * A mask of 0 returns early and leaves the current visibility untouched; it does not hide
     * everything. Otherwise each found item is shown or hidden by its own bit.
     */
    public void setIcoVisible(int oneLevelShareType) {
        if (oneLevelShareType == 0) {
            return;
        }

        if (mShareToWeixinCircle != null) {
            mShareToWeixinCircle.setVisibility((oneLevelShareType & SHOW_WEIXIN_CIRCLE) == SHOW_WEIXIN_CIRCLE ? View.VISIBLE : View.GONE);
        }

        if (mShareToWeixin != null) {
            mShareToWeixin.setVisibility((oneLevelShareType & SHOW_WEIXIN) == SHOW_WEIXIN ? View.VISIBLE : View.GONE);
        }

        if (mShareToSinaWeibo != null) {
            mShareToSinaWeibo.setVisibility((oneLevelShareType & SHOW_SINA_WEIBO) == SHOW_SINA_WEIBO ? View.VISIBLE : View.GONE);
        }

        if (mShareToQQFriend != null) {
            mShareToQQFriend.setVisibility((oneLevelShareType & SHOW_QQ_FRIEND) == SHOW_QQ_FRIEND ? View.VISIBLE : View.GONE);
        }

        if (mShareToQQQone != null) {
            mShareToQQQone.setVisibility((oneLevelShareType & SHOW_QQ_QONE) == SHOW_QQ_QONE ? View.VISIBLE : View.GONE);
        }

        if (mShareToFav != null) {
            mShareToFav.setVisibility((oneLevelShareType & SHOW_FAV) == SHOW_FAV ? View.VISIBLE : View.GONE);
        }

        if (mShareToForum != null) {
            mShareToForum.setVisibility((oneLevelShareType & SHOW_DRARONO_COMMUNITY) == SHOW_DRARONO_COMMUNITY ? View.VISIBLE : View.GONE);
        }

        // Dynamic needs both its bit and the "show_news_dynamic" preference. The preference
        // defaults to false, so the item stays hidden until that flag is stored.
        if (mShareToDynamic != null) {
            mShareToDynamic.setVisibility(((oneLevelShareType & SHOW_DYNAMIC) == SHOW_DYNAMIC) && PreferenceUtil.getBoolean("show_news_dynamic", false) ? View.VISIBLE : View.GONE);
        }

        // A set bit can make an uninstalled app's item visible again, so the install checks run
        // once more after the mask is applied.
        makeUninstallAppNotShow();
    }

    /**
     * Only hides items and never shows them. Weixin and QQ each hide their own pair of items.
     */
    private void makeUninstallAppNotShow() {
        if (!ResourceUtils.isWeixinInstalled()) {
            if (mShareToWeixin != null) {
                mShareToWeixin.setVisibility(View.GONE);
            }

            if (mShareToWeixinCircle != null) {
                mShareToWeixinCircle.setVisibility(View.GONE);
            }
        }

        if (!ResourceUtils.isAppInstalled(QQ_PACKAGE_NAME)) {
            if (mShareToQQFriend != null) {
                mShareToQQFriend.setVisibility(View.GONE);
            }
            if (mShareToQQQone != null) {
                mShareToQQQone.setVisibility(View.GONE);
            }
        }

        // Sina is hidden only when the device is older than Jelly Bean or reports exactly 512 of
        // total memory, and the Sina client is not installed. Any exception, including a failed
        // cast when the context is not an Activity, is caught and leaves the Sina item as it was.
        try {
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || DeviceInfo.getTotalMemory(mContext) == 512L) &&
                    !UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.SINA)) {
                mShareToSinaWeibo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the favourite item exists, the layout must also contain dialog_share_fav_text. The
     * label then reads "已收藏" when mIsFav is true and "收藏" otherwise.
     */
    private void setFav(View view) {
        if (mShareToFav != null) {
            mShareToFav.setSelected(mIsFav);
            mFavText = (TextView) view.findViewById(R.id.dialog_share_fav_text);
            mFavText.setText(mIsFav ? "已收藏" : "收藏");
        }
    }

    /**
     * Every item shares this one onClick. Items missing from the inflated layout are skipped.
     */
    private void initListener() {
        if (mShareToDynamic != null) {
            mShareToDynamic.setOnClickListener(this);
        }

        if (mShareToWeixinCircle != null) {
            mShareToWeixinCircle.setOnClickListener(this);
        }

        if (mShareToWeixin != null) {
            mShareToWeixin.setOnClickListener(this);
        }

        if (mShareToSinaWeibo != null) {
            mShareToSinaWeibo.setOnClickListener(this);
        }

        if (mShareToQQFriend != null) {
            mShareToQQFriend.setOnClickListener(this);
        }

        if (mShareToQQQone != null) {
            mShareToQQQone.setOnClickListener(this);
        }

        if (mShareToForum != null) {
            mShareToForum.setOnClickListener(this);
        }

        if (mShareToFav != null) {
            mShareToFav.setOnClickListener(this);
        }
    }

    /**
     * The tapped view is matched by identity against the stored items. The two listeners are
     * notified independently, and deadFav runs only through the first listener, so with just the
     * point listener set, a favourite tap changes nothing.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (mOnShareItemClickListener != null) {
            if (v == mShareToDynamic) {
                mOnShareItemClickListener.OnShareItemClick(ShareMedia.DYNAMIC);
            } else if (v == mShareToWeixinCircle) {
                mOnShareItemClickListener.OnShareItemClick(ShareMedia.WEIXIN_CIRCLE);
            } else if (v == mShareToWeixin) {
                mOnShareItemClickListener.OnShareItemClick(ShareMedia.WEIXIN);
            } else if (v == mShareToSinaWeibo) {
                mOnShareItemClickListener.OnShareItemClick(ShareMedia.SINA_WEIBO);
            } else if (v == mShareToQQFriend) {
                mOnShareItemClickListener.OnShareItemClick(ShareMedia.QQ_FRIEND);
            } else if (v == mShareToQQQone) {
                mOnShareItemClickListener.OnShareItemClick(ShareMedia.QQ_QONE);
            } else if (mShareToForum != null && v == mShareToForum) {
                mOnShareItemClickListener.OnShareItemClick(ShareMedia.DRARONO_COMMUNITY);
            } else if (v == mShareToFav) {
                mOnShareItemClickListener.OnShareItemClick(ShareMedia.NEWS_FAV);
                deadFav();
            }

        }
        if (mOnShareItemClickListenerPointAction != null) {
            if (v == mShareToDynamic) {
                mOnShareItemClickListenerPointAction.OnShareItemPointClick(ShareMedia.DYNAMIC);
            } else if (v == mShareToWeixinCircle) {
                mOnShareItemClickListenerPointAction.OnShareItemPointClick(ShareMedia.WEIXIN_CIRCLE);
            } else if (v == mShareToWeixin) {
                mOnShareItemClickListenerPointAction.OnShareItemPointClick(ShareMedia.WEIXIN);
            } else if (v == mShareToSinaWeibo) {
                mOnShareItemClickListenerPointAction.OnShareItemPointClick(ShareMedia.SINA_WEIBO);
            } else if (v == mShareToQQFriend) {
                mOnShareItemClickListenerPointAction.OnShareItemPointClick(ShareMedia.QQ_FRIEND);
            } else if (v == mShareToQQQone) {
                mOnShareItemClickListenerPointAction.OnShareItemPointClick(ShareMedia.QQ_QONE);
            } else if (mShareToForum != null && v == mShareToForum) {
                mOnShareItemClickListenerPointAction.OnShareItemPointClick(ShareMedia.DRARONO_COMMUNITY);
            } else if (v == mShareToFav) {
                mOnShareItemClickListenerPointAction.OnShareItemPointClick(ShareMedia.NEWS_FAV);
            }

        }
        // The dialog is dismissed after every item tap, even when neither listener is set.
        ResourceUtils.dismissDialog(this);
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setOnShareItemClickListener(
            OnShareItemClickListener onShareItemClickListener) {
        mOnShareItemClickListener = onShareItemClickListener;
    }

    public void setOnShareItemClickPointListener(
            OnShareItemClickListenerPointAction onShareItemClickListener) {
        mOnShareItemClickListenerPointAction = onShareItemClickListener;
    }

    public interface OnShareItemClickListener {
        void OnShareItemClick(ShareMedia shareMedia);
    }

    public interface OnShareItemClickListenerPointAction {
        void OnShareItemPointClick(ShareMedia shareMedia);
    }

    public enum ShareMedia {
        NEWS_FAV, DRARONO_COMMUNITY, DYNAMIC, WEIXIN, WEIXIN_CIRCLE, SINA_WEIBO, QQ_QONE, QQ_FRIEND
    }

    /**
     * Does nothing unless favourite data, the favourite view and its label all exist. The label,
     * toast and event are based on the state before the toggle.
     */
    private void deadFav() {
        if (mNewsfavData == null || mShareToFav == null || mFavText == null) {
            return;
        }

        // Example: with mIsFav true, the label becomes "收藏" and the toast says "已取消收藏" before any
        // storage or network work starts.
        mFavText.setText(mIsFav ? "收藏" : "已收藏");

        ToastUtil.show(mIsFav ? "已取消收藏" : "收藏成功");

        // The last argument is 0 when a favourite is being removed and 1 when one is being added.
        EventBus.getDefault().post(new NewsEvent.ArticleFavEvent(mNewsfavData.newsId +
                "", mNewsfavData.type, mIsFav ? 0 : 1));

        if (ResourceUtils.isLogin()) {
            // Logged in: state is toggled once the server responds
            mShareToFav.setClickable(false);
            // Disabling clicks keeps a second tap from starting another request until FavPageBack
            // runs. The pending marks are resolved there.
            if (mIsFav) {
                ArticleFavDao.getInstance().markRemoving(mNewsfavData.newsId, mNewsfavData.type);
                NewsFavDao.getInstance().markRemoving(mNewsfavData.newsId, mNewsfavData.type);
                FavController.getAddRemoveArticleFavorite(mNewsfavData.newsId,
                        mNewsfavData.type, 0, new FavPageBack());
            } else {
                ArticleFavDao.getInstance().markAdding(mNewsfavData.newsId, mNewsfavData.type);
                // The status is set to "1" before the row is inserted, so the stored copy carries
                // it.
                mNewsfavData.status = "1";
                NewsFavDao.getInstance().insert(mNewsfavData, "0");
                FavController.getAddRemoveArticleFavorite(mNewsfavData.newsId,
                        mNewsfavData.type, 1,
                        new FavPageBack());
            }
        } else {
            // Logged out: the local tables are changed directly, and the state and selection flip
            // at once.
            if (mIsFav) {
                ArticleFavDao.getInstance().delete(mNewsfavData.newsId, mNewsfavData.type);
                NewsFavDao.getInstance().delete(mNewsfavData.newsId, mNewsfavData.type);
            } else {
                ArticleFavDao.getInstance().insert(mNewsfavData.newsId, mNewsfavData.type,
                        "1", "0");
                mNewsfavData.status = "1";
                NewsFavDao.getInstance().insert(mNewsfavData, "0");
            }
            mIsFav = !mIsFav;
            mShareToFav.setSelected(mIsFav);
        }
        // Posted on both paths, without waiting for the server.
        EventBus.getDefault().post(new NewsEvent.VideoDetailFavEvent());
    }

    /**
     * Both outcomes re-enable the item and flip mIsFav and the selection the same way. Example:
     * mIsFav true leads to a request with 0, after which onSuccess sets the selection false, makes
     * mIsFav false and, if the result reports success, deletes both rows.
     */
    private class FavPageBack extends NetCallback<FavController.NewsFavResult> {
        @Override
        public void onSuccess(FavController.NewsFavResult entities) {
            super.onSuccess(entities);
            mShareToFav.setClickable(true);
            mShareToFav.setSelected(!mIsFav);
            mIsFav = !mIsFav;
            // Only a successful result touches the tables. The new mIsFav decides between deleting
            // the rows and marking them synced.
            if (entities != null && entities.success) {
                if (!mIsFav) {
                    ArticleFavDao.getInstance().delete(mNewsfavData.newsId, mNewsfavData.type);
                    NewsFavDao.getInstance().delete(mNewsfavData.newsId, mNewsfavData.type);
                } else {
                    ArticleFavDao.getInstance().markSynced(mNewsfavData.newsId, mNewsfavData.type);
                    NewsFavDao.getInstance().markSynced(mNewsfavData.newsId, mNewsfavData.type);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            mShareToFav.setClickable(true);
            mShareToFav.setSelected(!mIsFav);
            mIsFav = !mIsFav;
        }
    }
}
