/*
 * Renders wallpaper thumbnails three to a screen width. Each bind sets the image width to a third
 * of the screen and loads the bean's photo with rounded corners. It also makes the row send a
 * click event and then open BigImageBrowseActivity for that photo.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarRelatedImageBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageWallPaperItemBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.view.activity.BigImageBrowseActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.drarono.root.image.ImageLoader;

public class ImageWallPaperAdapter extends BaseMultiTypeAdapter<MultiTypeImageWallPaperItemBean, BaseWrapperMultiTypeViewHolder> {

    private final int cornerRadius;
    private final int screenWidth;
    private final int itemWidth;

    public ImageWallPaperAdapter(Context context) {
        super(context);
        cornerRadius = (int) context.getResources().getDimension(R.dimen.x2);
        screenWidth = DensityUtils2.getScreenWidth();
        // Rounds a third of the screen width to the nearest pixel: adding 5 to ten times the value
        // and dividing by 10 adds 0.5 before the int cast truncates. For example, 1080 gives
        // 360.5, which becomes 360, and 1001 gives 334.17, which becomes 334.
        itemWidth = (int) ((screenWidth / 3f * 10 + 5) / 10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_car_image_detail_wall_paper_adapter;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeImageWallPaperItemBean bean) {
        // imageBean is captured by the click handler, so each row opens its own bean's photo; its
        // fields are read directly, so it must not be null.
        final CarRelatedImageBean imageBean = bean.getCarRelatedImageBean();
        ImageView imageView = holder.getView(R.id.inner_image_view);

        // The width is written into the image view's existing layout params on every bind, so
        // those params must already be set by the layout.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = itemWidth;
        imageView.setLayoutParams(layoutParams);

        ImageLoader.load(ImageUrlUtils.replace(StringUtils.nullToEmpty(imageBean.getPhotoUrl()), "{0}", "3"))
                .setCornerRadius(cornerRadius)
                .into(imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Any exception from building or sending the tracking event is printed and
                // swallowed, so the browse activity still opens.
                try {
                    new EventTracker.EventBuilder()
                            .setType(Eventor.Type.CLICK)
                            .setEventName("bizhi")
                            .setCategory("car_image")
                            .setModelId(StringUtils.nullToEmpty(imageBean.getModelId()))
                            .setPhotoId(StringUtils.nullToEmpty(imageBean.getPhotoId()))
                            .setPhotoIndex(StringUtils.nullToEmpty(imageBean.getPhotoIndex()))
                            .build()
                            .send();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Opens the browser on this photo's id, model and group, with the remaining four
                // arguments left empty.
                getContext().startActivity(BigImageBrowseActivity
                        .createIntentWithCarName(getContext(),
                                imageBean.getPhotoId(),
                                imageBean.getModelId(),
                                imageBean.getGroupId(), "", "", "", ""));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
