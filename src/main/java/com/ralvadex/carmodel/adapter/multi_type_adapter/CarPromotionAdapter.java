/*
 * Binds a promotion news row that shows the title and a subtitle made of the start time and the
 * remaining days. Tapping the row sends a click tracking event and then opens the promotion detail
 * screen with the news id and the constructor's source. Tapping the call button instead hands the
 * item bean to the ItemClickCallback.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarDealerDetailWithRedPacketResponseBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypePromotionItemBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.CarPromotionDetailActivity;
import com.ralvadex.data.Eventor;

public class CarPromotionAdapter extends BaseMultiTypeAdapter<MultiTypePromotionItemBean, BaseWrapperMultiTypeViewHolder> {
    private ItemClickCallback listener;
    /**
     * Passed unchanged both to the tracking event and to the detail screen's intent.
     */
    private String source;
    public CarPromotionAdapter(Context context, String source, ItemClickCallback listener) {
        super(context);
        this.source = source;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_car_promotion;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull final MultiTypePromotionItemBean multiTypePromotionItemBean) {
        final CarDealerDetailWithRedPacketResponseBean.NewsBean bean = multiTypePromotionItemBean.getBean();
        ((TextView) holder.findView(R.id.carmodel_title)).setText(StringUtils2.safeString(bean.getNewsTitle()));
        ((TextView) holder.findView(R.id.carmodel_subtitle)).setText(String.format("%s 剩余%s天", StringUtils2.safeString(bean.getStartTime()), bean.getRemainDay()));
        // Tracking is sent before the activity starts, and the position it reports is one-based:
        // the row at adapter position 2 is reported as "3".
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EventTracker.EventBuilder()
                        .setEventType(Eventor.Type.CLICK)
                        .setCategory("jingxiaoshang")
                        .setModule("car_model")
                        .setPosition(holder.getAdapterPosition() + 1 + "")
                        .setContentType("promote_news")
                        .setSource(source)
                        .setContentId(bean.getNewsId() + "")
                        .build()
                        .send();
                // The news id is turned into a string by concatenation, both here and in the
                // tracking event, and the activity is started from the adapter's context.
                getContext().startActivity(CarPromotionDetailActivity.createIntent(getContext(), bean.getNewsId() + "", source));
            }
        });
        holder.findView(R.id.carmodel_promotion_call_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The call button passes the numeric code 20190820 together with the whole
                    // item bean, and does nothing when no callback was given.
                    listener.onItemClick(20190820, multiTypePromotionItemBean, v, getPosition(holder));
                }
            }
        });
    }
}
