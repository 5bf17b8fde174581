/*
 * Binds live-stream entries into RecyclerView rows. Each row has a title, the first cover image, a
 * status view fed with the status, visit count and start time, and the host's avatar, VIP icon and
 * name. Rows are created and bound through createHolder and bindHolder, to which the overridden
 * adapter methods delegate. The adapter owns one bean list that it never replaces. getBeans hands
 * out that same list, so callers change the rows by editing it and then notifying. A tap sends a
 * click event and opens the live detail by the bean's id.
 */
package com.ralvadex.carmodel.adapter;

import presenter.CollectionUtils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.adapter.multi_type_adapter.DealerUserBinder;
import com.ralvadex.carmodel.bean.Live5gListBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.utils.ModuleRouter;
import com.ralvadex.invoice.view.LiveTitleView;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;

public class Live5gAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * Starts empty and is never reassigned in this class, so getBeans returns this very list.
     */
    private ArrayList<Live5gListBean> beans = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LiveHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public Live5gAdapter(Context context) {
        this.context = context;
    }

    public LiveHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.carmodel_item_live_5g, parent, false);
        return new LiveHolder(view);
    }

    @Override
    public int getItemCount() {
        // Goes through getBeans, so the count is never taken from a null list.
        return getBeans().size();
    }


    public void bindHolder(LiveHolder holder, int position) {
        // A null entry returns early and leaves the holder as it was last bound.
        if (beans == null || beans.get(position) == null) {
            return;
        }
        Live5gListBean bean = beans.get(position);

        holder.title.setText(bean.getTitle());

        // Only the first cover image is shown, with 16dp rounded corners. With no covers, the
        // image view is cleared.
        if (!CollectionUtils.isEmpty(bean.getCoverImgs())) {
            ImageLoader.load(bean.getCoverImgs().get(0))
                    .setCornerRadius(DensityUtils2.dp2px(16.0F))
                    .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL)
                    .into(holder.cover);
        } else {
            holder.cover.setImageDrawable(null);
        }
        holder.status.setStatus(bean.getStatus(), bean.getVisitCount(), bean.getBeginTime());
        // The bound position is captured here and reported 1-based in the click event, so the
        // first row sends "1".
        holder.itemView.setOnClickListener(view -> onItemClick(bean, position, view));
        // Without a user, the avatar, VIP icon and name are cleared.
        if (bean.getUser() != null) {
            ImageLoader.load(ImageUrlUtils.getImageUrl(bean.getUser().avatarpath, ImageUrlUtils.AVATAR_SIZE))
                    .setCircleCrop(true).into(holder.userImg);
            DealerUserBinder.setVipIcon(holder.vipImg, bean.getUser());
            holder.userName.setText(bean.getUser().showname);
        } else {
            // Holders are reused across rows, so clearing these views keeps a previous row's host
            // from showing.
            holder.userImg.setImageDrawable(null);
            holder.vipImg.setImageDrawable(null);
            holder.userName.setText("");
        }
    }

    final void onItemClick(Live5gListBean bean, int position, View view) {
        // The event is built and sent before navigation, with the name "4kzhibo" and the content
        // type "live".
        new EventTracker.EventBuilder().setType(Eventor.Type.CLICK).setId(bean.getId()).setName("4kzhibo").setPosition(String.valueOf(position + 1)).setContentType("live").build().send();
        ModuleRouter.openLiveDetailById(context, bean.getId());
    }

    public ArrayList<Live5gListBean> getBeans() {
        // Returns the adapter's own list rather than a copy; a fresh empty list is returned only
        // if the field is null.
        return beans == null ? new ArrayList<>() : beans;
    }

    class LiveHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView cover;
        private final LiveTitleView status;
        private final ImageView userImg;
        private final ImageView vipImg;
        private final TextView userName;

        public LiveHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.carmodel_tv_5g_live_title);
            cover = itemView.findViewById(R.id.carmodel_iv_5g_live_cover);
            status = itemView.findViewById(R.id.carmodel_lt_5g_live_status);
            userImg = itemView.findViewById(R.id.carmodel_iv_5g_live_user_img);
            vipImg = itemView.findViewById(R.id.carmodel_iv_5g_live_user_vip_img);
            userName = itemView.findViewById(R.id.carmodel_tv_5g_live_user_name);
        }
    }
}
