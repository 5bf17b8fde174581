/*
 * Shows a forum's mixed list in one RecyclerView: model items at the front of `data`, then either
 * a list of posts or a single empty-state item after them. Each item's `getStateType()` picks its
 * view type (1001 to 1005), which picks a layout and a bind routine. `setModels`, `setPostList`,
 * `appendPosts` and `setEmptyBean` edit the shared `data` list in place, so `modelList`, `twoList`
 * and `emptyBean` keep track of which items each group owns. The rotating banner of pinned posts
 * reports click and exposure events while `trackingEnabled` is set. A "replyList" payload
 * refreshes only a post's reply area.
 */
package com.ralvadex.interaction.forum.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralvadex.data.Eventor;
import com.ralvadex.interaction.forum.R;
import com.ralvadex.interaction.forum.activity.PostDetailActivity;
import com.ralvadex.interaction.forum.model.ForumListAllTopBean;
import com.ralvadex.interaction.forum.model.ForumListEmptyBean;
import com.ralvadex.interaction.forum.model.ForumListTopBean;
import com.ralvadex.interaction.forum.model.ForumListTwoBean;
import com.ralvadex.interaction.forum.model.IForumListModel;
import com.ralvadex.interaction.forum.views.PostListView;
import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.model.PostDetail;
import com.ralvadex.interactionbase.utils.EventTracker;
import com.ralvadex.libcommon.tools.CollectionUtils;

import java.util.List;

public class ForumListAdapter extends CommonRecycleViewAdapter<IForumListModel> {
    /**
     * Payload string passed with an item-changed notification; `bindPayloads` treats it as a
     * request to redraw only the reply content of a post row.
     */
    public static final String PAYLOAD_REPLY_LIST = "replyList";
    private ActionListener listener;
    private ForumListEmptyBean emptyBean;
    private List<IForumListModel> modelList;
    private List<ForumListTwoBean> twoList;
    /**
     * Passed on as a boolean to `PostListView.setPost`: true only when the value is 0.
     */
    private int mode;
    private boolean trackingEnabled;
    /**
     * Once set, the first banner post is not reported again by this adapter; nothing shown here
     * clears it.
     */
    private boolean exposed;
    private String lastTopId;

