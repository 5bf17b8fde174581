/*
 * Renders a vertical card with a picture and a title, bound from a CheyouList through setData or
 * from a bare ShareInfo through showData, both of which store the shareInfo and extra that onClick
 * later reads. A click on the picture or title is handed to an injected listener if one is set.
 * Otherwise it starts video playback or opens the item's schema URI, then posts a statistics event
 * on EventBus and records an analytics click. The view registers itself with SkinManager during
 * construction, and apply re-reads the same colors that init set so a skin change repaints the
 * card.
 */
package com.drarono.autoeasy.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.analytics.Analytics2;
import com.drarono.autoeasy.R;
import com.drarono.autoeasy.event.FakeEvent;
import com.drarono.autoeasy.inteface.StatHelper;
import com.drarono.autoeasy.inteface.DataBindable;
import com.drarono.autoeasy.model.CheyouList;
import com.drarono.autoeasy.model.ShareInfo;
import com.drarono.autoeasy.module.cartype.BrandYoukuPlayerActivity;
import com.drarono.autoeasy.module.news.IJKVideoActivity;
import com.drarono.changeskin.SkinManager;
import com.drarono.changeskin.attr.SkinApplyImp;
import com.drarono.changeskin.callback.ISkinChangedListener;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.model.network.CallBacackAvailableListener;
import com.drarono.ycbaselib.tools.ResourceUtils;

import de.greenrobot.event.EventBus;

@NBSInstrumented
public class NewsVideoInShequView extends LinearLayout implements View.OnClickListener, DataBindable<CheyouList>, SkinApplyImp {
    private ImageView newsVideoPic;
    private TextView textNewsTitle;
    private ShareInfo shareInfo;
    /**
     * Padding is applied as left 10dp, top 10dp, right 15dp, bottom 10dp, so PADD_LEFT doubles as
     * the top and bottom padding.
     */
    private static final int PADD_LEFT = ResourceUtils.dp2px(10.0f);
    private static final int PADD_RIGHT = ResourceUtils.dp2px(15.0f);
    /**
     * When non-null, onClick only forwards to this listener and skips the built-in navigation, the
     * EventBus event and the analytics call.
     */
    private NewsVideoInShequViewEventListener mNewsVideoInShequViewEventListener;
    CheyouList cheyouList;
    private StatHelper helper;

    public interface NewsVideoInShequViewEventListener {
        /**
         * No-op implementation; passing it to the setter suppresses all built-in click handling,
         * because the listener field becomes non-null.
         */
        NewsVideoInShequViewEventListener DEFAULT = new NewsVideoInShequViewEventListener() {
            @Override
            public void onVideoClicked(ShareInfo shareInfo) {

            }

            @Override
            public void onNewsTitleClicked(ShareInfo shareInfo) {

            }
        };

        void onVideoClicked(ShareInfo shareInfo);

        void onNewsTitleClicked(ShareInfo shareInfo);
    }
    /**
     * Always replaced together with shareInfo, so a bound view has extra taken from the current
     * shareInfo.
     */
    private ShareInfo.Extra extra;

    private void init(Context context) {
        // An id set from XML is kept, and a default id is assigned only to views created without
        // one.
        if (this.getId() == View.NO_ID) {
            this.setId(R.id.rl_video_area);
        }
        this.setBackgroundColor(SkinManager.getInstance().getColor(R.color.white));
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        setPadding(PADD_LEFT, PADD_LEFT, PADD_RIGHT, PADD_LEFT);
        // Inflation must come before the findViewById calls below, because the child views exist
        // only after it.
        LayoutInflater.from(context).inflate(R.layout.layout_new_view_in_shequ, this, true);
        newsVideoPic = (ImageView) findViewById(R.id.iv_news_video_pic);
        SkinManager.getInstance().needImageMask(newsVideoPic, R.color.image_default_bg);
        textNewsTitle = (TextView) findViewById(R.id.tv_news_title);
        textNewsTitle.setTextColor(SkinManager.getInstance().getColor(R.color.magazine_category_title_color));
        newsVideoPic.setOnClickListener(this);
        textNewsTitle.setOnClickListener(this);

        // The hosting context must implement ISkinChangedListener, or this cast throws during
        // construction.
        SkinManager.getInstance().addSkinApplyImp((ISkinChangedListener) getContext(), this);
    }

    public NewsVideoInShequView(Context context) {
        super(context);
        init(context);
    }

