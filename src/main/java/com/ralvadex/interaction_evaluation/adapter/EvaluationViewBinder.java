/*
 * Fills one review list item held in a CommonRecyclerViewHolder from a ConditionBeen, and wires
 * its author, like, comment and share clicks. bindItem is the only entry point and calls seven
 * binders in a fixed order: user info, stamps, car name, car info, text, images, then bottom
 * actions. been.type chooses between the full published layout (1) and the reduced review-state
 * layouts (0, 2, others), and source "4" swaps the header and footer for an author-and-car footer.
 * The only state the binders share is the holder's views and the bean; the like handler writes the
 * new count and flag back into the bean. Because holders are reused across rows, almost every
 * branch sets each view's visibility explicitly rather than relying on layout defaults.
 */
package com.ralvadex.interaction_evaluation.adapter;

import presenter.GsonHelper;
import presenter.QaNavigator;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.interaction_evaluation.R;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.ConditionBeen;
import com.ralvadex.carmodel.bean.carsummarizeintroduce.TagInfoBean;
import com.ralvadex.carmodel.bean.TopicInfoListBean;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.funcanim.PraiseAnimation;
import com.ralvadex.interaction_evaluation.utils.TagTextHelper;
import com.ralvadex.news.widget.RatingBar;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.interactionbase.utils.TextSanitizer;
import com.ralvadex.interactionbase.utils.UserViewBinder;
import com.ralvadex.libcommon.commentsystem.util.PhotoPathUtil;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.Roles;
import com.drarono.viewmodel.user.model.User;

import java.util.List;

/**
 * Package-private static helper with no instance state; each call binds only the holder and bean
 * it is given.
 */
class EvaluationViewBinder {

    /**
     * Corner radius for rounded thumbnails, converted from 8dp to pixels once when the class is
     * first used and shared by every image load below.
     */
    private static int cornerRadius = DensityUtils2.dp2px(8f);

    /**
     * position goes back to the listener in click callbacks, while index and isSimpleMode only
     * choose how the text block is laid out in bindContent.
     */
    static void bindItem(final int position, final Context context,
                         CommonRecyclerViewHolder holder, final ConditionBeen been,
                         final EvaluationListAdapter.ItemActionListener listener,
                         int index, boolean isSimpleMode) {
        // The order matters: bindStamps reads visibilities it sets itself, and bindBottomActions
        // runs last so that for source "4" its padding reset on the car name and car info views
        // overrides what bindCarName and bindCarInfo left.
        bindUserInfo(context, holder, been);
        bindStamps(holder, been);
        bindCarName(holder, been);
        bindCarInfo(holder, been);
        bindContent(context, holder, been, index, isSimpleMode);
        bindImages(context, holder, been);
        bindBottomActions(position, context, listener, holder, been);
    }

