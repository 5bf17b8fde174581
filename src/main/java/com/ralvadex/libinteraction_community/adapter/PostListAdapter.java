/*
 * Shows community posts in a RecyclerView and also handles two single-row states: an empty
 * placeholder and a row for applying to open the feature. Posts arrive through setPosts or
 * appendPosts, or are replaced by showEmpty or showOpenStatus. getViewType reads each PostDetail's
 * type field, createHolder inflates and sizes the layout, and bindPostItem hands post rows to the
 * section binders. The mode passed to the constructor controls whether header clicks open the user
 * page and whether the follow control is shown. User actions go to a single PostActionListener,
 * while praise and follow also change the bound PostDetail directly so that a later rebind shows
 * the new state.
 */
package com.ralvadex.libinteraction_community.adapter;

import common.CommunityNavigator;
import common.ShareBuilder;
import com.ralvadex.interactionbase.utils.UserViewBinder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_community.R;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.ralvadex.libinteraction_community.model.PostDetail;
import com.ralvadex.libinteraction_community.utils.ConcernViewHelper;
import com.ralvadex.libinteraction_community.utils.PostActions;
import com.ralvadex.libshare.model.StaticsInfo;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PostListAdapter extends CommonRecycleViewAdapter<PostDetail> {
    /**
     * MODE_VIEWER hides the follow control and sets no header click listeners. MODE_OWNER shows
     * the follow control and makes the avatar, name and time open the author's page.
     */
    public static final int MODE_VIEWER = 0;
    public static final int MODE_OWNER = 1;
    public static final String CONCERN_ACTION_PAYLOAD = "concernAction";

    private int mode;
    /**
     * Width in pixels of the post content area: the screen width minus 40dp. createHolder derives
     * the photo area's size from it once per holder.
     */
    private final int contentWidth;
    /**
     * The TYPE_ constants do two jobs: they mark placeholder PostDetail entries through their type
     * field, and they are returned as RecyclerView view types. Any entry whose type matches
     * neither placeholder constant is drawn as a post.
     */
    public static int TYPE_EMPTY = 50007;
    public static int TYPE_POST = 50008;
    public static int TYPE_OPEN_STATUS = 50009;
    /**
     * May be null. Every callback site checks it first, so clicks are dropped until setListener is
     * called.
     */
    private PostActionListener listener;

    public PostListAdapter(Context context, List<PostDetail> posts, int mode) {
        super(context, posts);
        this.mode = mode;
        // Computed once here, so a later change in screen width does not resize the photo area of
        // holders created afterwards.
        contentWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(40);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Placeholder view types get their own layouts. Every other view type, including
        // TYPE_POST, falls through to the post item layout.
        if (viewType == TYPE_EMPTY) {
            return R.layout.interaction_community_empty_item;
        }
        if (viewType == TYPE_OPEN_STATUS) {
            return R.layout.interaction_community_open_status_layout;
        }
        return R.layout.interaction_community_person_post_item;
    }

    public void setPosts(List<PostDetail> posts) {
        // Only the list reference is replaced; no notify call is made here, so refreshing the view
        // is left to the caller.
        this.dataList = posts;
    }

    public void appendPosts(List<PostDetail> posts) {
        // A null or empty page is ignored. Otherwise the posts are filtered against the current
        // list and appended; like setPosts, this does not call notify.
        if (!CollectionUtils.isEmpty(posts)) {
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            dataList.addAll(removeDuplicates(dataList, posts));
        }

    }

    /**
     * Removes from current, in place, every post whose id equals the id of a post in source, then
     * returns that same current list. For example, with source ids [a, b] and current ids [b, c],
     * current becomes [c]. Duplicates inside current itself are kept. If either list is empty,
     * current is returned unchanged.
     */
    public List<PostDetail> removeDuplicates(List<PostDetail> source, List<PostDetail> current) {
        if (CollectionUtils.isEmpty(source) || CollectionUtils.isEmpty(current)) {
            return current;
        }
        for (PostDetail s : source) {
            // A fresh iterator is made for each source post, and removal goes through it, so
            // current can shrink during the scan without a ConcurrentModificationException. The
            // cost is source size times current size.
            Iterator<PostDetail> iterator = current.iterator();
            while (iterator.hasNext()) {
                PostDetail p = iterator.next();
                if (StringUtils.isEqual(s.id, p.id)) {
                    iterator.remove();
                }
            }
        }
        return current;
    }

    /**
     * Replaces all rows with one placeholder entry of type TYPE_EMPTY, so getViewType maps it to
     * the empty layout and bindPostItem returns without binding anything.
     */
    public void showEmpty() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        PostDetail emptyData = new PostDetail();
        emptyData.type = TYPE_EMPTY;
        dataList.add(emptyData);
        notifyDataSetChanged();
    }


    /**
     * Replaces all rows with one TYPE_OPEN_STATUS entry. The status is carried in voteStatus,
     * which bindPostItem reads to choose between the disabled label and the clickable apply
     * button.
     */
    public void showOpenStatus(boolean status) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        PostDetail emptyData = new PostDetail();
        emptyData.voteStatus = status;
        emptyData.type = TYPE_OPEN_STATUS;
        dataList.add(emptyData);
        notifyDataSetChanged();
    }

    @Override
    public int getViewType(int position) {
        // Reads dataList directly by position, so position must be a valid index into dataList.
        if (dataList.get(position).type == TYPE_EMPTY) {
            return TYPE_EMPTY;
        }
        if (dataList.get(position).type == TYPE_OPEN_STATUS) {
            return TYPE_OPEN_STATUS;
        }
        return TYPE_POST;
    }

    @Override
    public void bindPostItem(CommonRecyclerViewHolder holder, int position, PostDetail postDetail) {
        if (holder.getItemViewType() == TYPE_EMPTY) {
            return;
        }
        if (holder.getItemViewType() == TYPE_OPEN_STATUS) {
            TextView tvStatus = holder.getView(R.id.interaction_community_tv_status);
            // true shows a disabled label with no new click listener. false enables the label and
            // forwards taps to onOpenStatusClick.
            if (postDetail.voteStatus) {
                tvStatus.setEnabled(false);
                tvStatus.setText("已申请");
            } else {
                tvStatus.setEnabled(true);
                tvStatus.setText("申请开通");
                tvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onOpenStatusClick();
                        }
                    }
                });
            }
            return;
        }
        if (holder.getItemViewType() == TYPE_POST) {
            // Each section binder redraws its views from postDetail, because holders are reused
            // between posts and must not keep values from an earlier row.
            bindPraiseAndComment(holder, position, postDetail);
            bindHeader(holder, postDetail);
            bindPhotos(holder, postDetail);
            bindRecommendStamp(holder, postDetail);
            bindShareButton(holder, postDetail);
            bindConcern(holder, position, postDetail);
        }
    }

    private void bindShareButton(CommonRecyclerViewHolder holder, final PostDetail postDetail) {
        View shareTv = holder.getView(R.id.interaction_community_share_tv);
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share sheet gets the post's picture, link and message, plus statistics info
                // carrying the post id and the "post" kind. The context is cast to Activity
                // without a check, unlike the photo and header handlers.
                ShareBuilder.create()
                        .content("蓝途社区  一起车.生活")
                        .imgUrl(postDetail.sharePic)
                        .link(postDetail.shareUrl)
                        .title(postDetail.message)
                        .staticsInfo(new StaticsInfo(postDetail.id, "post"))
                        .excute((Activity) context);
            }
        });
    }

    private void bindRecommendStamp(CommonRecyclerViewHolder holder, final PostDetail postDetail) {
        ImageView stampIv = holder.getView(R.id.interaction_community_recommend_iv);
        // recommend takes priority over digest. If both are set, only the recommend stamp appears;
        // if neither is set, the stamp view is hidden.
        if (postDetail.recommend) {
            stampIv.setImageResource(R.drawable.interaction_base_tuijian_stamp);
            stampIv.setVisibility(View.VISIBLE);
        } else if (postDetail.digest) {
            stampIv.setImageResource(R.drawable.interaction_base_essence_stamp);
            stampIv.setVisibility(View.VISIBLE);
        } else {
            stampIv.setVisibility(View.GONE);
        }
    }

    @Override
    public CommonRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        CommonRecyclerViewHolder holder = new CommonRecyclerViewHolder(inflater.inflate(getLayoutId(viewType),
                parent, false));

        // Only post layouts have the photo views. Placeholder layouts skip this sizing, because
        // getView for these ids would find nothing there.
        if (viewType == TYPE_POST) {
            // The photo frame gets a 16:9 height, and the three-photo column gets half that height
            // as its width. For example, a content width of 960px gives a height of 540px and a
            // column width of 270px.
            int onePicSize = contentWidth * 9 / 16;
            View photoFl = holder.getView(R.id.interaction_community_photo_fl);
            ViewGroup.LayoutParams params = photoFl.getLayoutParams();
            params.height = onePicSize;
            photoFl.setLayoutParams(params);

            View llThree = holder.getView(R.id.interaction_community_three_ll);
            ViewGroup.LayoutParams llParams = llThree.getLayoutParams();
            llParams.width = onePicSize / 2;
            llThree.setLayoutParams(llParams);
        }
        return holder;
    }

    private void bindPhotos(CommonRecyclerViewHolder holder, final PostDetail postDetail) {
        if (postDetail == null || holder == null) {
            return;
        }
        final List<AttachmentPhoto> pics = postDetail.attachment;
        final FrameLayout photoFl = holder.getView(R.id.interaction_community_photo_fl);
        // With no attachments the whole photo frame is hidden and no click listeners are set, so
        // the method returns early.
        if (pics == null || pics.size() == 0) {
            photoFl.setVisibility(View.GONE);
            return;
        }
        TextView picNumTv = holder.getView(R.id.interaction_community_pic_num_tv);
        ImageView oneIv = holder.getView(R.id.interaction_community_one_iv);

        ImageView twoIv11 = holder.getView(R.id.interaction_community_two_0_iv);
        ImageView twoIv12 = holder.getView(R.id.interaction_community_two_iv);

        LinearLayout threeLl = holder.getView(R.id.interaction_community_three_ll);
        ImageView threeIv11 = holder.getView(R.id.interaction_community_three_iv);
        ImageView threeIv21 = holder.getView(R.id.interaction_community_three_1_iv);
        ImageView threeIv22 = holder.getView(R.id.interaction_community_three_2_iv);

        photoFl.setVisibility(View.VISIBLE);
        // Exactly one layout group is made visible for each count: one large image, two
        // side-by-side images, or one image beside a stacked pair. The others are set to GONE so a
        // reused holder shows none of them.
        if (pics.size() == 1) {
            picNumTv.setVisibility(View.GONE);
            oneIv.setVisibility(View.VISIBLE);

            twoIv11.setVisibility(View.GONE);
            twoIv12.setVisibility(View.GONE);

            threeIv11.setVisibility(View.GONE);
            threeLl.setVisibility(View.GONE);

            ImageLoader.load(pics.get(0).fullPath).setCornerRadius(DensityUtils2.dp2px(16))
                    .into(oneIv);
        } else if (pics.size() == 2) {
            picNumTv.setVisibility(View.GONE);
            oneIv.setVisibility(View.GONE);

            twoIv11.setVisibility(View.VISIBLE);
            twoIv12.setVisibility(View.VISIBLE);

            threeIv11.setVisibility(View.GONE);
            threeLl.setVisibility(View.GONE);

            // The left and right corner types make the two images together look like one rounded
            // block.
            ImageLoader.load(pics.get(0).fullPath)
                    .setCorners(DensityUtils2.dp2px(16), CornerType.LEFT)
                    .into(twoIv11);

            ImageLoader.load(pics.get(1).fullPath)
                    .setCorners(DensityUtils2.dp2px(16), CornerType.RIGHT)
                    .into(twoIv12);

        } else if (pics.size() >= 3) {
            // Only the first three photos are shown. Above three, the count label shows the total;
            // for example, 5 attachments show "5" followed by the count suffix.
            if (pics.size() > 3) {
                picNumTv.setVisibility(View.VISIBLE);
                picNumTv.setText(pics.size() + "图");
            } else {
                picNumTv.setVisibility(View.GONE);
            }
            oneIv.setVisibility(View.GONE);

            twoIv11.setVisibility(View.GONE);
            twoIv12.setVisibility(View.GONE);

            threeIv11.setVisibility(View.VISIBLE);
            threeLl.setVisibility(View.VISIBLE);


            ImageLoader.load(pics.get(0).fullPath)
                    .setCorners(DensityUtils2.dp2px(16), CornerType.LEFT)
                    .into(threeIv11);

            ImageLoader.load(pics.get(1).fullPath)
                    .setCorners(DensityUtils2.dp2px(16), CornerType.TOP_RIGHT)
                    .into(threeIv21);

            ImageLoader.load(pics.get(2).fullPath)
                    .setCorners(DensityUtils2.dp2px(16), CornerType.BOTTOM_RIGHT)
                    .into(threeIv22);


        }
        // The ArrayList constructor copies the list, so the photo browser gets a snapshot of the
        // attachments taken at bind time.
        final ArrayList<AttachmentPhoto> photos = new ArrayList<>(pics);
        // Listeners are set on all six image views whatever the count; GONE views get no taps.
        // Each view opens the browser at the index of the photo it shows, but only when the
        // context is an Activity.
        oneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ConcernViewHelper.openPhotoBrowser((Activity) context,
                            photos, 0, true);
                    PostActions.trackEvent("chakandatu");
                }
            }
        });
        twoIv11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ConcernViewHelper.openPhotoBrowser((Activity) context,
                            photos, 0, true);
                    PostActions.trackEvent("chakandatu");
                }
            }
        });
        twoIv12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ConcernViewHelper.openPhotoBrowser((Activity) context,
                            photos, 1, true);
                    PostActions.trackEvent("chakandatu");
                }
            }
        });

        threeIv11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ConcernViewHelper.openPhotoBrowser((Activity) context,
                            photos, 0, true);
                    PostActions.trackEvent("chakandatu");
                }
            }
        });
        threeIv21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ConcernViewHelper.openPhotoBrowser((Activity) context,
                            photos, 1, true);
                    PostActions.trackEvent("chakandatu");
                }
            }
        });
        threeIv22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ConcernViewHelper.openPhotoBrowser((Activity) context,
                            photos, 2, true);
                    PostActions.trackEvent("chakandatu");
                }
            }
        });

    }

    private void bindHeader(CommonRecyclerViewHolder holder, final PostDetail postDetail) {
        if (postDetail == null || holder == null) {
            return;
        }
        ImageView headerIv = holder.getView(R.id.interaction_community_header_iv);
        ImageView vipIv = holder.getView(R.id.interaction_community_header_icon_iv);
        ImageView badgeIv = holder.getView(R.id.interaction_community_header_owner_iv);
        LinearLayout ownerLl = holder.getView(R.id.interaction_community_owner_ll);
        // The text fields are set before the user binding, and they are refreshed on every bind
        // whatever the mode.
        holder.setText(R.id.interaction_community_content_tv, postDetail.message);
        holder.setText(R.id.interaction_community_time_tv, postDetail.createTime);
        TextView nameTv = holder.getView(R.id.interaction_community_name_tv);
        UserViewBinder.bindUser(headerIv, vipIv, postDetail.user, ownerLl,
                badgeIv, nameTv, "蓝途编辑");
        // Listeners are only set in MODE_OWNER. All three targets open the user page for
        // postDetail.user.uid and do nothing when the post has no user.
        if (mode == MODE_OWNER) {
            headerIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof Activity && postDetail.user != null) {
                        CommunityNavigator.openUserPage((Activity) context, 1,
                                postDetail.user.uid);
                    }
                }
            });
            holder.getView(R.id.interaction_community_name_tv)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (context instanceof Activity && postDetail.user != null) {
                                CommunityNavigator.openUserPage((Activity) context, 1,
                                        postDetail.user.uid);
                            }
                        }
                    });
            holder.getView(R.id.interaction_community_time_tv)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (context instanceof Activity && postDetail.user != null) {
                                CommunityNavigator.openUserPage((Activity) context, 1,
                                        postDetail.user.uid);
                            }
                        }
                    });
        }
    }

    private void bindConcern(CommonRecyclerViewHolder holder, int
            position, final PostDetail postDetail) {
        final View concernFl = holder.getView(R.id.interaction_community_concern_fl);
        // In MODE_VIEWER the whole follow frame is hidden and no follow listener is set.
        if (mode == MODE_VIEWER) {
            concernFl.setVisibility(View.GONE);
        } else {
            concernFl.setVisibility(View.VISIBLE);
            final TextView notAttentionTv = holder.getView(R.id.interaction_community_not_attention);
            final ProgressBar progressBar = holder.getView(R.id.interaction_community_pb_sd);
            final ImageView hasAttentionCV = holder.getView(R.id.interaction_community_has_attention);
            // Shows the current follow state straight away, with no delay for the tag check to
            // handle, because the frame's tag is set to this post first.
            updateConcernState(concernFl, notAttentionTv, progressBar, hasAttentionCV, postDetail);
            // position is copied into a final local so the anonymous listener can capture it. It
            // is the bind-time position and is not updated if rows move later.
            final int positionCopy = position;
            notAttentionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (postDetail.user != null) {
                            // change to pending state
                            postDetail.user.followType = -1;
                            updateConcernState(concernFl, notAttentionTv, progressBar, hasAttentionCV, postDetail);
                            listener.onConcernClick(positionCopy, postDetail.user.uid);
                        }
                    }
                }
            });
        }
    }

    private void bindPraiseAndComment(final CommonRecyclerViewHolder holder,
                                      final int position,
                                      final PostDetail postDetail) {
        if (holder == null || postDetail == null) {
            return;
        }
        // Type 0 selects the praise placeholder word and type 1 the comment word, which are used
        // when the count is zero.
        setCountText(holder, R.id.interaction_community_praise_tv, postDetail.likeNum, 0);
        setCountText(holder, R.id.interaction_community_comment_tv, postDetail.repliesNum, 1);
        holder.getView(R.id.interaction_community_comment_tv)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCommentClick(position,
                                    postDetail.id, postDetail.repliesNum,
                                    postDetail);
                        }
                    }
                });
        holder.getView(R.id.interaction_community_praise_tv)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the like direction is handled; tapping an already-liked post does
                        // nothing. The icon, the text and likeNum are updated before the listener
                        // call, and status 1 with a uid of 0 is sent when the post has no user.
                        if (!postDetail.isLiked) {
                            //if close,we need to open animation
                            View praiseTv = holder.getView(R.id.interaction_community_praise_tv);
                            ConcernViewHelper.playPraiseAnimation(context, praiseTv);
                            setPraiseIcon(holder, R.id.interaction_community_praise_tv, true);
                            postDetail.isLiked = true;
                            // The text is drawn from likeNum + 1 before likeNum is stored. For
                            // example, likeNum 9 shows "9"; after a tap it shows "10" and likeNum
                            // becomes 10.
                            setCountText(holder, R.id.interaction_community_praise_tv, postDetail.likeNum + 1, 0);
                            postDetail.likeNum = postDetail.likeNum + 1;
                            if (listener != null) {
                                listener.onPraiseClick(position,
                                        postDetail.id, 1, postDetail.user != null ? postDetail.user.uid : 0);
                            }
                        }
                    }
                });
        // The icon is set from the current isLiked on every bind, so a reused holder does not keep
        // the pressed icon from another post.
        setPraiseIcon(holder, R.id.interaction_community_praise_tv, postDetail.isLiked);
    }

    private void setPraiseIcon(CommonRecyclerViewHolder holder, int resId, boolean isLiked) {
        View praiseTv = holder.getView(resId);
        // The cast assumes the praise view is a TextView, because compound drawables are only
        // available on TextView.
        TextView textView = (TextView) praiseTv;
        if (isLiked) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.interaction_base_common_praise_pressed, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.interaction_base_common_praise_unpress, 0, 0, 0);
        }
    }

    private void setCountText(CommonRecyclerViewHolder holder, int resId, int count, int type) {
        String countText = "";
        // Zero shows a word instead of a number: the praise word for type 0, and the comment word
        // for any other type.
        if (count == 0) {
            if (type == 0) {
                countText = "点赞";
            } else {
                countText = "评论";
            }
        } else {
            countText = formatCount(count);
        }
        holder.setText(resId, countText);
    }

    private String formatCount(int count) {
        String result = "";
        // Counts from 10000 up are shown in units of ten thousand with one decimal place, rounded
        // up. For example, 12345 gives 1.2345, which becomes 1.3, then "1.3" with the suffix.
        // 10000 gives "1.0", and the trailing ".0" is removed to give "1". Smaller counts, such as
        // 9999, are shown as plain digits.
        if (count >= 10000) {
            String countStr = String.valueOf(BigDecimal.valueOf(count, 4)
                    .setScale(1, BigDecimal.ROUND_UP).doubleValue());
            if (countStr.endsWith(".0")) {
                countStr = countStr.replace(".0", "");
            }
            result = countStr + "万";
        } else {
            result += count;
        }
        return result;
    }

    private void updateConcernState(final View contentFl, final TextView followTv, final ProgressBar progressBar,
                                    final ImageView hasFollowCiv, final PostDetail info) {
        // A missing user counts as not followed (0). Any value other than 0 or 1, such as the -1
        // set on click, falls to the last branch, which shows the spinner.
        int follow = info.user == null ? 0 : info.user.followType;
        // The frame's tag records which post it shows now. The delayed runnables below compare
        // against this tag and skip their change if the holder has since been bound to another
        // post.
        contentFl.setTag(R.id.interaction_community_concern_fl, info);
        final int click = info.clickConcern;
        if (follow == 0) {
            contentFl.setVisibility(View.VISIBLE);
            followTv.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            hasFollowCiv.setVisibility(View.GONE);
            followTv.setEnabled(true);
        } else if (follow == 1) {
            followTv.setEnabled(false);
            followTv.setVisibility(View.GONE);
            // When the follow was just made by a click (clickConcern 1), the frame stays visible
            // for 1000ms before it is hidden; otherwise it is hidden at once. clickConcern is
            // reset to 0 so a later rebind hides the frame with no delay.
            contentFl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    info.clickConcern = 0;
                    if (contentFl.getTag(R.id.interaction_community_concern_fl) == info) {
                        contentFl.setVisibility(View.GONE);
                    }
                }
            }, click == 1 ? 1000 : 0);
            // After 200ms the followed icon replaces the spinner. This runs before the 1000ms
            // hide, so a fresh follow briefly shows the icon.
            contentFl.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (contentFl.getTag(R.id.interaction_community_concern_fl) == info) {
                        hasFollowCiv.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }, 200);
        } else {
            contentFl.setVisibility(View.VISIBLE);
            followTv.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            hasFollowCiv.setVisibility(View.GONE);
            followTv.setEnabled(false);
        }
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position, List<Object> payloads) {
        // A bind with no payload does a full rebind through the base adapter. A bind with payloads
        // only reacts when the first payload is CONCERN_ACTION_PAYLOAD on a post row, and then
        // refreshes just the follow area. Other payloads leave the row unchanged.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            if (payloads.get(0) instanceof String) {
                if (CONCERN_ACTION_PAYLOAD.equals((String) payloads.get(0)) &&
                        holder.getItemViewType() == TYPE_POST) {
                    updateConcernState(holder.getView(R.id.interaction_community_concern_fl),
                            (TextView) holder.getView(R.id.interaction_community_not_attention),
                            (ProgressBar) holder.getView(R.id.interaction_community_pb_sd),
                            (ImageView) holder.getView(R.id.interaction_community_has_attention),
                            dataList.get(getDataPosition(position)));
                }
            }
        }
    }

    public void setListener(PostActionListener listener) {
        // The listener can be replaced or cleared at any time. Handlers read the field when a
        // click happens, so a listener set after binding still receives events.
        this.listener = listener;
    }

    public interface PostActionListener {
        /**
         * uid is the post author's id, and position is the adapter position captured at bind time.
         */
        void onConcernClick(int position, int uid);

        /**
         * status is always 1 in this adapter, because only the like direction is sent. uid is 0
         * when the post has no user.
         */
        void onPraiseClick(int position, String id, int status, int uid);

        void onCommentClick(int position, String id, int commentCount,
                            PostDetail postDetail);

        /**
         * Called only from the open-status row, and only when voteStatus is false.
         */
        void onOpenStatusClick();


    }

}
