/*
 * Drives a forum feed with two row kinds. ForumListTopBean items (stateType 0) show an icon and a
 * title. ForumListTwoBean items (stateType 1) show a full post: header, content, images and an
 * action bar. getListState sums flags for which state types are present, and setItems and
 * refreshItems use that sum to decide how new items merge with the ones already held. Praise and
 * share clicks read the PostDetail the row was bound with, and a praise click also updates it in
 * place; comment and praise clicks are passed to a ForumActionListener. A "replylist" payload
 * rebinds only the action bar instead of the whole row.
 */
package com.ralvadex.interaction.forum.adapter;

import common.LoginGate;
import common.ShareBuilder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interactionbase.model.AttachmentPhoto;
import com.ralvadex.interaction.forum.model.ForumListTopBean;
import com.ralvadex.interaction.forum.model.ForumListTwoBean;
import com.ralvadex.interaction.forum.model.IForumListModel;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interaction.forum.utils.AspectRatioUtils;
import com.ralvadex.interaction.forum.utils.DensityUtils;
import com.ralvadex.interaction.forum.utils.PostTitleUtils;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libshare.model.ShareRequest;
import com.ralvadex.libshare.model.StaticsInfo;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.glide.CornerType;
import com.drarono.root.image.ImageLoader;
import com.drarono.viewmodel.user.model.User;

import java.util.ArrayList;
import java.util.List;

public class ForumListAdapterNo extends CommonRecycleViewAdapter {
    /**
     * Payload string checked in bindPayload. Notifying with it rebinds only the praise, comment
     * and share area of a row.
     */
    public static final String PAYLOAD_REPLY_LIST = "replylist";
    /**
     * These view type ids are chosen in getItemViewType from each item's stateType, and
     * getLayoutId maps them to layouts.
     */
    private static final int VIEW_TYPE_TOP_ITEM = 1001;
    private static final int VIEW_TYPE_TWO_ITEM = 1002;
    private ForumActionListener actionListener;

    public ForumListAdapterNo(Context context, List list) {
        super(context, list);
    }


    /**
     * Binds a row only when its view type and its model class agree. If a type-1001 row holds a
     * ForumListTwoBean, or the reverse, the row is left unbound.
     */
    public void bindModel(CommonRecyclerViewHolder holder, int position, IForumListModel model) {
        if (holder.getItemViewType() == VIEW_TYPE_TOP_ITEM) {
            if (model instanceof ForumListTopBean) {
                bindTopBean(holder, position, model);
            }
        } else if (holder.getItemViewType() == VIEW_TYPE_TWO_ITEM) {
            if (model instanceof ForumListTwoBean) {
                bindTwoBean(holder, position, (ForumListTwoBean) model);
            }
        }
    }

    public void bindTopBean(CommonRecyclerViewHolder holder, int position, IForumListModel model) {
        ForumListTopBean topItemBean = (ForumListTopBean) model;
        PostDetail topDetail = topItemBean.detail;
        if (topDetail != null) {
            ImageView iv_one = (ImageView) holder.getView(R.id.forum_iv_one);
            // Type 1 and type 0 each pick a different icon. Any other type leaves the recycled
            // icon unchanged.
            if (topItemBean.type == 1) {
                iv_one.setImageResource(R.drawable.interaction_forum_ico_quanzhan);
            } else if (((ForumListTopBean) model).type == 0) {
                iv_one.setImageResource(R.drawable.interaction_forum_ico_top);
            }
            TextView tv_two = (TextView) holder.getView(R.id.forum_tv_two);
            tv_two.setText(topDetail.title);
        }
    }

    public void bindTwoBean(final CommonRecyclerViewHolder holder, final int position, ForumListTwoBean twoItemBean) {
        final PostDetail detail = twoItemBean.detail;
        // A null detail leaves the whole row as the recycled view last showed it.
        if (detail != null) {
            bindHeader(mContext, holder, detail);
            bindContent(mContext, holder, detail);
            bindImages(mContext, holder, detail);
            bindActions(position, mContext, actionListener, holder, detail);
        }
    }

