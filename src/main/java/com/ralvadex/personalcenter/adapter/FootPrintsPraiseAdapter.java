/*
 * Binds one car review row: the reviewer header, an optional purchase price and fuel or range
 * line, a recommend or digest badge, car name, star rating, topic-aware body text and up to three
 * thumbnails. convert walks these sections top to bottom, each setting its own views visible or
 * gone. Thumbnails go through the two loadImage overloads, which pick rounded corners from
 * getCornerType by slot position and URL count. Only the first slot can be loaded with hasVideo
 * set, which passes its URL as given instead of through PhotoPathUtil.subPicImage.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.libcommon.commentsystem.util.PhotoPathUtil;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ContentUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.FootPrintsPraise;
import com.ralvadex.personalcenter.tools.TopicTextHelper;
import com.ralvadex.personalcenter.tools.UserTagUtils;
import com.ralvadex.personalcenter.view.FootPrintUserView;
import com.ralvadex.personalcenter.widgets.RatingBar;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;
import com.drarono.root.image.ImageLoadOptions;
import com.drarono.viewmodel.user.model.User;

import java.util.List;

public class FootPrintsPraiseAdapter extends SuperAdapter<FootPrintsPraise.ListBean> {
    /**
     * Body text limit handed to TopicTextHelper.setContent.
     */
    private static final int TEXT_LIMIT = 100;

    /**
     * Images beyond this count are announced by the count badge rather than shown.
     */
    private static final int MAX_IMAGE_COUNT = 3;
    /**
     * 8 dp in pixels, computed once per adapter and used for every thumbnail's corners.
     */
    private int cornerRadius = DensityUtils.dp2px(8);

    public FootPrintsPraiseAdapter(Context context) {
        super(context, R.layout.personcenter_item_car_appraise_common);
    }

    @Override
    public void convert(SuperViewHolder holder, int viewType, int layoutPosition, final FootPrintsPraise.ListBean item) {

        //头部
        User user = item.user;
        // postCount fills the header's comment-count slot.
        int postCount = item.postCount;
        String userName = user == null ? "" : user.showname;
        FootPrintUserView userView = (FootPrintUserView) holder.findView(R.id.user_view);
        userView.bind().setVerified(UserTagUtils.isVerified(user))
                .setUserTag(UserTagUtils.getUserTag(user))
                .setName(userName)
                .setCommentCount(postCount)
                .show();

        //车价、油耗
        int carType = item.carType;
        String fuelValue = item.fuelValue;
        String purchasePrice = item.purchasePrice;
        // The whole price-and-fuel block is hidden only when both values are empty; otherwise each
        // part toggles on its own.
        if (TextUtils.isEmpty(purchasePrice) && TextUtils.isEmpty(fuelValue)) { //车价和油耗都没有时隐藏
            holder.findView(R.id.ll_carprice_and_carfuel).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.ll_carprice_and_carfuel).setVisibility(View.VISIBLE);
            //车价
            if (!TextUtils.isEmpty(purchasePrice)) {
                holder.findView(R.id.carmodel_price_name).setVisibility(View.VISIBLE);
                TextView tv_carmodel_price = (TextView) holder.findView(R.id.carmodel_price);
                tv_carmodel_price.setVisibility(View.VISIBLE);
                // The price is shown with a fixed unit suffix appended.
                tv_carmodel_price.setText(purchasePrice + "万");
            } else {
                holder.findView(R.id.carmodel_price).setVisibility(View.GONE);
                holder.findView(R.id.carmodel_price_name).setVisibility(View.GONE);
            }

            //油耗
            TextView tvFuelValue = (TextView) holder.findView(R.id.tv_car_fuel);
            if (!TextUtils.isEmpty(fuelValue)) {
                tvFuelValue.setVisibility(View.VISIBLE);
                // carType 2 shows the value as range in KM, and any other carType shows it as fuel
                // use in L/100KM.
                if (2 == carType) {
                    tvFuelValue.setText("续航 " + fuelValue + "KM");
                } else {
                    tvFuelValue.setText("油耗 " + fuelValue + "L/100KM");
                }
            } else {
                tvFuelValue.setVisibility(View.GONE);
            }

        }

        //精华、推荐
        final ImageView tvEssence = (ImageView) holder.findView(R.id.car_essece_icon);
        int isDigest = item.isDigest;
        // Recommendation wins over digest when both flags are set; each badge needs its flag to
        // equal exactly 1.
        if ((1 == item.isRecommend)) {
            tvEssence.setVisibility(View.VISIBLE);
            tvEssence.setImageResource(R.drawable.personcenter_label_tuijian_normal);
        } else if ((1 == isDigest)) {
            tvEssence.setVisibility(View.VISIBLE);
            tvEssence.setImageResource(R.drawable.personcenter_essence_icon);
        } else {
            tvEssence.setVisibility(View.GONE);
        }

        final TextView tvTitle = (TextView) holder.findView(R.id.car_title);
        // Fake bold draws the title bold through the paint without needing a bold typeface.
        tvTitle.getPaint().setFakeBoldText(true);
        String carName = item.carName;
        if (!TextUtils.isEmpty(carName)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(carName);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        //评分
        RatingBar ratingBar = (RatingBar) holder.findView(R.id.car_rating_bar);
        // The rating is halved into stars, e.g. rating 7 gives 3.5 stars and rating 10 gives 5.
        ratingBar.setStar((float) (item.rating * 1.0 / 2));
        ratingBar.setClickable(false);

        //帖子内容
        final String metaUrl = item.metaUrl;
        final TextView tvContent = (TextView) holder.findView(R.id.car_item_content);
        String content = ContentUtils.format(item.content, "f901c133de");

        List<FootPrintsPraise.TopicInfo> tagInfoList = item.tagInfoList;
        // The last flag tells the helper whether metaUrl is present.
        TopicTextHelper.setContent(getContext(), tvContent, tagInfoList, content, !TextUtils.isEmpty(metaUrl), TEXT_LIMIT);
        // Content is hidden only when both the formatted text and the topic list are empty.
        if (TextUtils.isEmpty(content) && CollectionUtils.isEmpty(tagInfoList)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
        }

        //图片、video
        LinearLayout ll_image_vodei_content = (LinearLayout) holder.findView(R.id.ll_image_vodei_content);
        ImageView image1 = (ImageView) holder.findView(R.id.image_1);
        ImageView image2 = (ImageView) holder.findView(R.id.image_2);
        ImageView image3 = (ImageView) holder.findView(R.id.image_3);
        ImageView imgVideoIcon = (ImageView) holder.findView(R.id.iv_video_icon);
        FrameLayout fl_img1 = (FrameLayout) holder.findView(R.id.fl_img_1);
        FrameLayout fl_img3 = (FrameLayout) holder.findView(R.id.fl_img_3);
        TextView tvImgNum = (TextView) holder.findView(R.id.tv_img_num);

        String imageUrl = item.topicImages;
        boolean hasVideo = item.hasVideo();
        // The media block is skipped when there are neither topic images nor a video.
        if (TextUtils.isEmpty(imageUrl) && !hasVideo) {
            ll_image_vodei_content.setVisibility(View.GONE);
        } else {
            List<String> urls = item.getImgUrls();
            // The block's final visibility follows getImgUrls, not the check above.
            ll_image_vodei_content.setVisibility(CollectionUtils.isEmpty(urls) ? View.GONE : View.VISIBLE);
            // INVISIBLE keeps unused slots' space in the layout, so filled slots stay in place.
            fl_img1.setVisibility(urls.size() >= 1 ? View.VISIBLE : View.INVISIBLE);
            image2.setVisibility(urls.size() >= 2 ? View.VISIBLE : View.INVISIBLE);
            fl_img3.setVisibility(urls.size() >= 3 ? View.VISIBLE : View.INVISIBLE);
            imgVideoIcon.setVisibility(hasVideo ? View.VISIBLE : View.GONE);

            // Only slot 0 passes hasVideo; slots 1 and 2 always go through subPicImage.
            loadImage(image1, urls, 0, hasVideo);
            loadImage(image2, urls, 1);
            loadImage(image3, urls, 2);

            // A video cover does not count as an image, e.g. 5 URLs with a video give 4, which
            // exceeds MAX_IMAGE_COUNT and shows the badge.
            int size = urls.size() - (hasVideo ? 1 : 0);
            tvImgNum.setVisibility(size > MAX_IMAGE_COUNT ? View.VISIBLE : View.GONE);
            tvImgNum.setText(String.format(DensityUtils.getString(R.string.personcenter_img_num_tip), size));
        }

    }

    /**
     * Does nothing when the list has no entry at index, so the view keeps whatever image it
     * already had.
     */
    private void loadImage(ImageView imageView, List<String> urls, int index, boolean hasVideo) {
        if (urls.size() > index) {
            ImageLoadOptions imageRequest =
                    ImageLoader.load(hasVideo ? urls.get(index) : PhotoPathUtil.subPicImage(getContext(), urls.get(index)));
            // A null corner type means the request goes out with no corner rounding set.
            CornerType cornerType = getCornerType(index, urls.size());
            if (cornerType != null) {
                imageRequest.setCorners(cornerRadius, cornerType);
            }
            imageRequest.into(imageView);
        }
    }

    private void loadImage(ImageView imageView, List<String> urls, int index) {
        loadImage(imageView, urls, index, false);
    }

    /**
     * Rounds the outer corners of the visible strip: a single image gets ALL, the first of several
     * gets LEFT, the second gets RIGHT only when it is last (size 2), and index 2 gets RIGHT when
     * size is at least 3. For size 3, index 1 gets null, so the middle image stays square.
     */
    private CornerType getCornerType(int index, int size) {
        CornerType cornerType = null;
        switch (index) {
            case 0:
                if (size == 1) {
                    cornerType = CornerType.ALL;
                } else if (size > 1) {
                    cornerType = CornerType.LEFT;
                }
                break;
            case 1:
                if (size == 2) {
                    cornerType = CornerType.RIGHT;
                }
                break;
            default:
                if (size >= 3) {
                    cornerType = CornerType.RIGHT;
                }
                break;
        }

        return cornerType;
    }
}
