/*
 * Shows one car-owner item in a news list: a cover image, a description, an avatar and name, and a
 * count line whose meaning depends on news.type. bindData stores the item, position and listener,
 * sizes and loads the cover, then chooses which child views show for types 33, 30 and 40. onClick
 * reads those same stored fields, so bindData must run before any tap is handled. The cover width
 * is computed once in init; each load then goes through a layout method, a URL picker and
 * buildImageRequest, in that order.
 */
package com.ralvadex.news.widget.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.funcanim.PraiseAnimation;
import com.ralvadex.libcommon.tools.CipherUtils;
import com.ralvadex.libcommon.tools.DensityUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.model.News;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.NewsTools;
import com.ralvadex.news.widget.view.CircleImageView;
import com.ralvadex.news.widget.view.MarkReadTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoadOptions;

/**
 * 车主说新闻
 */
@NBSInstrumented
public class ItemCarOwnerSayView extends RelativeLayout implements View.OnClickListener, NewsItemView<INewsData> {


    /**
     * Filled in by ButterKnife.bind in init from the inflated layout; these fields are null before
     * that call.
     */
    @BindView(R2.id.owner_car_said_iv)
    ImageView mCarIv;
    @BindView(R2.id.owner_car_said_desc_tv)
    MarkReadTextView mCarDescTv;
    @BindView(R2.id.owner_car_said_icon_iv)
    CircleImageView mOwnerIconIv;
    @BindView(R2.id.owner_car_said_name_tv)
    TextView mOwnerNameTv;
    @BindView(R2.id.owner_car_said_count_tv)
    TextView mOwnerCountTv;
    @BindView(R2.id.owner_car_said_play_Iv)
    ImageView mOwnerCarPlayIv;
    @BindView(R2.id.owner_car_said_image_count_tv)
    TextView mOwnerCarImageCountTv;

    /**
     * Cover width in pixels, computed once in init and used by every bind for both cover layouts.
     */
    private int imageWidth;
    /**
     * The item from the latest bindData. onClick reads it, so bindData must have run before the
     * first tap.
     */
    private News news;
    private int position;
    private NewsItemActions listener;

    public ItemCarOwnerSayView(Context context) {
        super(context);
        init(context);
    }

