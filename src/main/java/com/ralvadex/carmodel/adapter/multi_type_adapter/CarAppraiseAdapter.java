/*
 * Binds a list of car review entries, each a ConditionBeen, into one shared item layout, choosing
 * what appears by toggling view visibility rather than by using separate view types. RecyclerView
 * binding enters through onBindViewHolder, which hands the item to bindFullItem. With no payloads
 * the whole row is bound; a first payload of "赞" rebinds only the praise count, icon and tap
 * handler. Taps on the body text, images, price row, comment head and comment button all lead to
 * openTopicDetail, which logs a tracking event and routes a copied ConditionBeenComment to the
 * detail page. Praise taps do not change the item here; they post an ObservableBeen through
 * CarEventNotifier.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.CarEventNotifier;
import presenter.GsonHelper;
import com.drarono.viewmodel.user.model.User;
import presenter.CollectionUtils;
import presenter.QaNavigator;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.ObservableBeen;
import com.ralvadex.carmodel.bean.TopicInfo;
import com.ralvadex.carmodel.bean.TopicInfoListBean;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeenComment;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.TagInfoBean;
import com.ralvadex.carmodel.bean.common.CarCommonUserBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.AnimUtils;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.CryptoUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.widget.FilletFrameLayout;
import com.ralvadex.news.widget.RatingBar;
import com.ralvadex.carmodel.widget.VoiceIconSpan;
import com.ralvadex.carmodel.widget.customview.CarCustomView;
import com.ralvadex.funcvoice.KoBeiVoiceView;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row uses the same layout and is rebound field by field, and RecyclerView reuses holders.
 * For that reason the binding below sets views back to GONE or INVISIBLE in its else branches, so
 * values from a previously bound item do not stay on screen.
 */
public class CarAppraiseAdapter extends BaseMultiTypeAdapter {
    private ItemClickCallback listener;
    private Activity activity;
    private KoBeiVoiceView voiceView;
    private int playingPosition;
    private MediaPlayer mediaPlayer;
    /**
     * Corner radius for the review thumbnails, converted from 6dp to pixels once when the adapter
     * is built. Depending on which slot an image fills, the left corners, the right corners or all
     * corners use this radius.
     */
    private int imageRadius = (int) CarModelUtils.dpToPx(6.0F);
    private CarCustomView customView;
    private ArrayList<KoBeiVoiceView> voiceViews = new ArrayList<>();

    /**
     * The activity serves as the base adapter's context. It is also passed to the summary text
     * helpers, image URL building, the share dialog and detail navigation.
     */
    public CarAppraiseAdapter(Activity activity, ItemClickCallback listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        // One layout serves every item; history rows, video rows and image rows differ only in
        // which of its views are visible.
        return R.layout.carmodel_item_car_appraise_common;
    }

    /**
     * Fills the compact header used for history items: the user's display name, badge and owner
     * mark, plus the post count. With no user, both the name and the owner mark are hidden, while
     * the post count is handled independently of the user.
     */
    public void bindUserAndComments(BaseWrapperMultiTypeViewHolder holder, final ConditionBeen conditionBeen) {
        TextView tvName = (TextView) holder.getView(R.id.carmodel_tv_name);
        TextView tvOwner = (TextView) holder.getView(R.id.carmodel_tv_owner);
        TextView tvCarName = (TextView) holder.getView(R.id.carmodel_tv_car_name);
        TextView tvCommentsCount = (TextView) holder.getView(R.id.carmodel_tv_comment);
        CarCommonUserBean userBean = conditionBeen.user;
        if (userBean != null) {
            tvName.setVisibility(View.VISIBLE);
            String showname = userBean.getShowname();
            // 增加文字个数的判断
            if (!TextUtils.isEmpty(showname) && showname.length() > 5) {
                //若超过5个字符，截取5个字符 加符号
                showname = showname.substring(0, 5).concat("...");
            }
            // Names longer than five characters are cut to five and get "..." appended, e.g.
            // "ABCDEFGH" becomes "ABCDE..."; a null or empty name is set as it is.
            tvName.setText(showname);

            // The badge goes to the right of the name. A null drawable from getUserBadge clears
            // any badge left over from a previously bound user.
            tvName.setCompoundDrawablesWithIntrinsicBounds
                    (null, null, getUserBadge(userBean), null);
            // The owner mark needs the whole roles chain to be present, a default car to be set
            // and an identification state of exactly 1; any missing link hides it.
            if (userBean.getRoles() != null
                    && userBean.getRoles().getCaridentification() != null
                    && userBean.getRoles().getCaridentification().getDefaultcar() != null
                    && userBean.getRoles().getCaridentification().getState() == 1
                    ) {
                tvOwner.setVisibility(View.VISIBLE);
            } else {
                tvOwner.setVisibility(View.GONE);
            }
        } else {
            tvName.setVisibility(View.GONE);
            tvOwner.setVisibility(View.GONE);
        }
        // A post count of 0 or below hides the line; 7 shows "7评论".
        int topicCount = conditionBeen.postCount;
        if (topicCount > 0) {
            tvCommentsCount.setVisibility(View.VISIBLE);
            tvCommentsCount.setText(topicCount + "评论");
        } else {
            tvCommentsCount.setVisibility(View.GONE);
        }

    }

