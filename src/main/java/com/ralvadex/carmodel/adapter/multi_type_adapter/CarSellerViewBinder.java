package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.common.CarModelSellCommonSellerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarSellerBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.drarono.root.image.ImageLoader;

/**
 * A sales adviser of the ask-seller list: avatar, name, shop, star, label and how often people
 * got in touch, with call and chat buttons. Taps go to the SellerClickListener.
 */
public class CarSellerViewBinder extends BaseMultiTypeAdapter<MultiTypeCarSellerBean, BaseWrapperMultiTypeViewHolder> {

    private final SellerClickListener listener;

    public CarSellerViewBinder(Context context, SellerClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_car_seller;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeCarSellerBean item) {
        final CarModelSellCommonSellerBean seller = item.getBean();
        if (seller == null) {
            return;
        }
        ImageLoader.load(seller.getSalerAvatar()).setCircleCrop(true).into((ImageView) holder.getView(R.id.carmodel_seller_avatar));
        ((TextView) holder.getView(R.id.carmodel_seller_name)).setText(nullToEmpty(seller.getScName()));
        ((TextView) holder.getView(R.id.carmodel_seller_shop)).setText(nullToEmpty(seller.getShop()));
        setOptionalText((TextView) holder.getView(R.id.carmodel_seller_star),
                TextUtils.isEmpty(seller.getStar()) ? null : seller.getStar() + "星");
        setOptionalText((TextView) holder.getView(R.id.carmodel_seller_label), seller.getLabel());
        setOptionalText((TextView) holder.getView(R.id.carmodel_seller_conn_count), seller.getConnCount());
        holder.getView(R.id.carmodel_seller_king_star).setVisibility(seller.getIsStarPartner() == 1 ? View.VISIBLE : View.GONE);
        View chat = holder.getView(R.id.carmodel_seller_chat);
        chat.setVisibility(seller.getHaveIm() == 1 ? View.VISIBLE : View.GONE);
        View bottomLine = holder.getView(R.id.carmodel_seller_bottom_line);
        if (bottomLine != null) {
            bottomLine.setVisibility(item.isShowBottomLine() ? View.VISIBLE : View.GONE);
        }

        bindClick(holder.getView(R.id.carmodel_seller_call), SellerClickListener.TYPE_CALL_SELLER, seller, holder);
        bindClick(chat, SellerClickListener.TYPE_CHAT, seller, holder);
        bindClick(holder.getView(R.id.carmodel_seller_avatar), SellerClickListener.TYPE_AVATAR, seller, holder);
        bindClick(holder.itemView, SellerClickListener.TYPE_CALL_SELLER, seller, holder);
    }

    private void bindClick(View view, final int type, final Object bean, final BaseWrapperMultiTypeViewHolder holder) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(type, bean, v, holder.getAdapterPosition());
                }
            }
        });
    }

    private static void setOptionalText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
