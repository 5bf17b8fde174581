/*
 * Shows user search results as cards sized to a share of the screen width, with a
 * query-highlighted name, a verification badge, an avatar and a follow button that follows
 * followType. Full binds go through bindViewHolder. A partial bind carrying FOLLOW_PAYLOAD redraws
 * only the follow views, leaving avatar and name untouched. Taps go to a UserActionListener, which
 * must be set before any tap, and row taps are also tracked with the pageSource and keyword from
 * setTrackingInfo.
 */
package com.ralvadex.search.adapter;

import presenter.ScreenUtil;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.search.R;
import com.ralvadex.search.R2;
import com.ralvadex.search.bean.SearchResultUserBean;
import com.ralvadex.search.finals.DTypeEnum;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventBus;
import com.ralvadex.search.utils.SearchEventTracker;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SearchHomeUserAdapter extends RecyclerView.Adapter{

    /**
     * A notify whose first payload equals this string triggers the follow-only redraw.
     */
    private static final String FOLLOW_PAYLOAD = "guanzhu";

    /**
     * Stays empty until setTrackingInfo is called; sent with click tracking.
     */
    private String pageSource = "";

    private Context context;
    private String keyword = "";
    /**
     * Null until setTrackingInfo sets it to the same value as keyword.
     */
    private String highlightKeyword;
    private UserActionListener listener;
    private ArrayList<SearchResultUserBean> users;

    public SearchHomeUserAdapter(Context context) {
        this.context = context;
    }

    public void setUsers(ArrayList<SearchResultUserBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so edits to it appear on the next bind.
     */
    public ArrayList<SearchResultUserBean> getUsers() {
        return users;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MyViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindWithPayloads((MyViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Every bind, partial or full, first sets the card width to 0.432 of the screen width,
     * truncated: a 1080-pixel screen gives 466.
     */
    public void bindWithPayloads(MyViewHolder holder, int position, List<Object> payloads) {

        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = (int)(ScreenUtil.getScreenWidth(context) * 0.432);
        holder.itemView.setLayoutParams(layoutParams);

        // With no payload the base class forwards to the two-argument onBindViewHolder, which runs
        // the full bind.
        if(payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is read, and it must be a String or the cast throws; any
            // other string leaves the card unchanged apart from its width.
            String payload = (String)payloads.get(0);
            if (FOLLOW_PAYLOAD.equals(payload)) {
                updateFollowState(holder, users.get(position));
            }
        }
    }

    // followType 0: not followed, 1: followed, otherwise the follow request is in progress
    private void updateFollowState(MyViewHolder holder, SearchResultUserBean user) {
        int followType = user.followType;
        int isAddAnimation = user.isAddAnimation;
        if (followType == 0) {
            holder.flRefresh.setVisibility(View.VISIBLE);
            holder.searchProgram.setVisibility(View.GONE);
            holder.tvUserConcern.setVisibility(View.VISIBLE);
            holder.tvUserSelcetTrue.setVisibility(View.GONE);
        } else if (followType == 1) {
            holder.searchProgram.setVisibility(View.GONE);
            holder.tvUserConcern.setVisibility(View.GONE);
            // The check mark shows only when isAddAnimation and singleState are both 1; after 1000
            // ms it hides along with the follow area, and isAddAnimation is cleared so later binds
            // go straight to the hidden state.
            if(isAddAnimation == 1 && user.singleState == 1) {
                holder.tvUserSelcetTrue.setVisibility(View.VISIBLE);
                holder.tvUserSelcetTrue.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        user.isAddAnimation = 0;
                        int pos = holder.getAdapterPosition();
                        // By then the holder may be recycled or the list replaced, so the views
                        // are touched only if the holder still shows this same user object.
                        if (pos == RecyclerView.NO_POSITION || users == null || pos >= users.size() || users.get(pos) != user) {
                            return;
                        }
                        holder.flRefresh.setVisibility(View.INVISIBLE);
                        holder.tvUserSelcetTrue.setVisibility(View.GONE);
                    }
                }, 1000);
            } else {
                // A followed user without the animation has the follow area hidden but still
                // taking its space.
                holder.flRefresh.setVisibility(View.INVISIBLE);
                holder.tvUserSelcetTrue.setVisibility(View.GONE);
            }
        } else {
            // Any other followType shows the progress bar in place of the follow button.
            holder.flRefresh.setVisibility(View.VISIBLE);
            holder.searchProgram.setVisibility(View.VISIBLE);
            holder.tvUserConcern.setVisibility(View.GONE);
            holder.tvUserSelcetTrue.setVisibility(View.GONE);
        }
    }

    public void followUser(SearchResultUserBean user) {
        // Posts the user on SearchEventBus for its subscribers; no adapter state changes here.
        SearchEventBus.postSearchUser(user);
    }

    public void setTrackingInfo(String pageSource, String keyword) {
        this.pageSource = pageSource;
        this.keyword = keyword;
        this.highlightKeyword = keyword;
    }


    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_result_user_list_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * position is captured by the listeners below and used as-is, 0-based, for tracking.
     */
    public void bindViewHolder(MyViewHolder holder, final int position) {
        final SearchResultUserBean user = users.get(position);
        holder.tvUserName.setText(KeywordHighlighter.highlightName(user.showname, highlightKeyword));

        updateFollowState(holder, user);

        // Badge priority: an organization role with state 1 shows search_ico_v_big; otherwise the
        // other account role with state 1 shows search_ico_v_h; every other case hides the badge.
        // Example: organization state 0 with the account role at state 1 gives search_ico_v_h.
        if(user.roles !=(null)){
            if(user.roles.organization != (null)){
                if(user.roles.organization.state == 1){
                    holder.ivAddV.setVisibility(View.VISIBLE);
                    holder.ivAddV.setImageResource(R.drawable.search_ico_v_big);
                } else {
                    if(user.roles.yicheaccount !=(null)){
                        if(user.roles.yicheaccount.state == 1){
                            holder.ivAddV.setVisibility(View.VISIBLE);
                            holder.ivAddV.setImageResource(R.drawable.search_ico_v_h);
                        }else{
                            holder.ivAddV.setVisibility(View.GONE);
                        }
                    }else{
                        holder.ivAddV.setVisibility(View.GONE);
                    }
                }
            }else{
                if(user.roles.yicheaccount !=(null)){
                    if(user.roles.yicheaccount.state == 1){
                        holder.ivAddV.setVisibility(View.VISIBLE);
                        holder.ivAddV.setImageResource(R.drawable.search_ico_v_h);
                    }else{
                        holder.ivAddV.setVisibility(View.GONE);
                    }
                }else{
                    holder.ivAddV.setVisibility(View.GONE);
                }
            }
        }else{
            holder.ivAddV.setVisibility(View.GONE);
        }

        holder.tvUserConcern.setOnClickListener(v -> clickConcern(user, position, v));

        // The avatar URL is built with the size argument "120" and drawn circle-cropped.
        ImageLoader.load(KeywordHighlighter.buildAvatarUrl(user.avatarpath, "120"))
                .setCircleCrop(true)
                .into(holder.ivUserLogo);

        holder.itemView.setOnClickListener(v -> clickUser(user, position, v));

    }

    /**
     * Requires a listener to have been set, otherwise this throws.
     */
    final void clickConcern(SearchResultUserBean user, int position, View view) {
        listener.onConcern(user, position);
    }

    /**
     * Row taps log the click with the user id and then call onFollow; onConcern is reached only
     * from the follow button.
     */
    final void clickUser(SearchResultUserBean user, int position, View view) {
        SearchEventTracker.trackSearchClick(user.getUid(), DTypeEnum.getValueByKey(10001), keyword, position, pageSource);
        listener.onFollow(user);
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    public void setUserActionListener(UserActionListener listener) {
        this.listener = listener;
    }

    public interface UserActionListener {
        void onFollow(SearchResultUserBean user);
        void onConcern(SearchResultUserBean user, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.fl_refresh)
        View flRefresh;
        @BindView(R2.id.search_program)
        ProgressBar searchProgram;
        @BindView(R2.id.iv_user_logo)
        ImageView ivUserLogo;
        @BindView(R2.id.iv_add_v)
        ImageView ivAddV;
        @BindView(R2.id.tv_user_name)
        TextView tvUserName;
        @BindView(R2.id.tv_user_selcet_true)
        ImageView tvUserSelcetTrue;
        @BindView(R2.id.tv_user_concern)
        TextView tvUserConcern;
        /**
         * Holds the same view as the base ViewHolder's itemView.
         */
        public View itemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields from the R2 ids before the holder is used.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
