/*
 * Binds each row of a combined list in which an entry is either a collected item or an order item,
 * and picks the title, icon and count badge from the entry's type. Collected entries show a title
 * and a remote image. Order entries split three ways on their id and position: id 0 in the last
 * row becomes a fixed order entry with a local icon, id 0 in any other row blanks the row, and any
 * other id shows a title, a remote icon and an incomplete-count badge. The last row also reveals
 * an extra view.
 */
package com.ralvadex.personalcenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;
import com.ralvadex.personalcenter.model.CollectOrOrderBean;
import com.ralvadex.personalcenter.model.MyOrder;
import com.ralvadex.personalcenter.model.SuggerBeanItem;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperAdapter;
import com.ralvadex.personalcenter.widgets.supperadapter.SuperViewHolder;
import com.drarono.root.image.ImageDetaultType;
import com.drarono.root.image.ImageLoader;

public class CollectAndOrderAdapter extends SuperAdapter<CollectOrOrderBean> {
    public CollectAndOrderAdapter(Context context) {
        super(context, R.layout.personcenter_collect_or_order);
    }

    @Override
    public void convert(SuperViewHolder holder, final int viewType, int layoutPosition, CollectOrOrderBean item) {
        TextView tvNum = holder.getView(R.id.tv_num);
        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageView ivImg = holder.getView(R.id.iv_img);
        View mView = holder.getView(R.id.view_my_order);

        // getCount() - 1 is the last index, so in a list of 5 only position 4 shows view_my_order.
        // The else branch hides it again, so a holder bound earlier as the last row does not keep
        // it.
        if (layoutPosition == getCount() - 1) {//最后一个条目
            mView.setVisibility(View.VISIBLE);
        } else {
            mView.setVisibility(View.GONE);
        }
        if (item.type == CollectOrOrderBean.Type.TYPE_COLLECT) {
            tvNum.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            ivImg.setVisibility(View.VISIBLE);
            SuggerBeanItem collectItem = item.getCollectItem();
            tvTitle.setText(collectItem.getTitle());
            ImageLoader.load(collectItem.getImage()).setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL).into(ivImg);
        } else {
            MyOrder.OrderItem orderItem = item.getOrderItem();
            // An id of 0 is treated as a placeholder. Only in the last row does it become the
            // fixed order entry; in any other row every view is hidden.
            if (orderItem.id == 0 && layoutPosition == getCount() - 1) {
                tvNum.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                ivImg.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_title, "订单");
                ivImg.setImageDrawable(DensityUtils2.getDrawable(R.drawable.personcenter_ic_my_order));
            } else if (orderItem.id == 0) {
                tvNum.setVisibility(View.GONE);
                tvTitle.setVisibility(View.GONE);
                ivImg.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                ivImg.setVisibility(View.VISIBLE);
                // The badge shows only for a positive count, and its text is capped: 5 shows "5",
                // 150 shows "99+", and 0 hides the badge.
                tvNum.setVisibility(orderItem.incompleteCount > 0 ? View.VISIBLE : View.GONE);
                tvNum.setText(orderItem.incompleteCount > 99 ? "99+" : String.valueOf(orderItem.incompleteCount));
                tvTitle.setText(orderItem.getTitle());
                ImageLoader.load(orderItem.getIcon())
                        .setDefaultType(ImageDetaultType.IMGTYPE_LIGHT_SMALL)
                        .into(ivImg);
            }

        }
    }
}
