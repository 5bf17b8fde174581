/*
 * Binds a mixed feed of car content items (real-photo sets, VR scenes, videos, articles, live
 * streams and ads) into RecyclerView rows. getDataItemType maps each item's type code to an
 * internal view type, getLayoutId picks the layout for that view type, createNormalViewHolder
 * sizes the main image from the screen width, and convert sends each item through dispatchBind to
 * a per-type bind method. bindPayload redraws only the like, follow or comment parts of a row when
 * a String payload is given. Taps on avatars, names and the follow, like, comment and share
 * buttons go to ModuleRouter or to an ActionListener set through setListener. The displayMode
 * fixed at construction switches video rows between two layouts.
 */
package com.ralvadex.carmodel.adapter;

import presenter.CollectionUtils;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarSummarizeDetailBean.Infos;
import com.ralvadex.carmodel.bean.CarSummarizeDetailBean.User;
import com.ralvadex.carmodel.utils.AnimUtils;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.carmodel.view.activity.CarBigImageModeActivity;
import com.ralvadex.carmodel.widget.CarSdCircleView;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.List;

public class CarSummarizeDetailsAdapter extends CommonRecycleViewAdapter {
    /**
     * Content type codes compared with Infos.getType(); getDataItemType turns them into the
     * internal 9001–900104 view types, and dispatchBind turns them into bind calls.
     */
    public static final int TYPE_VIDEO_A = 2;
    public static final int TYPE_VIDEO_B = 4;
    public static final int TYPE_LIVE = 9;
    public static final int TYPE_VIDEO_C = 37;
    public static final int TYPE_ARTICLE_A = 20;
    public static final int TYPE_ARTICLE_B = 21;
    public static final int TYPE_VR = 35;
    public static final int TYPE_REAL_PIC = 36;
    public static final int TYPE_AD_TXT = 101;
    public static final int TYPE_ARTICLE_PIC = 38;
    public static final int TYPE_AD_PIC = 102;
    public static final int TYPE_AD_LIST = 103;
    public static final int TYPE_AD_VIDEO = 104;
    /**
     * A value of 2 selects the tab-style video layout with avatar, like, comment and share
     * controls; any other value selects the compact video layout. It is fixed by the constructor
     * and read by getDataItemType, getLayoutId, bindVideoItem and bindPayload.
     */
    private int displayMode = 1;
    /**
     * May stay null; every click handler that uses it checks for null first, so without a listener
     * the like, comment, share and follow taps do nothing.
     */
    private ActionListener listener;

    /**
     * The list holds Infos items, and getDataItemType, dispatchBind and bindPayload cast each
     * entry to Infos.
     */
    public CarSummarizeDetailsAdapter(Activity context, List<Infos> list, int displayMode) {
        super(context, list);
        this.displayMode = displayMode;

    }

    @Override
    public CommonRecyclerViewHolder createNormalViewHolder(ViewGroup parent, int viewType) {
        // The layout comes from getLayoutId, so the view IDs looked up below must exist in the
        // layout chosen for the same viewType.
        CommonRecyclerViewHolder holder = new CommonRecyclerViewHolder(inflater.inflate(getLayoutId(viewType), parent, false));
        // Available image width is the screen width minus a margin of x20 on each side; for
        // example a 1080 px screen with x20 = 40 px gives 1000 px, so a 2:3 image is 666 px tall
        // and a 9:16 image is 562 px tall.
        int imgHeight = (int) (DensityUtils2.getScreenWidth() - 2 * context.getResources().getDimension(R.dimen.x20));
        View oneBigPicture = null;
        //TYPE_REAL_PIC
        if (viewType == 9001) {
            // Real-photo row: the top image gets two thirds of the full width, and the two bottom
            // images share half the width each.
            oneBigPicture = holder.getView(R.id.carmodel_iv_sd_real_big);
            ViewGroup.LayoutParams params = oneBigPicture.getLayoutParams();
            params.height = imgHeight * 2 / 3;
            oneBigPicture.setLayoutParams(params);
            // Integer steps run left to right, so 1000 becomes 1000 / 2 = 500, then 500 * 2 =
            // 1000, then 1000 / 3 = 333 px for each bottom image; imgHeight is overwritten here
            // and reused for the right image.
            oneBigPicture = holder.getView(R.id.carmodel_iv_sd_real_big_l);
            params = oneBigPicture.getLayoutParams();
            imgHeight = imgHeight / 2 * 2 / 3;
            params.height = imgHeight;
            oneBigPicture.setLayoutParams(params);
            oneBigPicture = holder.getView(R.id.carmodel_iv_sd_real_big_r);
            params = oneBigPicture.getLayoutParams();
            params.height = imgHeight;
            oneBigPicture.setLayoutParams(params);
        } else if (viewType == 9002) {
            // VR, both video layouts, the plain ad image and the ad video use a 16:9 box; article,
            // live and the ad-with-text layout use 2:3.
            oneBigPicture = holder.getView(R.id.carmodel_iv_sd_vr);
            ViewGroup.LayoutParams params = oneBigPicture.getLayoutParams();
            params.height = imgHeight * 9 / 16;
            oneBigPicture.setLayoutParams(params);
        } else if (viewType == 9003) {
            oneBigPicture = holder.getView(R.id.carmodel_iv_sd_video);
            ViewGroup.LayoutParams params = oneBigPicture.getLayoutParams();
            params.height = imgHeight * 9 / 16;
            oneBigPicture.setLayoutParams(params);
        } else if (viewType == 9004) {
            oneBigPicture = holder.getView(R.id.carmodel_iv_sd_art_pic);
            ViewGroup.LayoutParams params = oneBigPicture.getLayoutParams();
            params.height = imgHeight * 2 / 3;
            oneBigPicture.setLayoutParams(params);
        } else if (viewType == 9005) {
            oneBigPicture = holder.getView(R.id.carmodel_iv_sd_live);
            ViewGroup.LayoutParams params = oneBigPicture.getLayoutParams();
            params.height = imgHeight * 2 / 3;
            oneBigPicture.setLayoutParams(params);
        } else if (viewType == 90033) {
            oneBigPicture = holder.getView(R.id.carmodel_iv_sd_video);
            ViewGroup.LayoutParams params = oneBigPicture.getLayoutParams();
            params.height = imgHeight * 9 / 16;
            oneBigPicture.setLayoutParams(params);
        } else if (viewType == 900101) {
            // The three ad view types share the image ID carmodel_iv_sd_ad_img and differ only in
            // layout and height ratio.
            oneBigPicture = holder.getView(R.id.carmodel_iv_sd_ad_img);
            ViewGroup.LayoutParams params = oneBigPicture.getLayoutParams();
            params.height = imgHeight * 9 / 16;
            oneBigPicture.setLayoutParams(params);
        } else if (viewType == 900102) {
            oneBigPicture = holder.getView(R.id.carmodel_iv_sd_ad_img);
            ViewGroup.LayoutParams params = oneBigPicture.getLayoutParams();
            params.height = imgHeight * 2 / 3;
            oneBigPicture.setLayoutParams(params);
        } else if (viewType == 900104) {
            oneBigPicture = holder.getView(R.id.carmodel_iv_sd_ad_img);
            ViewGroup.LayoutParams params = oneBigPicture.getLayoutParams();
            params.height = imgHeight * 9 / 16;
            oneBigPicture.setLayoutParams(params);
        }

        // View types 90041 and 900103 and the fallback type 0 reach here with no height change and
        // keep their layout's own sizes.
        return holder;

    }
    /**
     * Every bind, full or partial, goes through bindPayload, which decides between a full bind and
     * a partial redraw.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
       bindPayload((CommonRecyclerViewHolder) holder, position, payloads);
    }
    /**
     * Entries reaching this method are cast to Infos; the position is passed through unchanged for
     * the bind methods and click handlers.
     */
    @Override
    public void convert(CommonRecyclerViewHolder helper, int position, Object model) {
        dispatchBind(helper, position, (Infos) model);
    }

