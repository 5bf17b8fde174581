/*
 * Binds one car-review row in a multi-type recycler list. The list asks isForViewType whether a
 * bean has state type 601, then calls convert. convert hands the bean to bindComment, which first
 * calls bindUserInfo for the author header and follow controls. It then fills the car title,
 * enquiry button, purchase date, stars, badge icons, price/fuel/city block, voice clip, dates and
 * body text from the bean's TopicInfo. Rows are recycled, so most views get their visibility set
 * both ways on every bind, and the voiceView field, shared by all rows this instance binds, lets a
 * clip still playing in a reused view be stopped.
 */
package presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.funcvoice.KoBeiVoiceView;
import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.interaction_evaluation.adapter.CarAppraiseDetailAdapter;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeenComment;
import com.ralvadex.carmodel.bean.TopicInfo;
import com.ralvadex.news.widget.RatingBar;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.commentsystem.util.UserUtil;
import com.ralvadex.libcommon.locate.model.CommonCityBean;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.interactionbase.utils.CommonUtils;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.utils.UserViewBinder;
import com.drarono.viewmodel.user.model.User;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class CarAppraiseDetailItem implements IRecycleItemView {
    /**
     * The enquiry tap casts this to Activity with no check, while the two profile taps check
     * instanceof first and do nothing for a plain Context.
     */
    private Context context;
    /**
     * Set only by the Activity constructor. The follow button ignores taps when it is null.
     */
    private CarAppraiseDetailAdapter.OnFollowClickListener listener;
    /**
     * The row whose voice clip last started playing, or the first row bound before any clip starts.
     */
    public KoBeiVoiceView voiceView;

    @Override
    public void convert(RecycleViewHolder holder, Object o, int position) {
        // Every list item must implement IBaseBean or the cast throws; bindComment then returns
        // without touching the row unless the bean is a ConditionBeenComment.
        bindComment(holder, (IBaseBean) o, position);
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        // The same IBaseBean cast applies here; whether this delegate claims the row depends only
        // on the bean's state type, not its position.
        return (isCommentItem((IBaseBean) o, position));
    }

    public CarAppraiseDetailItem(Context context) {
        this.context = context;
    }

    /**
     * Keeps the Activity as the context, so the Activity casts in the click handlers below
     * succeed.
     */
    public CarAppraiseDetailItem(Activity context, CarAppraiseDetailAdapter.OnFollowClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        // The layout must contain every view id that bindComment and bindUserInfo look up, since
        // holder.getView results are used without null checks.
        return R.layout.interaction_evaluation_item_car_appraise_detail_common;
    }


    @Override
    public View getItemView() {
        return null;
    }

    public boolean isCommentItem(IBaseBean item, int position) {
        // The position argument is ignored; only state type 601 is claimed.
        return item.getStateType() == 601;
    }

    /**
     * Takes topicInfo once from the bean; each block below treats a null topicInfo as missing data
     * and hides or zeroes its view instead of failing.
     */
    public void bindComment(RecycleViewHolder holder, IBaseBean item, int position) {
        if (!(item instanceof ConditionBeenComment)) return;
        ConditionBeenComment appraiseBeen = (ConditionBeenComment) item;
        bindUserInfo(context, holder, appraiseBeen);
        TopicInfo topicInfo = appraiseBeen.topicInfo;
        TextView reasonTv = holder.getView(R.id.interaction_evaluation_tv_reason);
        // checkStatus 0 marks a review still under moderation; bindUserInfo tests the same
        // condition to show the audit label and hide every follow control.
        if (topicInfo != null && topicInfo.checkStatus == 0) {
            reasonTv.setText("点评审核中，审核结果会在1-3个工作日内通过示例助手消息通知");
            reasonTv.setVisibility(View.VISIBLE);
        } else {
            reasonTv.setVisibility(View.GONE);
        }
        TextView titleTextView = holder.getView(R.id.interaction_evaluation_header_title);
        if (!TextUtils.isEmpty(appraiseBeen.title)) {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(appraiseBeen.title);
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        //具体车型的名称
        TextView carTitle = holder.getView(R.id.interaction_evaluation_car_title);
        // With serial, base and year all empty it falls back to carName; otherwise it joins
        // serial, year and base with single spaces, turning only nulls into "", so serial "S",
        // year "" and base "B" gives "S  B" with two spaces.
        if (topicInfo != null) {
            String serialName = topicInfo.serialName;
            String carBaseName = topicInfo.carBaseName;
            String carYear = topicInfo.carYear;
            if (TextUtils.isEmpty(serialName) && TextUtils.isEmpty(carBaseName) && TextUtils.isEmpty(carYear)) {
                if (!TextUtils.isEmpty(topicInfo.carName)) {
                    carTitle.setVisibility(View.VISIBLE);
                    carTitle.setText(topicInfo.carName);
                } else {
                    carTitle.setVisibility(View.GONE);
                }
            } else {
                carTitle.setVisibility(View.VISIBLE);
                carTitle.setText((serialName == null ? "" : serialName) + " " + (carYear == null ? "" : carYear) + " " + (carBaseName == null ? "" : carBaseName));
            }
        } else {
            carTitle.setVisibility(View.GONE);
        }

        //询底价
        TextView carCheckTv = holder.getView(R.id.interaction_evaluation_car_checkprice);
        // The click listener is set on every bind, even when the button ends up hidden; topicInfo
        // is captured from this bind and checked for null on tap, and an empty serialId is sent as
        // "".
        carCheckTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topicInfo == null) return;
                ModuleRouter.openPriceAskDialogActivityNoDealer((Activity) context, TextUtils.isEmpty(topicInfo.serialId) ? "" : topicInfo.serialId, "", "xundijia", "koubeixiangqingye", "dingbu");
                EventTracker.trackClick("xundijia", TextUtils.isEmpty(topicInfo.serialId) ? "" : topicInfo.serialId, "car_model", "dingbu");
            }
        });
        //询底价
        if (topicInfo != null) {
            // Only showEnquiry equal to exactly 1 shows the button; any other value, or no
            // topicInfo, hides it.
            if (topicInfo.showEnquiry == 1) {
                carCheckTv.setVisibility(View.VISIBLE);
            } else {
                carCheckTv.setVisibility(View.GONE);
            }
        } else {
            carCheckTv.setVisibility(View.GONE);
        }
        //购买时间
        TextView carGetTv = holder.getView(R.id.interaction_evaluation_car_get_time_text);
        if (topicInfo != null && !TextUtils.isEmpty(topicInfo.purchaseDate)) {
            String purchaseDate = topicInfo.purchaseDate;
            // A dash-separated date keeps only its first two parts joined by a dot, so
            // "YYYY-MM-DD" shows as "YYYY.MM"; if the split yields fewer than two parts, the raw
            // string is shown.
            if (purchaseDate.contains("-")) {
                String[] split = purchaseDate.split("-");
                if (split.length >= 2) {
                    purchaseDate = split[0] + "." + split[1];
                }
            }
            carGetTv.setText(purchaseDate);
            carGetTv.setVisibility(View.VISIBLE);
        } else {
            carGetTv.setVisibility(View.GONE);
        }
        //~~~星星~~~
        RatingBar ratingBar = holder.getView(R.id.interaction_evaluation_car_rating_bar);
        // The rating is cast to float before halving so odd values keep the half star: a rating of
        // 9 gives 4.5 stars, and no topicInfo gives 0.
        ratingBar.setStar(topicInfo == null ? 0 : (float) topicInfo.rating / 2);
        ratingBar.setClickable(false);
        //~~~荐戳~~~
        ImageView essenceImg = holder.getView(R.id.interaction_evaluation_car_essece_icon);
        // The recommend stamp wins over the essence stamp when both flags are 1, because only one
        // image view is available.
        if (topicInfo == null) {
            essenceImg.setVisibility(View.GONE);
        } else {
            int isEssence = topicInfo.isDigest;
            if (1 == (topicInfo.isRecommend)) {
                //荐戳
                essenceImg.setVisibility(View.VISIBLE);
                essenceImg.setImageResource(R.drawable.interaction_base_tuijian_stamp);
            } else if (1 == isEssence) {
                //精华
                essenceImg.setVisibility(View.VISIBLE);
                essenceImg.setImageResource(R.drawable.interaction_base_essence_stamp);
            } else {
                essenceImg.setVisibility(View.GONE);
            }
        }
        //图标：大神
        View redIcon = holder.getView(R.id.interaction_evaluation_red_comment);
        if (topicInfo != null && topicInfo.bigShot == 1) {
            redIcon.setVisibility(View.VISIBLE);
        } else {
            redIcon.setVisibility(View.GONE);
        }
        //~~~车主认证~~~
        View authIcon = holder.getView(R.id.interaction_evaluation_car_czrz_icon);
        // This must run after the stamp and big-shot blocks, since it reads their visibility: the
        // owner-auth icon shows when isAuthen is 1, unless both of those icons are already
        // visible.
        if (1 == (topicInfo == null ? 0 : topicInfo.isAuthen)) {
            if (essenceImg.getVisibility() == View.VISIBLE && redIcon.getVisibility() == View.VISIBLE) {
                authIcon.setVisibility(View.GONE);
            } else {
                authIcon.setVisibility(View.VISIBLE);
            }

        } else {
            authIcon.setVisibility(View.GONE);
        }
        //~~~价格 油耗 城市~~~
        LinearLayout priceContainer = holder.getView(R.id.interaction_evaluation_ll_price_fuel_city);
        // The block is hidden only when price and fuel are both empty and purchaseCityId is 0 or
        // less; otherwise each missing field shows the placeholder text.
        if (topicInfo == null) {
            priceContainer.setVisibility(View.GONE);
        } else {
            String price = topicInfo.purchasePrice;
            String fuel = topicInfo.fuelValue;
            String city = topicInfo.purchaseCityId + "";
            if (TextUtils.isEmpty(price) && TextUtils.isEmpty(fuel) && topicInfo.purchaseCityId <= 0) {
                priceContainer.setVisibility(View.GONE);
            } else {
                priceContainer.setVisibility(View.VISIBLE);
                TextView priceTv = holder.getView(R.id.interaction_evaluation_tv_car_price);
                TextView fuelTv = holder.getView(R.id.interaction_evaluation_tv_fuel);
                TextView fuelHintTv = holder.getView(R.id.interaction_evaluation_tv_fuel_name);
                TextView cityTv = holder.getView(R.id.interaction_evaluation_tv_buy_city);
                // carType 2 switches both the label and the unit to electric range in KM; any
                // other value uses the fuel-consumption label and L/100KM.
                int fuelType = topicInfo.carType;
                if (2 == fuelType) {
                    fuelHintTv.setText("纯电里程");
                } else {
                    fuelHintTv.setText("平均油耗");
                }
                if (!TextUtils.isEmpty(fuel)) {
                    if (2 == fuelType) {
                        fuelTv.setText(fuel + "KM");
                    } else {
                        fuelTv.setText(fuel + "L/100KM");
                    }
                } else {
                    fuelTv.setText("暂无");
                }
                if (!TextUtils.isEmpty(price)) {
                    priceTv.setText(price + "万元");
                } else {
                    priceTv.setText("暂无");
                }
                if (!TextUtils.isEmpty(city)) {
                    // city is the numeric id turned into text, and CityCache resolves it to a
                    // short name; an id it does not know shows the placeholder.
                    CommonCityBean cityInfo = CityCache.getInstance().getCityById(city);
                    if (cityInfo != null) {
                        cityTv.setText(cityInfo.shortName);
                    } else {
                        cityTv.setText("暂无");
                    }
                } else {
                    cityTv.setText("暂无");
                }
            }
        }
        //客户声音
        final KoBeiVoiceView rowVoiceView = holder.getView(R.id.interaction_evaluation_kobe_View);
        // The holder's voice view may have been playing another review's clip before being
        // recycled here; if it is the tracked view and is playing but not paused, playback is
        // stopped before new data is set.
        if (voiceView == rowVoiceView) {
            if (voiceView.isPlaying()) {
                if (!voiceView.isPaused()) {
                    voiceView.stopPlay();
                }
            }
        }
        // Until some clip starts, the first row bound becomes the tracked view, so the stop check
        // above has a target.
        if (voiceView == null) {
            voiceView = rowVoiceView;
        }
        if (topicInfo != null && !TextUtils.isEmpty(topicInfo.metaUrl)) {
            String metaUrl = topicInfo.metaUrl;
            rowVoiceView.setVisibility(View.VISIBLE);
            // metaDuration is parsed with CommonUtils.parseIntSafe before being passed with the
            // URL to the voice widget.
            rowVoiceView.setVoiceData(CommonUtils.parseIntSafe(topicInfo.metaDuration), metaUrl);
            // A new listener replaces the previous one on each bind; only onStarted acts,
            // recording this row as the tracked view and sending a tracking event with the review
            // id, which is safe because topicInfo is non-null in this branch.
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
                public void onError() {
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onStarted() {
                    voiceView = rowVoiceView;
                    EventTracker.trackEvent("koubeiyuyinkaishi", "" + topicInfo.id, "koubei_voice", "yuyinpingjia", "");
                }
            });
        } else {
            rowVoiceView.setVisibility(View.GONE);
        }
        TextView createTimeTv = holder.getView(R.id.interaction_evaluation_tv_create_time);
        // Keeps the text before the first space, so "D T" shows as "D"; any exception is printed
        // and leaves the view as it was.
        try {
            if (topicInfo != null && !TextUtils.isEmpty(topicInfo.createTime)) {
                String createTime = topicInfo.createTime;
                createTimeTv.setVisibility(View.VISIBLE);
                if (createTime.contains(" ")) {
                    createTimeTv.setText(createTime.split(" ")[0]);
                } else {
                    createTimeTv.setText(createTime);
                }
            } else {
                createTimeTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //用车时长
        TextView carZongheTv = holder.getView(R.id.interaction_evaluation_car_zonghe_evaluation_text);
        // useTime is inserted into the score caption as given; without it only the plain caption
        // is shown.
        if (topicInfo != null && !TextUtils.isEmpty(topicInfo.useTime)) {
            carZongheTv.setText("用车" + topicInfo.useTime + "综合评分");
        } else {
            carZongheTv.setText("综合评分");
        }
        TextView contentTextView = holder.getView(R.id.interaction_evaluation_car_item_content);
        // The body text is shown only when the tag list is empty (CollectionUtils.isEmpty) and
        // content is non-empty, and it passes through TextSanitizer first.
        if (topicInfo != null && CollectionUtils.isEmpty(topicInfo.tagInfoList) &&
                !TextUtils.isEmpty(topicInfo.content)) {
            contentTextView.setVisibility(View.VISIBLE);
            contentTextView.setText(TextSanitizer.sanitize(topicInfo.content));
        } else {
            contentTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the author header, publish time and follow state; user may be null, in which case the
     * follow views keep whatever state the recycled row had.
     */
    private void bindUserInfo(Context context, RecycleViewHolder holder, ConditionBeenComment bean) {
        if (bean == null) return;
        final User user = bean.user;
        TextView auditTv = holder.getView(R.id.interaction_evaluation_tv_audit);
        // Reset on every bind and shown again below only for a review under moderation.
        auditTv.setVisibility(View.GONE);
        // The comment bean's User is turned into the community module's User class by a JSON round
        // trip through GsonHelper, because that is the type UserViewBinder accepts.
        UserViewBinder.bindUserWithCarIcon(holder.getView(R.id.interaction_evaluation_user_avatar),
                holder.getView(R.id.interaction_evaluation_vip_icon),
                GsonHelper.fromJson(GsonHelper.toJson(user), com.ralvadex.libinteraction_community.model.User.class),
                holder.getView(R.id.interaction_evaluation_car_layout),
                holder.getView(R.id.interaction_evaluation_car_image),
                holder.getView(R.id.interaction_evaluation_user_nick_name),
                ""
        );
        // The avatar and the inner content area both open the author's homepage, doing nothing
        // when user is null or the context is not an Activity.
        holder.getView(R.id.interaction_evaluation_user_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user == null) return;
                if (context instanceof Activity) {
                    ModuleRouter.openPersonalHomepage((Activity) context, 1, user.uid);
                }
            }
        });
        holder.getView(R.id.interaction_evaluation_user_inner_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user == null) return;
                if (context instanceof Activity) {
                    ModuleRouter.openPersonalHomepage((Activity) context, 1, user.uid);
                }
            }
        });
        TextView publishTimeTv = holder.getView(R.id.interaction_evaluation_publish_time);
        try {
            TopicInfo topicInfo = bean.topicInfo;
            if (topicInfo != null && !TextUtils.isEmpty(topicInfo.createTime)) {
                String createTime = topicInfo.createTime;
                publishTimeTv.setVisibility(View.VISIBLE);
                if (createTime.contains(" ")) {
                    // Same first-space trimming as the create-time view, with the published suffix
                    // appended.
                    publishTimeTv.setText(createTime.split(" ")[0] + "发布");
                } else {
                    publishTimeTv.setText(createTime + "发布");

                }
            } else {
                publishTimeTv.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tags the followed badge with this bind's user so the delayed callback can tell whether
        // the row has since been rebound to another user.
        holder.getView(R.id.interaction_evaluation_has_attention).setTag(R.id.interaction_evaluation_has_attention, user);
        if (user != null) {
            String followType = user.followType + "";
            TopicInfo topicInfo = bean.topicInfo;
            View attendLayout = holder.getView(R.id.interaction_evaluation_not_attention);
            ProgressBar followProgress = holder.getView(R.id.interaction_evaluation_pb_sd);
            View followedLayout = holder.getView(R.id.interaction_evaluation_has_attention);
            // A review under moderation shows the audit label and hides all three follow states,
            // whoever the author is.
            if (topicInfo != null && topicInfo.checkStatus == 0) {
                auditTv.setVisibility(View.VISIBLE);
                attendLayout.setVisibility(View.GONE);
                followProgress.setVisibility(View.GONE);
                followedLayout.setVisibility(View.GONE);
            } else {
                // The signed-in user's own review gets no follow controls; the check compares
                // UserUtil.getUserId with the author uid.
                if (UserUtil.getUserId() == user.uid) {
                    //自己
                    attendLayout.setVisibility(View.GONE);
                    followProgress.setVisibility(View.GONE);
                    followedLayout.setVisibility(View.GONE);

                } else {
                    // followType is compared as text: "1" hides everything, "-1" shows only the
                    // progress bar, "100" shows the followed badge briefly, and any other value
                    // shows the follow button.
                    if ("1".equals(followType)) {
                        //已关注
                        attendLayout.setVisibility(View.GONE);
                        followProgress.setVisibility(View.GONE);
                        followedLayout.setVisibility(View.GONE);
                    } else if ("-1".equals(followType)) {
                        //关注中
                        attendLayout.setVisibility(View.GONE);
                        followProgress.setVisibility(View.VISIBLE);
                        followedLayout.setVisibility(View.GONE);
                    } else if ("100".equals(followType)) {
                        attendLayout.setVisibility(View.GONE);
                        followProgress.setVisibility(View.GONE);
                        //刚关注成功，两秒后隐藏并标记为已关注
                        followedLayout.setVisibility(View.VISIBLE);
                        // After 2 seconds, handleSuccess hides the badge if the row still shows
                        // this user, and sets followType to 1,
                        // so the next bind takes the already-followed branch. An error leaves the
                        // badge visible.
                        Observable.timer(2L, TimeUnit.SECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CacheCallback<Long>() {
                                    @Override
                                    public void handleSuccess(Long followed) {
                                        onFollowed(followed);
                                    }

                                    public void onFollowed(Long aLong) {
                                        if (followedLayout.getTag(R.id.interaction_evaluation_has_attention) == user) {
                                            followedLayout.setVisibility(View.GONE);
                                        }
                                        // followType is set to 1 on the captured user even when
                                        // the row has moved on, so that user's next bind takes the
                                        // already-followed branch.
                                        user.followType = 1;
                                    }

                                    @Override
                                    public void handleError(Throwable throwable) {

                                    }
                                });
                    } else {
                        //未关注
                        attendLayout.setVisibility(View.VISIBLE);
                        followProgress.setVisibility(View.GONE);
                        followedLayout.setVisibility(View.GONE);
                    }
                }
            }

            // The follow tap forwards this bind's user to the listener; it is attached whenever
            // user is non-null, but only the not-followed state shows this view.
            attendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFollowClick(user);
                    }
                }
            });
        }
    }

    /**
     * Upper bounds are inclusive: 1 or less, negatives included, gives the first label, 2.0 gives
     * the second, 2.5 gives the third, and anything above 4 gives the last.
     */
    private String getRatingLabel(float score) {
        if (score <= 1) {
            return "很差";
        } else if (score > 1 && score <= 2) {
            return "较差";
        } else if (score > 2 && score <= 3) {
            return "一般";
        } else if (score > 3 && score <= 4) {
            return "推荐";
        } else {
            return "强烈推荐";
        }
    }
}
