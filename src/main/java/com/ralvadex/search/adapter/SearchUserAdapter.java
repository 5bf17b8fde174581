/*
 * Shows search-result users as RecyclerView rows with name, fan and work counts, an auth badge, an
 * avatar and a follow control, and keeps follow changes in step with the rows. The users list
 * drives the item count, binding and exposure items; setUsers, appendUsers and clearUsers change
 * it and refresh all rows. updateFollowState and updateUser edit one matching user, then notify
 * only that row with the "guanzhu" payload, which bindPayload turns into a partial rebind of the
 * follow control and stats line. Row and follow clicks go to the UserActionListener set through
 * setListener.
 */
package com.ralvadex.search.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.ralvadex.search.bean.ExposureItem;
import com.ralvadex.interaction.model.GloalBean;
import com.ralvadex.search.bean.SearchResultUserBean;
import com.ralvadex.search.utils.AuthorUtils;
import com.ralvadex.search.utils.ExposureAdapter;
import com.ralvadex.search.utils.KeywordHighlighter;
import com.ralvadex.search.utils.SearchEventBus;
import com.ralvadex.search.utils.SearchEventTracker;
import com.drarono.root.image.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果作者列表
 */

public class SearchUserAdapter extends ExposureAdapter {

    private Context context;
    /**
     * Starts as an empty list; setUsers can replace it with the caller's list or with null, and
     * getItemCount and getUserCount treat null as zero rows.
     */
    private List<SearchResultUserBean> users = new ArrayList<>();
    /**
     * keyword and sourcePage are sent with each row-click tracking event and stay empty until
     * setSearchParams is called.
     */
    private String keyword = "";
    private String sourcePage = "";
    private String pageTag;
    private UserActionListener listener;
    /**
     * Words highlighted in each user's name; null until setSearchParams is called.
     */
    private String[] highlightWords;

    public SearchUserAdapter(Context context) {
        this.context = context;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns MyViewHolder.
        bindUser((MyViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Payload rebinds go through bindPayload, which falls back to the superclass when the
        // payload list is empty.
        bindPayload((MyViewHolder) holder, position, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setListener(UserActionListener l) {
        this.listener = l;
    }

    /**
     * 用户操作事件监听
     */
    public interface UserActionListener {
        void onUserClick(SearchResultUserBean user);

        void onFollowClick(SearchResultUserBean user, int position);
    }

    public void setUsers(List<SearchResultUserBean> users) {
        // Keeps the given list itself, not a copy, so appendUsers and clearUsers later change the
        // caller's list as well.
        this.users = users;
        notifyDataSetChanged();
    }

    public void appendUsers(List<SearchResultUserBean> users) {
        // A null current list adopts the argument; otherwise the new users are added to the end of
        // the held list.
        if (this.users == null) {
            this.users = users;
        } else {
            this.users.addAll(users);
        }
        notifyDataSetChanged();
    }

    public void clearUsers() {
        // Does nothing, and sends no refresh, when the list is null.
        if (this.users != null) {
            this.users.clear();
            notifyDataSetChanged();
        }
    }

    public void updateFollowState(GloalBean o) {
        if (users != null && users.size() > 0) {
            // Only the first user whose uid matches is changed. A true status sets followType 1
            // and adds one fan, false sets 0 and removes one, e.g. 99 fans become 100 on follow.
            for (int i = 0; i < users.size(); i++) {
                // The event id is parsed on each pass; a non-numeric id makes parseInt throw
                // NumberFormatException.
                if (users.get(i).uid == Integer.parseInt(o.data.id)) {
                    int fansN = users.get(i).fanscount;
                    if (o.data.status) {
                        users.get(i).followType = 1;
                        users.get(i).fanscount = fansN + 1;
                    } else {
                        users.get(i).followType = 0;
                        users.get(i).fanscount = fansN - 1;
                    }
                    notifyItemChanged(i, "guanzhu");
                    break;
                }
            }
        }
    }

    public void updateUser(SearchResultUserBean user) {
        // Copies the follow type and the animation flags from the argument onto the first entry
        // with the same uid. That entry's own fan count moves by one: followType 1 adds one, 0
        // removes one, and any other value leaves it unchanged. The argument's fan count is not
        // used.
        if (users != null && users.size() > 0) {
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).uid == user.uid) {
                    users.get(i).followType = user.followType;
                    users.get(i).isAddAnimation = user.isAddAnimation;
                    users.get(i).singleState = user.singleState;
                    int fansN = users.get(i).fanscount;
                    if (user.followType == 1) {
                        users.get(i).fanscount = fansN + 1;
                    } else if (user.followType == 0) {
                        users.get(i).fanscount = fansN - 1;
                    }
                    notifyItemChanged(i, "guanzhu");
                    break;
                }
            }
        }
    }

    public int getUserCount() {
        return users != null ? users.size() : 0;
    }

    public List<SearchResultUserBean> getUsers() {
        return users;
    }

    /**
     * sourcePage is also stored as pageTag. bindUser reads highlightWords when binding, while the
     * click handler reads keyword and sourcePage only when a row is clicked.
     */
    public void setSearchParams(String keyword, String sourcePage, String[] array) {
        this.keyword = keyword;
        this.pageTag = this.sourcePage = sourcePage;
        this.highlightWords = array;
    }

    public MyViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the view itself while it still gets the
        // parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.search_user_item, parent, false);
        return new MyViewHolder(view);
    }