    public NewsVideoInShequView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Before any data is bound, clicks do nothing beyond the trace enter and exit calls.
        if (shareInfo == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (mNewsVideoInShequViewEventListener != null) {
            if (v == newsVideoPic) {
                mNewsVideoInShequViewEventListener.onVideoClicked(shareInfo);
            } else if (v == textNewsTitle) {
                mNewsVideoInShequViewEventListener.onNewsTitleClicked(shareInfo);
            }
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (v == newsVideoPic) {
            // The player launches only when the reminder reports choice 1. The cast requires the
            // view to live in an Activity context.
            if (extra.videoType == 1) { //优酷视频
                NetRemindHelper.showRemind(getContext(), new NetRemindHelper.ChoseLinsener() {
                    @Override
                    public void choseReslut(int index) {
                        if (index == 1) {
                            BrandYoukuPlayerActivity.start((Activity) getContext(), extra.videoUrlData);
                        }
                    }
                });
            } else if (extra.videoType == 2) {
                // The video URL string is passed as the intent data URI. A videoType other than 1
                // or 2 starts nothing, but the statistics below are still sent.
                Intent i = new Intent(getContext(), IJKVideoActivity.class);
                i.setData(Uri.parse(extra.videoUrlData));
                getContext().startActivity(i);
            }
        } else if (v == textNewsTitle) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // An unresolvable or malformed schema only logs the exception instead of crashing the
            // click.
            Uri uri = Uri.parse(shareInfo.getSchemaWithFrom());
            intent.setData(uri);
            try {
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Posted for every click on either child view when no listener is set, with null stat data
        // if no StatHelper was supplied.
        FakeEvent.SheQuTongJiEvent event = new FakeEvent.SheQuTongJiEvent(cheyouList, helper == null ? null : helper.getStatData());
        event.setClickDetailOrNews(false);
        EventBus.getDefault().post(event);

        // When the view was filled only through showData, cheyouList may be null, and then the
        // analytics call is skipped.
        if (null != cheyouList && null != cheyouList.shareInfo) {
            Analytics2.trackNewsClick(cheyouList.shareInfo.newsId + "", -1, cheyouList.shareInfo.type + "", 17);
            NBSEventTraceEngine.onClickEventExit();
        } else {
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @Override
    public void setData(CheyouList cheyouList) {
        // Both cheyouList and its shareInfo must be non-null here, or this throws. A missing title
        // shows a fixed placeholder string.
        ShareInfo shareInfo = cheyouList.shareInfo;
        this.shareInfo = shareInfo;
        this.extra = shareInfo.extra;
        this.cheyouList = cheyouList;
        textNewsTitle.setText(shareInfo.title == null ? "新闻标题新闻标题新闻标题新闻标题新闻标题新闻标题" : shareInfo.title);
        ImageLoader2.getInstance().displayImage(shareInfo.imgUrl, newsVideoPic);
    }

    @Override
    public void apply() {
        // Same colors and mask as init, re-read so they follow the skin that is now active.
        setBackgroundColor(SkinManager.getInstance().getColor(R.color.white));
        if (newsVideoPic != null) {
            SkinManager.getInstance().needImageMask(newsVideoPic, R.color.image_default_bg);
        }
        if (textNewsTitle != null) {
            textNewsTitle.setTextColor(SkinManager.getInstance().getColor(R.color.magazine_category_title_color));
        }
    }

    public NewsVideoInShequView setHelper(CallBacackAvailableListener callBackHelperAvailable) {
        // A null or non-StatHelper argument leaves any previously set helper unchanged.
        if (callBackHelperAvailable == null || !(callBackHelperAvailable instanceof StatHelper)) {
            return this;
        }
        helper = (StatHelper) callBackHelperAvailable;
        return this;
    }

    public NewsVideoInShequView showData(ShareInfo shareInfo) {
        // A null shareInfo keeps the current content. This method never updates cheyouList.
        if (shareInfo != null) {
            this.shareInfo = shareInfo;
            this.extra = shareInfo.extra;
            textNewsTitle.setText(shareInfo.title == null ? "分享新闻" : shareInfo.title);
            ImageLoader2.getInstance().displayImage(shareInfo.imgUrl, newsVideoPic);
        }
        return NewsVideoInShequView.this;
    }

    public NewsVideoInShequView setNewsPicsInShequViewEventListener(NewsVideoInShequViewEventListener listener) {
        // A null argument is ignored, so once a listener is set it can only be replaced, never
        // cleared.
        if (listener != null)
            mNewsVideoInShequViewEventListener = listener;
        return NewsVideoInShequView.this;
    }
}
