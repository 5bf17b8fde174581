/*
 * Renders a video news card with title, cover, duration, publish-mode tag and bottom bar on top of
 * the views ItemVideoView provides. initExtra() joins taps on the title, bottom bar and cover into
 * one stream and computes the cover size. bindData() then fills the views from a News and stores
 * it with its position and NewsItemActions listener, which the stream reads on every tap. After
 * the listener handles a tap, refreshTitle() marks the title read except in MODE_1107, MODE_1108
 * and MODE_1109.
 */
package com.ralvadex.news.widget.item;

import io.reactivex.functions.Consumer;


import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.comm.ItemVideoView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

import java.util.List;
import java.util.concurrent.TimeUnit;

@NBSInstrumented
public class ItemViewVideo extends ItemVideoView implements NewsItemView {

    private NewsItemActions clickListener;

    private News news;
    private int position;

    public ItemViewVideo(Context context) {
        super(context);
    }

    public ItemViewVideo(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // clicks on title, bottom bar and cover go through one stream filtered over 800 ms
        ObservableOnSubscribe<View> onSubscribe = new ObservableOnSubscribe<View>(){

            @Override
            public void subscribe(final ObservableEmitter<View> emitter) throws Exception {
                mTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        emitter.onNext(view);
                    }
                });
                mBarBottom.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        emitter.onNext(view);
                    }
                });
                mPicCoverView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        emitter.onNext(view);
                    }
                });
            }
        };
        // throttleFirst passes the first tap and drops any others in the next 800 ms: taps at 0,
        // 300 and 900 ms give two opens, at 0 and 900. The error consumer swallows stream errors.
        Observable.create(onSubscribe).throttleFirst(800L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<View>(){

                    @Override
                    public void accept(View view) throws Exception {
                        try {
                        // Taps that arrive before bindData() are ignored.
                        if (clickListener == null || news == null) {
                            return;
                        }
                        // The cover's Boolean tag records whether the tap came from the title. It
                        // is always set here just before the cast below reads it.
                        if (view.getId() == R.id.tv_news_title) {
                            mPicCoverView.setTag(true);
                        } else {
                            mPicCoverView.setTag(false);
                        }

                        // MODE_RELATED and MODE_1102 use handleNewsClick with the cover's root
                        // view. Other modes call handleNewsOpen with an empty source for a title
                        // tap and "cover" otherwise; MODE_1109 passes no cover view.
                        if (clickListener.getMode() == NewsItemActions.MODE_RELATED ||
                                clickListener.getMode() == NewsItemActions.MODE_1102) {
                            clickListener.handleNewsClick(getContext(), position, news, mPicCoverView, 0, mPicRootView);
                        } else {
                            boolean tag = (Boolean) mPicCoverView.getTag();
                            if (clickListener.getMode() == NewsItemActions.MODE_1109) {
                                clickListener.handleNewsOpen(getContext(), position, news, null, 0, tag ? "" : "cover");
                            } else {
                                clickListener.handleNewsOpen(getContext(), position, news, mPicCoverView, 0, tag ? "" : "cover");
                            }
                        }
                        refreshTitle();
                        } catch (Exception e) {
                            // keep the click stream alive for later taps
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });

        // The cover spans the screen width less 40 dp, at a 16:9 ratio. For example, a 1080 px
        // screen at density 3 gives 1080 - 120 = 960 by 540. context must be an Activity for the
        // cast.
        itemWidth = (int) (float) DensityUtils2.getScreenWidth((Activity) context) - DensityUtils2.dp2px(40.0F);
        itemHeight = (int) (itemWidth * 9.0F / 16.0F);
    }

    @Override
    public void bindData(int position, @NonNull INewsData newsData, NewsItemActions clickListener) {
        this.news = (News) newsData;
        this.position = position;
        this.clickListener = clickListener;
        mPicRootView.setTag(position);
        mBarBottom.setVisibility(VISIBLE);
        mBarBottom.bindWithView(this.news, position, clickListener, mTitleView);
        // These three modes show a plain title. All other modes use setReadText with the news id
        // and type, and these are the same modes that refreshTitle() skips.
        if (this.clickListener.getMode() == NewsItemActions.MODE_1108 ||
                this.clickListener.getMode() == NewsItemActions.MODE_1107 ||
                this.clickListener.getMode() == NewsItemActions.MODE_1109) {
            mTitleView.setText(this.news.title);
        } else {
            mTitleView.setReadText(this.news.title,this.news.id,this.news.type);
        }
        if (TextUtils.isEmpty(this.news.duration)) {
            mTimeView.setVisibility(GONE);
        } else {
            mTimeView.setVisibility(VISIBLE);
            mTimeView.setText(this.news.duration);
        }
        // With no cover images, the empty URL is still compressed and passed to the loader.
        String imageUrl = "";
        List<String> coverList = news.coverImgs;
        if (!CollectionUtils.isEmpty(coverList)) {
            imageUrl = coverList.get(0);
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
        mPicCoverView.setLayoutParams(params);
        mPicCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = NewsTools.compressImageUrl(imageUrl, 500);
        ImageLoader.loadRoundedImage(url, DensityUtils2.dp2px(0.0F), mPicCoverView);

        // Replaces the first entry of the news's own cover list with the compressed URL, so later
        // readers of news.coverImgs see that URL.
        if (!CollectionUtils.isEmpty(coverList)) {
            coverList.remove(0);
            coverList.add(0, url);
        }
        //发车模式：1是首发，2是独家
        if(this.news.publishMode==1){
            mIvPublishModel.setVisibility(VISIBLE);
            mIvPublishModel.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.news_video_item_tag_shoufa));
        } else if(this.news.publishMode==2){
            mIvPublishModel.setVisibility(VISIBLE);
            mIvPublishModel.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.news_video_item_tag_dujia));
        } else {
           mIvPublishModel.setVisibility(GONE);
        }

    }

    /**
     * Sets the same title-or-cover tag as the stream, then uses the listener's default handler and
     * marks the title read in every mode, with no mode check.
     */
    public void onClick(View v) {
        if (clickListener == null || news == null) {
            return;
        }
        if (v.getId() == R.id.tv_news_title) {
            mPicCoverView.setTag(true);
        } else {
            mPicCoverView.setTag(false);
        }
        clickListener.handleNewsTapDefault(getContext(), position, news, mPicCoverView, 0);
        refreshTitle();
    }

    @Override
    public View getView() {
        return this;
    }

    private void refreshTitle() {
        if (clickListener.getMode() != NewsItemActions.MODE_1108 && clickListener.getMode() != NewsItemActions.MODE_1107 &&
                clickListener.getMode() != NewsItemActions.MODE_1109) {
            mTitleView.markAsRead();
        }
    }
}
