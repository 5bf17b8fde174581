/*
 * Binds an image ad row: loads the ad image with 6 dp rounded corners, hands the ad bean and a
 * tracking title to the surrounding ViewFrameLayout, and sets a click handler that records a click
 * event and opens the ad link. Summarize types 17 and 15 each select their own tracking names;
 * other types get none.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeSummarizeImageAdBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.widget.ViewFrameLayout;
import com.ralvadex.libcommon.tools.AdLinkOpener;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

class ImageAdAdapter extends BaseMultiTypeAdapter<MultiTypeSummarizeImageAdBean, BaseWrapperMultiTypeViewHolder> {

    public ImageAdAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_summarize_imgae_ad;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull final MultiTypeSummarizeImageAdBean data) {

        final String imageUrl = data.getImageUrl();
        final String url = data.getUrl();

        ImageView imageView = holder.getView(R.id.carmodel_image);

        ImageLoader.load(imageUrl).setCornerRadius(DensityUtils2.dp2px(6.0f))
                .into(imageView);

        ViewFrameLayout view_frame_layout = holder.getView(R.id.view_frame_layout);
        view_frame_layout.setAdBean(data.getAdBean());
        // For types other than 17 and 15 no tracking title is set here.
        if (17 == data.getSummarizeType()) {
            view_frame_layout.setCTitle("shangye_dibutonglan");
        } else if (15 == data.getSummarizeType()) {
            view_frame_layout.setCTitle("shangye_pingjiashangfangtonglan");
        }

        holder.getView(R.id.carmodel_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Type 15 uses the same name for the frame title and the click event, while type
                // 17 uses a different click name.
                if (17 == data.getSummarizeType()) {
                    EventTracker.clickEvent("shangye_zongshuyedibutonglan");
                } else if (15 == data.getSummarizeType()) {
                    EventTracker.clickEvent("shangye_pingjiashangfangtonglan");
                }
                // A null or empty url skips opening the link, but the click event is still
                // recorded.
                if (!TextUtils.isEmpty(url)) {
                    // The cast requires the adapter's context to be an Activity; any other Context
                    // makes the click throw ClassCastException.
                    AdLinkOpener.openLink((Activity) getContext(), url, data.getAdBean());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

}