    /**
     * Picks one badge by role priority: the first role with state 1 wins, checked in the order
     * getYicheauthor, getOrganization, getYicheaccount. Returns null when the user or its roles
     * are null, or when no role has state 1.
     */
    public Drawable getUserBadge(CarCommonUserBean user) {
        if (user != null && user.getRoles() != null) {
            CarCommonUserBean.Roles roles = user.getRoles();
            Drawable bagdrawable = null;
            // -1 marks that no role matched, so no drawable is loaded and null is returned.
            int drawableId = -1;
            if (roles.getYicheauthor() != null && roles.getYicheauthor().getState() == 1) {
                drawableId = R.drawable.carmodel_qa_ico_gv_kong;
            } else if ((roles.getOrganization() != null) && (roles.getOrganization().getState() == 1)) {
                drawableId = R.drawable.carmodel_qa_ico_bv_kong;

            } else if ((roles.getYicheaccount() != null) && (roles.getYicheaccount().getState() == 1)) {
                drawableId = R.drawable.carmodel_qa_ico_yv_kong;
            }
            if (drawableId != -1)
                bagdrawable = DensityUtils2.getDrawable(drawableId);
            return bagdrawable;
        } else {
            return null;
        }
    }

    /**
     * The generic binding path only casts the item and passes it to bindExtra; the full row is
     * bound from onBindViewHolder instead. An item that is not a ConditionBeen throws
     * ClassCastException at the cast.
     */
    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull Object path) {
        ConditionBeen been = (ConditionBeen)path;
        bindExtra(holder, been);
    }

    /**
     * Empty in this class, so convert adds nothing unless a subclass overrides this hook.
     */
    protected void bindExtra(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ConditionBeen been) {
    }

    /**
     * Sends every bind, with or without payloads, to bindFullItem; the item must be a
     * ConditionBeen or the cast throws.
     */
    @Override
    protected void onBindViewHolder(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull Object path, @NonNull List payloads) {
        bindFullItem(holder, (ConditionBeen)path, payloads);
    }

    /**
     * Binds one review row. The base class bind runs first; then, on every call, the history or
     * normal header switch and the comment head tap are applied. An empty payload list triggers
     * the full bind of the user, price, labels, text, media, share, praise and comment views. A
     * non-empty list only refreshes the praise area, and only when its first payload is "赞".
     */
    protected void bindFullItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ConditionBeen _data, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, _data, payloads);
        final ConditionBeen been = _data;
        final List<Object> mPayloads = payloads;
        final CarCommonUserBean user = been.user;
        // Praise events carry the position stored in the item, not the holder's adapter position.
        final int index = been.position;
        long start = SystemClock.currentThreadTimeMillis();
        LinearLayout commentLayoutHead = (LinearLayout) holder.getView(R.id.carmodel_footer_id);
        RelativeLayout carHeaderItem = (RelativeLayout) holder.getView(R.id.car_header_item);
        LinearLayout footerRlCarModel = (LinearLayout) holder.getView(R.id.carmodel_bottom_footer);

        // isFromHistory 1 shows the compact comment head in place of the car header and bottom
        // bar. Both branches touch the three containers only when car_header_item exists in the
        // inflated layout.
        if (been.isFromHistory == 1) {
            if (carHeaderItem != null) {
                //历史评论：隐藏头部和底栏，显示评论头
                carHeaderItem.setVisibility(View.GONE);
                footerRlCarModel.setVisibility(View.GONE);
                commentLayoutHead.setVisibility(View.VISIBLE);
                bindUserAndComments(holder, been);
            }

        } else {
            if (carHeaderItem != null) {
                carHeaderItem.setVisibility(View.VISIBLE);
                footerRlCarModel.setVisibility(View.VISIBLE);
                commentLayoutHead.setVisibility(View.GONE);
            }
        }

        // Set on every bind, whichever header is showing, so a tap on the head opens the item
        // bound now rather than one bound earlier.
        commentLayoutHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTopicDetail(false, been);
            }
        });

        // An empty payload list means a full bind; anything else goes to the partial praise
        // refresh at the end.
        if (CollectionUtils.isEmpty(mPayloads)) {
            if (user != null) {
                // DealerUserBinder is called both when a user is present and when it is null, so
                // the shared user area is refilled for each item. The avatar and nickname tap
                // handlers are only added when a user exists.
                DealerUserBinder.bindUserInfo(holder, user, getContext(), been.source, false);
                ((ImageView) holder.getView(R.id.carmodel_user_avatar)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Items whose source is "1" leave the avatar tap with no effect. Any other
                        // source, null included, logs the event and opens the author's homepage by
                        // uid.
                        if (!"1".equals(been.source)) {
                            EventTracker.track("koubeizuozhe");
                            ModuleRouter.openPersonalHomepage((Activity) CarAppraiseAdapter.this.getContext(),
                                    1, user.getUid());
                        }
                    }
                });
                // Same rule as the avatar tap, so the nickname and the avatar lead to the same
                // place.
                holder.getView(R.id.carmodel_user_nick_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!"1".equals(been.source)) {
                            EventTracker.track("koubeizuozhe");
                            ModuleRouter.openPersonalHomepage((Activity) CarAppraiseAdapter.this.getContext(),
                                    1, user.getUid());
                        }
                    }
                });
            } else {
                DealerUserBinder.bindUserInfo(holder, null, getContext(), been.source, false);
            }

            //用户评论数量
            if (been != null) {
                TextView addCommentTv = (TextView)holder.getView(R.id.carmodel_user_comment_num);
                // Only haveAddTopic equal to 1 shows the follow-up count, e.g. addTopicCount 3
                // gives "3条追评"; the count itself is not checked for zero.
                if (1 == been.haveAddTopic) {
                    addCommentTv.setVisibility(View.VISIBLE);
                    addCommentTv.setText(been.addTopicCount + "条追评");
                } else {
                    addCommentTv.setVisibility(View.GONE);
                }

                TextView puslishNumTv = (TextView)holder.getView(R.id.carmodel_user_publish_time);
                String timeStr = been.createTime;
                if (!TextUtils.isEmpty(timeStr)){
                    puslishNumTv.setVisibility(View.VISIBLE);
                    // Only the text before the first space is shown, e.g. "A B" shows "A". Without
                    // a space, createTime is shown as it is.
                    if (timeStr.contains(" ")) {
                        puslishNumTv.setText(timeStr.split(" ")[0]);
                    } else {
                        puslishNumTv.setText(timeStr);
                    }
                } else {
                    puslishNumTv.setVisibility(View.GONE);
                }

                // Price and fuel share one row. The row is hidden only when both strings are
                // empty, and each half hides itself when its own value is empty.
                String fuelValue = been.fuelValue;
                String purchasePrice = been.purchasePrice;
                int carType = been.carType;

                //价格和油耗赋值
                if (TextUtils.isEmpty(purchasePrice) && TextUtils.isEmpty(fuelValue)) {
                    holder.getView(R.id.ll_carprice_and_carfuel).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_carprice_and_carfuel).setVisibility(View.VISIBLE);
                    // Tapping the price and fuel row opens the review detail, the same as tapping
                    // the body text.
                    holder.getView(R.id.ll_carprice_and_carfuel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openTopicDetail(false, been);
                        }
                    });
                    if (!TextUtils.isEmpty(purchasePrice)) {
                        holder.getView(R.id.carmodel_price_name).setVisibility(View.VISIBLE);
                        TextView carPriceTv = (TextView)holder.getView(R.id.carmodel_price);
                        carPriceTv.setVisibility(View.VISIBLE);
                        // The price is shown as given with "万" appended, e.g. "15.8" gives
                        // "15.8万"; no number parsing happens here.
                        carPriceTv.setText(purchasePrice + "万");
                    } else {
                        holder.getView(R.id.carmodel_price).setVisibility(View.GONE);
                        holder.getView(R.id.carmodel_price_name).setVisibility(View.GONE);
                    }
                    TextView carFuelTv = (TextView)holder.getView(R.id.tv_car_fuel);
                    if (!TextUtils.isEmpty(fuelValue)) {
                        carFuelTv.setVisibility(View.VISIBLE);
                        // carType 2 switches to a range label, e.g. "500" gives "续航 500KM". Any
                        // other type shows consumption, e.g. "6.5" gives "油耗 6.5L/100KM".
                        if (2 == carType) {
                            carFuelTv.setText("续航 " + fuelValue + "KM");
                        } else {
                            carFuelTv.setText("油耗 " + fuelValue + "L/100KM");
                        }
                    } else {
                        carFuelTv.setVisibility(View.GONE);
                    }
                }
                ImageView carEceceIcon = (ImageView)holder.getView(R.id.car_essece_icon); //精华或推荐标签
                int essenceTag = been.isDigest;
                // isRecommend takes precedence over isDigest: an item with both set to 1 shows
                // only the recommend label, and an item with neither hides the icon.
                if (1 == been.isRecommend) {
                    carEceceIcon.setVisibility(View.VISIBLE);
                    carEceceIcon.setImageResource(R.drawable.carmodel_label_tuijian_normal);
                } else if (1 == essenceTag) {
                    carEceceIcon.setVisibility(View.VISIBLE);
                    carEceceIcon.setImageResource(R.drawable.carmodel_essence_icon);
                } else {
                    carEceceIcon.setVisibility(View.GONE);
                }

                View czrzImg = holder.getView(R.id.car_czrz); //车主认证
                // Only isAuthen equal to 1 shows the owner verification mark.
                if (1 == been.isAuthen) {
                    czrzImg.setVisibility(View.VISIBLE);
                } else {
                    czrzImg.setVisibility(View.GONE);
                }

                TextView carTitleTv = (TextView)holder.getView(R.id.car_title);
                // Fake bold is applied to the title's paint on each full bind and never cleared
                // here, so the title is bold for every item.
                carTitleTv.getPaint().setFakeBoldText(true);
                // 车型名称
                String carTitle = been.carName;
                if (!TextUtils.isEmpty(carTitle)) {
                    carTitleTv.setVisibility(View.VISIBLE);
                    carTitleTv.setText(carTitle);
                } else {
                    carTitleTv.setVisibility(View.GONE);
                }

                // The rating is halved for the star bar, e.g. 9 gives 4.5 stars and 10 gives 5.0.
                // The bar is made non-clickable, so it only displays the value.
                RatingBar carRatingBar = (RatingBar)holder.getView(R.id.car_rating_bar);//星级评级
                carRatingBar.setStar((float) (been.rating / 2.0));
                carRatingBar.setClickable(false);

                // metaUrl only feeds the media flag passed to the summary helpers. Whether the row
                // shows video thumbnails is decided from videoUrl further down.
                String videoUrl = been.metaUrl;
                TextView carItemContent = (TextView)holder.getView(R.id.car_item_content);
                TagInfoBean tagInfo = been.tagInfo;

                // The body text is stored encrypted and decrypted before use. This decrypted
                // value, together with the tag list, also decides below whether the text view is
                // shown.
                String jinghuaContent = CryptoUtils.decrypt(been.content);
                List<TopicInfoListBean> tagInfoList = been.tagInfoList;

                if (tagInfo != null) {
                    // 如果有jinghuaContent则先显示 没有则显示name
                    // 如果有cTagString则title为cTagString 无则为name
                    String jingHuaContent = CryptoUtils.decrypt(tagInfo.content);
                    // With a tag title, the summary falls back to the title only when decryption
                    // returns null; an empty decrypted string is passed through as the summary.
                    if (!TextUtils.isEmpty(tagInfo.cTagString)) {
                        String summary = (jingHuaContent==null) ? tagInfo.cTagString : jingHuaContent;
                        CarModelUtils.setHighlightedSummary(activity, carItemContent, tagInfo.cTagString, summary, !TextUtils.isEmpty(videoUrl));
                    } else {
                        String summary = (jingHuaContent==null) ? tagInfo.name : jingHuaContent;
                        CarModelUtils.setTitleWithSummary(activity,carItemContent,tagInfo.name,summary, !TextUtils.isEmpty(videoUrl));
                    }
                } else {
                    // Without tagInfo, the summary is built from the tag list and the decrypted
                    // body; 100 is passed to the helper unchanged.
                    CarModelUtils.setTopicSummary(activity,carItemContent,tagInfoList, jinghuaContent, !TextUtils.isEmpty(videoUrl),100);
                }

                // Visibility depends only on the decrypted body and the tag list, so a row with
                // tagInfo but with no body and no tags still hides its text. In that case the
                // click listeners are cleared, so a reused holder does not keep opening an earlier
                // item.
                if (TextUtils.isEmpty(jinghuaContent) && CollectionUtils.isEmpty(tagInfoList)) {
                    carItemContent.setVisibility(View.GONE);
                    carTitleTv.setOnClickListener(null);
                    carItemContent.setOnClickListener(null);
                } else {
                    carItemContent.setVisibility(View.VISIBLE);
                    carTitleTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openTopicDetail(false, been);
                        }
                    });
                    carItemContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openTopicDetail(false, been);
                        }
                    });
                }

                // from 1 shows the plain bottom view instead of the fl_bottom container; every
                // other value shows fl_bottom.
                if (1 == been.from) {
                    holder.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
                    holder.getView(R.id.fl_bottom).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.fl_bottom).setVisibility(View.VISIBLE);
                    holder.getView(R.id.view_bottom).setVisibility(View.GONE);
                }

                LinearLayout imageAndContentLinear = (LinearLayout)holder.getView(R.id.ll_image_vodei_content);
                ImageView imageOne = (ImageView)holder.getView(R.id.image_1);
                ImageView imageTwo = (ImageView)holder.getView(R.id.image_2);
                ImageView imageThree = (ImageView)holder.getView(R.id.image_3);
                ImageView roundImageview = (ImageView)holder.getView(R.id.round_image_play);
                FilletFrameLayout layoutTwo = (FilletFrameLayout)holder.getView(R.id.fl_image1);
                FrameLayout  layoutThree = (FrameLayout)holder.getView(R.id.fl_image3);
                RelativeLayout layoutTwo_picNum = (RelativeLayout)holder.getView(R.id.rl_image1);
                TextView picNumTv = (TextView)holder.getView(R.id.tv_picnum);
                ImageView videoTop = (ImageView)holder.getView(R.id.iv_video_top);
                //视频部分
                int haveVideo = been.haveVideo;
                long videoId = been.videoId;
                String videoUrl1 = been.videoUrl;
                String videoImage = been.videoImage;
                // The video layout is chosen only by a non-empty videoUrl.
                boolean havevideo = !TextUtils.isEmpty(videoUrl1);

                // Reset to visible first, because a holder that was hidden for an earlier item
                // would otherwise stay hidden.
                imageAndContentLinear.setVisibility(View.VISIBLE);
                String imagesUrl = been.topicImages; // 图片地址，逗号分隔
                // The media area is hidden here only when there are neither images nor a video
                // URL.
                if (TextUtils.isEmpty(imagesUrl) && true != havevideo) {
                    imageAndContentLinear.setVisibility(View.GONE);
                } else {
                    // topicImages is comma-separated. String.split drops trailing empty parts, so
                    // "a,b," gives two images and "," gives none.
                    String[] images = TextUtils.isEmpty(imagesUrl) ? new String[0] : imagesUrl.split(",");
                    //普通视频
                    if (true == havevideo) {
                        // The play button is shown whenever a video URL exists, whatever the image
                        // count.
                        roundImageview.setVisibility(View.VISIBLE); //显示视频播放按钮

                        // With a video, the cover takes slot one and the topic images fill the
                        // remaining slots, so at most two topic images are shown.
                        if (!TextUtils.isEmpty(imagesUrl) && (images != null) &&(images.length > 0) ) {
                            videoTop.setVisibility(View.GONE);
                            videoTop.setImageResource(R.drawable.carmodel_2);
                            if (images.length >= 2) {
                                picNumTv.setVisibility(View.VISIBLE);
                                // The count covers topic images only, not the cover: a video with
                                // 5 images shows "5图", and exactly 2 images shows "2图".
                                picNumTv.setText(images.length + "图");
                                layoutTwo_picNum.setVisibility(View.VISIBLE);
                                imageTwo.setVisibility(View.VISIBLE);
                                layoutThree.setVisibility(View.VISIBLE);
                                // The cover is rounded on the left, the middle image gets no
                                // corners and holder resource 0, and the second image is rounded
                                // on the right, so the three slots read as one rounded strip.
                                ImageLoader
                                        .load(videoImage)
                                        .setCorners(imageRadius, CornerType.LEFT)
                                        .into(imageOne);
                                ImageLoader
                                        .load(ImageUrlUtils.getImageUrl(activity,images[0]))
                                        .setHolderRes(0)
                                        .into(imageTwo);
                                ImageLoader
                                        .load(ImageUrlUtils.getImageUrl(activity,images[1]))
                                        .setCorners(imageRadius, CornerType.RIGHT)
                                        .into(imageThree);

                            } else if (images.length == 1) {	// 设置右边小图
                                // With one image beside the cover, slot three is made INVISIBLE
                                // rather than GONE, which keeps its space in the layout.
                                picNumTv.setVisibility(View.GONE);
                                layoutTwo_picNum.setVisibility(View.VISIBLE);
                                imageTwo.setVisibility(View.VISIBLE);
                                layoutThree.setVisibility(View.INVISIBLE);
                                ImageLoader
                                        .load(videoImage)
                                        .setCorners(imageRadius, CornerType.LEFT)
                                        .into(imageOne);
                                ImageLoader
                                        .load(ImageUrlUtils.getImageUrl(activity,images[0]))
                                        .setCorners(imageRadius, CornerType.RIGHT)
                                        .into(imageTwo);
                            }


                        } else {		//无图片时只显示视频封面


                            // With no usable images, the "," case included, only the cover shows,
                            // rounded on all corners, and videoTop is made visible.
                            videoTop.setImageResource(R.drawable.carmodel_4);

                            picNumTv.setVisibility(View.GONE);
                            layoutTwo_picNum.setVisibility(View.VISIBLE);
                            imageTwo.setVisibility(View.INVISIBLE);
                            layoutThree.setVisibility(View.INVISIBLE);
                            videoTop.setVisibility(View.VISIBLE);
                            ImageLoader.load(videoImage)
                                    .setCornerRadius(imageRadius)
                                    .into(imageOne);
                        }

                    } else { //非视频
                        // Non-video rows hide both video overlays so they do not carry over from a
                        // recycled video row.
                        videoTop.setVisibility(View.GONE);
                        roundImageview.setVisibility(View.GONE); 	//隐藏视频播放按钮

                        if (images != null && images.length > 0) {

                            // Three or more images show the first three. The count label appears
                            // only above three, e.g. 4 images give "4图" while exactly 3 give no
                            // label.
                            if (images.length >= 3) {
                                if (images.length == 3) {
                                    picNumTv.setVisibility(View.GONE);
                                } else {
                                    picNumTv.setVisibility(View.VISIBLE);
                                    picNumTv.setText(images.length + "图");
                                }
                                layoutTwo_picNum.setVisibility(View.VISIBLE);
                                imageTwo.setVisibility(View.VISIBLE);
                                layoutThree.setVisibility(View.VISIBLE);
                                ImageLoader.load(ImageUrlUtils.getImageUrl(activity,images[0]))
                                        .setCorners(imageRadius, CornerType.LEFT)
                                        .into(imageOne);
                                ImageLoader.load(ImageUrlUtils.getImageUrl(activity,images[1]))
                                        .setHolderRes(0)
                                        .into(imageTwo);
                                ImageLoader.load(ImageUrlUtils.getImageUrl(activity,images[2]))
                                        .setCorners(imageRadius, CornerType.RIGHT)
                                        .into(imageThree);

                            } else if (images.length == 2) {
                                // Two images fill slots one and two, with left and right corners;
                                // slot three is kept INVISIBLE.
                                picNumTv.setVisibility(View.GONE);
                                layoutTwo_picNum.setVisibility(View.VISIBLE);
                                imageTwo.setVisibility(View.VISIBLE);
                                layoutThree.setVisibility(View.INVISIBLE);
                                ImageLoader.load(ImageUrlUtils.getImageUrl(activity,images[0]))
                                        .setCorners(imageRadius, CornerType.LEFT)
                                        .into(imageOne);
                                ImageLoader.load(ImageUrlUtils.getImageUrl(activity,images[1]))
                                        .setCorners(imageRadius, CornerType.RIGHT)
                                        .into(imageTwo);
                            } else if (images.length == 1) {	// 设置右边小图
                                // A single image fills slot one with all corners rounded; slots
                                // two and three are INVISIBLE.
                                picNumTv.setVisibility(View.GONE);
                                layoutTwo_picNum.setVisibility(View.VISIBLE);
                                imageTwo.setVisibility(View.INVISIBLE);
                                layoutThree.setVisibility(View.INVISIBLE);
                                ImageLoader.load(ImageUrlUtils.getImageUrl(activity,images[0]))
                                        .setCornerRadius(imageRadius)
                                        .into(imageOne);
                            }


                        } else {						// images 为空
                            // Reached when topicImages splits to nothing, e.g. ",", so the area is
                            // hidden even though it was made visible above.
                            imageAndContentLinear.setVisibility(View.GONE);
                        }
                    }

                }


            // The share tap handler is set only on a full bind; a payload refresh keeps the
            // handler set here.
            holder.getView(R.id.carmodel_share_content)
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ShareRequest dialogShare = QaNavigator.dialogShare();
                            String shareUrl = been.shareUrl;
                            String shareImage = been.shareImage;
                            String url1 = ImageUrlUtils.getImageUrl(activity, shareImage);
                            // The share title is the decrypted body cut to its first 20
                            // characters, or "" when empty; a 35-character body gives its first
                            // 20.
                            String title = CryptoUtils.decrypt(been.content);
                            if (!TextUtils.isEmpty(title)) {
                                if (title.length() >= 20) {
                                    title = title.substring(0, 20);
                                }
                            } else {
                                title = "";
                            }

                            // The statistics object ties the share to this review's id.
                            StaticsInfo staticInfo = new StaticsInfo(been.id, "koubei");		//埋点统计
                            // The image is attached only when the resolved URL is non-empty.
                            // Otherwise the share goes out with only the title, the fixed content
                            // text, the link and the statistics.
                            if (!TextUtils.isEmpty(url1)) {

                                dialogShare.title(title)
                                        .content("车友点评 一起车·生活")
                                        .link(shareUrl)
                                        .imgUrl(url1)
                                        .staticsInfo(staticInfo)
                                        .excute(activity);
                            } else {
                                dialogShare.title(title)
                                        .content("车友点评 一起车·生活")
                                        .link(shareUrl)
                                        .staticsInfo(staticInfo)
                                        .excute(activity);
                            }
                        }
                    });


            }




            TextView carmodelPraiseText = (TextView) holder.getView
                    (R.id.carmodel_praise_text);
            // A positive ding count shows the number; 0 or below shows "点赞".
            int dingCount = been.ding;
            if (dingCount > 0) {
                carmodelPraiseText.setText(dingCount + "");
            } else {
                carmodelPraiseText.setText("点赞");
            }
            ImageView carmodelPraiseIcon = (ImageView) holder.getView
                    (R.id.carmodel_praise_icon);
            final View carmodelPraiseContent = holder.getView(R.id
                    .carmodel_praise_content);
            // The item's stored position is copied to a final local so the click handler can
            // capture it.
            final int index1 = index;
            // The icon reflects isDing, but both states post the same event; only the unpressed
            // state also plays the tap animation.
            if (been.isDing) {
                carmodelPraiseIcon
                        .setImageResource(R
                                .drawable.carmodel_common_praise_pressed);
                carmodelPraiseContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ObservableBeen mBeen = new ObservableBeen();
                        // The review id must be a numeric string. Long.parseLong throws
                        // NumberFormatException for a null or non-numeric id, and it does so
                        // inside the click handler.
                        mBeen.topicId = Long.parseLong(been.id);
                        mBeen.position = index1;
                        // type 2 is sent in both the pressed and the unpressed branch.
                        mBeen.type = 2;
                        CarEventNotifier.getInstance().postEvent(mBeen);
                    }
                });
            } else {

                carmodelPraiseIcon
                        .setImageResource(R
                                .drawable.carmodel_common_praise_unpress);
                final int index3 = index;
                carmodelPraiseContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                                ObservableBeen mBeen = new ObservableBeen();
                                mBeen.topicId = Long.parseLong(been.id);
                                mBeen.position = index3;
                                mBeen.type = 2;
                                CarEventNotifier.getInstance().postEvent(mBeen);
                        // The animation runs after the event is posted and plays on the praise
                        // container view itself.
                        AnimUtils.playAnimation(getContext(), carmodelPraiseContent);
                    }

                });
            }


            TextView carmodelCommentIcon = (TextView) holder.getView(R
                    .id.carmodel_comment_text);
            // A positive post count shows the number; otherwise the label reads "评论".
            int postCount = been.postCount;
            if (postCount > 0) {
                carmodelCommentIcon.setText(postCount + "");
            } else {
                carmodelCommentIcon.setText("评论");
            }
            View carmodelCommentContent = holder.getView(R.id
                    .carmodel_comment_content);
            // The comment button opens the detail with isTxtDetail set to true; every other tap in
            // the row passes false.
            carmodelCommentContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //评论  点击事件
                    openTopicDetail(true, been);


                }
            });


            // One handler covers the whole media area, so a tap on any thumbnail opens the same
            // detail page.
            holder.getView(R.id.ll_image_vodei_content).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    openTopicDetail(false,been);

                }
            });
            SystemClock.currentThreadTimeMillis();

        } else {

            // Partial refresh: only a first payload equal to "赞" does anything, and other payloads
            // leave the row untouched. The first payload must be a String, or the cast throws
            // ClassCastException.
            if ("赞".equals((String) mPayloads.get(0))) {
                // Mirrors the full-bind praise block, so the count, icon and handler match what a
                // full bind would show for the item's current ding and isDing.
                TextView carmodelPraiseText = (TextView) holder.getView
                        (R.id.carmodel_praise_text);
                int dingCount = been.ding;
                if (dingCount > 0) {
                    carmodelPraiseText.setText(dingCount + "");
                } else {
                    carmodelPraiseText.setText("点赞");
                }
                ImageView carmodelPraiseIcon = (ImageView) holder.getView
                        (R.id.carmodel_praise_icon);
                final View carmodelPraiseContent = holder.getView(R.id
                        .carmodel_praise_content);
                final int index1 = index;
                if (been.isDing) {
                    carmodelPraiseIcon
                            .setImageResource(R
                                    .drawable.carmodel_common_praise_pressed);
                    carmodelPraiseContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ObservableBeen mBeen = new ObservableBeen();
                            mBeen.topicId = Long.parseLong(been.id);
                            mBeen.position = index1;
                            mBeen.type = 2;
                            CarEventNotifier.getInstance().postEvent(mBeen);
                        }
                    });
                } else {

                    carmodelPraiseIcon
                            .setImageResource(R
                                    .drawable.carmodel_common_praise_unpress);
                    final int index3 = index;
                    carmodelPraiseContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ObservableBeen mBeen = new ObservableBeen();
                            mBeen.topicId = Long.parseLong(been.id);
                            mBeen.position = index3;
                            mBeen.type = 2;
                            CarEventNotifier.getInstance().postEvent(mBeen);
                            AnimUtils.playAnimation(getContext(), carmodelPraiseContent);
                        }
                    });
                }
            }
        }
    }

    /**
     * Does nothing for a null topic. It tracks the open by from: 1 for the model overview with
     * serialId, 2 for a personal review with DraronoHaoId, and the default tag otherwise. It then
     * copies the fields into a ConditionBeenComment for the detail page.
     */
    private void openTopicDetail(boolean isTxtDetail, ConditionBeen topic) {

        if (topic != null) {
            // cPos is sent as text, e.g. 3 becomes "3"; case 2 sends DraronoHaoId where the other
            // cases send serialId.
            switch (topic.from) {
                case 1:
                    EventTracker.track(topic.id, "", "chexingzongshu", topic.cPos + "", topic.serialId,"koubei","car_model");
                    break;
                case 2:
                    EventTracker.track(topic.id, "", "gerendianping", topic.cPos + "", topic.DraronoHaoId,"koubei","yichehao");
                    break;
                default:
                    EventTracker.track(topic.id, "", "chexing", topic.cPos + "", topic.serialId,"koubei","car_model" );
                    break;
            }
            // The detail page takes a ConditionBeenComment, so the fields it uses are copied one
            // by one into a new TopicInfo. A field not assigned here is not copied from the item.
            ConditionBeenComment commentTopic = new ConditionBeenComment();
            TopicInfo info = new TopicInfo();
            info.checkStatus = topic.checkStatus;
            info.serialId = topic.serialId;
            info.purchasePrice = topic.purchasePrice;
            info.fuelValue = topic.fuelValue;
            // purchaseCityId is converted through CarModelUtils.parseIntSafe before it is stored
            // on TopicInfo.
            info.purchaseCityId =  CarModelUtils.parseIntSafe(topic.purchaseCityId);
            info.useTime = topic.useTime;
            info.carType = topic.carType;
            info.isDigest = topic.isDigest;
            info.isRecommend = topic.isRecommend ;
            info.carName = topic.carName;

            info.rating = topic.rating;
            info.purchaseDate = topic.purchaseDate;
            info.createTime = topic.createTime;
            info.tagInfoList = topic.tagInfoList;
            // content is copied in its stored encrypted form, not as the decrypted text used for
            // display.
            info.content = topic.content;
            info.metaDuration = topic.metaDuration;
            info.metaUrl = topic.metaUrl;
            info.isAuthen =  topic.isAuthen;
            info.ding = topic.ding;
            info.isDing = topic.isDing;
            info.postCount = topic.postCount;



            commentTopic.topicInfo = info;
            // The detail page takes the author as the shared User model (same JSON fields).
            commentTopic.user = GsonHelper.fromJson(GsonHelper.toJson(topic.user), User.class);
            // title is set on the wrapper, not on TopicInfo.
            commentTopic.title = topic.title;
            // A null id becomes "" for routing, while the tracking calls above pass topic.id
            // unchanged.
            String topicId = topic.id == null ? "" : topic.id;
            ModuleRouter.openSummarizeKobeiDetail(commentTopic, topicId, activity, false);
        }
    }

    /**
     * Sets a duration text. It gets a leading voice icon only when both durationTag and duration
     * are non-empty; otherwise duration is set as plain text, null included.
     */
    private void setVoiceLabel(String duration, TextView distance, String durationTag) {
        if (!TextUtils.isEmpty(durationTag)) {
            if (!TextUtils.isEmpty(duration)) {
                // Two leading spaces are added: the icon span covers the first, and the second
                // separates the icon from the text, e.g. "15" becomes "  15" with the icon at
                // index 0.
                String durationText = "  " + duration;
                SpannableStringBuilder spannableString = new SpannableStringBuilder(durationText);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.carmodel_dianping_yuyinico);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                VoiceIconSpan span = new VoiceIconSpan(drawable);
                // The span covers only index 0. With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right
                // after that character would extend the span; here the text is set once, so the
                // span stays on the first character.
                spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                distance.setText(spannableString);
            } else {
                distance.setText(duration);
            }
        } else {
            distance.setText(duration);
        }
    }

    /**
     * 根据评分转化为级别
     *
     * @param point 评分
     * @return 评分级别
     */
    private String getRatingLabel(float point) {
        // Maps a score to one of five labels by bands: up to 1, above 1 to 2, above 2 to 3, above
        // 3 to 4, and above 4. For example, 3.5 and exactly 4.0 both give "推荐", while 4.1 gives
        // "强烈推荐". Zero and negatives fall in the first band; NaN fails every comparison and lands
        // on the last label.
        String label;
        if (point <= 1) {
            label = "很差";
        } else if (point > 1 && point <= 2) {
            label = "较差";
        } else if (point > 2 && point <= 3) {
            label = "一般";
        } else if (point > 3 && point <= 4) {
            label = "推荐";
        } else {
            label = "强烈推荐";
        }
        return label;
    }
}
