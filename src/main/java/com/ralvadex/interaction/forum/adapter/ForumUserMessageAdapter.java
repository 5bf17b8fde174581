/*
 * Binds forum sign-up records to a RecyclerView, and each row shows the applicant's avatar and
 * badge plus either a masked summary or a full detail panel. setDisplayMode sets two flags that
 * bindData reads on every bind, so a new mode shows only on rows bound after the call. In detail
 * mode the modify and check views pass clicks, with the bound position and record, to the listener
 * given to setActionListener. addData appends further pages to the adapter's data list.
 */
package com.ralvadex.interaction.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.model.ForumUserMessageBean;
import com.ralvadex.interaction.forum.model.IForumUserMessageModel;
import com.ralvadex.interaction.forum.utils.ForumHelper;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.InteractionBaseUser;
import com.ralvadex.interactionbase.utils.ModuleRouter;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ForumUserMessageAdapter extends CommonRecycleViewAdapter<IForumUserMessageModel> {
    /**
     * Read through setVerifyIcon in both layouts; when false the status icon is hidden whatever
     * the record's status.
     */
    private boolean showVerifyIcon;
    /**
     * When true, rows show the detail panel (forum_rl_message_two); when false, they show the
     * summary panel (forum_rl_message_one).
     */
    private boolean compactLayout;
    /**
     * Called from the click handlers that bindDetail sets, so it should be set before detail rows
     * can be tapped.
     */
    private OnActionListener actionListener;

    public ForumUserMessageAdapter(Context context, List<IForumUserMessageModel> data) {
        super(context, data);
    }

    public void addData(List<ForumUserMessageBean> list) {
        // CollectionUtils.isEmpty covers the first page: the field is replaced by a fresh
        // ArrayList, so it no longer refers to the list given to the constructor, and the whole
        // list is refreshed.
        if (CollectionUtils.isEmpty(data)) {
            data = new ArrayList<>();
            data.addAll(list);
            notifyDataSetChanged();
        } else {
            // The old size is the start of the inserted range. For example, 5 existing items plus
            // 3 new ones gives notifyItemRangeInserted(5, 3).
            int itemCount = data.size();
            data.addAll(list);
            notifyItemRangeInserted(itemCount, list.size());
        }
    }

    @Override
    public void bindData(CommonRecyclerViewHolder holder, final int position, final IForumUserMessageModel model) {
        // Only view type 0 rows holding a ForumUserMessageBean are bound. Other rows are left as
        // the holder already has them.
        if (holder.getItemViewType() == 0 && model instanceof ForumUserMessageBean) {
            if (model == null) {
                return;
            }
            final ForumUserMessageBean item = (ForumUserMessageBean) model;
            // The header (avatar, badge, profile click) is bound the same way in both layouts,
            // before the layout-specific fields.
            bindHeader(context, holder, item);
            RelativeLayout rlMessageOne = holder.getView(R.id.forum_rl_message_one);
            RelativeLayout rlMessageTwo = holder.getView(R.id.forum_rl_message_two);
            // Exactly one of the two panels is visible on each bind. Both visibilities are set
            // explicitly because recycled holders keep whatever the last bind set.
            if (compactLayout) {
                rlMessageOne.setVisibility(View.GONE);
                rlMessageTwo.setVisibility(View.VISIBLE);
                bindDetail(holder, item, position);
            } else {
                rlMessageOne.setVisibility(View.VISIBLE);
                rlMessageTwo.setVisibility(View.GONE);
                bindSummary(holder, item);
            }
        }
    }

    /**
     * 是否显示审核状态图标（未通过 未审核 已通过）
     * 是否为紧凑布局。紧凑布局展示报名详情，否则展示报名概要
     * @param showVerifyIcon
     * @param compactLayout
     */
    public void setDisplayMode(boolean showVerifyIcon, boolean compactLayout) {
        this.showVerifyIcon = showVerifyIcon;
        this.compactLayout = compactLayout;
    }


    /**
     * The summary keeps only the first character of the display name followed by "**", so a
     * showname of "abc" shows as "a**". A missing user or an empty name gives blank text.
     */
    public void bindSummary(CommonRecyclerViewHolder holder, final ForumUserMessageBean item) {
        TextView tvCompanyName = holder.getView(R.id.forum_tv_name);
        TextView tvApplyTime = holder.getView(R.id.forum_tv_time);
        TextView tvPeopleCount = holder.getView(R.id.forum_tv_count);
        ImageView ivIcon = holder.getView(R.id.forum_iv_icon);
        setVerifyIcon(ivIcon, item.verifyStatus, showVerifyIcon);
        if (item.user != null && !TextUtils.isEmpty(item.user.showname)){
            tvCompanyName.setText(item.user.showname.substring(0,1) + "**");

        }else {
            tvCompanyName.setText("");
        }
        // The time and count are concatenated with their Chinese suffixes, so applyTime is shown
        // as the record provides it.
        tvApplyTime.setText(item.applyTime + "报名");
        tvPeopleCount.setText(item.peopleNum + "人参与");
    }

    /**
     * The status values map to icons as -1 refused, 0 unreviewed and 1 passed. Any other value
     * leaves the icon visible with whatever drawable it already had.
     */
    public void setVerifyIcon(ImageView ivIcon ,int verifyStatus, boolean isVisible) {
        if (isVisible){
            ivIcon.setVisibility(View.VISIBLE);
            if (verifyStatus == -1) {
                ivIcon.setImageResource(R.drawable.interaction_forum_refuse);
            }else if (verifyStatus == 0){
                ivIcon.setImageResource(R.drawable.interaction_forum_unreviewed);
            }else if (verifyStatus == 1){
                ivIcon.setImageResource(R.drawable.interaction_forum_pass);
            }
        }else {
            ivIcon.setVisibility(View.GONE);
        }
    }

    public void bindDetail(CommonRecyclerViewHolder holder, final ForumUserMessageBean item, final int position) {
        TextView tvName = holder.getView(R.id.forum_tv_name);
        // Unlike the summary, the full display name is shown here without masking.
        if (item.user != null){
            tvName.setText(item.user.showname);

        }else {
            tvName.setText("");
        }
        TextView tvCheck = holder.getView(R.id.forum_tv_check);
        // The check view is visible only when allowVerify is 1 and verifyStatus is 0. Every other
        // combination hides it.
        if (item.allowVerify == 1){//可以提交审核
            if (item.verifyStatus == -1) {
                tvCheck.setVisibility(View.GONE);
            }else if (item.verifyStatus == 0){
                tvCheck.setVisibility(View.VISIBLE);
            }else if (item.verifyStatus == 1){
                tvCheck.setVisibility(View.GONE);
            } else {
                tvCheck.setVisibility(View.GONE);
            }
        }else if (item.allowVerify == 0){//不可以提交审核
            tvCheck.setVisibility(View.GONE);
        } else {
            tvCheck.setVisibility(View.GONE);
        }
        ImageView ivIcon = holder.getView(R.id.forum_iv_icon);
        setVerifyIcon(ivIcon, item.verifyStatus, showVerifyIcon);
        TextView tvRealName = holder.getView(R.id.tv_name);
        TextView tvApplyTime = holder.getView(R.id.tv_time);
        TextView tvPhone = holder.getView(R.id.tv_telephone);
        TextView tvPeopleNum = holder.getView(R.id.tv_people_count);
        TextView tvQQ = holder.getView(R.id.tv_qq);
        TextView tvQQLabel = holder.getView(R.id.tv_label_qq);
        TextView tvRemark = holder.getView(R.id.tv_message);
        TextView tvModify = holder.getView(R.id.forum_tv_modify);
        // Values other than 0 or 1 leave the modify view's visibility as the recycled holder had
        // it.
        if (item.allowUpdate == 1){//可以修改报名信息
            tvModify.setVisibility(View.VISIBLE);
        }else if (item.allowUpdate == 0){//不可以修改报名信息
            tvModify.setVisibility(View.GONE);
        }
        // The listeners capture the position and item from this bind. A row that moves later
        // without being rebound reports its old position.
        tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onModify(position, item);
            }
        });
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onCheck(position, item);
            }
        });
        tvRealName.setText(item.realName);
        tvApplyTime.setText(item.applyTime);
        tvPhone.setText(item.phone);
        tvPeopleNum.setText(item.peopleNum + "人");
        // The QQ label and value are shown or hidden together, so an empty QQ leaves no bare label
        // behind.
        if (TextUtils.isEmpty(item.qq)) {
            tvQQLabel.setVisibility(View.GONE);
            tvQQ.setVisibility(View.GONE);
        } else {
            tvQQLabel.setVisibility(View.VISIBLE);
            tvQQ.setVisibility(View.VISIBLE);
            tvQQ.setText(item.qq);
        }
        if (TextUtils.isEmpty(item.remark)) {
            tvRemark.setVisibility(View.GONE);
        } else {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(item.remark);
        }
    }

    /**
     * Loads the circular-cropped avatar and shows at most one badge. The first role whose state is
     * 1 wins, checked in the order yicheauthor, organization, yicheaccount.
     */
    private void loadAvatarWithBadge(ImageView headIco, ImageView badgeIco, InteractionBaseUser user) {
        //clear if no user
        if (user == null) {
            ImageLoader.load("").setCircleCrop(true).into(headIco);
            badgeIco.setVisibility(View.GONE);
            return;
        }
        ImageLoader.load(ForumHelper.fixImageUrl(user.avatarpath)).setCircleCrop(true).into(headIco);

        if (user.roles != null) {
            if (user.roles.yicheauthor != null && user.roles.yicheauthor.state == 1) {
                badgeIco.setVisibility(View.VISIBLE);
                badgeIco.setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo);
            } else if (user.roles.organization != null && user.roles.organization.state == 1) {
                badgeIco.setVisibility(View.VISIBLE);
                badgeIco.setImageResource(R.drawable.interaction_base_user_blue_vip_icon);
            } else if (user.roles.yicheaccount != null && user.roles.yicheaccount.state == 1) {
                badgeIco.setVisibility(View.VISIBLE);
                badgeIco.setImageResource(R.drawable.interaction_base_user_yellow_vip_icon);
            } else {
                badgeIco.setVisibility(View.GONE);
            }
        } else {
            badgeIco.setVisibility(View.GONE);
        }
    }


    /**
     * Wires the row header: it loads the avatar and badge and makes the avatar open the user's
     * personal homepage.
     */
    private void bindHeader(final Context context, CommonRecyclerViewHolder holder, final ForumUserMessageBean item) {
        //用户信息:头像+认证标识
        final InteractionBaseUser user = item.user;
        ImageView headIco = holder.getView(R.id.forum_iv_head);
        ImageView ivVipIco = holder.getView(R.id.forum_iv_vip_icon);
        loadAvatarWithBadge(headIco, ivVipIco, user);
        holder.getView(R.id.forum_iv_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs both a user uid and an Activity context. Otherwise the tap does
                // nothing.
                if (user != null && context instanceof Activity) {
                    int fromType = 1;
                    ModuleRouter.openPersonalHomepage(context, fromType, user.uid);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int itemType) {
        if (itemType == 0){
            return R.layout.interaction_forum_user_message_item;
        }
        return R.layout.interaction_forum_user_message_item;
    }

    @Override
    public CommonRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return super.createItemViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position yields view type 0, whatever getStateType returns, which is the only type
        // bindData binds.
        if (data.get(position).getStateType() == 0) {
            return 0;
        }
        return 0;
    }

    public void setActionListener(OnActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface OnActionListener {
        void onModify(int position, ForumUserMessageBean item);
        void onCheck(int position, ForumUserMessageBean item);
    }
}
