/*
 * Feeds a RecyclerView with forum posts and two single-row placeholder states: an empty view and
 * an apply-to-open status row. All rows come from one list of PostDetail, and each item's type
 * field picks the row layout. A post row is bound through bindPostDetail, which fills likes and
 * comments, the author header, a one-, two- or three-slot image grid, the recommend or digest
 * stamp, sharing and a follow button. Taps update the bound PostDetail in place and report to an
 * OnItemActionListener set by the host. Follow state can later be redrawn alone by notifying a
 * position with the CONCERN_ACTION payload, which skips the full rebind.
 */
package com.ralvadex.interaction.forum.adapter;

import com.ralvadex.libshare.ShareManager;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.utils.ClickTracker;
import com.ralvadex.interaction.forum.utils.PhotoBrowser;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libshare.model.StaticsInfo;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PostListAdapter extends CommonRecycleViewAdapter<PostDetail> {

    /**
     * Marker values stored in PostDetail.type and also returned as view types; any row whose type
     * is neither emptyType nor statusType is drawn as postType.
     */
    public static int emptyType = 50007;
    public static int postType = 50008;
    public static int statusType = 50009;


    /**
     * defaultType and oneValue are the flag setCountText reads to pick the like or the comment
     * label; oneValue is also the image count that selects the single-picture layout.
     */
    public static final int defaultType = 0;
    public static final int oneValue = 1;
    /**
     * Payload key that bindPayloads matches to refresh only the follow button of a post row.
     */
    public static final String CONCERN_ACTION = "concernAction";

    /**
     * Width in pixels available to a post's photo area, fixed at construction;
     * onCreateItemViewHolder derives the photo heights from it.
     */
    private final int contentWidth;
    private OnItemActionListener actionListener;
    /**
     * Only 0 and 1 are tested. 0 hides the follow button, and 1 makes avatar, name and time open
     * the author's home page. Any other value shows the follow button without those links.
     */
    private int mode;

    public PostListAdapter(Context context, List<PostDetail> datas, int mode) {
        super(context, datas);
        this.mode = mode;
        // For example, a 1080px screen at density 3 gives 1080 - 120 = 960px.
        contentWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(40.0F);
    }

    @Override
    public int getLayoutResId(int viewType) {
        // Both placeholder types get their own layouts; every other view type, postType included,
        // falls through to the post item layout.
        if (viewType == emptyType) {
            return R.layout.interaction_forum_empty_item;
        } else if (viewType == statusType) {
            return R.layout.interaction_forum_open_status_layout;
        }
        return R.layout.interaction_forum_person_post_item;
    }

    /**
     * Swaps the list reference without notifying, so the caller has to refresh the RecyclerView
     * afterwards.
     */
    public void setData(List<PostDetail> datas) {
        this.mDataList = datas;
    }

    /**
     * Null or empty input is ignored; otherwise posts whose id is already present are dropped
     * before appending. No notify call is made here, so the caller has to refresh the view.
     */
    public void appendData(List<PostDetail> datas) {
        if (!CollectionUtils.isEmpty((Collection<?>) datas)) {
            if (this.mDataList == null)
                this.mDataList = new ArrayList<>();
            this.mDataList.addAll(removeDuplicates(this.mDataList, datas));
        }
    }

    /**
     * Removes from newList, in place, every entry whose id equals an id in OriginalList, and
     * returns that same newList; repeats inside newList itself are kept. If either list is empty,
     * newList comes back untouched. Each existing post is compared with every new one, so the cost
     * grows with the product of both sizes. For example, existing ids a,b and new ids b,c leave
     * only c.
     */
    public List<PostDetail> removeDuplicates(List<PostDetail> OriginalList, List<PostDetail> newList) {
        if (CollectionUtils.isEmpty((Collection<?>) OriginalList) || CollectionUtils.isEmpty((Collection<?>) newList))
            return newList;
        for (PostDetail postDetail : OriginalList)
            for (Iterator<PostDetail> iterator = newList.iterator(); iterator.hasNext(); ) {
                PostDetail next = iterator.next();
                if (StringUtils.isEqual(postDetail.id, next.id)) {
                    iterator.remove();
                }
            }
        return newList;
    }

    @Override
    public int getItemType(int position) {
        // Reads the type marker of the row's PostDetail, so placeholders inserted by
        // showEmptyState or showOpenStatus get their own layouts.
        if (this.mDataList.get(position).type == emptyType)
            return emptyType;
        else if (this.mDataList.get(position).type == statusType)
            return statusType;

        return postType;
    }

    /**
     * Replaces all posts with a single placeholder PostDetail whose type selects the empty layout,
     * then redraws the whole list. A null list is created first so clear and add have a list to
     * work on.
     */
    public void showEmptyState() {
        if (this.mDataList == null) {
            this.mDataList = new ArrayList<>();
        }
        this.mDataList.clear();
        PostDetail postDetail = new PostDetail();
        postDetail.type = emptyType;
        this.mDataList.add(postDetail);
        notifyDataSetChanged();
    }

    /**
     * 显示申请开通 / 已申请状态
     */
    public void showOpenStatus(boolean hasOpen) {
        if (this.mDataList == null) {
            this.mDataList = new ArrayList<>();
        }
        this.mDataList.clear();
        PostDetail postDetail = new PostDetail();
        // voteStatus carries whether the user has already applied; bindPostDetail reads it to
        // choose the disabled or the clickable label.
        postDetail.voteStatus = hasOpen;
        postDetail.type = statusType;
        this.mDataList.add(postDetail);
        notifyDataSetChanged();
    }


    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, final PostDetail detail) {
        bindPostDetail(holder, position, detail);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Every bind, with or without payloads, goes through bindPayloads, which hands over to the
        // base class's three-argument binding when the payload list is empty.
        bindPayloads((CommonRecyclerViewHolder) holder, position, payloads);
    }

    @Override
    public CommonRecyclerViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Sizes are set once per created holder rather than on every bind, since the photo
        // dimensions depend only on contentWidth.
        CommonRecyclerViewHolder holder = new CommonRecyclerViewHolder(mInflater.inflate(getLayoutResId(viewType), parent, false));
        if (viewType == postType) {
            // A 16:9 photo frame: with contentWidth 960 the frame is 540px high, and the
            // right-hand column of the three-picture layout is 270px wide.
            int height = contentWidth * 9 / 16;
            View photoFl = holder.getView(R.id.interaction_community_photo_fl);
            ViewGroup.LayoutParams layoutParams = photoFl.getLayoutParams();
            layoutParams.height = height;
            photoFl.setLayoutParams(layoutParams);

            View threeLl = holder.getView(R.id.interaction_community_three_ll);
            ViewGroup.LayoutParams params = threeLl.getLayoutParams();
            params.width = height / 2;
            // 2:1的宽高
            threeLl.setLayoutParams(params);
        }
        return holder;
    }

    public void bindPostDetail(CommonRecyclerViewHolder holder, int position, PostDetail detail) {
        // Empty rows have nothing to bind.
        if (holder.getItemViewType() == emptyType) {
            return;
        } else if (holder.getItemViewType() == statusType) {
            TextView tvStatus = holder.getView(R.id.interaction_community_tv_status);
            // If the user has already applied, the label reads 已申请 and is disabled. Otherwise it
            // reads 申请开通, stays clickable, and forwards to onApplyClick when a listener is set.
            if (detail.voteStatus) {
                tvStatus.setEnabled(false);
                tvStatus.setText("已申请");
            } else {
                tvStatus.setEnabled(true);
                tvStatus.setText("申请开通");
                tvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onApplyClick();
                        }
                    }
                });
            }

        } else if (holder.getItemViewType() == postType) {
            // 点赞评论
            bindActions(holder, position, detail);
            // 头部
            bindHeader(holder, detail);
            // 图片
            bindImages(holder, detail);
            // 推荐、精华标签
            bindRecommendStamp(holder, detail);
            // 分享
            bindShareButton(holder, detail);
            // 关注
            bindConcernButton(holder, position, detail);
        }
    }

    /**
     * Builds the share request at tap time from the post's share picture, share link and message
     * as title, tagged with the post id for statistics. The request runs with mContext cast to
     * Activity.
     */
    private void bindShareButton(CommonRecyclerViewHolder holder, final PostDetail detail) {
        View shareIv = holder.getView(R.id.interaction_community_share_tv);

        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareManager.create().content("示例论坛  一起车.生活")
                        .imgUrl(detail.sharePic)
                        .link(detail.shareUrl)
                        .title(detail.message)
                        .staticsInfo(new StaticsInfo(detail.id,"post"))
                        .excute((Activity) mContext);
            }
        });
    }


    /**
     * 绑定推荐、精华标签
     */
    private void bindRecommendStamp(CommonRecyclerViewHolder holder, PostDetail detail) {
        // Recommend takes priority over digest when both flags are set; with neither, the stamp is
        // removed from the layout.
        ImageView tagIv = holder.getView(R.id.interaction_community_recommend_iv);
        if (detail.recommend) {
            tagIv.setImageResource(R.drawable.interaction_base_tuijian_stamp);
            tagIv.setVisibility(View.VISIBLE);
        } else if (detail.digest) {
            tagIv.setImageResource(R.drawable.interaction_base_essence_stamp);
            tagIv.setVisibility(View.VISIBLE);
        } else {
            tagIv.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定帖子的图片
     */

    private void bindImages(CommonRecyclerViewHolder holder, PostDetail detail) {
        if (detail == null || holder == null) return;
        List<AttachmentPhoto> imageList = detail.imageList;


        FrameLayout photoFl = holder.getView(R.id.interaction_community_photo_fl);
        // With no pictures, the whole photo frame is hidden and the method returns before any
        // image click handler is touched.
        if (imageList == null || imageList.size() == 0) {
            photoFl.setVisibility(View.GONE);
            return;
        }
        // 图片个数
        TextView picNumTv = holder.getView(R.id.interaction_community_pic_num_tv);
        ImageView oneIv = holder.getView(R.id.interaction_community_one_iv);
        ImageView two0Iv = holder.getView(R.id.interaction_community_two_0_iv);
        ImageView twoIv = holder.getView(R.id.interaction_community_two_iv);
        LinearLayout threeLl = holder.getView(R.id.interaction_community_three_ll);
        ImageView threeIv = holder.getView(R.id.interaction_community_three_iv);
        ImageView three1Iv = holder.getView(R.id.interaction_community_three_1_iv);
        ImageView three2Iv = holder.getView(R.id.interaction_community_three_2_iv);

        // Each branch sets every slot's visibility explicitly because holders are reused. A row
        // bound earlier with a different image count would otherwise keep its old slots.
        photoFl.setVisibility(View.VISIBLE);
        if (imageList.size() == oneValue) {
            // 单张图片
            picNumTv.setVisibility(View.GONE);
            oneIv.setVisibility(View.VISIBLE);
            two0Iv.setVisibility(View.GONE);
            twoIv.setVisibility(View.GONE);
            threeIv.setVisibility(View.GONE);
            threeLl.setVisibility(View.GONE);
            // A single picture gets all its corners rounded by 16dp.
            ImageLoader.load(imageList.get(0).fullPath).setCornerRadius(DensityUtils2.dp2px(16.0F)).into(oneIv);

        } else if (imageList.size() == 2) {
            // 2张图片，左右分布
            picNumTv.setVisibility(View.GONE);
            oneIv.setVisibility(View.GONE);
            two0Iv.setVisibility(View.VISIBLE);
            twoIv.setVisibility(View.VISIBLE);
            threeIv.setVisibility(View.GONE);
            threeLl.setVisibility(View.GONE);
            // The pair is split left and right, and each picture rounds only its outer side.
            ImageLoader.load(imageList.get(0).fullPath).setCorners(DensityUtils2.dp2px(16.0F), CornerType.LEFT).into(two0Iv);
            ImageLoader.load(imageList.get(1).fullPath).setCorners(DensityUtils2.dp2px(16.0F), CornerType.RIGHT).into(twoIv);

        } else if (imageList.size() >= 3) {
            // 3张及以上图片，左边1图，右边2图分布
            if (imageList.size() > 3) {
                // Only the first three pictures are shown, so the total is printed when more
                // exist; for example, five pictures show 5图.
                picNumTv.setVisibility(View.VISIBLE);
                picNumTv.setText(imageList.size() + "图");
            } else {
                //三张图时不显示图片个数
                picNumTv.setVisibility(View.GONE);
            }
            oneIv.setVisibility(View.GONE);
            two0Iv.setVisibility(View.GONE);
            twoIv.setVisibility(View.GONE);
            threeIv.setVisibility(View.VISIBLE);
            threeLl.setVisibility(View.VISIBLE);

            // The large left picture rounds its left corners; the two stacked right pictures round
            // top-right and bottom-right respectively.
            ImageLoader.load(imageList.get(0).fullPath).setCorners(DensityUtils2.dp2px(16.0F), CornerType.LEFT).into(threeIv);
            ImageLoader.load(imageList.get(1).fullPath).setCorners(DensityUtils2.dp2px(16.0F), CornerType.TOP_RIGHT).into(three1Iv);
            ImageLoader.load(imageList.get(2).fullPath).setCorners(DensityUtils2.dp2px(16.0F), CornerType.BOTTOM_RIGHT).into(three2Iv);
        }

        // The click handlers capture a copy of the list. Each handler opens the photo browser at
        // the index of the picture its slot shows; for example, the lower right slot of the
        // three-picture layout opens at index 2. Handlers for hidden slots are set too but cannot
        // be tapped while gone.
        final ArrayList<AttachmentPhoto> photoList = new ArrayList<>(imageList);
        oneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The browser is given an Activity, so taps from any other context are ignored,
                // tracking included.
                if (mContext instanceof Activity) {
                    PhotoBrowser.showPhotos((Activity) mContext, photoList, 0, true);
                    ClickTracker.track("chakandatu");
                }
            }
        });
        two0Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity) {
                    PhotoBrowser.showPhotos((Activity) mContext, photoList, 0, true);
                    ClickTracker.track("chakandatu");
                }
            }
        });
        twoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity) {
                    PhotoBrowser.showPhotos((Activity) mContext, photoList, 1, true);
                    ClickTracker.track("chakandatu");
                }
            }
        });
        threeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity) {
                    PhotoBrowser.showPhotos((Activity) mContext, photoList, 0, true);
                    ClickTracker.track("chakandatu");
                }
            }
        });
        three1Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity) {
                    PhotoBrowser.showPhotos((Activity) mContext, photoList, 1, true);
                    ClickTracker.track("chakandatu");
                }
            }
        });
        three2Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof Activity) {
                    PhotoBrowser.showPhotos((Activity) mContext, photoList, 2, true);
                    ClickTracker.track("chakandatu");
                }
            }
        });

    }

    /**
     * 设置头像昵称，发表时间
     */
    private void bindHeader(CommonRecyclerViewHolder holder, PostDetail detail) {
        if (detail == null || holder == null) return;

        ImageView ivUserImg = holder.getView(R.id.interaction_community_header_iv);
        ImageView ivUserHonor = holder.getView(R.id.interaction_community_header_icon_iv);
        ImageView ivOwner = holder.getView(R.id.interaction_community_header_owner_iv);
        LinearLayout llOwner = holder.getView(R.id.interaction_community_owner_ll);
        // 文字内容
        holder.setText(R.id.interaction_community_content_tv, detail.message);
        // 发表时间
        holder.setText(R.id.interaction_community_time_tv, detail.createTime);
        TextView textBadgeTV = holder.getView(R.id.interaction_community_name_tv);
        // 用户名,车主认证
        com.ralvadex.interactionbase.utils.UserInfoUtil.bindUserInfo(ivUserImg, ivUserHonor, detail.user, llOwner, ivOwner, textBadgeTV, "");

        // Only mode 1 links avatar, name and time to the author's home page. Each tap is ignored
        // when the post has no user or the context is not an Activity.
        if (mode == 1) {
            ivUserImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext instanceof Activity) {
                        if (detail.user != null) {
                            com.ralvadex.interactionbase.utils.PageJumpUtil.openUserHome((Activity) mContext, 1, detail.user.uid);
                        }
                    }
                }
            });
            holder.getView(R.id.interaction_community_name_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext instanceof Activity) {
                        if (detail.user != null) {
                            com.ralvadex.interactionbase.utils.PageJumpUtil.openUserHome((Activity) mContext, 1, detail.user.uid);
                        }
                    }
                }
            });
            holder.getView(R.id.interaction_community_time_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext instanceof Activity) {
                        if (detail.user != null) {
                            com.ralvadex.interactionbase.utils.PageJumpUtil.openUserHome((Activity) mContext, 1, detail.user.uid);
                        }
                    }
                }
            });
        }
    }

    /**
     * 绑定关注按钮
     */
    private void bindConcernButton(CommonRecyclerViewHolder concernHolder, final int position, final PostDetail detail) {
        final View concernFl = concernHolder.getView(R.id.forum_concern_fl);
        // In mode 0 the follow frame is hidden and no click handler is attached.
        if (mode == 0) {
            concernFl.setVisibility(View.GONE);
        } else {
            concernFl.setVisibility(View.VISIBLE);
            final TextView notAttention = concernHolder.getView(R.id.forum_not_attention);
            final ProgressBar progress = concernHolder.getView(R.id.forum_pb_sd);
            final ImageView hasAttention = concernHolder.getView(R.id.forum_has_attention);
            // Draws the current follow state before wiring the click, so a recycled holder shows
            // this post's state at once.
            updateConcernState(concernFl, notAttention, progress, hasAttention, detail);
            notAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null && detail.user != null) {
                        // followType -1 marks a pending request, which updateConcernState maps to
                        // the progress spinner. The listener then receives the position and author
                        // uid. The follow result is not written here; the row shows it once
                        // followType changes and the row is bound again.
                        detail.user.followType = -1;
                        updateConcernState(concernFl, notAttention, progress, hasAttention, detail);
                        actionListener.onConcernClick(position, detail.user.uid);
                    }
                }
            });
        }
    }

    /**
     * 绑定点赞/评论组件
     */

    private void bindActions(final CommonRecyclerViewHolder actionHolder, final int position, final PostDetail detail) {
        if (actionHolder == null || detail == null) {
            return;
        }
        // Zero counts show the words 点赞 or 评论 instead of 0; the last argument chooses which.
        setCountText(actionHolder, R.id.interaction_community_praise_tv, detail.likeNum, defaultType);
        setCountText(actionHolder, R.id.interaction_community_comment_tv, detail.repliesNum, oneValue);

        actionHolder.getView(R.id.interaction_community_comment_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // A comment tap only reports to the listener; nothing on the row changes.
                    actionListener.onCommentClick(position, detail.id, detail.repliesNum, detail);
                }
            }
        });

        actionHolder.getView(R.id.interaction_community_praise_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking works one way only: a post already liked ignores further taps. The row
                // updates before the listener hears of it; for example, likeNum 9 shows 10 at once
                // and becomes 10 in the model. Status 1 is sent, with uid 0 when the post has no
                // user.
                if (!detail.liked) {
                    PhotoBrowser.playPraiseAnimation(mContext, actionHolder.getView(R.id.interaction_community_praise_tv));
                    setPraiseDrawable(actionHolder, R.id.interaction_community_praise_tv, true);
                    detail.liked = true;
                    setCountText(actionHolder, R.id.interaction_community_praise_tv, detail.likeNum + 1, defaultType);
                    detail.likeNum += 1;
                    if (actionListener != null) {
                        actionListener.onPraiseClick(position, detail.id, 1, detail.user != null ? detail.user.uid : 0);
                    }
                }
            }
        });
        // 底部点赞评论复用
        setPraiseDrawable(actionHolder, R.id.interaction_community_praise_tv, detail.liked);
    }

    /**
     * Counts below 10000 are printed as they are. Larger counts are divided by 10000 and rounded
     * up to one decimal, a trailing .0 is dropped, and 万 is appended. For example, 12345 becomes
     * 1.2345, rounds to 1.3 and prints 1.3万, while 20000 gives 2.0 and prints 2万. Because rounding
     * goes upward, 10001 shows 1.1万.
     */
    private String formatCount(int count) {
        if (count >= 10000) {
            BigDecimal bigDecimal = BigDecimal.valueOf(count, 4).setScale(1, BigDecimal.ROUND_UP);
            String doubleString = String.valueOf(bigDecimal.doubleValue());
            if (doubleString.endsWith(".0")) {
                doubleString = doubleString.replace(".0", "");
            }
            return doubleString + "万";
        } else {
            return count + "";
        }
    }


    /**
     * Only the first payload is inspected; unless it is the CONCERN_ACTION string, the call
     * returns without binding anything. For a post row, the follow frame is redrawn from the
     * PostDetail found through getDataPosition, and the rest of the row is left as it was.
     */
    public void bindPayloads(CommonRecyclerViewHolder holder, int position, List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            if (!(payloads.get(0) instanceof String) || !CONCERN_ACTION.equals(payloads.get(0)))
                return;
            // 只做了关注状态的局部刷新
            if (holder.getItemViewType() == postType) {
                View concernFl = holder.getView(R.id.forum_concern_fl);
                TextView notAttention = holder.getView(R.id.forum_not_attention);
                ProgressBar progress = holder.getView(R.id.forum_pb_sd);
                ImageView hasAttention = holder.getView(R.id.forum_has_attention);
                updateConcernState(concernFl, notAttention, progress, hasAttention, this.mDataList.get(getDataPosition(position)));
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    private void updateConcernState(final View concernFl, final TextView notAttention, final ProgressBar progress, final ImageView hasAttention, final PostDetail detail) {
        // A post without a user is treated as not followed.
        final int concernStatus = detail.user == null ? 0 : detail.user.followType;
        // Tagging the frame with the bound post lets the delayed tasks below check that a recycled
        // view still shows the same post before touching it.
        concernFl.setTag(R.id.forum_concern_fl, detail);
        int clickConcern = detail.clickConcern;
        // State 0 shows the clickable follow button and state 1 means followed. Any other value,
        // such as the -1 set on click, shows the spinner.
        if (concernStatus == 0) {
            concernFl.setVisibility(View.VISIBLE);
            notAttention.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            hasAttention.setVisibility(View.GONE);
            notAttention.setEnabled(true);
        } else if (concernStatus == 1) {
            notAttention.setEnabled(false);
            notAttention.setVisibility(View.GONE);
            // After a tap-driven follow (clickConcern 1), the frame stays for one second before
            // hiding; otherwise it hides as soon as the posted task runs. clickConcern is reset,
            // so a later rebind hides the frame without waiting.
            concernFl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    detail.clickConcern = 0;
                    if (concernFl.getTag(R.id.forum_concern_fl) == detail) {
                        concernFl.setVisibility(View.GONE);
                    }
                }
            }, clickConcern == 1 ? 1000 : 0);

            // At 200ms the spinner gives way to the followed icon. With clickConcern 1, the icon
            // is visible for about 800ms before the frame disappears.
            concernFl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (concernFl.getTag(R.id.forum_concern_fl) == detail) {
                        hasAttention.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                    }
                }
            }, 200);
        } else {
            concernFl.setVisibility(View.VISIBLE);
            notAttention.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
            hasAttention.setVisibility(View.GONE);
            notAttention.setEnabled(false);
        }
    }

    /**
     * Swaps the left compound drawable between the pressed and unpressed praise icons; the other
     * three drawable sides are cleared by the zeros.
     */
    private void setPraiseDrawable(CommonRecyclerViewHolder holder, int resId, boolean liked) {
        TextView textView = holder.getView(resId);
        if (liked) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.interaction_base_common_praise_pressed, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.interaction_base_common_praise_unpress, 0, 0, 0);
        }
    }

    /**
     * Without a listener, follow, comment and apply taps do nothing, while like taps still update
     * the row locally.
     */
    public void setOnActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * A reply value of 0 selects the like label 点赞 and any other value selects the comment label
     * 评论; the label replaces only a zero count.
     */
    private void setCountText(CommonRecyclerViewHolder holder, int resId, int count, int reply) {
        holder.setText(resId, count == 0 ? (reply == 0 ? "点赞" : "评论") : formatCount(count));
    }

    /**
     * Callbacks for row taps; position is the adapter position captured when the row was last
     * bound.
     */
    public interface OnItemActionListener {
        void onConcernClick(int position, int targetUserId);

        void onPraiseClick(int position, String postId, int status, int targetUserId);

        void onCommentClick(int position, String postId, int replyCont, PostDetail detail);

        void onApplyClick();
    }
}