    /**
     * Chooses one of two footers. Source "4" shows the compact author-and-car footer, and every
     * other source shows the like, comment and share bar, but only for type 1 items. Click
     * handlers capture position and been, so each bind replaces the listeners left by the holder's
     * previous item.
     */
    private static void bindBottomActions(final int position,
                                          final Context context, final EvaluationListAdapter.ItemActionListener listener, CommonRecyclerViewHolder holder,
                                          final ConditionBeen been) {
        if (been == null) {
            return;
        }
        final String source = been.source;
        // The constant is placed first so a null source simply falls through to the else branch.
        if ("4".equals(source)) {
            LinearLayout footerContent = (LinearLayout) holder.getView(R.id.interaction_evaluation_footer_id);
            LinearLayout bottomFooter = (LinearLayout) holder.getView(R.id.interaction_evaluation_bottom_footer);
            footerContent.setVisibility(View.VISIBLE);
            bottomFooter.setVisibility(View.GONE);

            // Fills the author name, badge, car logo and comment count shown in the compact
            // footer.
            bindAuthorCar(holder, been);

            // Zeroes the padding of the car name and car info rows in this layout only; the other
            // branch does not set padding.
            final View carNameView = holder.getView(R.id.interaction_evaluation_car_name);
            carNameView.setPadding(0, 0, 0, 0);
            final View carInfo = holder.getView(R.id.interaction_evaluation_info_ll);
            carInfo.setPadding(0, 0, 0, 0);
        } else {
            LinearLayout footerContent = (LinearLayout) holder.getView(R.id.interaction_evaluation_footer_id);
            footerContent.setVisibility(View.GONE);
            final View bottomFooter = holder.getView(R.id.interaction_evaluation_bottom_footer);
            // Items whose type is not 1 get no action bar at all, so the method returns before any
            // click listener is attached.
            if (been.type == 1) {
                bottomFooter.setVisibility(View.VISIBLE);
            } else {
                bottomFooter.setVisibility(View.GONE);
                return;
            }

            final TextView praiseText = (TextView) holder.getView(R.id.interaction_evaluation_praise_text);
            // Shows the like count, or the fixed label when the count is zero or negative (see
            // setCountText).
            setCountText(praiseText, been.ding, "点赞");
            final ImageView praiseIcon = (ImageView) holder.getView(R.id.interaction_evaluation_praise_icon);
            final View praiseContent = holder.getView(R.id.interaction_evaluation_praise_content);
            // The icon reflects the bean's current isDing flag, which the click handler below
            // toggles in place.
            praiseIcon.setImageResource(been.isDing ? R.drawable.interaction_base_common_praise_pressed : R.drawable.interaction_base_common_praise_unpress);
            // Optimistic toggle: the listener is told first, and then the bean and views are
            // updated locally without waiting for any result.
            praiseContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Sends 1 when the item is not yet liked and 0 when un-liking, along with
                        // the author's uid, or 0 when the bean has no user.
                        listener.onRatingSubmit(position, been.id, been.isDing ? 0 : 1,
                                been.user == null ? 0 : been.user.getUid());
                    }
                    // The praise animation plays only when going from not-liked to liked.
                    if (!been.isDing) {
                        new PraiseAnimation(context).play(praiseContent, 0, 0);
                    }
                    // The count moves before the flag flips. Example: ding 5 and isDing false
                    // gives ding 6 and isDing true, so the icon turns pressed and the text reads
                    // "6".
                    been.ding += (been.isDing ? -1 : 1);
                    been.isDing = !been.isDing;
                    praiseIcon.setImageResource(been.isDing ? R.drawable.interaction_base_common_praise_pressed : R.drawable.interaction_base_common_praise_unpress);
                    setCountText(praiseText, been.ding, "点赞");
                }
            });

            // Comment count uses the same rule as likes: a positive postCount shows the number,
            // otherwise the fixed label.
            TextView commentText = (TextView) holder.getView(R.id.interaction_evaluation_comment_text);
            setCountText(commentText, been.postCount, "评论");
            View commentContent = holder.getView(R.id.interaction_evaluation_comment_content);
            // Tapping the comment area hands the whole bean and its position to the listener.
            commentContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConditionSelected(position, been);
                    }
                }
            });
            // Share builds its request only when clicked, so it reads the bean's current content
            // and share fields at that moment.
            View shareContent = holder.getView(R.id.interaction_evaluation_share_content);
            shareContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new request comes from QaNavigator.dialogShare() on every click.
                    ShareRequest request = QaNavigator.dialogShare();
                    String shareUrl = been.shareUrl;
                        String shareImg = been.shareImage;
                        String shareImgUrl = PhotoPathUtil.subPicImage(context, shareImg);
                        // The title stays empty when the sanitized content is empty.
                        String shareTitle = "";
                        String infoContent = TextSanitizer.sanitize(been.content);
                        if (!TextUtils.isEmpty(infoContent)) {
                            // The title is at most the first 20 characters of the sanitized
                            // content. A 25-character text gives its first 20; a 12-character text
                            // is used whole.
                            if (infoContent.length() >= 20) {
                                shareTitle = infoContent.substring(0, 20);
                            } else {
                                shareTitle = infoContent;
                            }
                        }
                        // Statistics tag the share with the item id and the fixed "koubei"
                        // category.
                        StaticsInfo shareStaticsInfo = new StaticsInfo(been.id, "koubei");
                        // The image URL is added only when the converted share image is non-empty.
                        // In both branches context is cast to Activity, so this handler requires
                        // an Activity context.
                        if (!TextUtils.isEmpty(shareImgUrl)) {
                            request.title(shareTitle)
                                    .content("易车点评 一起车·生活")
                                    .link(shareUrl).imgUrl(shareImgUrl)
                                    .staticsInfo(shareStaticsInfo).excute((Activity) context);
                        } else {
                            request.title(shareTitle)
                                    .content("易车点评 一起车·生活")
                                    .link(shareUrl).staticsInfo(shareStaticsInfo)
                                    .excute((Activity) context);
                        }
                }
            });
        }
    }

    /**
     * Writes value as decimal text when it is above zero, else defaultStr. Example: 12 gives "12",
     * and 0 or -1 gives the fallback label.
     */
    private static void setCountText(TextView view, int value, String defaultStr) {
        if (value > 0) {
            view.setText(value + "");
        } else {
            view.setText(defaultStr);
        }
    }

    /**
     * Lays out up to three thumbnails, a play marker, a top badge and an image-count label. Only
     * type 1 items show the media row; any other type hides the whole container.
     */
    private static void bindImages(final Context context, CommonRecyclerViewHolder holder, ConditionBeen been) {
        if (been == null) {
            return;
        }
        // Container for the whole image/video row; the type 1 branches either show it or set it
        // GONE when there is nothing to show.
        LinearLayout llParent = (LinearLayout) holder.getView(R.id.interaction_evaluation_ll_image_vodei_content);
        if (been.type == 1) {
            final ImageView image1 = (ImageView) holder.getView(R.id.interaction_evaluation_image_1);
            final ImageView image2 = (ImageView) holder.getView(R.id.interaction_evaluation_image_2);
            final ImageView image3 = (ImageView) holder.getView(R.id.interaction_evaluation_image_3);
            final ImageView playImg = (ImageView) holder.getView(R.id.interaction_evaluation_round_image_play);
            RelativeLayout rlImage1 = (RelativeLayout) holder.getView(R.id.interaction_evaluation_rl_image1);
            FrameLayout flImage3 = (FrameLayout) holder.getView(R.id.interaction_evaluation_fl_image3);
            final TextView tvImgNum = (TextView) holder.getView(R.id.interaction_evaluation_tv_picnum);
            final ImageView metaView = (ImageView) holder.getView(R.id.interaction_evaluation_iv_video_top);
            String videoUrl = been.videoUrl;
            String videoImg = been.videoImage;
            // Any non-empty videoUrl counts as a video item, even when the image list is also
            // filled.
            boolean hasVideo = TextUtils.isEmpty(videoUrl) ? false : true;
            llParent.setVisibility(View.VISIBLE);
            if (!hasVideo) {
                //无视频
                String topicImages = been.topicImages;
                // topicImages is a comma-separated list of image paths, and each entry goes
                // through PhotoPathUtil.subPicImage before loading.
                if (!TextUtils.isEmpty(topicImages)) {
                    String[] imgs = topicImages.split(",");
                    metaView.setVisibility(View.GONE);
                    playImg.setVisibility(View.GONE);
                    // split drops trailing empty strings, so a value of "," yields an empty array
                    // and falls to the else branch, which hides the row.
                    if (imgs != null && imgs.length > 0) {
                        // Three or more images fill all three slots, rounded left, square, and
                        // rounded right. The count label appears only above three: "a,b,c,d" shows
                        // a, b and c plus "4图", while exactly three shows no label.
                        if (imgs.length >= 3) {
                            if (imgs.length > 3) {
                                tvImgNum.setVisibility(View.VISIBLE);
                                tvImgNum.setText(imgs.length + "图");
                            } else {
                                tvImgNum.setVisibility(View.GONE);
                            }
                            rlImage1.setVisibility(View.VISIBLE);
                            image2.setVisibility(View.VISIBLE);
                            flImage3.setVisibility(View.VISIBLE);
                            ImageLoader.load(PhotoPathUtil.subPicImage(context, imgs[0]))
                                    .setCorners(cornerRadius, CornerType.LEFT).into(image1);
                            ImageLoader.load(PhotoPathUtil.subPicImage(context, imgs[1])).setCornerRadius(0).into(image2);
                            ImageLoader.load(PhotoPathUtil.subPicImage(context, imgs[2]))
                                    .setCorners(cornerRadius, CornerType.RIGHT).into(image3);
                        } else if (imgs.length == 2) {
                            // With two images the third frame is INVISIBLE rather than GONE, so it
                            // keeps its space and the first two slots keep the same width as in
                            // the three-image row.
                            tvImgNum.setVisibility(View.GONE);
                            rlImage1.setVisibility(View.VISIBLE);
                            image2.setVisibility(View.VISIBLE);
                            flImage3.setVisibility(View.INVISIBLE);
                            ImageLoader.load(PhotoPathUtil.subPicImage(context, imgs[0]))
                                    .setCorners(cornerRadius, CornerType.LEFT).into(image1);
                            ImageLoader.load(PhotoPathUtil.subPicImage(context, imgs[1]))
                                    .setCorners(cornerRadius, CornerType.RIGHT).into(image2);

                        } else if (imgs.length == 1) {
                            // A single image is rounded on all corners, and the other two slots
                            // stay INVISIBLE to keep their space.
                            tvImgNum.setVisibility(View.GONE);
                            rlImage1.setVisibility(View.VISIBLE);
                            image2.setVisibility(View.INVISIBLE);
                            flImage3.setVisibility(View.INVISIBLE);
                            ImageLoader.load(PhotoPathUtil.subPicImage(context, imgs[0]))
                                    .setCornerRadius(cornerRadius).into(image1);
                        }

                    } else {
                        // Reached only when split returns no entries.
                        llParent.setVisibility(View.GONE);
                    }
                } else {
                    // No video and no images: the media row is removed entirely.
                    llParent.setVisibility(View.GONE);
                }
            } else {
                //有视频
                playImg.setVisibility(View.VISIBLE);
                // In the video branch, the video cover always goes into the first slot, and images
                // from topicImages fill the remaining slots.
                String topicImages = been.topicImages;
                // imgs is null when topicImages is empty, so the check below covers both a missing
                // list and one that splits to nothing.
                String[] imgs = TextUtils.isEmpty(topicImages) ? null : topicImages.split(",");
                // Video only: the cover is rounded on all corners and the top badge is shown with
                // this branch's drawable.
                if (TextUtils.isEmpty(topicImages) || (imgs == null || imgs.length <= 0)) {
                    metaView.setImageResource(R.drawable.interaction_evaluation_4);
                    tvImgNum.setVisibility(View.GONE);
                    rlImage1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.INVISIBLE);
                    flImage3.setVisibility(View.INVISIBLE);
                    metaView.setVisibility(View.VISIBLE);
                    ImageLoader.load(videoImg).setCornerRadius(cornerRadius).into(image1);
                } else {
                    // With video plus images the top badge is hidden; its image is still swapped,
                    // so the view holds this drawable on later reuse.
                    metaView.setVisibility(View.GONE);
                    metaView.setImageResource(R.drawable.interaction_evaluation_2);
                    // With two or more images: cover, then imgs[0] square, then imgs[1] rounded
                    // right. The count label counts only images, so "a,b,c,d" with a video shows
                    // cover, a and b and "4图", while exactly two or three images show no label.
                    if (imgs.length >= 2) {
                        if (imgs.length > 3) {

                            tvImgNum.setVisibility(View.VISIBLE);
                            tvImgNum.setText(imgs.length + "图");
                        } else {

                            tvImgNum.setVisibility(View.GONE);
                        }
                        rlImage1.setVisibility(View.VISIBLE);
                        image2.setVisibility(View.VISIBLE);
                        flImage3.setVisibility(View.VISIBLE);
                        ImageLoader.load(videoImg).setCorners(cornerRadius, CornerType.LEFT).into(image1);
                        ImageLoader.load(PhotoPathUtil.subPicImage(context, imgs[0])).setCornerRadius(0).into(image2);
                        ImageLoader.load(PhotoPathUtil.subPicImage(context, imgs[1])).setCorners(cornerRadius, CornerType.RIGHT).into(image3);
                    } else if (imgs.length == 1) {
                        // One image plus a video: cover on the left and the image on the right,
                        // with the third frame kept INVISIBLE.
                        tvImgNum.setVisibility(View.GONE);
                        rlImage1.setVisibility(View.VISIBLE);
                        image2.setVisibility(View.VISIBLE);
                        flImage3.setVisibility(View.INVISIBLE);
                        ImageLoader.load(videoImg).setCorners(cornerRadius, CornerType.LEFT).into(image1);
                        ImageLoader.load(PhotoPathUtil.subPicImage(context, imgs[0])).setCorners
                                (cornerRadius, CornerType.RIGHT).into(image2);
                    }
                }
            }
        } else {
            // Any type other than 1 hides the media row, whatever images the bean holds.
            llParent.setVisibility(View.GONE);
        }
    }

    /**
     * Fills up to three text lines plus the review-status label. Each branch delegates the
     * formatting to TagTextHelper, passing whether metaUrl is non-empty. Unlike the other binders,
     * this one does not check been for null.
     */
    private static void bindContent(final Context context, CommonRecyclerViewHolder holder, ConditionBeen been, int index, boolean isSimpleMode) {
        String metaUrl = been.metaUrl;
        TextView textView1 = (TextView) holder.getView(R.id.interaction_evaluation_item_content);
        TextView textView2 = (TextView) holder.getView(R.id.interaction_evaluation_item_content2);
        TextView textView3 = (TextView) holder.getView(R.id.interaction_evaluation_item_content3);
        TagInfoBean tagInfoBean = been.tagInfo;
        String content = been.content;
        // From here on the sanitized text is used, both for the helpers and for the final
        // visibility check.
        content = TextSanitizer.sanitize(content);
        List<TopicInfoListBean> tagInfoList = been.tagInfoList;
        TextView auditText = (TextView) holder.getView(R.id.interaction_evaluation_tv_audit);
        // Lines two and three start hidden and are shown only by the multi-line tag helpers.
        textView2.setVisibility(View.GONE);
        textView3.setVisibility(View.GONE);
        int type = been.type;
        // Type 1 means the review-status label is hidden, and a single tagInfo takes priority over
        // the tag list.
        if (type == 1) {
            textView1.setMaxLines(3);
            auditText.setVisibility(View.GONE);
            // A cTagString selects the cTag rendering; without it the tag name is used. Either
            // way, the tag's own sanitized content falls back to that label when it is null.
            if (tagInfoBean != null) {
                String subContent = TextSanitizer.sanitize(tagInfoBean.content);
                if (!TextUtils.isEmpty(tagInfoBean.cTagString)) {
                    if (subContent == null) {
                        subContent = tagInfoBean.cTagString;
                    }
                    TagTextHelper.bindCTagContent(context, textView1, tagInfoBean.cTagString, subContent, !TextUtils.isEmpty(metaUrl));
                } else {
                    // Without cTagString the tag's name is both the tag label and, when content is
                    // null, the body text.
                    if (subContent == null) {
                        subContent = tagInfoBean.name;
                    }
                    TagTextHelper.bindTagContent(context, textView1, tagInfoBean.name, subContent, !TextUtils.isEmpty(metaUrl));
                }
            } else {
                // The multi-line layout is used only for the first item (index 0) in simple mode
                // with a non-empty tag list, with a limit of 30; every other case renders one
                // block of at most three lines with a limit of 100.
                if (!CollectionUtils.isEmpty(tagInfoList) && index == 0 && isSimpleMode) {
                    textView1.setMaxLines(1);
                    TagTextHelper.bindTagLines(context, textView1, textView2, textView3, tagInfoList, !TextUtils.isEmpty(metaUrl), 30);
                } else {
                    // The repeated GONE calls on lines two and three keep this branch correct even
                    // if the earlier reset is moved.
                    textView1.setMaxLines(3);
                    textView2.setVisibility(View.GONE);
                    textView3.setVisibility(View.GONE);
                    TagTextHelper.bindTagListContent(context, textView1, tagInfoList, content, !TextUtils.isEmpty(metaUrl), 100);
                }
            }
        } else {
            // The 10000 line cap is overwritten below in both branches with 1 or 3.
            textView1.setMaxLines(10000);
            auditText.setVisibility(View.VISIBLE);
            // Type 0 and type 2 each get their own label text, color and background; any other
            // non-1 type hides the label.
            if (type == 0) {
                auditText.setText("审核中");
                auditText.setTextColor(ContextCompat.getColor(context, R.color.interaction_evaluation_3377FF));
                auditText.setBackgroundResource(R.drawable.interaction_evaluation_shape_6dp_14_3377ff);
            } else if (2 == type) {
                auditText.setText("审核未通过");
                auditText.setTextColor(ContextCompat.getColor(context, R.color.interaction_evaluation_222222));
                auditText.setBackgroundResource(R.drawable.interaction_evaluation_shape_6dp_eeeeee);
            } else {
                auditText.setVisibility(View.GONE);
            }
            // Same layout choice as for type 1, except the limit is 30 in both cases and been.type
            // is passed so the helper can style by review state.
            if (!CollectionUtils.isEmpty(tagInfoList) && index == 0 && isSimpleMode) {
                textView1.setMaxLines(1);
                TagTextHelper.bindTagLinesWithType(context, textView1, textView2, textView3, tagInfoList, !TextUtils.isEmpty(metaUrl), 30, been.type);
            } else {
                textView1.setMaxLines(3);
                textView2.setVisibility(View.GONE);
                textView3.setVisibility(View.GONE);
                TagTextHelper.bindTagListContentWithType(context, textView1, tagInfoList, content, !TextUtils.isEmpty(metaUrl), 30, been.type);
            }
        }
        // Runs after every branch: the first line is hidden only when both the sanitized content
        // and the tag list are empty, so a type 1 item with only a single tagInfo is still hidden
        // in that case.
        if (TextUtils.isEmpty(content) && CollectionUtils.isEmpty(tagInfoList)) {
            textView1.setVisibility(View.GONE);
        } else {
            textView1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same show/hide rule as shouldShowRating and shows the 0–10 rating as 0–5 stars,
     * read-only.
     */
    private static void bindRating(CommonRecyclerViewHolder holder, ConditionBeen been) {
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.interaction_evaluation_car_rating_bar);
        final long addTopicId = been.addTopicId;
        if (been.type == 1) {
            ratingBar.setVisibility(View.VISIBLE);
            // Halving maps the score to stars; for example, a rating of 7 gives 3.5 stars.
            ratingBar.setStar((float) (been.rating / 2.0));
            ratingBar.setClickable(false);
        } else if (addTopicId > 0) {
            ratingBar.setVisibility(View.GONE);
        } else {
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setStar(been.rating / 2.0f);
            ratingBar.setClickable(false);
        }
    }

    /**
     * Rating is shown for type 1 items and for other items whose addTopicId is zero or negative; a
     * null bean or a positive addTopicId hides it.
     */
    private static boolean shouldShowRating(final ConditionBeen been) {
        if (been == null) {
            return false;
        }
        // The addTopicId check applies only when the type is not 1; type 1 always shows the
        // rating.
        final int type = been.type;
        if (type == 1) {
            return true;
        } else {
            final long addTopicId = been.addTopicId;
            if (addTopicId > 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Shows price, energy use and rating in the info row for type 1 items; other types show only
     * the rating row, and only when shouldShowRating allows it.
     */
    private static void bindCarInfo(CommonRecyclerViewHolder holder, final ConditionBeen been) {
        if (been == null) {
            return;
        }
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.interaction_evaluation_car_rating_bar);
        // All three fields are first made visible and then hidden one by one below, based on their
        // own data.
        if (been.type == 1) {
            holder.getView(R.id.interaction_evaluation_price_name).setVisibility(View.VISIBLE);
            holder.getView(R.id.interaction_evaluation_price).setVisibility(View.VISIBLE);
            holder.getView(R.id.interaction_evaluation_tv_car_fuel).setVisibility(View.VISIBLE);
            String avgOilWear = been.fuelValue;
            String price = been.purchasePrice;
            int carType = been.carType;
            // The whole row is hidden only when price and fuel are both empty and the rating is
            // not shown.
            if (TextUtils.isEmpty(price) && TextUtils.isEmpty(avgOilWear) &&
                    !shouldShowRating(been)) {
                holder.getView(R.id.interaction_evaluation_info_ll).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.interaction_evaluation_info_ll).setVisibility(View.VISIBLE);
                // The empty listener consumes taps on the info row, so they do not reach the item
                // view behind it.
                holder.getView(R.id.interaction_evaluation_info_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Swallows clicks on the car info area
                    }
                });
                if (!TextUtils.isEmpty(price)) {
                    holder.getView(R.id.interaction_evaluation_price_name).setVisibility(View.VISIBLE);

                    TextView priceTV = (TextView) holder.getView(R.id.interaction_evaluation_price);
                    priceTV.setVisibility(View.VISIBLE);
                    // The price text gets the 万 unit suffix; an empty price hides both the label
                    // and the value.
                    priceTV.setText(price + "万");
                } else {
                    holder.getView(R.id.interaction_evaluation_price).setVisibility(View.GONE);
                    holder.getView(R.id.interaction_evaluation_price_name).setVisibility(View.GONE);
                }
                TextView tvCarFuel = (TextView) holder.getView(R.id.interaction_evaluation_tv_car_fuel);
                if (!TextUtils.isEmpty(avgOilWear)) {
                    tvCarFuel.setVisibility(View.VISIBLE);
                    // 1油耗数据  2电耗数据
                    if (2 == carType) {
                        // carType 2 formats the value as an electric range in KM; any other
                        // carType formats it as fuel use per 100 KM.
                        tvCarFuel.setText("纯电里程 " + avgOilWear + "KM");
                    } else {
                        tvCarFuel.setText("油耗 " + avgOilWear + "L/100KM");
                    }
                } else {
                    tvCarFuel.setVisibility(View.GONE);
                }

                // Same rule as the outer check: the rating shows as half the score, in stars, and
                // is read-only.
                if (shouldShowRating(been)) {
                    ratingBar.setStar(been.rating / 2.0f);
                    ratingBar.setClickable(false);
                    ratingBar.setVisibility(View.VISIBLE);
                } else {
                    ratingBar.setVisibility(View.GONE);
                }
            }
        } else {
            // For non-type-1 items, the info row's visibility depends only on the rating rule.
            holder.getView(R.id.interaction_evaluation_price_name).setVisibility(View.GONE);
            holder.getView(R.id.interaction_evaluation_price).setVisibility(View.GONE);
            holder.getView(R.id.interaction_evaluation_tv_car_fuel).setVisibility(View.GONE);
            if (shouldShowRating(been)) {
                ratingBar.setStar(been.rating / 2.0f);
                ratingBar.setClickable(false);
                ratingBar.setVisibility(View.VISIBLE);
                holder.getView(R.id.interaction_evaluation_info_ll).setVisibility(View.VISIBLE);
            } else {
                ratingBar.setVisibility(View.GONE);
                holder.getView(R.id.interaction_evaluation_info_ll).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the car name in fake-bold when it is non-empty; the bean is not null-checked here.
     */
    private static void bindCarName(CommonRecyclerViewHolder holder, final ConditionBeen been) {
        TextView carName = (TextView) holder.getView(R.id.interaction_evaluation_car_name);
        // Fake bold is set on the paint directly, and it is set on every bind whether or not the
        // name is shown.
        carName.getPaint().setFakeBoldText(true);
        String carNameStr = been.carName;
        if (!TextUtils.isEmpty(carNameStr)) {
            carName.setVisibility(View.VISIBLE);
            carName.setText(carNameStr);
        } else {
            carName.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the top stamp, the highlighted-comment marker and the certification icon, in that
     * order, because the certification rule reads the first two views' visibility.
     */
    private static void bindStamps(CommonRecyclerViewHolder holder, ConditionBeen been) {
        if (been == null) {
            return;
        }
        ImageView essenceStamp = (ImageView) holder.getView(R.id.interaction_evaluation_essence_icon);
        int isEssence = been.isDigest;
        int isRecommend = been.isRecommend;
        // Recommend wins over digest. With both flags at 1, only the recommend stamp is shown.
        if (1 == isRecommend) {
            essenceStamp.setVisibility(View.VISIBLE);
            essenceStamp.setImageResource(R.drawable.interaction_base_tuijian_stamp);
        } else if (1 == isEssence) {
            essenceStamp.setVisibility(View.VISIBLE);
            essenceStamp.setImageResource(R.drawable.interaction_base_essence_stamp);
        } else {
            essenceStamp.setVisibility(View.GONE);
        }

        // bigShot equal to 1 shows the marker; any other value hides it.
        View redCommentView = holder.getView(R.id.interaction_evaluation_red_comment);
        int isRedComment = been.bigShot;
        if (1 == isRedComment) {
            redCommentView.setVisibility(View.VISIBLE);
        } else {
            redCommentView.setVisibility(View.GONE);
        }
        View zhengshuIcon = holder.getView(R.id.interaction_evaluation_car_czrz);
        int isCertificate = been.isAuthen;
        // Certification shows only for type 1 items with isAuthen 1, and it is dropped when the
        // stamp and the marker are both visible, leaving room for those two.
        if (been.type == 1) {
            if (1 == isCertificate) {
                if (essenceStamp.getVisibility() == View.VISIBLE && redCommentView.getVisibility() == View.VISIBLE) {
                    zhengshuIcon.setVisibility(View.GONE);
                } else {
                    zhengshuIcon.setVisibility(View.VISIBLE);
                }
            } else {
                zhengshuIcon.setVisibility(View.GONE);
            }
        } else {
            zhengshuIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the header with avatar, badge, car icon, name, date and follow-up count, and opens the
     * author's homepage on tap. For source "4" the whole header is hidden, since bindAuthorCar
     * shows the author in the footer instead.
     */
    private static void bindUserInfo(final Context context, CommonRecyclerViewHolder holder, final ConditionBeen been) {
        if (been == null) {
            return;
        }
        final String source = been.source;
        // The constant is placed first so a null source shows the normal header.
        if ("4".equals(source)) {
            View headerContent = holder.getView(R.id.interaction_evaluation_car_header_item);
            headerContent.setVisibility(View.GONE);
        } else {
            holder.getView(R.id.interaction_evaluation_car_header_item).setVisibility(View.VISIBLE);
            // The bean's user is converted to this module's User through a JSON round trip, and
            // then converted again into the community User type that UserViewBinder takes.
            final User user = GsonHelper.fromJson(GsonHelper.toJson(been.user), User.class);
            ImageView avatar = (ImageView) holder.getView(R.id.interaction_evaluation_user_avatar);
            ImageView vip = (ImageView) holder.getView(R.id.interaction_evaluation_vip_icon);
            LinearLayout userInfo = (LinearLayout) holder.getView(R.id.interaction_evaluation_car_layout);
            ImageView carImage = (ImageView) holder.getView(R.id.interaction_evaluation_car_image);
            TextView userName = (TextView) holder.getView(R.id.interaction_evaluation_user_nick_name);
            // An empty last argument is passed to bindUserWithCarIcon.
            UserViewBinder.bindUserWithCarIcon(avatar, vip, GsonHelper.fromJson(GsonHelper.toJson(user), com.ralvadex.libinteraction_community.model.User.class),
                    userInfo, carImage, userName, "");
            TextView publishTime = (TextView) holder.getView(R.id.interaction_evaluation_publish_time);
            String time = been.createTime;
            // The date is shown only for type 1 items.
            if (!TextUtils.isEmpty(time) && been.type == 1) {
                publishTime.setVisibility(View.VISIBLE);
                // Only the part before the first space is kept. For example, "A B" shows as "A".
                if (time.contains(" ")) {
                    String[] times = time.split(" ");
                    publishTime.setText(times[0]);
                } else {
                    publishTime.setText(time);
                }
            } else {
                publishTime.setVisibility(View.GONE);
            }
            TextView commentNum = (TextView) holder.getView(R.id.interaction_evaluation_comment_num);
            int isAddTopic = been.haveAddTopic;
            // haveAddTopic equal to 1 shows addTopicCount followed by the follow-up suffix; any
            // other value hides it.
            if (1 == isAddTopic) {
                commentNum.setVisibility(View.VISIBLE);
                commentNum.setText(been.addTopicCount + "条追评");
            } else {
                commentNum.setVisibility(View.GONE);
            }
            // One listener is shared by the avatar and the inner user area, so both taps behave
            // the same.
            View.OnClickListener authorClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items whose source is "1" ignore author taps.
                    if ("1".equals(source)) {
                        return;
                    }
                    // Navigation needs a converted user and an Activity context; otherwise the tap
                    // does nothing.
                    if (user != null && context instanceof Activity) {
                        ModuleRouter.openPersonalHomepage(context, 1, user.uid);
                    }
                }
            };
            avatar.setOnClickListener(authorClickListener);
            holder.getView(R.id.interaction_evaluation_user_inner_content)
                    .setOnClickListener(authorClickListener);
        }
    }

    /**
     * Binds the footer used for source "4": a shortened author name with a role badge, the logo of
     * the default car brand, and the comment count.
     */
    private static void bindAuthorCar(CommonRecyclerViewHolder holder, final ConditionBeen been) {
        final TextView tvName = (TextView) holder.getView(R.id.interaction_evaluation_tv_name);
        ImageView ivCar = (ImageView) holder.getView(R.id.interaction_footer_evaluation_car_image);
        LinearLayout llLocationCar = (LinearLayout) holder.getView(R.id.interaction_footer_evaluation_car_layout);
        TextView tvCarName = (TextView) holder.getView(R.id.interaction_evaluation_tv_car_name);
        TextView tvComment = (TextView) holder.getView(R.id.interaction_evaluation_tv_comment);
        // Same JSON round trip as in bindUserInfo; the views are hidden only when the result is
        // null.
        User connector = GsonHelper.fromJson(GsonHelper.toJson(been.user), User.class);
        if (connector != null) {
            tvName.setVisibility(View.VISIBLE);
            String uName = connector.showname;
            // Names longer than 5 characters are cut and followed by "...". For example, "abcdefg"
            // becomes "abcde...".
            if (!TextUtils.isEmpty(uName) && uName.length() > 5) {
                uName = uName.substring(0, 5).concat("...");
            }
            tvName.setText(uName);
            Drawable drawable = getVipIcon(connector);
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            Roles roles = connector.roles;
            // The car row appears only when caridentification exists with state 1 and a default
            // car.
            if ((roles != null) && (roles.caridentification != null) && (roles.caridentification
                    .defaultcar != null)
                    && (roles.caridentification.state == 1)) {
                llLocationCar.setVisibility(View.VISIBLE);

                if (roles.caridentification.defaultcar != null) {
                    // The logo URL is built from the default car's masterbrandid converted to
                    // text.
                    String carImageStr = roles.caridentification.defaultcar.masterbrandid + "";
                    UserViewBinder.buildBrandLogoUrl(carImageStr);
                    ImageLoader.load(UserViewBinder.buildBrandLogoUrl(roles.caridentification
                            .defaultcar.masterbrandid + "")).into(ivCar);
                }
            } else {
                llLocationCar.setVisibility(View.GONE);
            }
        } else {
            tvName.setVisibility(View.GONE);
            llLocationCar.setVisibility(View.GONE);
        }

        // postCount above zero shows the count with its suffix; zero or less hides the view.
        int comment = been.postCount;
        if (comment > 0) {
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setText(comment + "评论");
        } else {
            tvComment.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a role badge drawable, or null when the user or its roles are null or no role has
     * state 1.
     */
    private static Drawable getVipIcon(final User u) {
        Drawable drawable = null;
        if (u != null && u.roles != null) {
            final Roles roles = u.roles;
            // -1 marks that no role matched and so no drawable is loaded.
            int drawableId = -1;
            // Order gives priority when several roles are active: yicheauthor, then organization,
            // then yicheaccount.
            if ((roles.yicheauthor != null) && (roles.yicheauthor.state == 1)) {
                drawableId = R.drawable.interaction_base_ico_v_big_yichelogo_high;
            } else if ((roles.organization != null) && (roles.organization.state == 1)) {
                drawableId = R.drawable.interaction_base_user_blue_vip_icon_high;
            } else if ((roles.yicheaccount != null) && (roles.yicheaccount.state == 1)) {
                drawableId = R.drawable.interaction_base_user_yellow_vip_icon_high;
            }
            // A matched id loads through DensityUtils2.getDrawable; with no match, the method
            // falls through and returns null.
            if (drawableId != -1) {
                return DensityUtils2.getDrawable(drawableId);
            }
        }
        return drawable;
    }
}