    /**
     * headName is the fallback name, used when there is no user or the user's showname is empty.
     * Role badges are checked in order: yicheauthor, organization, yicheaccount. The first one
     * with state 1 sets the icon. For example, a user with organization.state 1 and
     * yicheaccount.state 1 gets the blue icon.
     */
    public void bindUserInfo(ImageView head, ImageView vipIcon, User user, LinearLayout carLayout, ImageView carIcon, TextView name, String headName) {
        if (user == null) {
            // For a missing user, the avatar is loaded from an empty path so the recycled view
            // does not keep the previous user's picture.
            ImageLoader.load("").setCircleCrop(true).into(head);
            vipIcon.setVisibility(View.GONE);
            carLayout.setVisibility(View.GONE);
            name.setText(headName);
        } else {
            String username = user.showname;
            name.setText(TextUtils.isEmpty(username) ? headName : username);
            ImageLoader.load(AspectRatioUtils.formatAvatarUrl(user.avatarpath)).setCircleCrop(true).into(head);
            if (user.roles != null) {
                // The car row shows only when car identification is present, has a default car,
                // and has state 1. The brand logo URL is built from the default car's
                // masterbrandid.
                if (user.roles.caridentification != null && user.roles.caridentification.defaultcar != null && user.roles.caridentification.state == 1) {
                    carLayout.setVisibility(View.VISIBLE);
                    if (user.roles.caridentification.defaultcar != null) {
                        ImageLoader.load(AspectRatioUtils.formatBrandLogoUrl(user.roles.caridentification.defaultcar.masterbrandid + "")).into(carIcon);
                    }
                } else {
                    carLayout.setVisibility(View.GONE);
                }
                if (user.roles.yicheauthor != null && user.roles.yicheauthor.state == 1) {
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo);
                } else if (user.roles.organization != null && user.roles.organization.state == 1) {
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageResource(R.drawable.interaction_base_user_blue_vip_icon);
                } else if (user.roles.yicheaccount != null && user.roles.yicheaccount.state == 1) {
                    vipIcon.setVisibility(View.VISIBLE);
                    vipIcon.setImageResource(R.drawable.interaction_base_user_yellow_vip_icon);
                } else {
                    vipIcon.setVisibility(View.GONE);
                }
            } else {
                carLayout.setVisibility(View.GONE);
                vipIcon.setVisibility(View.GONE);
            }
        }
    }

    public void bindHeader(final Context context, CommonRecyclerViewHolder holder, final PostDetail detail) {
        final User user = detail.user;
        // Passes "" as the fallback, so a post with no user or an empty showname shows a blank
        // nickname.
        bindUserInfo((ImageView) holder.getView(R.id.forum_iv_head), (ImageView) holder.getView(R.id.forum_iv_vip_icon), user, (LinearLayout) holder.getView(R.id.forum_car_layout), (ImageView) holder.getView(R.id.forum_car_image), (TextView) holder.getView(R.id.forum_tv_nick_name), "");
        TextView publish_time = (TextView) holder.getView(R.id.forum_tv_publish_time);
        String createTime = detail.createTime;
        if (!TextUtils.isEmpty(createTime)) {
            publish_time.setVisibility(View.VISIBLE);
            // Only the part before the first space is shown. A value such as "A B" displays "A",
            // and a value without a space is shown whole.
            if (createTime.contains(" ")) {
                publish_time.setText(createTime.split(" ")[0]);
            } else {
                publish_time.setText(createTime);
            }
        } else {
            publish_time.setVisibility(View.GONE);
        }
        holder.getView(R.id.forum_iv_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The user page opens only when the post's source is not "1", the user is known,
                // and the context is an Activity, because the call needs an Activity. The avatar
                // and the inner user area share this rule.
                if (!("1".equals(detail.source) || user == null || !(context instanceof Activity))) {
                    LoginGate.openUserPage((Activity) context, 1, user.uid);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.getView(R.id.forum_user_inner_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!("1".equals(detail.source) || user == null || !(context instanceof Activity))) {
                    LoginGate.openUserPage((Activity) context, 1, user.uid);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void bindContent(final Context context, CommonRecyclerViewHolder holder, final PostDetail detail) {
        final TextView contentView = (TextView) holder.getView(R.id.forum_item_content);
        // Posting with zero delay runs the title binding on a later pass of the UI thread's
        // message queue, after this bind returns. The fields of detail are therefore read when the
        // Runnable runs, not now.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Passes the post's flags (digest, home, daily, allTop, top) and its postType
                // along with the title, so PostTitleUtils can decide how to decorate the text.
                PostTitleUtils.bindTitle(context, contentView, detail.title, detail.digest, detail.home, detail.daily, detail.allTop, detail.top, detail.postType);
            }
        }, 0);
    }

    /**
     * Adds a page of items at the end. When items already exist, only the new range is announced;
     * for example, 10 held plus 5 more notifies positions 10 to 14. Otherwise the whole list is
     * redrawn.
     */
    public void appendItems(List<IForumListModel> moreItems) {
        if (mData == null) {
            mData = new ArrayList();
            mData.addAll(moreItems);
            notifyDataSetChanged();
            return;
        }
        if (moreItems != null) {
            int start = mData.size();
            mData.addAll(moreItems);
            if (start > 0) {
                notifyItemRangeInserted(start, moreItems.size());
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Puts items before the existing ones and redraws everything, since every existing position
     * shifts.
     */
    public void prependItems(List<IForumListModel> items) {
        if (mData == null && items != null) {
            mData = new ArrayList();
            mData.addAll(items);
            notifyDataSetChanged();
        } else if (items != null) {
            mData.addAll(0, items);
            notifyDataSetChanged();
        }
    }

    /**
     * Merge rules by list state. For 0, the new items become the whole list. For 2, with only
     * stateType 1 items held, the new items go in front. For 3, items of stateType 0 are dropped,
     * and the new items are placed ahead of the held stateType 1 items. For 1, the caller's list
     * becomes the backing list itself.
     */
    public void setItems(List<IForumListModel> moreItems) {
        if (getListState() == 0) {
            mData = new ArrayList();
            mData.addAll(moreItems);
            notifyDataSetChanged();
            return;
        }
        if (getListState() == 2) {
            prependItems(moreItems);
            notifyDataSetChanged();
        } else if (getListState() == 3) {
            // Taken before clear, because clear empties the same list that getTwoItems reads.
            List<ForumListTwoBean> twoItems = getTwoItems();
            mData.clear();
            if (!CollectionUtils.isEmpty(moreItems)) {
                mData.addAll(moreItems);
            }
            mData.addAll(twoItems);
            notifyDataSetChanged();
        } else if (getListState() == 1) {
            mData.clear();
            mData = moreItems;
            notifyDataSetChanged();
        }
    }

    /**
     * Refresh rules by list state. For 0 and 2, the caller's list replaces the data. For 3, the
     * held stateType 0 items are kept at the front and the new items follow them. For 1, the new
     * items are appended after the held stateType 0 items.
     */
    public void refreshItems(List<IForumListModel> moreItems) {
        if (getListState() == 0) {
            mData = moreItems;
            notifyDataSetChanged();
            return;
        }
        if (getListState() == 2) {
            mData = moreItems;
            notifyDataSetChanged();
        } else if (getListState() == 3) {
            // Collected before clear so the stateType 0 items survive the reset of mData.
            List<ForumListTopBean> topItems = getTopItems();
            mData.clear();
            mData.addAll(topItems);
            if (!CollectionUtils.isEmpty(moreItems)) {
                mData.addAll(moreItems);
            }
            notifyDataSetChanged();
        } else if (getListState() == 1) {
            mData.addAll(moreItems);
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps list order. The cast relies on stateType 0 being reported only by ForumListTopBean.
     */
    public List<ForumListTopBean> getTopItems() {
        List<ForumListTopBean> topBeans = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            IForumListModel model = mData.get(i);
            if (model.getStateType() == 0) {
                topBeans.add((ForumListTopBean) model);
            }
        }
        return topBeans;
    }

    /**
     * Same pattern for stateType 1, which is cast to ForumListTwoBean.
     */
    public List<ForumListTwoBean> getTwoItems() {
        List<ForumListTwoBean> twobeans = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            IForumListModel model = mData.get(i);
            if (model.getStateType() == 1) {
                twobeans.add((ForumListTwoBean) model);
            }
        }
        return twobeans;
    }

    // 0: empty, 1: only top items, 2: only normal items, 3: both
    public int getListState() {
        // Flags are set, not added, so repeats do not raise the sum. For example, two stateType 0
        // items and one stateType 1 item give 1 + 2 = 3. Items with any other stateType add
        // nothing.
        int flag1 = 0;
        int flag2 = 0;
        if (!CollectionUtils.isEmpty(mData)) {
            for (int i = 0; i < mData.size(); i++) {
                int type = mData.get(i).getStateType();
                if (type == 0) {
                    flag1 = 1;
                } else if (type == 1) {
                    flag2 = 2;
                }
            }
        }
        return flag1 + flag2;
    }

    /**
     * Keeps the current stateType 0 items at the front and replaces everything after them with
     * items. When there is no data yet, items becomes the list as is.
     */
    public void updateItems(List<IForumListModel> items) {
        if (mData == null) {
            mData = new ArrayList();
            mData.addAll(items);
            notifyDataSetChanged();
            return;
        }
        List<ForumListTopBean> topItems = getTopItemsCopy();
        mData.clear();
        if (!CollectionUtils.isEmpty(topItems)) {
            mData.addAll(topItems);
        }
        mData.addAll(items);
        notifyDataSetChanged();

    }

    /**
     * Same result as getTopItems, but an empty or missing mData is guarded and yields an empty
     * list.
     */
    private List<ForumListTopBean> getTopItemsCopy() {
        List<ForumListTopBean> topTemp = new ArrayList<>();
        if (!CollectionUtils.isEmpty(mData)) {
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getStateType() == 0) {
                    topTemp.add((ForumListTopBean) mData.get(i));
                }
            }
        }
        return topTemp;
    }

    /**
     * The image strip shows only for daily posts that have attachments. Every other post hides it.
     */
    public void bindImages(final Context context, final CommonRecyclerViewHolder holder, final PostDetail detail) {
        LinearLayout imageVodeiContent = (LinearLayout) holder.getView(R.id.forum_ll_image_vodei_content);
        if (detail.daily && !CollectionUtils.isEmpty(detail.imageList)) {
            imageVodeiContent.setVisibility(View.VISIBLE);
            int radiu = DensityUtils.dip2px(mContext, 8.0f);
            ImageView image1 = (ImageView) holder.getView(R.id.forum_image_1);
            ImageView image2 = (ImageView) holder.getView(R.id.forum_image_2);
            ImageView image3 = (ImageView) holder.getView(R.id.forum_image_3);
            FrameLayout frameImage3 = (FrameLayout) holder.getView(R.id.forum_fl_image3);
            TextView number = (TextView) holder.getView(R.id.forum_tv_picnum);
            if (!(CollectionUtils.isEmpty(detail.imageList) || detail.imageList == null || detail.imageList.size() <= 0)) {
                ArrayList<AttachmentPhoto> imageList = detail.imageList;
                // With three or more images, the first three are shown as one strip: left corners
                // rounded, middle square, right corners rounded. The count label appears only
                // above three; for example, 5 images shows "5" followed by the label's suffix.
                if (imageList.size() >= 3) {
                    if (imageList.size() > 3) {
                        number.setVisibility(View.VISIBLE);
                        number.setText(imageList.size() + "图");
                    } else {
                        number.setVisibility(View.GONE);
                    }
                    image2.setVisibility(View.VISIBLE);
                    frameImage3.setVisibility(View.VISIBLE);
                    ImageLoader.load(imageList.get(0).fullPath).setCorners(radiu, CornerType.LEFT).into(image1);
                    ImageLoader.load(imageList.get(1).fullPath).setCornerRadius(0).into(image2);
                    ImageLoader.load(imageList.get(2).fullPath).setCorners(radiu, CornerType.RIGHT).into(image3);
                } else if (imageList.size() == 2) {
                    number.setVisibility(View.GONE);
                    image2.setVisibility(View.VISIBLE);
                    // INVISIBLE instead of GONE keeps the third slot's space, so two images keep
                    // the same widths as in a three-image row.
                    frameImage3.setVisibility(View.INVISIBLE);
                    ImageLoader.load(imageList.get(0).fullPath).setCorners(radiu, CornerType.LEFT).into(image1);
                    ImageLoader.load(imageList.get(1).fullPath).setCorners(radiu, CornerType.RIGHT).into(image2);
                } else if (imageList.size() == 1) {
                    number.setVisibility(View.GONE);
                    // A single image gets all four corners rounded, and the other slots keep their
                    // space but show nothing.
                    image2.setVisibility(View.INVISIBLE);
                    frameImage3.setVisibility(View.INVISIBLE);
                    image1.setVisibility(View.VISIBLE);
                    ImageLoader.load(imageList.get(0).fullPath).setCornerRadius(radiu).into(image1);
                }
            }
        } else {
            imageVodeiContent.setVisibility(View.GONE);
        }
    }

    /**
     * Rebinds counts, the praise icon and the click handlers from detail each time it runs, so
     * bindPayload can call it alone. Clicks read and change the same detail object later, not the
     * values shown at bind time.
     */
    public void bindActions(final int position, final Context context, final ForumActionListener listener, final CommonRecyclerViewHolder holder, final PostDetail detail) {
        holder.getView(R.id.forum_bottom_footer);
        final TextView praise_text = (TextView) holder.getView(R.id.forum_praise_text);
        setCountText(praise_text, detail.likeNum, "点赞");
        final ImageView praise_icon = (ImageView) holder.getView(R.id.forum_praise_icon);
        final View praise_content = holder.getView(R.id.forum_praise_content);
        praise_icon.setImageResource(detail.liked ? R.drawable.interaction_base_common_praise_pressed : R.drawable.interaction_base_common_praise_unpress);
        praise_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Only an unliked post reacts, so a tap cannot undo a like. Inside this branch
                // liked is false, so the listener always receives 1 as the new state.
                if (!detail.liked) {
                    // The listener is called only when the post has a user, because the author's
                    // uid is passed. The local update below runs either way.
                    if (!(listener == null || detail.user == null)) {
                        listener.onPraiseClick(position, detail.id, detail.liked ? 0 : 1, detail.user.uid);
                    }
                    if (!detail.liked) {
                        AspectRatioUtils.startPraiseAnimation(context, praise_content);
                    }
                    // Updates the model in place, then redraws icon and count without notifying
                    // the adapter. For example, likeNum 4 and liked false become 5 and liked true,
                    // and the text shows "5".
                    detail.likeNum += detail.liked ? -1 : 1;
                    boolean z = detail.liked;
                    detail.liked = !z;
                    praise_icon.setImageResource(detail.liked ? R.drawable.interaction_base_common_praise_pressed : R.drawable.interaction_base_common_praise_unpress);
                    ForumListAdapterNo.setCountText(praise_text, detail.likeNum, "点赞");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        TextView commentText = (TextView) holder.getView(R.id.forum_comment_text);
        setCountText(commentText, detail.repliesNum, "回帖");
        View commentContent = holder.getView(R.id.forum_comment_content);
        commentContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onCommentClick(position, detail);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View shareContent = holder.getView(R.id.forum_share_content);
        shareContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Shares the post's title, a fixed text, its share URL and a statistics tag built
                // from the post id. The first attachment's image is added when one exists. The
                // context is cast to Activity for the share screen.
                ShareRequest share = ShareBuilder.create();
                String url = detail.shareUrl;
                StaticsInfo staticsInfo = new StaticsInfo(detail.id, "shequ");
                if (!CollectionUtils.isEmpty(detail.imageList) && detail.imageList.get(0) != null) {
                    share.title(detail.title).content("畅途论坛  一起车.生活 分享的content").imgUrl(detail.imageList.get(0).fullPath).link(url).staticsInfo(staticsInfo).excute((Activity) context);
                } else {
                    share.title(detail.title).content("畅途论坛  一起车.生活 分享的content").link(url).staticsInfo(staticsInfo).excute((Activity) context);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * A positive count is shown as a number, and zero or a negative count shows the label instead.
     * For example, 12 shows "12" and 0 shows "点赞" for praise.
     */
    private static void setCountText(TextView countTextView, int countNum, String initialText) {
        if (countNum > 0) {
            countTextView.setText(countNum + "");
        } else {
            countTextView.setText(initialText);
        }
    }

    /**
     * In this adapter only onCommentClick and onPraiseClick are called. The praise arguments are
     * position, post id, new liked state and the author's uid.
     */
    public interface ForumActionListener {
        void onCommentClick(int i, PostDetail postDetail);

        void onHeaderClick();

        void onItemClick(int i);

        void onMoreClick();

        void onPraiseClick(int i, String str, int i2, int i3);
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == VIEW_TYPE_TOP_ITEM) {
            return R.layout.interaction_forum_list_one_item;
        }
        if (viewType == VIEW_TYPE_TWO_ITEM) {
            return R.layout.interaction_forum_list_two_item;
        }
        // Any unknown view type falls back to the full post layout.
        return R.layout.interaction_forum_list_two_item;
    }

    @Override
    public CommonRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        return super.createHolder(parent, viewType);
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, Object model) {
        bindModel(holder, position, (IForumListModel) model);
    }

    @Override
    public int getItemViewType(int position) {
        // stateType 0 maps to the short row, and every other value maps to the full post row.
        if (mData.get(position).getStateType() == 0) {
            return VIEW_TYPE_TOP_ITEM;
        } else if (mData.get(position).getStateType() == 1) {
            return VIEW_TYPE_TWO_ITEM;
        } else {
            return VIEW_TYPE_TWO_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindPayload((CommonRecyclerViewHolder) holder, position, payloads);
    }

    public void bindPayload(CommonRecyclerViewHolder holder, int position, List<Object> payloads) {
        // An empty or missing payload list means a full rebind. A non-empty list whose first entry
        // is not "replylist" leaves the row as it is.
        if (payloads != null && !payloads.isEmpty()) {
            if ((payloads.get(0) instanceof String) && PAYLOAD_REPLY_LIST.equals((String) payloads.get(0)) && !CollectionUtils.isEmpty(getData())) {
                IForumListModel model = (IForumListModel) getData().get(position);
                if (model instanceof ForumListTopBean) {
                    // Both model kinds carry a PostDetail, so either row kind can have its action
                    // bar refreshed.
                    bindActions(position, mContext, actionListener, holder, ((ForumListTopBean) model).detail);
                } else if (model instanceof ForumListTwoBean) {
                    bindActions(position, mContext, actionListener, holder, ((ForumListTwoBean) model).detail);
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Each bind reads the listener from this field, so it takes effect on rows bound after it is
     * set.
     */
    public void setActionListener(ForumActionListener listener) {
        this.actionListener = listener;
    }
}
