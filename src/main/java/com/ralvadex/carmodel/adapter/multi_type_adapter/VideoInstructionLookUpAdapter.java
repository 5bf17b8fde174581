/*
 * Binds a look-up row under the video instructions: it sets the title and a listener. A tap sends
 * a click event, then starts the image/video activity from an intent built with the bean's serial
 * id and the video type.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeVideoInstructionLookUpBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.view.activity.CarImageVideoVrActivity;
import com.ralvadex.data.Eventor;

class VideoInstructionLookUpAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeVideoInstructionLookUpBean, BaseWrapperMultiTypeViewHolder> {
    public VideoInstructionLookUpAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_video_instruction_look_up_view;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeSummarizeVideoInstructionLookUpBean bean) {
        ((TextView) holder.getView(R.id.tv_loadmore)).setText(StringUtils2.nullToEmpty(bean.getTitle()));
        ((TextView) holder.getView(R.id.tv_loadmore)).setOnClickListener(new VideoInstructionClickListener(this, bean));
    }

    /**
     * The event is sent before the activity starts, so it is recorded even if the launch fails. No
     * Activity check is made, and the intent is started from whatever context the adapter holds.
     */
    final void onLookUpClick(MultiTypeSummarizeVideoInstructionLookUpBean bean, View v) {
        new EventTracker.EventBuilder()
                .setType(Eventor.Type.CLICK)
                .setEvent("gengduoshipinshuomingshu")
                .setSubtype("zongshu")
                .setSerialId(bean.getSerialId())
                .setPage("car_model")
                .build().send();
        // The type string, the two empty strings and the final 1 are passed as fixed arguments to
        // buildTabStyleIntent. Only the serial id varies per row.
        Intent intent = CarImageVideoVrActivity.buildTabStyleIntent(getContext(), bean.getSerialId(), "TYPE_VIDEO", "", "", 1);
        getContext().startActivity(intent);
    }
}
