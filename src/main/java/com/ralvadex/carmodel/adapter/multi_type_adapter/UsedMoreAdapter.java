/*
 * Binds the "more" link row under the used-car list: it sets the title text and a click listener.
 * On a tap, onMoreClick picks one of two paths from the bean's flag: opening the bean's URL, or
 * opening a dialog built from the serial, master and serial-name fields. Each path sends its own
 * click event.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeUsedMoreBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.CarModelUtils;
import com.ralvadex.carmodel.utils.DialogLauncher;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.data.Eventor;

class UsedMoreAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeUsedMoreBean, BaseWrapperMultiTypeViewHolder> {
    public UsedMoreAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_summarize_evaluate_look_up_view;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeSummarizeUsedMoreBean bean) {
        ((TextView) holder.getView(R.id.tv_loadmore)).setText(StringUtils2.nullToEmpty(bean.getTitle()));
        ((TextView) holder.getView(R.id.tv_loadmore)).setOnClickListener(new UsedMoreClickListener(this, bean));
    }

    /**
     * Nothing happens on a non-Activity context. The flag picks the path: when true, the URL opens
     * and event "gengduocheyuan" is sent; when false, the dialog opens and event
     * "tuijiangengduocheyuan" is sent. Both events carry the same serial id and page.
     */
    final void onMoreClick(MultiTypeSummarizeUsedMoreBean bean, View v) {
        if (getContext() instanceof Activity) {
            if (bean.getIsRenZhengUsedCar()) {
                Activity activity = (Activity) getContext();
                CarModelUtils.openLink(activity, bean.getUrl());
                new EventTracker.EventBuilder()
                        .setType(Eventor.Type.CLICK)
                        .setEvent("gengduocheyuan")
                        .setPage("car_model")
                        .setSerialId(bean.getSerialId())
                        .build().send();
            } else {
                // Master id and serial name are normalised with nullToEmpty. Serial id is passed
                // as it is.
                DialogLauncher.showDialog((Activity) getContext(), bean.getSerialId(), StringUtils2.nullToEmpty(bean.getMasterId()), StringUtils2.nullToEmpty(bean.getSerialName()));
                new EventTracker.EventBuilder()
                        .setType(Eventor.Type.CLICK)
                        .setEvent("tuijiangengduocheyuan")
                        .setPage("car_model")
                        .setSerialId(bean.getSerialId())
                        .build().send();
            }
        }
    }
}
