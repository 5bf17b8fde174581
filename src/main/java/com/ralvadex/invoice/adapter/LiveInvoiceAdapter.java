/*
 * Binds live-broadcast entries to RecyclerView rows showing the first cover image, a status title,
 * and the host's avatar, VIP icon and name; a row tap opens the live detail screen through
 * ModuleRouter using the bean id. The adapter has no data setter: callers fill the list returned
 * by getLives, which is the adapter's own list, and then notify.
 */
package com.ralvadex.invoice.adapter;

import presenter.CollectionUtils;
import presenter.ModuleRouter;
import presenter.PriceTicketBinder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.invoice.R;
import com.ralvadex.invoice.bean.InvoiceLiveBean;
import com.ralvadex.invoice.view.LiveTitleView;
import com.ralvadex.libcommon.commentsystem.util.PhotoPathUtil;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

import java.util.ArrayList;

public class LiveInvoiceAdapter extends RecyclerView.Adapter<LiveInvoiceAdapter.LiveViewHolder> {

    /**
     * Starts empty and is never reassigned in this class, so getLives normally hands out this same
     * instance.
     */
    private ArrayList<InvoiceLiveBean> lives = new ArrayList<>();
    private Context context;

    public LiveInvoiceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.invoice_item_invoice_live,
                parent,
                false);
        return new LiveViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Going through getLives keeps the count at zero rather than failing if the field were
        // null.
        return getLives().size();
    }

    @Override
    public void onBindViewHolder(LiveViewHolder holder, int position) {
        if (lives == null || lives.get(position) == null) {
            return;
        }
        final InvoiceLiveBean bean = lives.get(position);
        // Only the first cover URL is used, with corners rounded by 16dp converted to pixels.
        if (!CollectionUtils.isEmpty(bean.getCoverImgs())) {
            ImageLoader.load(bean.getCoverImgs().get(0))
                    .setCornerRadius(DensityUtils2.dp2px(16.0F))
                    .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_NORMAL)
                    .into(holder.coverImage);
        }
        // The status view is given status, visit count and begin time in one call.
        holder.statusView.setStatus(bean.getStatus(), bean.getVisitCount(), bean.getBeginTime());
        holder.itemView.setOnClickListener(new LiveInvoiceClickListener(this, bean));
        // Avatar, VIP icon and name are bound only when the bean has a user; the avatar URL is
        // rewritten to the 120 size variant and circle-cropped.
        if (bean.getUser() != null) {
            ImageLoader.load(PhotoPathUtil.replaceAvatarPath(bean.getUser().avatarpath, PhotoPathUtil.AVATAR_SIZE_120)).setCircleCrop(true).into(holder.userImage);
            PriceTicketBinder.bindVipIcon(holder.vipImage, bean.getUser());
            holder.userNameView.setText(bean.getUser().showname);
        }


    }

    final void onItemClick(InvoiceLiveBean bean, View view) {
        ModuleRouter.openLiveDetailById(context, bean.getId());
    }

    /**
     * A null field yields a fresh list that is not stored, so items added to it would not appear.
     */
    public ArrayList<InvoiceLiveBean> getLives() {
        if (lives == null) {
            return new ArrayList<>();
        }
        return lives;
    }

    class LiveViewHolder extends RecyclerView.ViewHolder {
        private final ImageView coverImage;
        private final LiveTitleView statusView;
        private final ImageView userImage;
        private final ImageView vipImage;
        private final TextView userNameView;

        public LiveViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.carmodel_iv_5g_live_cover);
            statusView = itemView.findViewById(R.id.carmodel_lt_5g_live_status);
            userImage = itemView.findViewById(R.id.carmodel_iv_5g_live_user_img);
            vipImage = itemView.findViewById(R.id.carmodel_iv_5g_live_user_vip_img);
            userNameView = itemView.findViewById(R.id.carmodel_tv_5g_live_user_name);

        }
    }
}
