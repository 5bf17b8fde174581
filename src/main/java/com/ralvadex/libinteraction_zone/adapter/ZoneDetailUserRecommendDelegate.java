/*
 * Shows a horizontal strip of recommended users for items with state type 605, with a close button
 * and a follow button on each card. bindUserRecommend builds a nested RecyclerView with a new
 * CommonRecycleViewAdapter over recommendList.userList, whose bindData calls bindUserItem for each
 * card. Card taps, follow presses, the close button and the strip coming to rest are all reported
 * to the shared ItemEventListener with event codes from ZoneDetailHeadDelegate. Card width is
 * computed once in the constructor and applied as each card's view holder is created.
 */
package com.ralvadex.libinteraction_zone.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvadex.interactionbase.adapter.CommonRecycleViewAdapter;
import com.ralvadex.interactionbase.adapter.CommonRecyclerViewHolder;
import com.ralvadex.interactionbase.adapter.ItemClickListener;
import com.ralvadex.interactionbase.adapter.multitype.ItemEventListener;
import com.ralvadex.interactionbase.utils.UserViewBinder;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IBaseBean;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.inc.IRecycleItemView;
import com.ralvadex.libcommon.commentsystem.multimodalitylist.vh.RecycleViewHolder;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libinteraction_zone.R;
import com.ralvadex.libinteraction_zone.model.RecommendListUser;
import com.ralvadex.libinteraction_zone.model.ZoneDetailContentUserModel;
import com.drarono.root.image.ImageLoader;

public class ZoneDetailUserRecommendDelegate implements IRecycleItemView {
    private ItemEventListener listener;
    private Context context;
    /**
     * Card width in pixels, fixed at construction.
     */
    private final int itemWidth;