    public ItemCarOwnerSayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemCarOwnerSayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates with attachToRoot set to true, so the layout's views become children of this view,
     * where ButterKnife.bind then finds them.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.news_adapter_item_car_owner_said_list, this, true);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        // Taps on the whole item and on the count view both reach onClick. The count view's own
        // listener takes its taps, so onClick can branch on the count view's id.
        setOnClickListener(this);
        mCarDescTv.setMarkEnable(false);
        mOwnerCountTv.setOnClickListener(this);
        // Gives two columns. For example, on a 1080px screen where 40dp is 120px, the width is
        // (1080 - 120) / 2 = 480px.
        imageWidth = (DensityUtils.getScreenWidth(context) - DensityUtils2.dp2px(40.f)) / 2;
    }

    @Override
    public void bindData(int position, INewsData itemData, NewsItemActions listener) {
        // For input that is not a News, including null, the method returns at once and the view
        // keeps whatever it showed before.
        if (itemData == null || !(itemData instanceof News)) {
            return;
        }
        this.news = (News) itemData;
        this.listener = listener;
        this.position = position;
        // Type 33 gets a cover whose height follows the image's aspect ratio. Every other type
        // gets a square crop of the first cover image.
        if (33 == news.type) {
            layoutCoverImage();
        } else {
            layoutSquareCover();
        }
        // For type 40, the title goes through CipherUtils.aesDecryptUrlSafe with a fixed key
        // before display. All other types show the title unchanged.
        mCarDescTv.setText(40 == news.type ? CipherUtils.aesDecryptUrlSafe(news.title, "f901c133de") : news.title);
        if (33 == news.type) {
            //车型口碑视频
            mOwnerCarPlayIv.setVisibility(VISIBLE);
            mOwnerCarImageCountTv.setVisibility(GONE);
            bindAvatarAndName();
            // A zero or negative visit count hides the count view instead of showing 0.
            if (news.visitCount > 0) {
                mOwnerCountTv.setVisibility(VISIBLE);
                mOwnerCountTv.setText("" + news.visitCount);
                setIconDrawable(R.drawable.news_video_icon_guankan,mOwnerCountTv);

            } else {
                mOwnerCountTv.setVisibility(GONE);
            }
        } else if (30 == news.type) {
            //车型口碑图文
            mOwnerCarPlayIv.setVisibility(GONE);
            mOwnerCarImageCountTv.setVisibility(VISIBLE);
            bindAvatarAndName();
            mOwnerCarImageCountTv.setText(news.imgCount + "图");
            mOwnerCountTv.setVisibility(VISIBLE);
            // A supportStatus of 1 picks the red praise icon; any other value picks the black one.
            setIconDrawable(news.supportStatus == 1 ? R.drawable.news_car_owner_say_ico_praise_red : R.drawable.news_car_owner_say_ico_praise_black, mOwnerCountTv);
            // A negative count is clamped to zero, and zero shows a fixed label instead of a
            // number. Positive counts are passed through DensityUtils2.formatCount.
            int count = news.supportCount;
            if (count < 0) {
                count = 0;
            }
            if (count != 0) {
                mOwnerCountTv.setText(DensityUtils2.formatCount(count));
            } else {
                mOwnerCountTv.setText("点赞");
            }
        } else if (40 == news.type) {
            //车系讨论
            mOwnerCarPlayIv.setVisibility(GONE);
            mOwnerCarImageCountTv.setVisibility(GONE);
            mOwnerCountTv.setVisibility(GONE);
            // Type 40 shows no avatar. The name view is reused to show the participant count with
            // a discussion icon.
            mOwnerIconIv.setVisibility(GONE);
            if (news.answersCount > 0) {
                mOwnerNameTv.setVisibility(VISIBLE);
                mOwnerNameTv.setText(news.answersCount + "人参与讨论");
                setIconDrawable(R.drawable.news_icon_discussion, mOwnerNameTv);
            } else {
                mOwnerNameTv.setVisibility(GONE);
            }
        }
    }


    /**
     * 渲染用户头像和用户名称
     */
    private void bindAvatarAndName() {
        // The avatar and the name are shown or hidden separately, so a user with a showname but no
        // avatarpath shows only the name.
        if (news.user != null && !TextUtils.isEmpty(news.user.avatarpath)) {
            mOwnerIconIv.setVisibility(VISIBLE);
            ImageLoader.loadImage(ImageUrlUtils.getImageUrl(news.user.avatarpath), mOwnerIconIv);
        } else {
            mOwnerIconIv.setVisibility(GONE);
        }
        if (news.user != null && !TextUtils.isEmpty(news.user.showname)) {
            mOwnerNameTv.setVisibility(VISIBLE);
            // Removes any left icon that an earlier type 40 bind placed on this same view.
            mOwnerNameTv.setCompoundDrawables(null, null, null, null);
            mOwnerNameTv.setText(news.user.showname);
        } else {
            mOwnerNameTv.setVisibility(GONE);
        }
    }


    /**
     * Ratios below 0.5625 (taller than 9:16) are capped to a 9:16 box and cropped. Ratios above 1
     * use a 3:4 box with FIT_CENTER and no rounded corners. Ratios in between keep the image's own
     * shape. With a width of 480, a 400x1000 image gives 853, a 1200x800 image gives 640, and a
     * 900x1200 image gives 480*1200/900 = 640. Missing sizes fall back to 9:16.
     */
    private void layoutCoverImage() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCarIv.getLayoutParams();
        layoutParams.width = imageWidth;
        boolean loadHorizontalImages = false;
        if (news.imageWidth > 0 && news.imageHeight > 0) {
            float imagesRate = news.imageWidth * 1.0f / news.imageHeight;
            if (imagesRate < 0.5625f) {
                layoutParams.height = layoutParams.width * 16 / 9;
                mCarIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (imagesRate > 1.f) {
                layoutParams.height = layoutParams.width * 4 / 3;
                mCarIv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                loadHorizontalImages = true;
            } else {
                layoutParams.height = layoutParams.width * news.imageHeight / news.imageWidth;
                mCarIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        } else {
            layoutParams.height = layoutParams.width * 16 / 9;
            mCarIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        loadCoverImage(layoutParams,loadHorizontalImages);
    }

    private void loadCoverImage(RelativeLayout.LayoutParams layoutParams, boolean loadHorizontalImages) {
        // An animated GIF URL takes priority. When it is null or empty, the first cover image is
        // used instead.
        String imageUrl = getImageGifUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            loadImage(imageUrl, layoutParams, loadHorizontalImages);
        } else {
            loadImageUrl(layoutParams,loadHorizontalImages);
        }
    }

    private String getImageGifUrl() {
        // Returns an empty string instead of null, so the caller can test it with
        // TextUtils.isEmpty.
        return (news != null && news.imageGifUrl != null) ? news.imageGifUrl : "";
    }

    private void loadImageUrl(RelativeLayout.LayoutParams layoutParams, boolean loadHorizontalImages) {
        loadImage(getImageUrl(), layoutParams, loadHorizontalImages);
    }

    /**
     * Applies the computed size before starting the load. Covers flagged as horizontal load
     * without corners; all others get rounded top corners of 6dp.
     */
    private void loadImage(String imageUrl, RelativeLayout.LayoutParams layoutParams, boolean loadHorizontalImages) {
        mCarIv.setLayoutParams(layoutParams);
        ImageLoadOptions imageRequest = buildImageRequest(imageUrl);
        if (loadHorizontalImages) {
            imageRequest.into(mCarIv);
        } else {
            imageRequest.setCorners(DensityUtils2.dp2px(6.0F), CornerType.TOP).into(mCarIv);
        }
    }

    private String getImageUrl() {
        // Returns an empty string when there is no cover list or the list is empty. A load is
        // still started with that value.
        return news != null && news.coverImgs != null && news.coverImgs.size() > 0 ? news.coverImgs.get(0) : "";
    }

    private ImageLoadOptions buildImageRequest(String imageUrl) {
        // A null URL is turned into an empty string before it is passed to
        // NewsTools.compressImageUrl together with 380.
        return com.drarono.root.image.ImageLoader.load(NewsTools.compressImageUrl(imageUrl == null ? "" : imageUrl, 380))
                .setDefaultType(ImageDetaultType.IMGTYPE_WHITE_NORMAL);
    }

    /**
     * Used for every type except 33. It gives a square, cropped box with rounded top corners and
     * always loads the first cover image, never a GIF.
     */
    private void layoutSquareCover() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCarIv.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = layoutParams.width;
        mCarIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadImage(getImageUrl(), layoutParams, false);
    }

    /**
     * Replaces any left compound drawable with an 18dp square icon and a 2dp gap. setBounds is
     * needed because setCompoundDrawables draws the drawable at the bounds it already has.
     */
    private void setIconDrawable(int drawableId, TextView targetTv) {
        Drawable drawable = DensityUtils2.getDrawable(drawableId);
        drawable.setBounds(0, 0, DensityUtils2.dp2px(18.0F), DensityUtils2.dp2px(18.0F));
        targetTv.setCompoundDrawables(drawable, null, null, null);
        targetTv.setCompoundDrawablePadding(DensityUtils2.dp2px(2.0F));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Tapping the count on a type 30 item sends a praise. The animation plays only when
        // supportStatus is 0, but praiseNews is called in both cases.
        if (R.id.owner_car_said_count_tv == v.getId() && 30 == news.type) {
            if (news.supportStatus == 0) {
                PraiseAnimation support = new PraiseAnimation(getContext());
                support.play(mOwnerCountTv, 0, DensityUtils2.dp2px(6F));
            }
            listener.praiseNews(position, news);
        } else if (30 == news.type) {
            // Any other tap on a type 30 item opens its detail screen and then records the click.
            // The context is cast to Activity, so this view must be created with an Activity
            // context.
            NewsRouter.openSummarizeKobeiDetail((Activity) getContext(), String.valueOf(news.id), news);
            if (listener != null) {
                listener.trackNewsClick(getContext(), position, news, "");
            }
        } else {
            // Items of other types, including a tap on the count of a type 33 item, go to the
            // listener's default tap handler.
            if (listener != null) {
                listener.handleNewsTapDefault(getContext(), position, news, null, 0);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public View getView() {
        return this;
    }
}
