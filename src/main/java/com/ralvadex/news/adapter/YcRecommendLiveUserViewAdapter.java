/*
 * Shows recommended users in a RecyclerView, each row with an avatar, a name and a live badge. A
 * tap on a row opens a URL, a relation list, a more-users page, a column author list, a live room
 * or a user homepage. onBindViewHolder fills a row from the bean at its position and stores that
 * position as the row view's tag. onClick, shared by all rows, reads the tag back, fetches the
 * bean through getUser and chooses the destination. The list comes from setUsers, and the
 * constructor's context starts every destination.
 */
package com.ralvadex.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.ResourceUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.activity.AuthorListActivity;
import com.ralvadex.news.activity.RecommendUserActivity;
import com.ralvadex.news.activity.WatchLiveActivity;
import com.ralvadex.news.analytics.AnalyticsTracker;
import com.ralvadex.news.analytics.NewsAnalytics;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.RecommendUserBean;
import com.ralvadex.news.untils.ImageUrlUtils;
import com.ralvadex.news.untils.NewsRouter;
import com.ralvadex.news.untils.UserAccountHelper;
import com.ralvadex.news.widget.view.UserImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import android.support.v4.content.ContextCompat;

import java.util.List;

@NBSInstrumented
/**
 * Description :  YcRecommendLiveUserViewAdapter  (推荐用户列表，含直播状态)
 */
public class YcRecommendLiveUserViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * May be null or empty, in which case getItemCount reports 0 and no row is bound.
     */
    private List<RecommendUserBean> users;
    /**
     * Optional label for the click tracking event; it is not set on the tracker when null or
     * empty.
     */
    public String source;
    private Context context;

    public YcRecommendLiveUserViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_yc_recommend_live_user, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // This adapter is the single listener for every row, and it tells rows apart only by the
        // tag set in onBindViewHolder.
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(users.get(position));
        // The stored position is the index onClick later passes to getUser; for example, the third
        // row carries tag 2.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(users) ? 0 : users.size();
    }

    public void setUsers(List<RecommendUserBean> users) {
        this.users = users;
    }

    public List<RecommendUserBean> getUsers() {
        return users;
    }

    /**
     * Returns null instead of throwing when the list is null or empty or the index is outside
     * 0..size-1, so an out-of-range tag ends the click with no action.
     */
    public RecommendUserBean getUser(int index) {
        if (CollectionUtils.isEmpty(users) || index < 0 || index >= users.size()) {
            return null;
        }
        return users.get(index);
    }

    @Override
    public void onClick(View v) {
        // Every exit path below calls onClickEventExit exactly once to close this enter call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Object object = v.getTag();
        if (object != null) {
            // The tag holds the boxed Integer position set in onBindViewHolder.
            int index = (int) object;
            RecommendUserBean user = getUser(index);
            if (user == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            //直接跳转
            if (!StringUtils.isEmpty(user.url)) {
                // A non-empty url wins over every uid case below, including the negative shortcut
                // ones.
                NewsRouter.openUrlWithContext(user.url, context);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            // Negative uids -1111, -2222 and -3333 mark shortcut tiles, which bind also draws with
            // fixed icons. These three branches cast context to Activity, so they need the adapter
            // to be built with an Activity.
            switch (user.uid) {
                case -1111:  //我的关注
                    // When no user is logged in, tapping the my-follows tile does nothing.
                    if (UserAccountHelper.getInstance().isLoggedIn()) {
                        NewsRouter.openMyRelation((Activity) context, "follow", UserAccountHelper.getInstance().getUserId());
                    }
                    break;
                case -2222: //浏览更多用户
                    RecommendUserActivity.start((Activity) context);
                    NewsAnalytics.trackMoreClick();
                    break;
                case -3333: //观看专栏列表
                    AuthorListActivity.start((Activity) context, user.columnId);
                    NewsAnalytics.trackMoreClick();
                    break;
                default:
                    // The reported position is 1-based: the row tagged 0 is sent as position 1.
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance().setContentType("yichehao")
                            .setContentId(user.uid).setPosition(index + 1);
                    if (!StringUtils.isEmpty(source)) {
                        analyticsTracker.setSource(source);
                    }
                    analyticsTracker.send();
                    // The tracking event is already sent at this point; a user with liveStatus 2
                    // then opens the live room by liveId instead of the homepage.
                    if (user.liveStatus == 2) {
                        WatchLiveActivity.launch(context, String.valueOf(user.liveId));
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    NewsRouter.openPersonalHomepage(context, 0, user.uid);
                    break;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.circle_img_user)
        UserImageView mCircleImgUser;

        @BindView(R2.id.tv_name)
        TextView mTvName;

        @BindView(R2.id.tv_live_status)
        TextView mTvLiveStatus;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Chooses the avatar by uid: fixed icons for the shortcut tiles, otherwise the URL built
         * from avatarpath loaded by ImageLoader. Each call sets the avatar, identity, border, name
         * and badge, so a recycled holder keeps nothing from its previous bean.
         */
        public void bind(RecommendUserBean bean) {
            switch (bean.uid) {
                case -1111:  //我的关注
                    mCircleImgUser.setImageDrawable(ResourceUtils.getDrawable(R.drawable.news_ico_tab_drarono_my_focus));
                    break;
                case -2222: //浏览更多用户
                case -3333: //观看专栏列表
                    mCircleImgUser.setImageDrawable(ResourceUtils.getDrawable(R.drawable.news_ico_tab_drarono_focus_more));
                    break;
                default:
                    ImageLoader.load(ImageUrlUtils.getImageUrl(bean.avatarpath), mCircleImgUser);
                    break;
            }
            mCircleImgUser.setIdentity(bean);

            // liveStatus 2 is the only value treated as live, the same test onClick uses to open
            // the live room.
            boolean isLiving = bean.liveStatus == 2;

            mCircleImgUser.setBorderColor(ContextCompat.getColor(itemView.getContext(),
                    R.color.news_color_EEEEEE));

            mTvName.setText(bean.showname);

            // 直播状态
            mTvLiveStatus.setVisibility(isLiving ? View.VISIBLE : View.GONE);
        }
    }
}
