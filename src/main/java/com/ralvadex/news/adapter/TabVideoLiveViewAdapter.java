/*
 * Backs a RecyclerView of live-stream cards, one per TabLiveBean, with every card given the same
 * width and height computed once from the screen width. onCreateViewHolder builds a ViewHolder
 * that fixes those sizes and registers the adapter itself as the click listener. onBindViewHolder
 * fills the card and stores the bean as the item view's tag. onClick reads that tag back and
 * forwards the bean to the OnLiveClickListener, if one is set; setBeans only stores the list, so
 * the caller has to notify the adapter after changing it.
 */
package com.ralvadex.news.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.news.R;
import com.ralvadex.news.R2;
import com.ralvadex.news.comm.util.ImageLoader;
import com.ralvadex.news.model.TabLiveBean;
import com.ralvadex.news.widget.view.CircleImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class TabVideoLiveViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private OnLiveClickListener clickListener;

    private List<TabLiveBean> beans;

    /**
     * Computed when the adapter is constructed, so a later screen-size change does not affect an
     * existing adapter; 95dp is left out of the screen width.
     */
    private final int itemWidth = DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(95);

    /**
     * Height is 0.56428 of the width; for a width of 800 pixels that is 451.4, truncated to 451.
     */
    private final int itemHeight = (int) (itemWidth * 0.56428);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; the ViewHolder sets its layout params itself.
        View v = LayoutInflater.from(parent.getContext())
                               .inflate(R.layout.news_item_video_head_live, null);

        RecyclerView.ViewHolder holder = new ViewHolder(v, itemWidth, itemHeight);
        // One listener, this adapter, serves every item; the clicked bean is found from the view
        // tag.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bind(beans.get(position));
        ((ViewHolder) holder).itemView.setTag(beans.get(position));
    }

    /**
     * A null or empty list gives zero items.
     */
    @Override
    public int getItemCount() {
        return !CollectionUtils.isEmpty(beans) ? beans.size() : 0;
    }

    /**
     * Stores the reference without notifying, so call notifyDataSetChanged or a similar method
     * afterwards.
     */
    public void setBeans(List<TabLiveBean> beans) {
        this.beans = beans;
    }

    public List<TabLiveBean> getBeans() {
        return beans;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public TabVideoLiveViewAdapter setOnLiveClickListener(OnLiveClickListener listener) {
        clickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The tag is the bean set in onBindViewHolder, so a click reports whatever bean that
        // holder was last bound to.
        TabLiveBean tab = (TabLiveBean) v.getTag();
        if (clickListener != null) {
            clickListener.onLiveClicked(tab);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public interface OnLiveClickListener {
        void onLiveClicked(TabLiveBean tab);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_news_single)
        ImageView      mIvCover;
        @BindView(2131494150)
        TextView       mTvNewsTitle;
        @BindView(R2.id.tv_visit_count)
        TextView       mTvVisitCount;
        @BindView(R2.id.iv_video_play)
        ImageView      mIvVideoPlay;
        @BindView(R2.id.iv_status)
        ImageView      mIvStatus;
        @BindView(R2.id.iv_rp_status)
        ImageView      mIvRpStatus;
        @BindView(R2.id.circle_img_user)
        CircleImageView mCircleImgUser;
        @BindView(R2.id.tv_user_name)
        TextView       mTvUserName;
        @BindView(2131493526)
        LinearLayout   mLlRoot;
        @BindView(R2.id.rl_pic_root)
        RelativeLayout mRlPicRoot;


        private int width, height;

        /**
         * Binds the annotated views first, then fixes the root to the given width with
         * content-wrapping height and the picture area to width by height.
         */
        ViewHolder(View view, int width, int height) {
            super(view);
            this.width = width;
            this.height = height;
            ButterKnife.bind(this, view);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width,
                                                                                   RecyclerView.LayoutParams.WRAP_CONTENT);
            mLlRoot.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams picLayoutParams = new LinearLayout.LayoutParams(width,
                                                                                      height);
            mRlPicRoot.setLayoutParams(picLayoutParams);
        }

        /**
         * Ads hide the visit count and play icon and other beans show them again, which matters
         * because holders are reused across beans.
         */
        public void bind(TabLiveBean bean) {

            //广告
            if (bean.mAdBean != null) {
                mTvVisitCount.setVisibility(View.GONE);
                mIvVideoPlay.setVisibility(View.GONE);
            } else {
                mTvVisitCount.setVisibility(View.VISIBLE);
                mIvVideoPlay.setVisibility(View.VISIBLE);
            }

            mTvNewsTitle.setText(bean.title);
            if (!TextUtils.isEmpty(bean.coverimg)) {
                ImageLoader.display(bean.coverimg, DensityUtils2.dp2px(16), mIvCover);
            } else {
                ImageLoader.display("", DensityUtils2.dp2px(16), mIvCover);
            }

            mIvVideoPlay.setBackgroundDrawable(getPlayDrawable(bean.status));
            // Statuses 3 and 4 share the replay drawable; values outside 1 to 4 give null and hide
            // the badge.
            if (getStatusDrawable(bean.status) == null) {
                mIvStatus.setVisibility(View.GONE);
            } else {
                mIvStatus.setVisibility(View.VISIBLE);
                mIvStatus.setImageDrawable(getStatusDrawable(bean.status));
            }
            mTvVisitCount.setText(bean.totalvisit + "人观看");
            // Avatar and name are cleared before being filled, so a recycled holder never keeps
            // the previous host when the new bean lacks user info or those fields.
            mCircleImgUser.setVisibility(View.INVISIBLE);
            mTvUserName.setText("");
            if (bean.userInfo != null) {
                if (!TextUtils.isEmpty(bean.userInfo.avatarpath)) {
                    mCircleImgUser.setVisibility(View.VISIBLE);
                    mCircleImgUser.setData(bean.userInfo);
                }
                if (!TextUtils.isEmpty(bean.userInfo.showname)) {
                    mTvUserName.setText("主播：" + bean.userInfo.showname);
                }
            }
        }


        private Drawable getStatusDrawable(int status) {
            switch (status) {
                case 1:
                    return DensityUtils2.getDrawable(R.drawable.news_live_pre);
                case 2:
                    return DensityUtils2.getDrawable(R.drawable.news_live_ing);
                case 3:
                    return DensityUtils2.getDrawable(R.drawable.news_live_re);
                case 4:
                    return DensityUtils2.getDrawable(R.drawable.news_live_re);
                default:
                    return null;
            }
        }

        private Drawable getPlayDrawable(int status) {

            return DensityUtils2.getDrawable(R.drawable.news_card_zhibo_play);

        }
    }
}