    @Override
    public void bindData(CommonRecyclerViewHolder holder, int position, IForumListModel data) {
        // The cast repeats the declared type; all typed binding goes through `bindModel`.
        bindModel(holder, position, (IForumListModel) data);
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position, List<Object> payloads) {
        // Sends every bind, with or without payloads, through `bindPayloads`, which falls back to
        // the base full bind when there are no payloads.
        bindPayloads(holder, position, payloads);
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    /**
     * Callbacks set through `setListener`. In this class only `onStateClick` is fired, from the
     * empty-state button, with the state 0 or 1.
     */
    public interface ActionListener {
        void onItemClick(int position, String postId, int isPop, int isShare);

        void onStateClick(int state);

        void onPostClick(int position, PostDetail postDetail);
    }

    public ForumListAdapter(Context context, List<IForumListModel> data, int mode) {
        super(context, data);
        this.mode = mode;
    }

    /**
     * Returns 1 once `setEmptyBean` has stored a non-null bean, otherwise 0.
     */
    public int getEmptyCount() {
        return null == emptyBean ? 0 : 1;
    }

    /**
     * Models always go at the front of `data`, ahead of posts or the empty item. The first call,
     * when no models are stored yet, only inserts. Later calls take the old models out, insert the
     * new ones and mark a changed range as long as the larger list; for example, 3 old and 2 new
     * models mark 3 rows from the header offset.
     */
    public void setModels(List<IForumListModel> models) {
        if (CollectionUtils.isEmpty(modelList)) {
            modelList = models;
            if (!CollectionUtils.isEmpty(models)) {
                data.addAll(0, models);
                notifyItemInserted(getHeaderCount());
            }
        } else {
            int count = Math.max(modelList.size(), models.size());
            // Removal matches by equality, so it takes out the exact items stored by the previous
            // call and leaves posts and the empty item in place.
            data.removeAll(modelList);
            notifyItemRangeRemoved(getHeaderCount(), modelList.size());
            modelList = models;
            if (!CollectionUtils.isEmpty(models)) {
                data.addAll(0, models);
            }
            notifyItemRangeChanged(getHeaderCount(), count);
        }
    }

    /**
     * Replaces the previous post list and any empty-state item with the new posts, appended after
     * the models, then redraws everything. Does nothing when the backing list is null.
     */
    public void setPostList(List<ForumListTwoBean> twoList) {
        if (null == data)
            return;
        if (null != this.twoList) {
            data.removeAll(this.twoList);
        }
        // The new list is kept so that a later call here or to `setEmptyBean` can take exactly
        // these posts out again.
        this.twoList = twoList;
        data.remove(emptyBean);
        data.addAll(twoList);
        notifyDataSetChanged();
    }

    /**
     * Adds a page of posts at the end and notifies only the inserted range. The start position is
     * taken before adding: with 5 data items and 1 header, the new rows start at adapter position
     * 6.
     */
    public void appendPosts(List<ForumListTwoBean> list) {
        if (null != twoList) {
            // Keeps the tracked post list in step with `data`, so the appended posts are also
            // removed by the next `setPostList` or `setEmptyBean`.
            twoList.addAll(list);
        }
        int position = null == data ? getHeaderCount() : data.size() + getHeaderCount();
        data.addAll(list);
        notifyItemRangeInserted(position, list.size());
    }

    /**
     * Swaps any posts and the previous empty item for the new empty item at the end of `data`,
     * then redraws everything. Does nothing when the backing list is null.
     */
    public void setEmptyBean(ForumListEmptyBean emptyBean) {
        if (null == data)
            return;
        if (null != twoList) {
            data.removeAll(twoList);
        }
        data.remove(this.emptyBean);
        this.emptyBean = emptyBean;
        data.add(emptyBean);
        notifyDataSetChanged();
    }

    public int getModelCount() {
        return null == modelList ? 0 : modelList.size();
    }

    /**
     * Only the first payload is looked at. A "replyList" string on a post row updates just the
     * `PostListView` reply area from the item's detail. Any other non-empty payload leaves the row
     * unchanged.
     */
    public void bindPayloads(CommonRecyclerViewHolder holder, int position, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        if (payloads.get(0) instanceof String) {
            String payLoad = payloads.get(0).toString();
            if (PAYLOAD_REPLY_LIST.equals(payLoad) && !CollectionUtils.isEmpty(getData())) {
                // Changes the adapter position into an index in `data` through the base class,
                // because header rows come before the data items.
                int dataPosition = getDataPosition(position);
                IForumListModel iForumListModel = (IForumListModel) getData().get(dataPosition);
                if (iForumListModel instanceof ForumListTwoBean) {
                    ForumListTwoBean forumListTwoBean = (ForumListTwoBean) iForumListModel;
                    PostListView post = holder.getView(R.id.forum_plv_list);
                    if (post != null) {
                        post.setBottomViewAndReplyContent(forumListTwoBean.detail);
                    }
                }
            }
        }
    }

    /**
     * Binds an item by its view type, and only when the item's class matches that type. Type 1005
     * has a layout but no binding step, so its row stays as inflated.
     */
    public void bindModel(CommonRecyclerViewHolder holder, int position, IForumListModel iForumListModel) {
        if (holder.getItemViewType() == 1001) {
            if (iForumListModel instanceof ForumListTopBean) {
                bindTop(holder, position, iForumListModel);
            }
        } else if (holder.getItemViewType() == 1002) {
            if (iForumListModel instanceof ForumListAllTopBean) {
                bindAllTop(holder, position, (ForumListAllTopBean) iForumListModel);
            }
        } else if (holder.getItemViewType() == 1003) {
            if (iForumListModel instanceof ForumListTwoBean) {
                ForumListTwoBean twoBean = (ForumListTwoBean) iForumListModel;
                PostListView postListView = holder.getView(R.id.forum_plv_list);
                boolean mode0 = mode == 0;
                postListView.setPost(twoBean.detail, mode0, 0, true);
            }
        } else if (holder.getItemViewType() == 1004) {
            if (iForumListModel instanceof ForumListEmptyBean) {
                bindEmpty(holder, position, (ForumListEmptyBean) iForumListModel);
            }
        }
    }


    /**
     * Fills the `ViewFlipper` with one inflated row per pinned post, each opening that post's
     * detail screen when clicked. It auto-flips only when there are at least two posts, and it is
     * hidden when the list is null or empty.
     */
    private void bindAllTop(CommonRecyclerViewHolder holder, int position, ForumListAllTopBean forumListTwoBean) {
        final List<PostDetail> allTopList = forumListTwoBean.allTopList;
        final ViewFlipper viewFlipper = holder.getView(R.id.forum_vf_all_top);
        if (!CollectionUtils.isEmpty(allTopList)) {
            viewFlipper.setVisibility(View.VISIBLE);
            viewFlipper.setInAnimation(context, R.anim.interaction_forum_notice_in_bottomtop);
            viewFlipper.setOutAnimation(context, R.anim.interaction_forum_out_bottomtop);
            // Rebinding a recycled holder would otherwise add a second set of rows on top of the
            // first.
            viewFlipper.removeAllViews();
            for (int i = 0; i < allTopList.size(); i++) {
                final PostDetail post = allTopList.get(i);
                View child = LayoutInflater.from(context).inflate(R.layout.interaction_forum_vf_all_top_item, viewFlipper, false);
                final TextView titleView = (TextView) child.findViewById(R.id.forum_tv_post_title);
                // Gives each title a 1-based id equal to its place in the list. The click handler
                // reports that id as the click index, and the flip listener subtracts one from the
                // shown view's id to find the post.
                titleView.setId(i + 1);
                titleView.setText(post.title);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A detail screen is launched, and the click reported, only when the
                        // adapter's context is an Activity. The post's `daily` flag is passed as 1
                        // or 0.
                        if (context instanceof Activity) {
                            int curId = titleView.getId();
                            reportClick(post.id, curId + "");
                            PostDetailActivity.startPostDetailWithDetail((Activity) context, post.forumId, post.id, post.postType, post.daily ? 1 : 0, false, 0, post);
                        }
                    }
                });
                viewFlipper.addView(child);
            }