    /**
     * Routes on the raw content type of the item rather than the view type, except for articles,
     * which also check the view type so the row is bound with the same layout getDataItemType
     * chose.
     */
    public void dispatchBind(CommonRecyclerViewHolder helper, int position, Infos model) {
        try {
            // Any RuntimeException thrown by a bind method, such as an index error on an empty
            // cover list, is caught below and printed, so the row is left partly bound instead of
            // stopping the list.
            int viewItemType = model.getType();
            if (TYPE_REAL_PIC == viewItemType) {
                bindRealPicItem(helper, model, position);
            } else if (TYPE_VR == viewItemType) {
                bindVrItem(helper, model, position);
            } else if (TYPE_VIDEO_A == viewItemType
                    || TYPE_VIDEO_B == viewItemType
                    || TYPE_VIDEO_C == viewItemType) {
                bindVideoItem(helper, model, position);
            } else if (TYPE_ARTICLE_A == viewItemType
                    || TYPE_ARTICLE_B == viewItemType
                    || TYPE_ARTICLE_PIC == viewItemType) {
                // Only ARTICLE_A and ARTICLE_B items with three or more covers get view type
                // 90041, so bindArticlePicList can read cover indexes 0 to 2; ARTICLE_PIC always
                // uses the single-image binding.
                if (getDataItemType(position) == 90041 && TYPE_ARTICLE_PIC != viewItemType) {
                    bindArticlePicList(helper, model, position);
                } else {
                    bindArticlePic(helper, model, position);
                }
            } else if (TYPE_LIVE == viewItemType) {
                bindLiveItem(helper, model, position);
            } else if (TYPE_AD_PIC == viewItemType) {
                bindAdPic(helper, model, position);
            } else if (TYPE_AD_TXT == viewItemType) {
                // Text ads bind the same image and title IDs as picture ads; only their layout and
                // image height differ.
                bindAdPic(helper, model, position);
            } else if (TYPE_AD_LIST == viewItemType) {
                bindAdPicList(helper, model, position);
            } else if (TYPE_AD_VIDEO == viewItemType) {
                // Video ads bind like picture ads, and then a tap on the image opens the player
                // with the item's video URL instead of the row's usual click.
                bindAdPic(helper, model, position);
                helper.getView(R.id.carmodel_iv_sd_ad_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ModuleRouter.openVideoPlay(context, model.getVideoUrl());

                    }
                });
            }
        } catch (RuntimeException e) {
            // Errors are only printed; the rest of this row is not bound.
            e.printStackTrace();
        }
    }

    /**
     * Loads the first cover with all corners rounded when the cover list is non-empty; the title
     * is set in every case.
     */
    private void bindAdPic(CommonRecyclerViewHolder holder, final Infos model, int position) {
        if (!CollectionUtils.isEmpty(model.getCoverImgs())) {
            loadImage(holder, model.getCoverImgs().get(0), R.id.carmodel_iv_sd_ad_img, CornerType.ALL);
        }
        holder.setText(R.id.carmodel_tv_sd_ad_title, model.getTitle());
    }

    /**
     * Fills the three ad thumbnails only when at least three covers exist; the outer images round
     * their outer corners so the strip reads as one rounded block, and the middle image stays
     * square.
     */
    private void bindAdPicList(CommonRecyclerViewHolder holder, final Infos model, int position) {
        if (!CollectionUtils.isEmpty(model.getCoverImgs()) && model.getCoverImgs().size() >= 3) {
            ImageLoader.load(model.getCoverImgs().get(0)).setCorners((int) context.getResources().getDimension(R.dimen.x10), CornerType.LEFT).into((ImageView) holder.getView(R.id.carmodel_iv_ad_art_pic0));
            ImageLoader.load(model.getCoverImgs().get(1)).into((ImageView) holder.getView(R.id.carmodel_iv_ad_art_pic1));
            ImageLoader.load(model.getCoverImgs().get(2)).setCorners((int) context.getResources().getDimension(R.dimen.x10), CornerType.RIGHT).into((ImageView) holder.getView(R.id.carmodel_iv_ad_art_pic2));

        }
        holder.setText(R.id.carmodel_tv_sd_ad_title, model.getTitle());
    }

    /**
     * Shows the VIP icon and a formatted host name only when the item has a user; otherwise the
     * icon is hidden and the name cleared.
     */
    private void bindLiveItem(CommonRecyclerViewHolder holder, Infos model, int position) {
        if (model.getUser() != null) {
            holder.getView(R.id.carmodel_iv_sd_head_vip).setVisibility(View.VISIBLE);
            holder.setText(R.id.carmodel_tv_sd_live_name, context.getResources().getString(R.string.carmodel_s_sd_live_name, model.getUser().getShowname()));
        } else {
            holder.getView(R.id.carmodel_iv_sd_head_vip).setVisibility(View.GONE);
            holder.setText(R.id.carmodel_tv_sd_live_name, "");
        }

        // Reads cover index 0 without a size check, so an item with no covers throws here and is
        // caught in dispatchBind.
        loadImage(holder, model.getCoverImgs().get(0), R.id.carmodel_iv_sd_live, CornerType.ALL);
        holder.setText(R.id.carmodel_tv_sd_live_title, model.getTitle());
        // A count of zero or below shows an empty label rather than "0".
        if (model.getCommentCount() > 0) {
            holder.setText(R.id.carmodel_tv_sd_live_comment, model.getCommentCount() + "");
        } else {
            holder.setText(R.id.carmodel_tv_sd_live_comment, "");
        }

        // The three labels below are exclusive: status 2, 4 or 1 shows one of them, and any other
        // status hides all three.
        TextView mLiveStatus = (TextView) holder.getView(R.id.carmodel_tv_sd_live);
        TextView mLiveReplay = (TextView) holder.getView(R.id.carmodel_tv_sd_live_back);
        TextView mLiveWaiting = (TextView) holder.getView(R.id.carmodel_textview);
        //1:等待直播 2:正在直播 4:结束直播
        if (model.getStatus() == 2) {
            // Status 2 shows only the live label.
            mLiveStatus.setVisibility(View.VISIBLE);
            mLiveReplay.setVisibility(View.GONE);
            mLiveWaiting.setVisibility(View.GONE);
        } else if (model.getStatus() == 4) {
            mLiveStatus.setVisibility(View.GONE);
            mLiveReplay.setVisibility(View.VISIBLE);
            mLiveWaiting.setVisibility(View.GONE);
        } else if (model.getStatus() == 1) {
            mLiveStatus.setVisibility(View.GONE);
            mLiveReplay.setVisibility(View.GONE);
            mLiveWaiting.setVisibility(View.VISIBLE);
        } else {
            mLiveStatus.setVisibility(View.GONE);
            mLiveReplay.setVisibility(View.GONE);
            mLiveWaiting.setVisibility(View.GONE);
        }
    }

    private void bindZanLabel(CommonRecyclerViewHolder holder, int resId, int num, int type) {
        // A zero count shows a fixed word, "点赞" (like) for type 0 or "评论" (comment) for type 1,
        // and any other count is formatted through carmodel_s_sd_zan_num; for example num 0, type
        // 1 gives "评论" and num 5 gives the formatted string with 5.
        holder.setText(resId, num == 0 ? type == 0 ? "点赞" : "评论" : context.getResources().getString(R.string.carmodel_s_sd_zan_num, num));
    }

    /**
     * Single-image article row, also used for ARTICLE_PIC and for article items with fewer than
     * three covers; it reads cover index 0 without a size check.
     */
    private void bindArticlePic(CommonRecyclerViewHolder holder, final Infos model, int position) {
        loadImage(holder, model.getCoverImgs().get(0), R.id.carmodel_iv_sd_art_pic, CornerType.ALL);
        holder.setText(R.id.carmodel_tv_sd_art_title, model.getTitle());
        // The comment label is empty for zero, or else the count followed by "评论", so 12 comments
        // show as "12评论".
        String buildComment = "";
        int commentNum = model.getCommentCount();
        if (commentNum > 0) {
            buildComment = commentNum + "评论";
        }
        holder.setText(R.id.carmodel_tv_sd_art_comment, buildComment);
        // The byline prefers a non-empty user display name, falls back to a non-empty editor name,
        // and hides the name view when neither exists.
        if (model.getUser() != null && !TextUtils.isEmpty(model.getUser().getShowname())) {
            holder.getView(R.id.carmodel_tv_sd_art_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.carmodel_tv_sd_art_name, model.getUser().getShowname());
        } else if (!TextUtils.isEmpty(model.getEditorName())){
            holder.getView(R.id.carmodel_tv_sd_art_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.carmodel_tv_sd_art_name, model.getEditorName());
        } else {
            holder.getView(R.id.carmodel_tv_sd_art_name).setVisibility(View.GONE);
        }
    }

    /**
     * Three-image article row, reached only for view type 90041, which guarantees at least three
     * covers; the left and right images round their outer corners.
     */
    private void bindArticlePicList(CommonRecyclerViewHolder holder, final Infos model, int position) {
        ImageLoader.load(model.getCoverImgs().get(0)).setCorners((int) context.getResources().getDimension(R.dimen.x10), CornerType.LEFT).into((ImageView) holder.getView(R.id.carmodel_iv_sd_art_pic0));
        ImageLoader.load(model.getCoverImgs().get(1)).into((ImageView) holder.getView(R.id.carmodel_iv_sd_art_pic1));
        ImageLoader.load(model.getCoverImgs().get(2)).setCorners((int) context.getResources().getDimension(R.dimen.x10), CornerType.RIGHT).into((ImageView) holder.getView(R.id.carmodel_iv_sd_art_pic2));
        holder.setText(R.id.carmodel_tv_sd_art_title, model.getTitle());

        String buildComment = "";
        int commentNum = model.getCommentCount();
        if (commentNum > 0) {
            buildComment = commentNum + "评论";
        }
        holder.setText(R.id.carmodel_tv_sd_art_comment, buildComment);
        // Unlike bindArticlePic, any non-null user wins here even when the display name is empty,
        // and only a null user falls back to the editor name.
        if (model.getUser() != null) {
            holder.getView(R.id.carmodel_tv_sd_art_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.carmodel_tv_sd_art_name, model.getUser().getShowname());
        } else if (!TextUtils.isEmpty(model.getEditorName())){
            holder.getView(R.id.carmodel_tv_sd_art_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.carmodel_tv_sd_art_name, model.getEditorName());
        } else {
            holder.getView(R.id.carmodel_tv_sd_art_name).setVisibility(View.GONE);
        }
    }

    /**
     * Two layouts: displayMode other than 2 uses the compact video item, and displayMode 2 uses
     * the tab item with header, like, comment and share controls.
     */
    private void bindVideoItem(CommonRecyclerViewHolder holder, final Infos model, int position) {
        // In the compact layout the role icon, name, comment count and duration are set only
        // inside the user check that follows.
        if (displayMode != 2) {
            loadImage(holder, model.getCoverImgs().get(0), R.id.carmodel_iv_sd_video, CornerType.ALL);
            holder.setText(R.id.carmodel_tv_sd_video_title, model.getTitle());
            if (model.getUser() != null) {
                bindUserRoleIcon(holder, model.getUser());
                holder.setText(R.id.carmodel_tv_sd_video_name, model.getUser().getShowname());
                String buildComment = "";
                int commentNum = model.getCommentCount();
                if (commentNum > 0) {
                    buildComment = commentNum + "评论";
                }
                holder.setText(R.id.carmodel_tv_sd_video_comment, buildComment);
                // An empty duration hides the duration badge; otherwise the model's duration
                // string is shown as given.
                String duration = model.getDuration();
                if (TextUtils.isEmpty(duration)) {
                    holder.getView(R.id.carmodel_sd_video_duration).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.carmodel_sd_video_duration).setVisibility(View.VISIBLE);
                    holder.setText(R.id.carmodel_sd_video_duration, model.getDuration());
                }
            }
        } else {
            // Tab layout: the cover gets the light large placeholder type while it loads.
            ImageView imageView = (ImageView) holder.getView(R.id.carmodel_iv_sd_video);
            ImageLoader.load(model.getCoverImgs().get(0)).setCorners((int) context.getResources().getDimension(R.dimen.x10), CornerType.ALL).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_BIG).into(imageView);

            holder.setText(R.id.carmodel_tv_sd_video_title, model.getTitle());
            // TYPE_VIDEO_C rows never show the action row; other videos show it only when share
            // data is present.
            if (model.getType() == TYPE_VIDEO_C) {
                holder.getView(R.id.carmodel_tv_sd_video_zan).setVisibility(View.GONE);
                holder.getView(R.id.carmodel_tv_sd_video_comment).setVisibility(View.GONE);
                holder.getView(R.id.carmodel_tv_sd_video_share).setVisibility(View.GONE);
            } else if (model.getShareData() != null) {
                // Like uses label type 0 and comment uses label type 1, so zero counts show the
                // words like and comment instead of digits.
                bindZanLabel(holder, R.id.carmodel_tv_sd_video_zan, model.getSupportCount(), 0);
                bindZanLabel(holder, R.id.carmodel_tv_sd_video_comment, model.getCommentCount(), 1);
                holder.getView(R.id.carmodel_tv_sd_video_zan).setVisibility(View.VISIBLE);
                holder.getView(R.id.carmodel_tv_sd_video_comment).setVisibility(View.VISIBLE);
                holder.getView(R.id.carmodel_tv_sd_video_share).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.carmodel_tv_sd_video_zan).setVisibility(View.GONE);
                holder.getView(R.id.carmodel_tv_sd_video_comment).setVisibility(View.GONE);
                holder.getView(R.id.carmodel_tv_sd_video_share).setVisibility(View.GONE);
            }

            // With a user the header shows avatar, role icon and name, and both avatar and name
            // open that user's home page.
            if (model.getUser() != null) {
                holder.getView(R.id.carmodel_sd_rl_header).setVisibility(View.VISIBLE);
                bindUserAvatar(holder, model.getUser(), R.id.carmodel_iv_sd_video_head);
                holder.setText(R.id.carmodel_tv_sd_video_name, model.getUser().getShowname());
                bindUserClick(holder, model.getUser(), R.id.carmodel_tv_sd_video_name);
            } else {
                holder.getView(R.id.carmodel_sd_rl_header).setVisibility(View.GONE);
            }
            // The like icon, like handler, share handler and comment handler are attached on every
            // bind in this layout, even when the action row is hidden.
            setPraiseIcon(holder, R.id.carmodel_tv_sd_video_zan, model.getSupportStatus());
            bindZanClick(holder, model, position, R.id.carmodel_tv_sd_video_zan);
            bindDetailClick(holder, position, R.id.carmodel_tv_sd_video_share);
            bindCommentClick(holder, model, position, R.id.carmodel_tv_sd_video_comment);
        }
    }

    /**
     * VR row: the follow click and the header are bound only when there is a user, while
     * bindFollowButton runs in every case and treats a missing user as not followed.
     */
    private void bindVrItem(CommonRecyclerViewHolder holder, Infos model, int position) {
        if (model.getUser() != null) {
            bindConcernClick(holder, model, position, R.id.carmodel_tv_sd_vr_concern);
            holder.getView(R.id.carmodel_sd_rl_header).setVisibility(View.VISIBLE);
            bindUserAvatar(holder, model.getUser(), R.id.carmodel_iv_sd_vr_head);
            holder.setText(R.id.carmodel_tv_sd_vr_name, model.getUser().getShowname());
            bindUserClick(holder, model.getUser(), R.id.carmodel_tv_sd_vr_name);
        } else {
            holder.getView(R.id.carmodel_sd_rl_header).setVisibility(View.GONE);
        }
        // Reads cover index 0 without a size check, so a VR item without covers throws and is
        // caught in dispatchBind.
        loadImage(holder, model.getCoverImgs().get(0), R.id.carmodel_iv_sd_vr, CornerType.ALL);
        holder.setText(R.id.carmodel_tv_sd_vr_title, model.getTitle());
        holder.setText(R.id.carmodel_iv_sd_vr_time, model.getDate());
        bindFollowButton(holder, R.id.carmodel_tv_sd_vr_concern, model);
    }

    /**
     * Real-photo row with two shapes: three or more images give one large top image, two small
     * bottom images and inner and outer colour swatches, and fewer images give one fully rounded
     * image with a count badge.
     */
    private void bindRealPicItem(CommonRecyclerViewHolder holder, Infos model, int position) {
        if (model == null) {
            return;
        }

        // Errors inside this block are printed and skipped, so the header, title, date and follow
        // button below are still bound.
        try {
            CarSdCircleView innerColor = (CarSdCircleView) holder.getView(R.id.carmodel_csv_inner_color);
            CarSdCircleView outerColor = (CarSdCircleView) holder.getView(R.id.carmodel_csv_outer_color);
            // The three-image branch also swaps which of the two picture-count labels is shown.
            if (model.getImages() != null && model.getImages().size() >= 3) {
                holder.getView(R.id.carmodel_iv_sd_real_big_l).setVisibility(View.VISIBLE);
                holder.getView(R.id.carmodel_iv_sd_real_big_r).setVisibility(View.VISIBLE);
                holder.getView(R.id.carmodel_tv_inner_color).setVisibility(View.VISIBLE);
                holder.getView(R.id.carmodel_tv_outer_color).setVisibility(View.VISIBLE);
                holder.getView(R.id.carmodel_iv_sd_real_big).setVisibility(View.VISIBLE);
                outerColor.setVisibility(View.VISIBLE);
                innerColor.setVisibility(View.VISIBLE);
                holder.getView(R.id.carmodel_tv_sd_pic_num).setVisibility(View.GONE);
                holder.getView(R.id.carmodel_tv_sd_pic_num_1).setVisibility(View.VISIBLE);
                // Repeats the size check of the outer branch, so the three image loads always see
                // at least three images.
                if (!CollectionUtils.isEmpty(model.getImages()) && model.getImages().size() >= 3) {
                    loadImage(holder, model.getImages().get(0).getUrl(), R.id.carmodel_iv_sd_real_big, CornerType.TOP);
                    loadImage(holder, model.getImages().get(1).getUrl(), R.id.carmodel_iv_sd_real_big_l, CornerType.BOTTOM_LEFT);
                    loadImage(holder, model.getImages().get(2).getUrl(), R.id.carmodel_iv_sd_real_big_r, CornerType.BOTTOM_RIGHT);
                }
                if (model.getInnerColor() != null) {
                    holder.setText(R.id.carmodel_tv_inner_color, model.getInnerColor().getName());
                }
                if (model.getColor() != null) {
                    holder.setText(R.id.carmodel_tv_outer_color, model.getColor().getName());
                }
                holder.setText(R.id.carmodel_tv_sd_pic_num_1, String.valueOf(model.getImgCount()));
                if (model.getInnerColor() != null) {
                    // A colour value "a,b" gives setColors("a", "b"); a value without a comma
                    // passes null as the second colour.
                    String[] texts = model.getInnerColor().getValue().split(",");
                    innerColor.setColors(texts[0], texts.length > 1 ? texts[1] : null);
                }
                if (model.getColor() != null) {
                    String[] texts2 = model.getColor().getValue().split(",");
                    outerColor.setColors(texts2[0], texts2.length > 1 ? texts2[1] : null);
                }
            } else {
                holder.getView(R.id.carmodel_iv_sd_real_big_l).setVisibility(View.GONE);
                holder.getView(R.id.carmodel_iv_sd_real_big_r).setVisibility(View.GONE);
                holder.getView(R.id.carmodel_tv_inner_color).setVisibility(View.GONE);
                holder.getView(R.id.carmodel_tv_outer_color).setVisibility(View.GONE);
                outerColor.setVisibility(View.GONE);
                innerColor.setVisibility(View.GONE);
                holder.getView(R.id.carmodel_tv_sd_pic_num).setVisibility(View.VISIBLE);
                holder.getView(R.id.carmodel_tv_sd_pic_num_1).setVisibility(View.GONE);
                // A null or empty image list throws here and lands in the catch below.
                loadImage(holder, model.getImages().get(0).getUrl(), R.id.carmodel_iv_sd_real_big, CornerType.ALL);
                holder.setText(R.id.carmodel_tv_sd_pic_num, String.valueOf(model.getImgCount()));
            }
            // All three images get tap handlers whatever branch ran; each opens the large-image
            // screen at the matching image ID (index 0, 1 or 2) together with the item's serial
            // ID.
            holder.getView(R.id.carmodel_iv_sd_real_big).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    context.startActivity(CarBigImageModeActivity.createIntent(context, String.valueOf(model.getImages().get(0).getId()), String.valueOf(model.getSerialId())));

                }
            });
            holder.getView(R.id.carmodel_iv_sd_real_big_l).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    context.startActivity(CarBigImageModeActivity.createIntent(context, String.valueOf(model.getImages().get(1).getId()), String.valueOf(model.getSerialId())));

                }
            });
            holder.getView(R.id.carmodel_iv_sd_real_big_r).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    context.startActivity(CarBigImageModeActivity.createIntent(context, String.valueOf(model.getImages().get(2).getId()), String.valueOf(model.getSerialId())));

                }
            });
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // The header shows and becomes clickable only for items with a user; the follow tap
        // handler is attached in the same case.
        if (model.getUser() != null) {
            holder.getView(R.id.carmodel_sd_rl_header).setVisibility(View.VISIBLE);
            bindUserAvatar(holder, model.getUser(), R.id.carmodel_iv_sd_head);
            holder.setText(R.id.carmodel_tv_sd_name, model.getUser().getShowname());
            bindUserClick(holder, model.getUser(), R.id.carmodel_tv_sd_name);
            bindConcernClick(holder, model, position, R.id.carmodel_tv_sd_concern);
        } else {
            holder.getView(R.id.carmodel_sd_rl_header).setVisibility(View.GONE);
        }
        holder.setText(R.id.carmodel_tv_sd_title, model.getTitle());
        holder.setText(R.id.carmodel_iv_sd_real_time, model.getDate());
        bindFollowButton(holder, R.id.carmodel_tv_sd_concern, model);
    }

    /**
     * Every position is reported as clickable.
     */
    @Override
    protected boolean isItemClickable(int position) {
        return true;
    }


    /**
     * Maps the internal view types from getDataItemType to layouts; any unknown type, including 0,
     * falls back to the no-message layout.
     */
    @Override
    public int getLayoutId(int viewType) {
        if (viewType == 9001) {
            return R.layout.carmodel_sd_real_pic_item;
        } else if (viewType == 9002) {
            return R.layout.carmodel_sd_vr_pic_item;
        } else if (viewType == 9003) {

            // A displayMode of 2 normally yields 90033 from getDataItemType, so this check picks
            // the layout only when 9003 arrives under another mode.
            if (displayMode != 2) {
                return R.layout.carmodel_csd_video_item;
            }
            return R.layout.carmodel_sd_video_item;
        } else if (viewType == 90033) {
            return R.layout.carmodel_sd_video_tab_item;
        } else if (viewType == 9004) {
            return R.layout.carmodel_sd_article_pic_item;
        } else if (viewType == 9005) {
            return R.layout.carmodel_sd_live_pic_item;
        } else if (viewType == 90041) {
            return R.layout.carmodel_sd_article_pic3_item;
        } else if (viewType == 900101) {
            return R.layout.carmodel_sd_ad_pic;
        } else if (viewType == 900102) {
            return R.layout.carmodel_sd_ad_pic_txt;
        } else if (viewType == 900103) {
            return R.layout.carmodel_sd_ad_pic_list;
        } else if (viewType == 900104) {
            return R.layout.carmodel_sd_ad_video;
        }
        return R.layout.carmodel_sd_no_msg_item;

    }

    /**
     * Returns 0 for a null list, a null entry or an unknown content type, which gives the
     * no-message layout and no height adjustment.
     */
    @Override
    public int getDataItemType(int position) {
        // data.get(position) is called before any bounds check, so the position must be inside the
        // list.
        if (data != null && data.get(position) != null) {
            Infos info = (Infos) data.get(position);
            if (TYPE_REAL_PIC == info.getType()) {
                return 9001;
            } else if (TYPE_VR == info.getType()) {
                return 9002;
            } else if (TYPE_VIDEO_A == info.getType()
                    || TYPE_VIDEO_B == info.getType()
                    || TYPE_VIDEO_C == info.getType()) {
                // Video types share one view type per mode, so both layouts never share a holder
                // within one adapter.
                return displayMode == 2 ? 90033 : 9003;
            } else if (TYPE_ARTICLE_A == info.getType()
                    || TYPE_ARTICLE_B == info.getType()) {
                // Articles branch on their cover list: null gives 0, three or more covers give
                // 90041 (three-image layout), and one or two covers give 9004; for example four
                // covers map to 90041.
                return info.getCoverImgs() == null ? 0 : info.getCoverImgs().size() >= 3 ? 90041 : 9004;
            } else if (TYPE_LIVE == info.getType()) {
                return 9005;
            } else if (TYPE_ARTICLE_PIC == info.getType()) {
                return 9004;
            } else if (info.getType() == TYPE_AD_PIC) {
                return 900101;
            } else if (info.getType() == TYPE_AD_TXT) {
                return 900102;
            } else if (info.getType() == TYPE_AD_LIST) {
                return 900103;
            } else if (info.getType() == TYPE_AD_VIDEO) {
                return 900104;
            } else {
                return 0;
            }
        }
        return 0;
    }

   

    /**
     * Loads a circular avatar, sets the role badge and opens the user's home page when the avatar
     * is tapped.
     */
    private void bindUserAvatar(CommonRecyclerViewHolder holder, final User user, int resId) {
        ImageView logoView = (ImageView) holder.getView(resId);
        ImageView roleView = (ImageView) holder.getView(R.id.carmodel_iv_sd_head_vip);
        String originUrl = user.getAvatarpath();
        String avatar;
        if (!TextUtils.isEmpty(originUrl)) {
            // The "{0}" placeholder in the avatar path is replaced with ImageUrlUtils.AVATAR_SIZE;
            // a null or empty path is passed to the loader unchanged.
            avatar = originUrl.replace("{0}", ImageUrlUtils.AVATAR_SIZE);
        } else {
            avatar = originUrl;
        }
        ImageLoader.load(avatar).setCircleCrop(true).into(logoView);
        // Badge priority is author, then organization, then account; the first role object whose
        // state equals 1 sets the icon, and if none does the badge is hidden.
        if (user.getRoles() != null) {
            roleView.setVisibility(View.VISIBLE);
            if (user.getRoles().getYicheauthor() != null && user.getRoles().getYicheauthor().getState() == 1) {
                roleView.setVisibility(View.VISIBLE);
                roleView.setImageResource(R.drawable.carmodel_ico_v_big_yichelogo);
            } else if (user.getRoles().getOrganization() != null && user.getRoles().getOrganization().getState() == 1) {
                roleView.setVisibility(View.VISIBLE);
                roleView.setImageResource(R.drawable.invoice_user_blue_vip_icon);
            } else if (user.getRoles().getYicheaccount() != null && user.getRoles().getYicheaccount().getState() == 1) {
                roleView.setVisibility(View.VISIBLE);
                roleView.setImageResource(R.drawable.invoice_user_yellow_vip_icon);
            } else {
                roleView.setVisibility(View.GONE);
            }
        } else {
            roleView.setVisibility(View.GONE);
        }
        // The home-page route is only opened when the context is an Activity, and it passes 1 and
        // the user's uid.
        holder.getView(resId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ModuleRouter.openPersonalHomepage((Activity) context, 1, user.getUid());
                }

            }
        });
    }

    /**
     * The same badge rules as bindUserAvatar, used where the layout has a role icon but no avatar
     * image.
     */
    private void bindUserRoleIcon(CommonRecyclerViewHolder holder, final User user) {

        ImageView roleView = (ImageView) holder.getView(R.id.carmodel_iv_sd_head_vip);

        if (user.getRoles() != null) {
            roleView.setVisibility(View.VISIBLE);
            if (user.getRoles().getYicheauthor() != null && user.getRoles().getYicheauthor().getState() == 1) {
                roleView.setVisibility(View.VISIBLE);
                roleView.setImageResource(R.drawable.carmodel_ico_v_big_yichelogo);
            } else if (user.getRoles().getOrganization() != null && user.getRoles().getOrganization().getState() == 1) {
                roleView.setVisibility(View.VISIBLE);
                roleView.setImageResource(R.drawable.invoice_user_blue_vip_icon);
            } else if (user.getRoles().getYicheaccount() != null && user.getRoles().getYicheaccount().getState() == 1) {
                roleView.setVisibility(View.VISIBLE);
                roleView.setImageResource(R.drawable.invoice_user_yellow_vip_icon);
            } else {
                roleView.setVisibility(View.GONE);
            }
        } else {
            roleView.setVisibility(View.GONE);
        }

    }

    /**
     * Makes the given view open the user's home page; the user is captured when bound, so a
     * recycled row opens the page for the user it was last bound with.
     */
    private void bindUserClick(CommonRecyclerViewHolder holder, final User user, int resId) {
        holder.getView(resId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ModuleRouter.openPersonalHomepage((Activity) context, 1, user.getUid());
                }

            }
        });
    }

    /**
     * Shared loader for images with a corner radius of x10 and the given corner pattern.
     */
    private void loadImage(CommonRecyclerViewHolder holder, String url, int resId, CornerType type) {
        ImageView view = (ImageView) holder.getView(resId);
        ImageLoader.load(url).setCorners((int) context.getResources().getDimension(R.dimen.x10), type)
                .into(view);
    }

    /**
     * Sets the follow button for one of three states read from the user's follow type: 0 not
     * followed, 1 followed, anything else updating; a missing user counts as 0.
     */
    private void bindFollowButton(CommonRecyclerViewHolder holder, int resId, final Infos infos) {
        final TextView view = (TextView) holder.getView(resId);
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.carmodel_pb_sd);
        final User user = infos.getUser();
        int status = 0;
        if (user != null) {
            status = user.getFollowType();
        }
        // clickConcern equal to 1 marks a follow that has just happened, which slows the hide step
        // below.
        final int clickConcern = infos.clickConcern;
        // Runnables from an earlier bind of this view are kept in a tag keyed by resId and removed
        // here, so a recycled button is not hidden or restyled by callbacks meant for another
        // item.
        Object pending = view.getTag(resId);
        if (pending instanceof Runnable[]) {
            for (Runnable r : (Runnable[]) pending) {
                view.removeCallbacks(r);
            }
        }

        // Both the not-followed and updating states keep the spinner's layout space through
        // INVISIBLE or VISIBLE and never use GONE.
        if (status == 0) {// 未关注
            view.setText("关注");
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.carmodel_add_attention_icon, 0, 0, 0);
            view.setPadding(CarModelUtils.dpToPx(8), CarModelUtils.dpToPx(4), CarModelUtils.dpToPx(8), CarModelUtils.dpToPx(4));
            progressBar.setVisibility(View.INVISIBLE);
            view.setVisibility(View.VISIBLE);
            view.setEnabled(true);
        } else if (status == 1) {// 已关注
            // Followed: the button is disabled at once, then two delayed steps run on the view's
            // handler.
            progressBar.setVisibility(View.INVISIBLE);
            view.setEnabled(false);
            // Hides the button and resets clickConcern to 0, so a later rebind of the same item
            // hides it without the delay.
            Runnable hide = new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.INVISIBLE);
                    infos.clickConcern = 0;
                }
            };
            // Switches the button to the followed icon with wider padding and no text.
            Runnable swap = new Runnable() {
                @Override
                public void run() {
                    view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.carmodel_common_has_attention, 0, 0, 0);
                    view.setPadding(CarModelUtils.dpToPx(18), CarModelUtils.dpToPx(3), CarModelUtils.dpToPx(18), CarModelUtils.dpToPx(3));
                    view.setText("");
                }
            };
            // Stores both runnables so the next bind of this view can cancel them.
            view.setTag(resId, new Runnable[]{hide, swap});
            // A fresh follow shows the swapped icon at 200 ms and hides the button at 1000 ms;
            // otherwise the hide is posted with 0 ms and runs before the 200 ms swap, so the
            // button disappears straight away.
            view.postDelayed(hide, clickConcern == 1 ? 1000 : 0);
            view.postDelayed(swap, 200);
        } else {// 更新中
            // Updating: text and icon are cleared and the spinner is shown inside the padded
            // button; the enabled state is not changed here.
            view.setText("");
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            view.setPadding(CarModelUtils.dpToPx(28), CarModelUtils.dpToPx(4), CarModelUtils.dpToPx(28), CarModelUtils.dpToPx(4));
            progressBar.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A supportStatus of 1 shows the pressed like icon; any other value shows the unpressed icon.
     */
    private void setPraiseIcon(CommonRecyclerViewHolder holder, int resId, int supportStatus) {
        TextView view = (TextView) holder.getView(resId);
        if (supportStatus == 1) {
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.carmodel_common_praise_pressed, 0, 0, 0);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.carmodel_common_praise_unpress, 0, 0, 0);
        }
    }

    /**
     * On tap the click is tracked whenever the item has a user, but the listener is called only
     * when the user is not yet followed and ensureLogin returns true.
     */
    private void bindConcernClick(CommonRecyclerViewHolder holder, final Infos info, final int position, int resId) {
        holder.getView(resId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info != null && info.getUser() != null) {
                    // Tracking uses the event name and the item's serial ID and runs even when no
                    // listener is set.
                    EventTracker.trackClick("guanzhu", "", info.getSerialId());
                    int status = info.getUser().getFollowType();
                    if (listener != null && status == 0) {
                        if (ModuleRouter.ensureLogin((Activity) context)) {
                            listener.onConcernClick(position, info.getUser().getUid(), status);
                        }
                    }
                }
            }
        });
    }

    /**
     * Tracks the comment tap and passes the position, content type and item ID to the listener.
     */
    private void bindCommentClick(CommonRecyclerViewHolder holder, final Infos info, final int position, int resId) {
        holder.getView(resId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && info != null) {
                    EventTracker.trackClick("pinglun", "", info.getSerialId());
                    listener.onCommentClick(position, info.getType(), info.getId());
                }
            }
        });
    }

    /**
     * On tap asks the listener to flip the like state for this item, passing the author's uid as a
     * string.
     */
    private void bindZanClick(CommonRecyclerViewHolder holder, final Infos info, final int position, int resId) {
        holder.getView(resId).setOnClickListener(new View.OnClickListener() {
            // Kept in the click listener and starts at 0, so an item without a user sends "0"; a
            // value set by an earlier tap stays until another user-backed tap replaces it.
            private int uid;

            @Override
            public void onClick(View v) {

                if (listener != null && info != null) {
                    User user = info.getUser();
                    if (user != null) {
                        // A negative uid is sent as 0.
                        uid = user.getUid() < 0 ? 0 : user.getUid();
                    }
                    // The status argument is the requested state: supportStatus 0 sends 1 (like),
                    // and any other value sends 0 (unlike).
                    listener.onZanClick(position, info.getType(), info.getId(), info.getSupportStatus() == 0 ? 1 : 0, uid + "");
                }
            }
        });
    }

    /**
     * Tap on the share control reports only the position through onItemClick.
     */
    private void bindDetailClick(CommonRecyclerViewHolder holder, final int position, int resId) {
        holder.getView(resId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Handles both full and partial binds; partial redraws read the item through
     * getDataPosition(position) and touch only the views that the payload names.
     */
    public void bindPayload(CommonRecyclerViewHolder holder, int position, List payloads) {
        // A null or empty payload list falls back to the full bind of the base class.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is used, and it must be a String or the cast throws.
            String payload = (String) payloads.get(0);
            int type = ((Infos) data.get(getDataPosition(position))).getType();
            // Like changes redraw only in displayMode 2, since only the tab video layout has the
            // like control; "zan" also plays the like animation, while "unZan" only updates icon
            // and count.
            if ("zan".equals(payload) || "unZan".equals(payload)) {
                if (TYPE_VIDEO_A == type
                        || TYPE_VIDEO_B == type
                        || TYPE_VIDEO_C == type
                ) {
                    if (displayMode == 2) {
                        setPraiseIcon(holder, R.id.carmodel_tv_sd_video_zan, ((Infos) data.get(getDataPosition(position))).getSupportStatus());
                        bindZanLabel(holder, R.id.carmodel_tv_sd_video_zan, ((Infos) data.get(getDataPosition(position))).getSupportCount(), 0);
                        if ("zan".equals(payload)) {
                            View view = holder.getView(R.id.carmodel_tv_sd_video_zan);
                            AnimUtils.playAnimation((Activity) context, view);
                        }
                    }

                }
            } else if ("concern".equals(payload)) {
                // Follow changes rebind the follow button for real-photo and VR rows, each with
                // its own button ID; other types ignore the payload.
                if (TYPE_REAL_PIC == type) {
                    bindFollowButton(holder, R.id.carmodel_tv_sd_concern, (Infos) data.get(getDataPosition(position)));
                } else if (TYPE_VR == type) {
                    bindFollowButton(holder, R.id.carmodel_tv_sd_vr_concern, (Infos) data.get(getDataPosition(position)));
                }
            } else if ("comment".equals(payload)) {
                // Comment changes update the count for ARTICLE_A and ARTICLE_B rows only, in the
                // same format as the full bind, so 3 shows as "3评论" and 0 as empty.
                if (TYPE_ARTICLE_A == type
                        || TYPE_ARTICLE_B == type) {
                    int commentNum = ((Infos) data.get(getDataPosition(position))).getCommentCount();
                    holder.setText(R.id.carmodel_tv_sd_art_comment, commentNum > 0 ? commentNum + "评论" : "");
                }
            }
        }


    }

    /**
     * Callback for row actions; the adapter calls these only after its own null checks and, for
     * follow, after a login check.
     */
    public interface ActionListener {

        /**
         * Called when the share control in a tab-style video row is tapped.
         */
        void onItemClick(int position);

        /**
         * Receives the item's content type and ID from bindCommentClick.
         */
        void onCommentClick(int position, int type, int id);

        /**
         * status is the requested like state, 1 to like and 0 to unlike, and uid is the author's
         * uid as a string, or "0" when none is known.
         */
        void onZanClick(int position, int type, int id, int status, String uid);

        /**
         * Sent only while status is 0, with the author's uid.
         */
        void onConcernClick(int position, int userId, int status);
    }

    /**
     * Replacing the listener affects rows bound earlier too, because the click handlers read the
     * field when tapped.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
