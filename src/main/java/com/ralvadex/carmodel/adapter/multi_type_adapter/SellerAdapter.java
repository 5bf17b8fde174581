/*
 * Binds one seller card per MultiTypeCarSellerBean: avatar, name, shop, bottom line and badges. It
 * also sets up a chat button whose look and handler depend on whether the seller has a media URL.
 * Taps on the row and on the phone/chat view report EVENT_SELLER_CLICK straight through
 * ItemClickCallback. The chat button instead goes through ChatClickListener or WeChatClickListener
 * back into onChatClick or onWeChatClick, which add the event code and the holder's position at
 * tap time.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.common.CarModelSellCommonSellerBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeCarSellerBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.utils.SpanUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.drarono.root.image.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SellerAdapter extends BaseMultiTypeAdapter<MultiTypeCarSellerBean, BaseWrapperMultiTypeViewHolder> {

    /*商家接口*/
    public static final int EVENT_SELLER_CLICK = 920;
    /**
     * Codes passed as the first argument of onItemClick, so that one callback can tell the kinds
     * of tap apart.
     */
    public static final int EVENT_CHAT_CLICK = 921;
    public static final int EVENT_WECHAT_CLICK = 20190826;
    public static final int EVENT_CALL_CLICK = 20190821;

    /**
     * May be null; each use in this class checks it first.
     */
    private ItemClickCallback listener;
    private Context context;
    private String sellerTag;


    public SellerAdapter(Context context, ItemClickCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_car_seller;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeCarSellerBean item) {
        //填充商家信息
        CarModelSellCommonSellerBean bean = item.getBean();
        // Without a bean, nothing is bound and no listeners are attached on this call.
        if(bean == null){
            return;
        }

        ImageLoader.load(ImageUrlUtils.getImageUrl(bean.getSalerAvatar(), ImageUrlUtils.IMAGE_SIZE)).setCircleCrop(true).into((ImageView) holder.findViewById(R.id.carmodel_head));

        ((TextView) holder.findViewById(R.id.carmodel_seller_name)).setText(bean.getScName());
        ((TextView) holder.findViewById(R.id.carmodel_recent)).setText(bean.getShop());
        //底部分割线
        if(item.isShowBottomLine()){
            // INVISIBLE rather than GONE keeps the space the line takes in the layout.
            holder.findViewById(R.id.carmodel_bottom_line).setVisibility(View.VISIBLE);
        }else{
            holder.findViewById(R.id.carmodel_bottom_line).setVisibility(View.INVISIBLE);
        }

        //商家点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if(listener != null){
                    listener.onItemClick(EVENT_SELLER_CLICK, bean, view, getPosition(holder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // This view reports the same EVENT_SELLER_CLICK as the whole row, so the callback sees
        // both taps with the same code.
        holder.findViewById(R.id.carmodel_phone_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if(listener != null){
                    listener.onItemClick(EVENT_SELLER_CLICK, bean, view, getPosition(holder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        final TextView chatTextView = (TextView) holder.findViewById(R.id.carmodel_we_chat);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) chatTextView.getLayoutParams();

        // Both branches rewrite the size, text color, text, background, compound drawable and
        // click listener. A view that switches between the two styles therefore keeps nothing from
        // the other one.
        if(StringUtils.isEmpty(bean.getMediaUrl())){
            //无媒体链接时显示微聊
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            chatTextView.setLayoutParams(layoutParams);

            chatTextView.setTextColor(DensityUtils2.getColor(R.color.carmodel_c_222222));
            chatTextView.setText("微聊");
            chatTextView.setBackground(null);
            chatTextView.setCompoundDrawablesWithIntrinsicBounds(null, DensityUtils2.getDrawable( R.drawable.carmodel_buy_seller_chat_icon), null, null);

            // Goes through onChatClick, which checks getHaveIm before reporting anything.
            chatTextView.setOnClickListener(new ChatClickListener(this, bean, holder));
        } else {
            //微信聊天显示
            chatTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // A fixed pill size from dimension resources replaces the wrap-content size that the
            // other branch sets.
            layoutParams.width = DensityUtils2.getDimensionPixelSize(R.dimen.x89);
            layoutParams.height = DensityUtils2.getDimensionPixelSize(R.dimen.y36);
            chatTextView.setLayoutParams(layoutParams);

            Drawable wxShapeDrawable = DensityUtils2.getDrawable(R.drawable.carmodel_shape_c_solid_52ce42_round_16);
            chatTextView.setBackground(wxShapeDrawable);

            SpannableString spannableString;
            String textString = "微信聊天";
            // SpanUtils places the WeChat icon in front of the label inside the text itself, while
            // the compound drawable slots stay empty in this branch.
            spannableString = SpanUtils.prependIconSpan(getContext(), textString, R.drawable.carmodel_ic_wechat_list);

            chatTextView.setTextColor(DensityUtils2.getColor(R.color.carmodel_color_ffffff));
            chatTextView.setText(spannableString);

            chatTextView.setOnClickListener(new WeChatClickListener(this, bean, holder));
        }

        // Only the value 1 shows the crown image; any other value hides it.
        int superman = bean.getIsStarPartner();

        //星级   //可信   //找过几次
        TextView tvStar = (TextView) holder.findViewById(R.id.carmodel_seller_five_star);
        TextView tvTrust = (TextView) holder.findViewById(R.id.carmodel_seller_trust);
        TextView tvFindTimes = (TextView) holder.findViewById(R.id.carmodel_tv_seller_find_times);
        ImageView ivSuperman = (ImageView) holder.findViewById(R.id.carmodel_seller_king_star);
        if (1 == superman) {
            ivSuperman.setVisibility(View.VISIBLE);
        } else {
            ivSuperman.setVisibility(View.GONE);
        }

        // Each badge is visible only when its field is non-empty, and its text is set only in that
        // case. The star badge adds the 星 suffix, so a star value of 4 shows as 4星.
        tvStar.setVisibility(StringUtils.isEmpty(bean.getStar())?View.GONE:View.VISIBLE);
        tvTrust.setVisibility(StringUtils.isEmpty(bean.getLabel()) ? View.GONE : View.VISIBLE);
        tvFindTimes.setVisibility(StringUtils.isEmpty(bean.getConnCount()) ? View.GONE : View.VISIBLE);

        if(!StringUtils.isEmpty(bean.getStar())){
            tvStar.setText(bean.getStar()+"星");
        }

        if(!StringUtils.isEmpty(bean.getLabel())){
            tvTrust.setText(bean.getLabel());
        }

        if(!StringUtils.isEmpty(bean.getConnCount())){
            tvFindTimes.setText(bean.getConnCount());
        }
    }

    /**
     * A seller whose getHaveIm is anything but 1 gets a toast and no event. Otherwise
     * EVENT_CHAT_CLICK is reported with the position looked up at tap time.
     */
    final void onChatClick(CarModelSellCommonSellerBean bean, BaseWrapperMultiTypeViewHolder holder, View view){
        if (bean.getHaveIm() != 1) {
            ToastUtils.show("该顾问暂不支持聊天");
        } else{
            if(listener != null){
                listener.onItemClick(EVENT_CHAT_CLICK, bean, view, getPosition(holder));
            }
        }
    }

    /**
     * Reports EVENT_WECHAT_CLICK with no capability check, unlike onChatClick.
     */
    final void onWeChatClick(CarModelSellCommonSellerBean bean, BaseWrapperMultiTypeViewHolder holder, View view){
        if(listener != null){
            listener.onItemClick(EVENT_WECHAT_CLICK, bean, view, getPosition(holder));
        }
    }
}
