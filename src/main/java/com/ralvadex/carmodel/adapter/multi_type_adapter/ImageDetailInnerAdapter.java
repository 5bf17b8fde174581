/*
 * Binds image grid cells. Each MultiTypeImageGroupItemBean wraps a CarRelatedImageBean whose photo
 * URL is filled in and loaded with rounded corners into an image view. The view's width is half
 * the screen width minus 40 dp, and its height comes from the image's proportion. A click goes
 * through ImageItemClickListener back to onImageClicked, which sends a click event and opens
 * BigImageBrowseActivity. When the context is a CarImageVideoVrActivity, that activity's current
 * style values are passed along for some groups.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarRelatedImageBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageGroupItemBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.carmodel.view.activity.BigImageBrowseActivity;
import com.ralvadex.carmodel.view.activity.CarImageVideoVrActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class ImageDetailInnerAdapter extends BaseMultiTypeAdapter<MultiTypeImageGroupItemBean, BaseWrapperMultiTypeViewHolder> {

    /**
     * Two columns share the width left after 40 dp. For example, if the screen is 1080 px and
     * dp2px(40) gives 120, each cell is (1080 - 120) / 2 = 480 px wide. The value is computed
     * once, when the adapter is created.
     */
    private final int itemWidth = (DensityUtils2.getScreenWidth() - DensityUtils2.dp2px(40)) / 2;
    private final int cornerRadius;

    public ImageDetailInnerAdapter(Context context) {
        super(context);
        // Corner radius comes from the x2 dimension, truncated to whole pixels.
        cornerRadius = (int) context.getResources().getDimension(R.dimen.x2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_car_image_detail_offical_inner_adapter;
    }

    @Override
    protected void convert(@NonNull BaseWrapperMultiTypeViewHolder holder, @NonNull final MultiTypeImageGroupItemBean item) {
        final CarRelatedImageBean imageBean = item.getCarRelatedImageBean();
        ImageView imageView = (ImageView) holder.getView(R.id.inner_image_view);
        String url = StringUtils2.valueOf(imageBean.getPhotoUrl());
        // The {0} placeholder in the stored URL is replaced with 4 before loading.
        url = ImageUrlUtils.replace(url, "{0}", "4");

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        Double ratio = Double.valueOf(imageBean.getProportion());
        // A zero proportion falls back to 1.5 so the height division has a usable ratio. With an
        // itemWidth of 480, that gives a height of 480 / 1.5 = 320 px.
        ratio = ratio == 0 ? 1.5D:ratio;
        layoutParams.height = (int) (itemWidth / ratio);
        layoutParams.width = itemWidth;
        imageView.setLayoutParams(layoutParams);

        ImageLoader.load(url).setCornerRadius(cornerRadius).into(imageView);

        holder.itemView.setOnClickListener(new ImageItemClickListener(this, imageBean));
    }

    final void onImageClicked(CarRelatedImageBean imageBean, View view) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", StringUtils2.valueOf(imageBean.getPhotoId()));
        params.put("cpos", StringUtils2.valueOf(imageBean.getPhotoIndex()));
        // Sends a click event tagged with the photo's model id, photo id and index before
        // navigating.
        new EventTracker.EventBuilder()
                .setType(Eventor.Type.CLICK)
                .setSource("guanfang")
                .setCategory("car_image")
                .setModelId(StringUtils2.valueOf(imageBean.getModelId()))
                .setPhotoId(StringUtils2.valueOf(imageBean.getPhotoId()))
                .setPhotoIndex(StringUtils2.valueOf(imageBean.getPhotoIndex()))
                .build().send();
        // These stay empty unless the context is a CarImageVideoVrActivity. In that case serial
        // takes its style group id, year its style group name, and color its style id.
        String serial = "";
        String year = "";
        String color = "";
        if (getContext() instanceof CarImageVideoVrActivity) {
            serial = ((CarImageVideoVrActivity) getContext()).getStyleGroupId();
            year = ((CarImageVideoVrActivity) getContext()).getStyleGroupName();
            color = ((CarImageVideoVrActivity) getContext()).getStyleId();
        }
        // Groups 6, 7 and 8 pass the current selection on to the browser
        if("6".equals(imageBean.getGroupId()) || "7".equals(imageBean.getGroupId()) || "8".equals(imageBean.getGroupId())) {
            getContext().startActivity(BigImageBrowseActivity.createIntentWithCarName(getContext(), imageBean.getPhotoId(), imageBean.getModelId(), imageBean.getGroupId(), color, serial, year, imageBean.getStyleName()));
        }else {
            // Other groups open the browser with the four trailing values empty.
            getContext().startActivity(BigImageBrowseActivity.createIntentWithCarName(getContext(), imageBean.getPhotoId(), imageBean.getModelId(), imageBean.getGroupId(), "", "", "", ""));
        }
    }
}
