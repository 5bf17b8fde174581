/*
 * Shows recommended users in a RecyclerView as avatar-and-name rows. A tap on a row opens a URL, a
 * relation list, a more-users page, a column author list or a user homepage. onBindViewHolder
 * fills a row from the bean at its position and tags the row view with that position. onClick,
 * shared by all rows, reads the tag, looks the bean up through getUser and chooses the
 * destination. The list is supplied through setUsers, and the constructor's context starts every
 * destination.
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

import java.util.List;

@NBSInstrumented
public class YcRecommendUserViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * May be null or empty, which getItemCount reports as 0 rows.
     */
    private List<RecommendUserBean> users;
    /**
     * Optional label added to the click tracking event only when non-empty.
     */
    public String source;
    private Context context;

    public YcRecommendUserViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_yc_recommend_user, null);
        ViewHolder holder = new ViewHolder(itemView);
        // Every row shares this adapter as its click listener and is identified only by the
        // position tag.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        vh.bind(users.get(position));
        // onClick reads this tag back as the list index; for example, the first row carries 0.
        vh.itemView.setTag(position);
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
     * Gives null for a null or empty list or any index outside 0..size-1, which makes onClick
     * return without action.
     */
    public RecommendUserBean getUser(int index) {
        if (CollectionUtils.isEmpty(users) || index < 0 || index >= users.size()) {
            return null;
        }
        return users.get(index);
    }

    @Override
    public void onClick(View v) {
        // Each return below is preceded by onClickEventExit so the enter call is always closed.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Object object = v.getTag();
        if (object != null) {
            int index = (int) object;
            RecommendUserBean user = getUser(index);
            if (user == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            //直接跳转
            if (!StringUtils.isEmpty(user.url)) {
                // A non-empty url is opened directly and skips the uid cases, including the
                // shortcut tiles.
                NewsRouter.openUrlWithContext(user.url, context);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Uids -1111, -2222 and -3333 are shortcut tiles, not real users. Their branches cast
            // context to Activity, so the adapter must be constructed with one.
            switch (user.uid) {
                case -1111:  //我的关注
                    // Logged-out users get no action from the my-follows tile.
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
                    // The homepage is opened first and the tracking event is sent afterwards, with
                    // a 1-based position: index 4 is reported as 5.
                    NewsRouter.openPersonalHomepage(context, 0, user.uid);
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance().setContentType("yichehao")
                            .setContentId(user.uid).setPosition(index + 1);
                    if (!StringUtils.isEmpty(source)) {
                        analyticsTracker.setSource(source);
                    }
                    analyticsTracker.send();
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


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shortcut uids get fixed icons and any other uid gets its avatar loaded from avatarpath.
         * The avatar, identity and name are set on every call, so recycled holders show only the
         * current bean.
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

            mTvName.setText(bean.showname);
        }
    }
}
