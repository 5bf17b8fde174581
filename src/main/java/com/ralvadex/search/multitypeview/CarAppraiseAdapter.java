/*
 * Binds one search-result row for a car review (user header, optional add-on comment count and
 * time, price and fuel or range, recommend or digest badge, car title, star rating, summary text,
 * up to three thumbnails, and praise, comment and share controls). A full bind runs when the
 * payload list is empty; a payload of "赞" redraws only the praise count, icon and click target.
 * Click listeners built here call back into the package-level methods below, which either log a
 * search click through SearchEventTracker and route to a user or review page, report the row to
 * ActionListener, or start a share. setPageInfo should be called before any click so the tracking
 * calls get a page and source name.
 */
package com.ralvadex.search.multitypeview;

import presenter.QaNavigator;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.commentsystem.util.AnimationControllerUtil;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.search.R;
import com.ralvadex.search.bean.ConditionBean;
import com.ralvadex.search.bean.SearchResultUserBean;
import com.ralvadex.carmodel.bean.TopicInfoListBean;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.AuthorUtils;
import com.ralvadex.search.utils.ImageUrlUtils;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventTracker;
import com.ralvadex.search.utils.SearchRouter;
import com.ralvadex.news.widget.RatingBar;
import com.ralvadex.search.widget.roundimageview.RoundedImageView;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.util.List;
import java.util.Locale;

/**
 * @description 图片缩略图点评
 */
public class CarAppraiseAdapter extends BaseItemProvider<ConditionBean, BaseWrapperMultiTypeViewHolder> {

    /**
     * Radius used to round the outer corners of the thumbnail strip so the images read as one
     * rounded block.
     */
    private int cornerRadius = KeywordHighlighter.getCornerRadius();
    /**
     * Page and source names passed to every SearchEventTracker call; they stay null until
     * setPageInfo is called.
     */
    private String pageName;
    private String sourceName;
    /**
     * Receives the praise and comment callbacks; it is used without a null check, so it must be
     * non-null by the time those clicks fire.
     */
    private ActionListener listener;