            // The first post's exposure is reported only when tracking is on, nothing has been
            // reported yet, and its id is non-null and differs from the last recorded id. The flag
            // and id are set first, so binding this row again does not report twice.
            if (trackingEnabled && !exposed && allTopList.get(0).id != null && !allTopList.get(0).id.equals(lastTopId)) {
                exposed = true;
                lastTopId = allTopList.get(0).id;
                // 默认第一条上报,后续的上报,通过viewflip动画监听,动画结束方法回调,当前展示的第几个,则为第几个进行上报
                reportTopExposure(allTopList, 0, "1");
            }
            if (allTopList.size() > 1) {
                viewFlipper.startFlipping();
                listenFlipAnimation(allTopList, viewFlipper);
            } else {
                viewFlipper.stopFlipping();
            }
        } else {
            viewFlipper.setVisibility(View.GONE);
        }
    }

    /**
     * index selects the post. exposureIndex is the 1-based position string that is reported.
     */
    private void reportTopExposure(List<PostDetail> allTopList, int index, String exposureIndex) {
        new EventTracker.EventBuilder().setContentId(allTopList.get(index).id).setContentType("post").setRegion("zoumadeng").setExposureIndex(exposureIndex)
                .setType(Eventor.Type.CONTENT).build().report();
    }

    /**
     * Builds and sends a click event for a banner post; `index` is the 1-based position as text.
     */
    private void reportClick(String postId, String index) {
        new EventTracker.EventBuilder().setContentId(postId).setContentType("post").setRegion("zoumadeng").setClickIndex(index)
                .setType(Eventor.Type.CLICK).build().report();
    }

    /**
     * Reports the exposure of each post the flipper brings in, once its in-animation ends. The
     * listener is put on the flipper's in-animation object, so each bind replaces the earlier
     * listener. Nothing is reported when no in-animation is set.
     */
    private void listenFlipAnimation(final List<PostDetail> allTopList, final ViewFlipper viewFlipper) {
        if (null == viewFlipper.getInAnimation()) return;
        viewFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int index = viewFlipper.getCurrentView().getId();
                index--;
                // The range check skips any view whose id does not map to a post. For example, an
                // id of 3 gives index 2 and the 1-based exposure index "3".
                if (index >= 0 && index < allTopList.size()) {
                    if (trackingEnabled) {
                        reportTopExposure(allTopList, index, index + 1 + "");
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * State 0 shows the no-posts text and image with the button hidden. State 1 shows the retry
     * button, the network-error text and the error image. Any other state hides all three views.
     */
    private void bindEmpty(CommonRecyclerViewHolder holder, int position, final ForumListEmptyBean emptyBean) {
        TextView actionView = holder.getView(R.id.forum_tv_action);
        ImageView imageView = holder.getView(R.id.forum_post_empty_image);
        TextView textView = holder.getView(R.id.forum_tv_empty);
        if (emptyBean.buttonState == 0) {
            actionView.setVisibility(View.GONE);
            textView.setText("还没有车友发布相关帖子");
            textView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.interaction_base_tip_image_empty_blue);
        } else if (emptyBean.buttonState == 1) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText("点击重试");
            textView.setVisibility(View.VISIBLE);
            textView.setText("纳尼？网络跑到了外太空");
            imageView.setImageResource(R.drawable.interaction_base_tip_image_net_error);
        } else {
            textView.setVisibility(View.GONE);
            actionView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }
        // The click handler reads the state when it is clicked and forwards only states 0 and 1;
        // it does nothing when no listener is set.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (emptyBean.buttonState == 0) {
                        listener.onStateClick(0);
                    } else if (emptyBean.buttonState == 1) {
                        listener.onStateClick(1);
                    }
                }
            }
        });
    }


    /**
     * Sets the title text only when the top item carries a post detail; otherwise the row keeps
     * whatever text it had.
     */
    private void bindTop(CommonRecyclerViewHolder holder, int position, IForumListModel iForumListModel) {
        ForumListTopBean topBean = (ForumListTopBean) iForumListModel;
        PostDetail detail = topBean.detail;
        if (detail != null) {
            TextView two = holder.getView(R.id.forum_tv_two);
            two.setText(detail.title);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // Unknown view types fall back to the post-row layout, the same default that
        // `getDataItemViewType` returns.
        if (viewType == 1001) {
            return R.layout.interaction_forum_list_one_item;
        }
        if (viewType == 1002) {
            return R.layout.interaction_forum_list_all_top_item;
        }
        if (viewType == 1003) {
            return R.layout.interaction_forum_post_list_item;
        }
        if (viewType == 1004) {
            return R.layout.interaction_forum_reply_empty_item;
        }
        if (viewType == 1005) {
            return R.layout.interaction_forum_list_line_item;
        }
        return R.layout.interaction_forum_post_list_item;
    }

    @Override
    public CommonRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return super.createItemViewHolder(parent, viewType);
    }

    @Override
    public int getDataItemViewType(int position) {
        // Passes the item's state type through as the view type when it is 1001 to 1005; any other
        // value is treated as a post row (1003).
        if (data.get(position).getStateType() == 1001) {
            return 1001;
        } else if (data.get(position).getStateType() == 1002) {
            return 1002;
        } else if (data.get(position).getStateType() == 1003) {
            return 1003;
        } else if (data.get(position).getStateType() == 1004) {
            return 1004;
        } else if (data.get(position).getStateType() == 1005) {
            return 1005;
        }
        return 1003;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever rows are inserted or
        // removed in front of it.
        return position;
    }
}
