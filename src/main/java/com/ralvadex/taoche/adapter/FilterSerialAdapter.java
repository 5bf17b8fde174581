/*
 * Binds one serial bean per row: it loads the white image, shows the name, then uses the bean's
 * car count to choose between a no-car marker and the price and count views. The row's content
 * view forwards clicks to an optional BrandItemClickListener with the bean and the holder's
 * position. Each click runs between instrumentation enter and exit calls.
 */
package com.ralvadex.taoche.adapter;

import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.taoche.R;
import com.ralvadex.taoche.bean.TaoCheFilterSerialBean;
import com.ralvadex.taoche.utils.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

public class FilterSerialAdapter extends BaseMultiTypeAdapter<TaoCheFilterSerialBean, BaseWrapperMultiTypeViewHolder> {
    /**
     * Optional; when null, row clicks do nothing beyond the instrumentation calls.
     */
    private BrandItemClickListener listener;

    public FilterSerialAdapter(Context context, BrandItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.taoche_view_taoche_filter_serial;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder viewHolder, @NonNull final TaoCheFilterSerialBean bean) {
        final String imageUrl = bean.getWhiteImg();
        final String name = bean.getSerialName();
        final String price = bean.getReferPrice();
        // The car count drives every visibility choice below, and zero, positive and negative
        // counts are handled separately.
        final int source = bean.getCarCount();

        final ImageView imageView = (ImageView) viewHolder.getView(R.id.taoche_image);
        ImageLoader.load(imageUrl)
                .into(imageView);

        ((TextView) viewHolder.getView(R.id.taoche_name))
                .setText(TextUtil.orEmpty(name));
        // With no cars, the no-car view replaces both the price and the count, whatever the price
        // holds.
        if (source == 0) {
            viewHolder.getView(R.id.taoche_no_car).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.taoche_source).setVisibility(View.GONE);
            ((TextView) viewHolder.getView(R.id.taoche_price)).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.taoche_no_car).setVisibility(View.GONE);
            // The price string is shown as given, with no unit added; an empty or null price hides
            // the view.
            if (!TextUtils.isEmpty(price)) {
                ((TextView) viewHolder.getView(R.id.taoche_price)).setVisibility(View.VISIBLE);
                ((TextView) viewHolder.getView(R.id.taoche_price)).setText(price);
            } else {
                ((TextView) viewHolder.getView(R.id.taoche_price)).setVisibility(View.GONE);
            }
            // Only a negative count reaches the else branch. Example: a count of 3 shows the text
            // 3辆车源.
            if (source > 0) {
                viewHolder.getView(R.id.taoche_source).setVisibility(View.VISIBLE);
                ((TextView) viewHolder.getView(R.id.taoche_source))
                        .setText(source + "辆车源");
            } else {
                viewHolder.getView(R.id.taoche_source).setVisibility(View.GONE);
            }
        }
        viewHolder.getView(R.id.taoche_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    // The position is read from the holder when the click happens, not captured at
                    // bind time, and 1065 is passed through as given.
                    listener.onItemClick(1065, bean, v, getPosition(viewHolder));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

}
