/*
 * Shows car owner services in a RecyclerView, each with a title, either an icon or a tip made of a
 * number and a suffix, and an optional corner badge. The base adapter's onCreateVH and onBindVH
 * forward to createHolder and bindHolder. setServices copies the given list into the adapter's own
 * list and refreshes every row.
 */
package com.drarono.autoeasy.module.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.model.MyCarOwnerService;
import com.drarono.autoeasy.module.shortvideo.editor.common.widget.BaseRecyclerAdapter;
import com.drarono.autoeasy.tool.CollectionUtils;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;
import com.drarono.ycbaselib.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCarCardServiceAdapter extends BaseRecyclerAdapter {

    /**
     * Owned by the adapter and never reassigned; setServices only clears and refills it, so later
     * changes to the caller's list do not reach it.
     */
    private List<MyCarOwnerService> services = new ArrayList<>();

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindVH(RecyclerView.ViewHolder vh, int position) {
        bindHolder((ViewHolder) vh, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateVH(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setServices(List<MyCarOwnerService> services) {
        this.services.clear();
        // An empty argument leaves the adapter with no rows.
        if (!CollectionUtils.isEmpty(services)) {
            this.services.addAll(services);
        }
        notifyDataSetChanged();
    }

    public MyCarOwnerService getService(int position) {
        return services.get(position);
    }

    public void bindHolder(ViewHolder holder, int position) {
        MyCarOwnerService service = services.get(position);

        if (!StringUtils.isEmpty(service.imageUrl)) {
            ImageLoader2.getInstance().displayImage(service.imageUrl, holder.mImgIcon);
        } else {
            // Clearing the drawable stops a recycled row from showing the previous service's icon.
            holder.mImgIcon.setImageDrawable(null);
        }
        holder.mTxtTitle.setText(service.name);
        // The tip replaces the icon only when both its number and its suffix are non-empty;
        // otherwise the icon shows and both tip texts are blanked.
        if (service.tip != null
                && !StringUtils.isEmpty(service.tip.number) && !StringUtils.isEmpty(service.tip.suffix)) {
            holder.mTxtNumber.setText(service.tip.number);
            holder.mTxtContent.setText(service.tip.suffix);
            // Highlighted tips color the number with O3 and the others with O13; the color is set
            // on every bind, so recycling does not carry it over.
            if (service.tip.highlight) {
                holder.mTxtNumber.setTextColor(ResourceUtils.getColor(R.color.O3));
            } else {
                holder.mTxtNumber.setTextColor(ResourceUtils.getColor(R.color.O13));
            }

            holder.mTxtNumber.setVisibility(View.VISIBLE);
            holder.mTxtContent.setVisibility(View.VISIBLE);
            holder.mImgIcon.setVisibility(View.GONE);
        } else {
            holder.mTxtNumber.setText("");
            holder.mTxtContent.setText("");
            holder.mTxtNumber.setVisibility(View.GONE);
            holder.mTxtContent.setVisibility(View.GONE);
            holder.mImgIcon.setVisibility(View.VISIBLE);
        }

        // The badge is hidden when badgeText is empty, so a recycled row drops an old badge.
        if ( !StringUtils.isEmpty(service.badgeText)) {
            holder.mTxtCornerMark.setText(service.badgeText);
            holder.mTxtCornerMark.setVisibility(View.VISIBLE);
        } else {
            holder.mTxtCornerMark.setVisibility(View.GONE);
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so RecyclerView gives its root default layout
        // params.
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_my_car_card_service, null));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        TextView mTxtTitle;
        @BindView(R.id.txt_content)
        TextView mTxtContent;
        @BindView(R.id.txt_number)
        TextView mTxtNumber;
        @BindView(R.id.img_icon)
        ImageView mImgIcon;
        @BindView(R.id.layout_content)
        LinearLayout mLayoutContent;
        @BindView(R.id.txt_corner_mark)
        TextView mTxtCornerMark;

        public ViewHolder(View itemView) {
            super(itemView);
            // The fields are bound right away, so the holder is ready for bindHolder as soon as it
            // is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