    @Override
    public void convert(RecycleViewHolder recycleViewHolder, Object item, int position) {
        bindUserRecommend(recycleViewHolder, (IBaseBean) item, position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.interaction_zone_detail_user_recommend_delegate;
    }

    @Override
    public View getItemView() {
        return null;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return matchesStateType((IBaseBean) item, position);
    }

    public ZoneDetailUserRecommendDelegate(Context context, ItemEventListener listener) {
        this.listener = listener;
        this.context = context;
        // Subtracts 36dp from the screen width and divides by 2.7686, so a bit over two and a half
        // cards fit across; for a 1080px screen at 3x density, (1080 - 108) / 2.7686 ≈ 351.08,
        // truncated to 351.
        itemWidth = (int) ((DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(36.0f)) / 2.7686f);

    }


    public boolean matchesStateType(IBaseBean item, int position) {
        return item.getStateType() == 605;
    }

    public void bindUserRecommend(RecycleViewHolder holder, IBaseBean item, int position) {
        // Items that are not RecommendListUser are skipped.
        if (item instanceof RecommendListUser) {
            final RecommendListUser recommendList = (RecommendListUser) item;
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.zone_user_rv);
            // Nested scrolling is off, so the inner horizontal list does not take part in the
            // outer list's nested scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            ImageView closeUser = (ImageView) holder.getView(R.id.zone_iv_close_uset);
            closeUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemEvent(ZoneDetailHeadDelegate.CLICK_CLOSE_BUTTON, recommendList, closeUser, position);
                }
            });
            // A fresh layout manager and adapter are made on every bind, so a recycled holder
            // drops the previous item's users.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            final CommonRecycleViewAdapter adapter = new CommonRecycleViewAdapter<ZoneDetailContentUserModel>(context, recommendList.userList) {
                @Override
                public void bindData(CommonRecyclerViewHolder holder, int position, ZoneDetailContentUserModel model) {
                    bindUserItem(holder, position, model, recommendList);
                }

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.interaction_zone_recommend_user_item;
                }

                // Width is forced on the card container as each holder is created; a layout
                // without zone_rl_container keeps its XML width.
                @Override
                public CommonRecyclerViewHolder createViewHolderForType(ViewGroup parent, int viewType) {
                    CommonRecyclerViewHolder recyclerViewHolder = super.createViewHolderForType(parent, viewType);
                    View view = recyclerViewHolder.getView(R.id.zone_rl_container);
                    if (view != null) {
                        ViewGroup.LayoutParams lp = view.getLayoutParams();
                        lp.width = itemWidth;
                    }
                    return recyclerViewHolder;
                }
            };
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Here position is the card's index in the inner list, and the event carries
                    // that card's user model rather than the whole recommendation item.
                    if (listener != null)
                        listener.onItemEvent(ZoneDetailHeadDelegate.CLICK_RECOMMEND_ITEM, adapter.getData().get(position), view, position);
                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    // Long presses are not consumed.
                    return false;
                }
            });
            // Clearing first stops rebinds of a recycled holder from stacking scroll listeners,
            // which would otherwise send CLICK_SCROLL once per past bind each time scrolling
            // stops.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only the idle state is reported, so a scroll yields one event after it
                    // settles, carrying the outer row position.
                    if (listener != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        listener.onItemEvent(ZoneDetailHeadDelegate.CLICK_SCROLL, recommendList, recyclerView, position);
                    }
                }

            });
        }
    }

    /**
     * Fills one card; position is the index in the inner list and recommend is the enclosing
     * recommendation item.
     */
    void bindUserItem(CommonRecyclerViewHolder holder, int position, ZoneDetailContentUserModel model, RecommendListUser recommend) {
        ImageView thumbIv = (ImageView) holder.getView(R.id.zone_header_iv);
        ImageView levelIv = (ImageView) holder.getView(R.id.zone_header_icon_iv);
        TextView tvName = (TextView) holder.getView(R.id.zone_user_name_tv);
        TextView tvAbout = (TextView) holder.getView(R.id.zone_user_log_tv);
        TextView tvAttention = (TextView) holder.getView(R.id.zone_attention_tv);
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.interaction_base_pb_sd);
        // The avatar path goes through UserViewBinder.toHttpsUrl before loading and is drawn with
        // a circle crop.
        ImageLoader.load(UserViewBinder.toHttpsUrl(model.avatarPath)).setCircleCrop(true).into(thumbIv);
        // authStatus 1, 2 and 3 each show a different badge drawable; 0 and any other value hide
        // the badge.
        if (model.authStatus == 0) {
            levelIv.setVisibility(View.GONE);
        } else if (model.authStatus == 1) {
            levelIv.setVisibility(View.VISIBLE);
            levelIv.setImageResource(R.drawable.interaction_base_user_yellow_vip_icon);
        } else if (model.authStatus == 2) {
            levelIv.setVisibility(View.VISIBLE);
            levelIv.setImageResource(R.drawable.interaction_base_user_blue_vip_icon);
        } else if (model.authStatus == 3) {
            levelIv.setVisibility(View.VISIBLE);
            levelIv.setImageResource(R.drawable.interaction_base_ico_v_big_yichelogo);
        } else {
            levelIv.setVisibility(View.GONE);
        }

        tvName.setText(model.showName);
        tvAbout.setText(model.summary);
        // attentionstatus 0 shows the follow prompt, -1 shows the progress bar with an empty label
        // on the same solid background, and any other value shows the followed label with the
        // stroke background.
        if (model.attentionstatus == 0) {
            progressBar.setVisibility(View.GONE);
            tvAttention.setBackgroundResource(R.drawable.interaction_zone_3377ff_round_solid);
            tvAttention.setTextColor(context.getResources().getColor(R.color.zone_c_FFFFFF));
            tvAttention.setText("关注");
        } else if (model.attentionstatus == -1) {
            progressBar.setVisibility(View.VISIBLE);
            tvAttention.setBackgroundResource(R.drawable.interaction_zone_3377ff_round_solid);
            tvAttention.setText("");
        } else {
            progressBar.setVisibility(View.GONE);
            tvAttention.setBackgroundResource(R.drawable.interaction_zone_cccccc_round_stroke);
            tvAttention.setTextColor(context.getResources().getColor(R.color.zone_c_CCCCCC));
            tvAttention.setText("已关注");
        }
        // The follow tap passes the enclosing RecommendListUser, not this card's model, along with
        // the card's inner position.
        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemEvent(ZoneDetailHeadDelegate.CLICK_FOLLOW_BUTTON, recommend, tvAttention, position);
                }
            }
        });
    }
}