    public CarAppraiseAdapter(Context context, ActionListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPageInfo(String pageName, String sourceName) {
        this.pageName = pageName;
        this.sourceName = sourceName;
    }

    /**
     * Praise and comment clicks both end in onItemAction with the same arguments, so an
     * implementer cannot tell them apart from the call alone.
     */
    public interface ActionListener {
        void onItemAction(int position, ConditionBean bean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_item_car_appraise_common;
    }

    @Override
    protected void bindItem(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull ConditionBean item) {
    }

    /**
     * 头像、姓名、车名
     */
    private void bindUserInfo(@NonNull BaseWrapperMultiTypeViewHolder helper, @NonNull ConditionBean item) {
        // With no user, every view this method touches is reset and its click listeners are
        // cleared, so nothing from an earlier binding of the same holder stays visible or
        // clickable.
        SearchResultUserBean user = item.user;
        if (null == user) {
            TextView tvName = (TextView) helper.getView(R.id.search_user_nick_name);
            tvName.setText("未获取到用户信息");
            helper.getView(R.id.search_user_writer_authenticate_icon).setVisibility(View.GONE);
            ((ImageView) helper.getView(R.id.search_user_authentication_vip_icon)).setImageDrawable(null);
            helper.getView(R.id.car_layout).setVisibility(View.GONE);
            ImageLoader.load("").setCircleCrop(true).into((ImageView) helper.getView(R.id.search_user_avatar));
            ((ImageView) helper.getView(R.id.search_user_avatar)).setOnClickListener(null);
            helper.getView(R.id.search_user_nick_name).setOnClickListener(null);
        } else {
            // The avatar URL is rewritten with a size suffix before loading and shown as a circle.
            ImageLoader.load(ImageUrlUtils.replaceSizeSuffix(user.avatarpath, ImageUrlUtils.sizeSuffix))
                    .setCircleCrop(true)
                    .into((ImageView) helper.getView(R.id.search_user_avatar));
            TextView tvName = (TextView) helper.getView(R.id.search_user_nick_name);
            tvName.setText(TextUtils.isEmpty(user.showname) ? "" : user.showname);
            ((ImageView) helper.getView(R.id.search_user_authentication_vip_icon)).setImageDrawable(AuthorUtils.getAuthIcon(user));
            AuthorUtils.bindCarLayout(user, helper.getView(R.id.car_layout), (ImageView) helper.getView(R.id.car_image));

            //头像点击
            ((ImageView) helper.getView(R.id.search_user_avatar)).setOnClickListener(new SearchUserClickListener(this, user, helper));
            //姓名点击
            helper.getView(R.id.search_user_nick_name).setOnClickListener(new UserClickListener(this, user, helper));
        }
    }

    /**
     * 用户点击打点并打开用户页
     */
    final void onUserClick(SearchResultUserBean user, @NonNull BaseWrapperMultiTypeViewHolder helper, View view) {
        // Logs the click with the uid as a string, the holder's adapter position and the type
        // value for key 10001, then opens the user page; the int cast keeps only the low 32 bits
        // of uid.
        SearchEventTracker.trackSearchResultClick(sourceName,
                pageName,
                String.valueOf(user.uid),
                getItemPosition(helper),
                DTypeEnum.getValueByKey(10001));
        SearchRouter.openPersonalHomepage(getContext(), 1, (int) user.uid);
    }

    /**
     * 昵称点击打点并打开用户页
     */
    final void onUserNameClick(SearchResultUserBean user, @NonNull BaseWrapperMultiTypeViewHolder helper, View view) {
        // Same tracking and routing as onUserClick; UserClickListener on the nickname reaches this
        // method.
        SearchEventTracker.trackSearchResultClick(sourceName,
                pageName,
                String.valueOf(user.uid),
                getItemPosition(helper),
                DTypeEnum.getValueByKey(10001));
        SearchRouter.openPersonalHomepage(getContext(), 1, (int) user.uid);
    }

    @Override
    protected void bindItemWithPayloads(@NonNull BaseWrapperMultiTypeViewHolder helper, @NonNull ConditionBean item, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind of every view; any other list takes the
        // praise-only path further down.
        if (CollectionUtils.isEmpty(payloads)) {
            //头像、姓名、车名
            bindUserInfo(helper, item);
            //附加评论数
            TextView tvAdditonalCommentCount = (TextView) helper.getView(R.id.search_user_comment_num);
            // For example, addTopicCount 3 shows "3条追评"; zero or a negative count hides the label.
            if (item.addTopicCount > 0) {
                tvAdditonalCommentCount.setText(String.format(Locale.getDefault(), "%d条追评", item.addTopicCount));
                tvAdditonalCommentCount.setVisibility(View.VISIBLE);
            } else {
                tvAdditonalCommentCount.setVisibility(View.GONE);
            }
            //发布时间
            TextView tvTime = (TextView) helper.getView(R.id.search_user_publish_time);
            String time = item.createTime;
            if (!TextUtils.isEmpty(time)) {
                tvTime.setText(time);
                tvTime.setVisibility(View.VISIBLE);
            } else {
                tvTime.setVisibility(View.GONE);
            }

            //车价格 与 车油耗 俩item
            String carFuel = item.fuelValue;
            final String carPrice = item.purchasePrice;
            final int carType = item.carType;
            // The row is hidden only when both strings are empty; if both are "0" the row stays
            // visible with its price and fuel children hidden by the checks below.
            if (TextUtils.isEmpty(carPrice) && TextUtils.isEmpty(carFuel)) {
                helper.getView(R.id.ll_carprice_and_carfuel).setVisibility(View.GONE);
            } else {
                //车型是否售价
                if (TextUtils.isEmpty(carPrice) || carPrice.equals("0")) {
                    helper.getView(R.id.search_price).setVisibility(View.GONE);
                    helper.getView(R.id.search_price_name).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.search_price_name).setVisibility(View.VISIBLE);
                    TextView tvPrice = (TextView) helper.getView(R.id.search_price);
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPrice.setText(String.format(Locale.getDefault(), "%s万", carPrice));
                }
                //油耗或续航
                TextView tvFuel = (TextView) helper.getView(R.id.tv_car_fuel);
                if (TextUtils.isEmpty(carFuel) || carFuel.equals("0")) {
                    tvFuel.setVisibility(View.GONE);
                } else {
                    tvFuel.setVisibility(View.VISIBLE);
                    // carType 2 shows range, e.g. "500" becomes "续航 500KM"; any other type shows
                    // consumption, e.g. "6.8" becomes "油耗 6.8L/100KM".
                    if (2 == carType) {
                        tvFuel.setText(String.format("续航 %sKM", carFuel));
                    } else {
                        tvFuel.setText(String.format("油耗 %sL/100KM", carFuel));
                    }
                }
                helper.getView(R.id.ll_carprice_and_carfuel).setVisibility(View.VISIBLE);
            }

            //推荐或精华标记
            ImageView essence = (ImageView) helper.getView(R.id.car_essece_icon);
            final int isDigest = item.isDigest;
            // A recommended item shows the recommend badge even if it is also a digest; the digest
            // badge appears only when isRecommand is not 1.
            if (1 == item.isRecommand) {
                essence.setVisibility(View.VISIBLE);
                essence.setImageResource(R.drawable.search_label_tuijian_normal);
            } else if (1 == isDigest) {
                essence.setVisibility(View.VISIBLE);
                essence.setImageResource(R.drawable.search_essence_icon);
            } else {
                essence.setVisibility(View.GONE);
            }
            //车名
            TextView tvTitle = (TextView) helper.getView(R.id.car_title);
            tvTitle.getPaint().setFakeBoldText(true);
            String carName = item.carName;
            if (!TextUtils.isEmpty(carName)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(carName);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            RatingBar mRatingBar = (RatingBar) helper.getView(R.id.car_rating_bar);
            // The rating is halved for the star bar, so a rating of 9 shows 4.5 stars.
            mRatingBar.setStar((float) (item.rating / 2.0));

            mRatingBar.setClickable(false);//是否可点击
            final String videoImage = item.metaUrl;
            final TextView tvContent = (TextView) helper.getView(R.id.car_item_content);
            String content = item.content;
            List<TopicInfoListBean> topicInfoList = item.tagInfoList;
            // The summary text is filled first, with a flag for whether a video image URL exists;
            // the checks below only decide visibility and whether the title and text are
            // clickable.
            CarModelUtils.setTopicSummary(getContext(), tvContent, topicInfoList, content, !TextUtils.isEmpty(videoImage), 100);
            // With neither content nor tags the text is hidden and both title and text lose their
            // listeners, so a recycled holder does not keep a stale detail click.
            if (TextUtils.isEmpty(content) && CollectionUtils.isEmpty(topicInfoList)) {
                tvContent.setVisibility(View.GONE);
                tvTitle.setOnClickListener(null);
                tvContent.setOnClickListener(null);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvTitle.setOnClickListener(new ConditionClickListener(this, item, helper));
                tvContent.setOnClickListener(new ConditionClickListener3(this, item, helper));
            }
            // from 1 shows view_bottom and hides fl_bottom; any other value does the reverse.
            if (1 == item.from) {
                helper.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
                helper.getView(R.id.fl_bottom).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.fl_bottom).setVisibility(View.VISIBLE);
                helper.getView(R.id.view_bottom).setVisibility(View.GONE);
            }

            LinearLayout mLayout = (LinearLayout) helper.getView(R.id.ll_image_vodei_content);
            RoundedImageView ivImg1 = (RoundedImageView) helper.getView(R.id.image_1);
            ImageView ivImg2 = (ImageView) helper.getView(R.id.image_2);
            ImageView ivImg3 = (ImageView) helper.getView(R.id.image_3);
            ImageView ivPlayBg = (ImageView) helper.getView(R.id.round_image_play);
            RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.rl_image1);
            FrameLayout mFrameLayout = (FrameLayout) helper.getView(R.id.fl_image3);
            TextView tvPicNum = (TextView) helper.getView(R.id.tv_picnum);
            ImageView iv_video_top = (ImageView) helper.getView(R.id.iv_video_top);
            //图片路径
            final String topicImages = item.topicImages;
            // haveVideo is reset to 0 on the bean at each full bind; the video icons are hidden
            // only in the image branch below.
            item.haveVideo = 0;
            mLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(topicImages)) {
                // Splitting a string such as "a,b,c,d" gives four entries: the first three are
                // shown and the counter reads "4图". A string made only of commas, such as ",,",
                // splits to an empty array and hides the strip.
                final String[] datas = topicImages.split(",");
                iv_video_top.setVisibility(View.GONE);
                ivPlayBg.setVisibility(View.GONE);
                if (!CollectionUtils.isEmpty(datas)) {
                    //判断图片数
                    if (datas.length >= 3) {
                        tvPicNum.setVisibility(View.VISIBLE);
                        tvPicNum.setText(String.format(Locale.getDefault(), "%d图", datas.length));
                        relativeLayout.setVisibility(View.VISIBLE);
                        ivImg2.setVisibility(View.VISIBLE);
                        mFrameLayout.setVisibility(View.VISIBLE);
                        // With three or more images the first and last thumbnails take the outer
                        // corner rounding and the middle one is square.
                        ivImg1.setCornerRadius(cornerRadius, 0.0F, cornerRadius, 0.0F);
                        ImageLoader.load(ImageUrlUtils.resizeToThirdScreenWidth(getContext(), datas[0])).into(ivImg1);
                        ImageLoader.load(ImageUrlUtils.resizeToThirdScreenWidth(getContext(), datas[1])).setCornerRadius(0).into(ivImg2);
                        ImageLoader.load(ImageUrlUtils.resizeToThirdScreenWidth(getContext(), datas[2])).setCorners(cornerRadius, CornerType.RIGHT).into(ivImg3);
                    } else if (datas.length == 2) {
                        tvPicNum.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.VISIBLE);
                        ivImg2.setVisibility(View.VISIBLE);
                        // INVISIBLE rather than GONE keeps the empty slot's space, so two images
                        // keep the same width and place as in the three-image layout.
                        mFrameLayout.setVisibility(View.INVISIBLE);
                        ivImg1.setCornerRadius(cornerRadius, 0.0F, cornerRadius, 0.0F);
                        ImageLoader.load(ImageUrlUtils.resizeToThirdScreenWidth(getContext(), datas[0])).into(ivImg1);
                        ImageLoader.load(ImageUrlUtils.resizeToThirdScreenWidth(getContext(), datas[1])).setCorners(cornerRadius, CornerType.RIGHT).into(ivImg2);
                    } else if (datas.length == 1) {
                        tvPicNum.setVisibility(View.GONE);
                        relativeLayout.setVisibility(View.VISIBLE);
                        ivImg2.setVisibility(View.INVISIBLE);
                        mFrameLayout.setVisibility(View.INVISIBLE);
                        // A lone image is rounded on all four corners because it is both ends of
                        // the strip.
                        ivImg1.setCornerRadius(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                        ImageLoader.load(ImageUrlUtils.resizeToThirdScreenWidth(getContext(), datas[0])).into(ivImg1);
                    }
                } else {
                    mLayout.setVisibility(View.GONE);
                }
            } else {
                mLayout.setVisibility(View.GONE);
            }
            // A share tap goes through ShareClickListener to shareBean with this row's bean.
            helper.getView(R.id.search_share_content).setOnClickListener(new ShareClickListener(this, item));
            bindPraiseAndComment(helper, item);
        } else {
            // Only the first payload is read and it is cast to String, so a non-String payload
            // throws ClassCastException; any string other than "赞" leaves the row unchanged.
            String payload = (String) payloads.get(0);
            if ("赞".equals(payload)) {
                TextView tvPraise = (TextView) helper.getView(R.id.search_praise_text);
                final int ding = item.ding;
                // For example, ding 12 shows "12"; zero or negative shows the "点赞" placeholder.
                if (ding > 0) {
                    tvPraise.setText(String.format(Locale.getDefault(), "%d", ding));
                } else {
                    tvPraise.setText("点赞");
                }
                ImageView ivPraise = (ImageView) helper.getView(R.id.search_praise_icon);
                View viewPraise = helper.getView(R.id.search_praise_content);
                if (item.isDing) {
                    ivPraise.setImageResource(R.drawable.search_common_praise_pressed);
                    viewPraise.setOnClickListener(new ConditionClickListener2(this, helper, item));
                } else {
                    ivPraise.setImageResource(R.drawable.search_common_praise_unpress);
                    // Unpraised rows get PraiseClickListener, which calls onPraiseClickAnimated
                    // with the praise container as the animation anchor.
                    viewPraise.setOnClickListener(new PraiseClickListener(this, helper, item, viewPraise));
                }
            }
        }
    }

    /**
     * Draws the praise count and icon, the comment count, and sets click targets on the praise,
     * comment and image-strip areas; a full bind runs it last.
     */
    private void bindPraiseAndComment(@NonNull BaseWrapperMultiTypeViewHolder helper, @NonNull ConditionBean item) {
        TextView tvPraise = (TextView) helper.getView(R.id.search_praise_text);
        final int ding = item.ding;
        if (ding > 0) {
            tvPraise.setText(String.format(Locale.getDefault(), "%d", ding));
        } else {
            tvPraise.setText("点赞");
        }
        ImageView ivPraise = (ImageView) helper.getView(R.id.search_praise_icon);
        View viewPraise = helper.getView(R.id.search_praise_content);
        if (item.isDing) {
            ivPraise.setImageResource(R.drawable.search_common_praise_pressed);
            viewPraise.setOnClickListener(new ConditionDetailClickListener(this, helper, item));
        } else {
            ivPraise.setImageResource(R.drawable.search_common_praise_unpress);
            viewPraise.setOnClickListener(new ConditionViewClickListener(this, helper, item, viewPraise));
        }

        TextView tvComment = (TextView) helper.getView(R.id.search_comment_text);
        final int comment = item.commentCount;
        // For example, commentCount 5 shows "5"; zero or negative shows "评论".
        if (comment > 0) {
            tvComment.setText(String.format(Locale.getDefault(), "%d", comment));
        } else {
            tvComment.setText("评论");
        }
        helper.getView(R.id.search_comment_content).setOnClickListener(new ConditionHolderClickListener(this, item, helper));

        helper.getView(R.id.ll_image_vodei_content).setOnClickListener(new ConditionRowClickListener(this, item, helper));
    }

    /**
     * 回调外部处理该条目
     */
    final void onCommentClick(BaseWrapperMultiTypeViewHolder holder, @NonNull ConditionBean item, View view) {
        // Hands the row's adapter position and bean to the listener; no tracking or navigation
        // happens here.
        listener.onItemAction(getItemPosition(holder), item);
    }

    /**
     * 回调外部处理该条目，并播放点赞动画
     */
    final void onCommentClickAnimated(BaseWrapperMultiTypeViewHolder holder, @NonNull ConditionBean item, View anchorView, View clickedView) {
        // The listener is told first, then the praise animation plays on anchorView.
        listener.onItemAction(getItemPosition(holder), item);
        AnimationControllerUtil.showPraiseUpAnimation(getContext(), anchorView);
    }

    /**
     * 打点并打开点评详情页
     */
    final void openDetailByContent(ConditionBean item, BaseWrapperMultiTypeViewHolder holder,
                                   View view) {
        // Logs a "koubei" click with the review id and position, then opens the review detail;
        // getContext() must be an Activity or the cast throws.
        SearchEventTracker.trackSearchResultClick(sourceName,
                pageName,
                item.id,
                getItemPosition(holder),
                "koubei");
        SearchRouter.openSummarizeKobeiDetail((Activity) getContext(), false, item.id);
    }

    /**
     * 打点并打开点评详情页
     */
    final void openDetailByTitle(ConditionBean item, BaseWrapperMultiTypeViewHolder holder,
                                 View view) {
        // Same tracking and routing as openDetailByContent.
        SearchEventTracker.trackSearchResultClick(sourceName,
                pageName,
                item.id,
                getItemPosition(holder),
                "koubei");
        SearchRouter.openSummarizeKobeiDetail((Activity) getContext(), false, item.id);
    }

    /**
     * 打点并打开点评详情页
     */
    final void openDetailFromTitleFlag(ConditionBean item,
                                       BaseWrapperMultiTypeViewHolder holder,
                                       View view) {
        // Same tracking and routing as openDetailByContent.
        SearchEventTracker.trackSearchResultClick(sourceName,
                pageName,
                item.id,
                getItemPosition(holder),
                "koubei");
        SearchRouter.openSummarizeKobeiDetail((Activity) getContext(), false, item.id);
    }

    /**
     * 打点并打开点评详情页（参数为 true）
     */
    final void openDetailFromTop(ConditionBean item, BaseWrapperMultiTypeViewHolder holder,
                                 View view) {
        SearchEventTracker.trackSearchResultClick(sourceName,
                pageName,
                item.id,
                getItemPosition(holder),
                "koubei");
        // Identical to the other detail openers except that it passes true to the router.
        SearchRouter.openSummarizeKobeiDetail((Activity) getContext(), true, item.id);
    }

    /**
     * 点击赞
     */
    final void onPraiseClick(BaseWrapperMultiTypeViewHolder holder, @NonNull ConditionBean
            item, View view) {
        listener.onItemAction(getItemPosition(holder), item);
    }

    /**
     * 点击赞，并播放点赞动画
     */
    final void onPraiseClickAnimated(BaseWrapperMultiTypeViewHolder holder, @NonNull ConditionBean
            item, View anchorView, View clickedView) {
        // PraiseClickListener supplies the praise container as anchorView, so the animation rises
        // from that control after the listener is told.
        listener.onItemAction(getItemPosition(holder), item);
        AnimationControllerUtil.showPraiseUpAnimation(getContext(), anchorView);
    }

    /**
     * 分享
     */
    final void shareBean(ConditionBean bean, View view) {
        ShareRequest mShareRequest = QaNavigator.dialogShare();
        String url = bean.shareUrl;
        // The share image is resized like the thumbnails; the result decides whether an image is
        // attached below.
        String imgUrl = ImageUrlUtils.resizeToThirdScreenWidth(getContext(), bean.shareImage);
        String title = "";
        if (!TextUtils.isEmpty(bean.content)) {
            // The title is the first 20 characters of content, so a 35-character review gives a
            // 20-character title; shorter content is used whole and empty content leaves the title
            // "".
            if (bean.content.length() >= 20) {
                title = bean.content.substring(0, 20);
            } else {
                title = bean.content;
            }
        }
        // Both branches share title, content and link; only a non-empty image URL is added to the
        // request.
        if (!TextUtils.isEmpty(imgUrl)) {
            mShareRequest
                    .title(title)
                    .content("易车点评 一起车·生活")
                    .link(url)
                    .imgUrl(imgUrl)
                    .excute((Activity) getContext());
        } else {
            mShareRequest
                    .title(title)
                    .content("易车点评 一起车·生活")
                    .link(url)
                    .excute((Activity) getContext());
        }
    }
}