    public void bindPayload(final MyViewHolder holder, final int position, List<Object> payloads) {
        if((payloads == null || payloads.isEmpty()) )
            super.onBindViewHolder(  holder, position,payloads);
        else{
            // Only the first payload is read, and it is cast to String, so a payload of another
            // type throws ClassCastException; any string other than "guanzhu" changes nothing.
            if ("guanzhu".equals((String) payloads.get(0))) {
                updateFollowButton(holder, users.get(position));
                SearchResultUserBean user = users.get(position);
                // Builds the same stats text as bindUser: e.g. 12345 fans and 0 works with an auth
                // icon give "1.2万粉丝  0作品", and without the icon the works part is left out.
                StringBuilder sb = new StringBuilder();
                if (user.fanscount != 0) {
                    sb.append(formatFansCount(user.fanscount)).append("粉丝");
                } else {
                    sb.append("0粉丝");
                }
                if (user.opusCount != 0) {
                    sb.append("  ").append(user.opusCount).append("作品");
                } else if (AuthorUtils.getAuthIcon(user) != null) {
                    sb.append("  ").append("0作品");
                }
                holder.tvFensi.setText(sb.toString());
            }
        }
    }

    /**
     * Views are bound through the BindView fields in the constructor; rootView is the whole row
     * and receives the row click.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_useer)
        ImageView ivUsear;
        @BindView(R.id.tv_fensi)
        TextView tvFensi;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_add_v)
        ImageView ivAddV;
        @BindView(R.id.carmodel_tv_sd_art_concern)
        TextView carmodelTvSdArtConcern;
        @BindView(R.id.carmodel_tv_sd_live_selcet_true)
        public ImageView carmodelTvSdLiveSelcetTrue;

        @BindView(R.id.fl_refresh)
        public View flRefresh;

        @BindView(R.id.search_program)
        public ProgressBar searchProgram;

        public View rootView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.rootView = view;
        }


    }

    /**
     * followType 0 shows the follow text in a visible container; 1 hides both the text and the
     * progress bar; any other value shows only the progress bar inside the container.
     */
    private void updateFollowButton(final MyViewHolder holder, final SearchResultUserBean sigleItem) {
        int type = sigleItem.followType;
        int isAddAnimation = sigleItem.isAddAnimation;
        if (type == 0) { // 未关注
            holder.flRefresh.setVisibility(View.VISIBLE);
            holder.searchProgram.setVisibility(View.GONE);
            holder.carmodelTvSdArtConcern.setVisibility(View.VISIBLE);
            holder.carmodelTvSdLiveSelcetTrue.setVisibility(View.GONE);
        } else if (type == 1) { // 已关注
            holder.searchProgram.setVisibility(View.GONE);
            holder.carmodelTvSdArtConcern.setVisibility(View.GONE);
            // A fresh follow (isAddAnimation 1 with singleState 6) shows the check mark for 1000
            // ms, then hides the container and the mark and sets isAddAnimation to 0, so later
            // binds take the plain hidden branch.
            if (isAddAnimation == 1 && sigleItem.singleState == 6) {

                holder.carmodelTvSdLiveSelcetTrue.setVisibility(View.VISIBLE);
                holder.carmodelTvSdLiveSelcetTrue.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        holder.flRefresh.setVisibility(View.GONE);
                        holder.carmodelTvSdLiveSelcetTrue.setVisibility(View.GONE);
                        sigleItem.isAddAnimation = 0;
                    }
                }, 1000);
            } else {
                holder.flRefresh.setVisibility(View.GONE);
                holder.carmodelTvSdLiveSelcetTrue.setVisibility(View.GONE);
            }

        } else {
            holder.flRefresh.setVisibility(View.VISIBLE);
            holder.searchProgram.setVisibility(View.VISIBLE);
            holder.carmodelTvSdArtConcern.setVisibility(View.GONE);
            holder.carmodelTvSdLiveSelcetTrue.setVisibility(View.GONE);
        }
    }


    public void bindUser(final MyViewHolder holder, final int position) {
        final SearchResultUserBean user = users.get(position);
        // Name highlighting uses highlightWords, which is null until setSearchParams is called.
        holder.tvName.setText(KeywordHighlighter.highlight(user.showname, highlightWords));
        StringBuilder sb = new StringBuilder();
        if (user.fanscount != 0) {
            sb.append(formatFansCount(user.fanscount)).append("粉丝");
        } else {
            sb.append("0粉丝");
        }
        if (user.opusCount != 0) {
            sb.append("  ").append(user.opusCount).append("作品");
        } else if (AuthorUtils.getAuthIcon(user) != null) {
            sb.append("  ").append("0作品");
        }
        holder.tvFensi.setText(sb.toString());

        // The same auth icon decides whether the stats line shows "0作品" above.
        final Drawable vDrawable = AuthorUtils.getAuthIcon(user);
        holder.ivAddV.setImageDrawable(vDrawable);
        updateFollowButton(holder, user);
        holder.carmodelTvSdArtConcern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Passes the position captured at bind time, not the holder's current position.
                listener.onFollowClick(user, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The avatar URL is built for size "120", and the image is loaded with a circle crop.
        ImageLoader.load(KeywordHighlighter.buildAvatarUrl(user.avatarpath, "120"))
                .setCircleCrop(true).into(holder.ivUsear);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The tracking event is sent before the listener runs, with the keyword and
                // sourcePage held at click time.
                SearchEventTracker.trackSearchClick(user.getUid(), "yichehao", sourcePage, position, keyword);
                listener.onUserClick(user);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }



    public String formatFansCount(int count) {//格式化
        // Counts below 10000 are returned as they are. Larger counts are divided by 10000, rounded
        // half-up to one decimal and given 万: 12345 gives 1.2345, which rounds to 1.2 and returns
        // "1.2万", while 10000 returns "1.0万" because the double keeps its .0.
        if (count < 10000) return "" + count;
        BigDecimal bigDecimal = new BigDecimal(count / 10000.0);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "万";
    }

    public void trackExposure(SearchResultUserBean user) {
        SearchEventBus.postSearchUser(user);
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    protected List<? extends ExposureItem> getExposureItems() {
        // Returns the same live list the rows are bound from, so exposure items are the same
        // objects as the shown users.
        return users;
    }
}
