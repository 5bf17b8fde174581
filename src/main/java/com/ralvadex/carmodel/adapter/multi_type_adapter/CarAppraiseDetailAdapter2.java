/*
 * Binds a user review row that combines the author's follow controls with the review's voice clip,
 * badges, rating, publish time and text. convert handles two independent parts of the bean: the
 * user drives the follow widgets through followType, and the topic info drives everything else;
 * either part is skipped when it is null. The follow state "100" starts a two-second timer that
 * hides the followed badge and rewrites the user's followType to "1", so later binds of the same
 * bean take the settled branch. Voice playback reports its start to EventTracker, and the public
 * voiceView field holds a player reference for outside code.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import presenter.CacheCallback;
import presenter.CarEventNotifier;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.TopicInfo;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.carmodel.bean.common.CarCommonUserBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.news.widget.RatingBar;
import com.ralvadex.carmodel.widget.customview.CarCustomView;
import com.ralvadex.funcvoice.KoBeiVoiceView;

import java.util.concurrent.TimeUnit;

public class CarAppraiseDetailAdapter2 extends BaseMultiTypeAdapter<ConditionBeen, BaseWrapperMultiTypeViewHolder> {

    private Context context;
    private CarCustomView customView;
    /**
     * Assigned only inside convert's topic-info branch, so it stays null until a row with topic
     * info has been bound.
     */
    public KoBeiVoiceView voiceView;
    public CarAppraiseDetailAdapter2(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_car_appraise_detail_common;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull ConditionBeen multiTypeKoBeiContentBean) {
        final CarCommonUserBean user = multiTypeKoBeiContentBean.user;
        final TopicInfo topicInfo = multiTypeKoBeiContentBean.topicInfo;
        if (user != null) {
            // DealerUserBinder fills the common user fields; the code below handles only the three
            // follow widgets.
            DealerUserBinder.bindUserInfoAttention(holder, user,getContext());
            final String followType = user.getfollowType();
            final View notAttention = holder.findView(R.id.carmodel_not_attention);
            final ProgressBar pb_sd = (ProgressBar) holder.findView(R.id.carmodel_pb_sd);
            final View hasAttention = holder.findView(R.id.carmodel_has_attention);
            //根据关注状态切换关注按钮、进度条和已关注标识
            if ("1".equals(followType)) {
                // With "1", all three widgets are hidden, so an author who is already followed
                // shows no follow control.
                notAttention.setVisibility(View.GONE);
                pb_sd.setVisibility(View.GONE);
                hasAttention.setVisibility(View.GONE);
            } else if ("-1".equals(followType)) {
                // With "-1", only the progress bar is shown; the followed badge is not touched and
                // keeps whatever visibility it already had.
                notAttention.setVisibility(View.GONE);
                pb_sd.setVisibility(View.VISIBLE);
            } else if ("100".equals(followType)) {
                // With "100", the followed badge is shown first. Because the timer later changes
                // the bean itself to "1", any rebind after that hides all three widgets.
                notAttention.setVisibility(View.GONE);
                pb_sd.setVisibility(View.GONE);
                hasAttention.setVisibility(View.VISIBLE);
                // The two-second timer runs on the io scheduler, and its result is delivered on
                // the Android main thread, which the visibility change in the callback needs.
                io.reactivex.Observable.timer(2L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CacheCallback() {
                            @Override
                            public void handleSuccess(Object longs) {
                                onTimerFinished((Long) longs);
                            }

                            @Override
                            public void handleError(Throwable e) {

                            }
                            public void onTimerFinished(Long aLong) {
                                hasAttention.setVisibility(View.GONE);
                                user.setfollowType("1");
                            }

                        });
            } else {
                // Any other value, including null, shows only the follow button.
                notAttention.setVisibility(View.VISIBLE);
                pb_sd.setVisibility(View.GONE);
                hasAttention.setVisibility(View.GONE);
            }
            // Tapping follow posts the user bean as an event through the CarEventNotifier
            // singleton; this adapter changes no widget itself on that tap.
            notAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CarEventNotifier.getInstance().postEvent(user);
                }
            });
        }

        if (topicInfo != null) {

            final String metaUrl = topicInfo.metaUrl;

            // Every bind configures this row's voice view; the field keeps the first one seen. A
            // reused row's view is paused first when it is playing and not already paused.
            KoBeiVoiceView rowVoiceView = (KoBeiVoiceView) holder.findView(R.id.kobe_View);
            if (voiceView == null) {
                voiceView = rowVoiceView;
            }
            //复用时暂停仍在播放的语音
            if (rowVoiceView.isPlaying() && !rowVoiceView.isPaused()) {
                rowVoiceView.pause();
            }
            // With a meta URL, the player is shown and loaded with the duration and URL. The state
            // listener is set again on every bind, with the current topic captured.
            if (!TextUtils.isEmpty(metaUrl)) {
                rowVoiceView.setVisibility(View.VISIBLE);
                rowVoiceView.setVoiceData(topicInfo.metaDuration, metaUrl);
                rowVoiceView.setOnVoiceStateChangeListener(new KoBeiVoiceView.OnVoiceStateChangeListener() {
                    @Override
                    public void onPrepared() {

                    }

                    @Override
                    public void onPaused() {
                    }

                    @Override
                    public void onResumed() {
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError() {
                    }

                    // Only the start of playback is tracked, and the other callbacks do nothing;
                    // the topic id is turned into a string by concatenation.
                    @Override
                    public void onStarted() {
                        //埋点:口碑语音开始
                        EventTracker.trackEvent("koubeiyuyinkaishi", topicInfo.id + "",
                                "koubei_voice", "yuyinpingjia", "");
                    }
                });
            } else {
                // Without a URL, the player is removed from the layout.
                rowVoiceView.setVisibility(View.GONE);
            }

            // 精华icon
            View essenceIcon = holder.findView(R.id.car_essece_icon);
            // The badges use INVISIBLE rather than GONE, so their space stays reserved and
            // neighbouring views do not shift from row to row.
            if (1 == topicInfo.isDigest) {
                essenceIcon.setVisibility(View.VISIBLE);
            } else {
                essenceIcon.setVisibility(View.INVISIBLE);
            }

            // 已认证车主icon
            View czrzIcon = holder.findView(R.id.car_czrz_icon);
            if (1 == topicInfo.isAuthen) {
                czrzIcon.setVisibility(View.VISIBLE);
            } else {
                czrzIcon.setVisibility(View.INVISIBLE);
            }


            // 车系车型名
            TextView titleView = (TextView) holder.findView(R.id.car_title);
            String carName = topicInfo.carName;
            if (!TextUtils.isEmpty(carName)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(carName);
            } else {
                titleView.setVisibility(View.INVISIBLE);
            }

            // 满意度评分
            RatingBar ratingBar = (RatingBar) holder.findView(R.id.car_rating_bar);
            // The rating is cast to float for both the star bar and the label, and the bar is made
            // non-clickable so it only displays.
            ratingBar.setStar((float) topicInfo.rating);
            ratingBar.setClickable(false);

            // 满意度评分描述
            TextView ratingTextView = (TextView) holder.findView(R.id.car_evaluation_text);
            ratingTextView.setText(getRatingText((float) topicInfo.rating));

            // 发布时间
            TextView timeView = (TextView) holder.findView(R.id.carmodel_user_publish_time);
            String createTime = topicInfo.createTime;
            if (!TextUtils.isEmpty(createTime)) {
                timeView.setVisibility(View.VISIBLE);
                // Only the text before the first space is shown, so a value like "day time"
                // appears as the prefix followed by "day".
                if (createTime.contains(" ")) {
                    timeView.setText("发布于" + createTime.split(" ")[0]);
                } else {
                    timeView.setText("发布于" + createTime);
                }
            } else {
                timeView.setVisibility(View.GONE);
            }

            // 口碑标题描述
            TextView contentView = (TextView) holder.findView(R.id.car_item_content);
            String content = topicInfo.content;
            if (!TextUtils.isEmpty(content)) {
                contentView.setText(content);
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
            }

            // 口碑图片
            String topicImages = topicInfo.topicImages;


        }
    }

    /**
     * Maps a rating to a label by ranges closed on the right: up to 1, (1,2], (2,3], (3,4] and
     * above 4. For example, 3.5 and exactly 4 both return "推荐", while 4.1 returns the last label.
     */
    private String getRatingText(float total) {
        if (total <= 1) {
            return "很差";
        } else if (total > 1 && total <= 2) {
            return "较差";
        } else if (total > 2 && total <= 3) {
            return "一般";
        } else if (total > 3 && total <= 4) {
            return "推荐";
        } else {
            return "强烈推荐";
        }
    }
}
