/*
 * Binds one image-group cell that shows a single thumbnail one third of the screen wide, with a
 * count of the remaining images. Tapping the show-all area goes through HideItemClickListener into
 * notifyImageClick. That method throttles taps and reports the row position and the image's album,
 * group and album-type ids to the ImageClickListener given at construction. lastClickTime is the
 * only field that changes after construction, and every row bound by the same adapter shares it,
 * so a tap on one row also blocks taps on other rows for a second.
 */
package com.ralvadex.carmodel.adapter.multi_type_adapter;

import presenter.StringUtils2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CarRelatedImageBean;
import com.ralvadex.carmodel.bean.multi_type.MultiTypeImageGroupHideItemBean;
import com.ralvadex.carmodel.common.base.adapter.BaseMultiTypeAdapter;
import com.ralvadex.carmodel.common.base.adapter.BaseWrapperMultiTypeViewHolder;
import com.ralvadex.carmodel.utils.ImageUrlUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageLoader;

public class HideImageAdapter extends BaseMultiTypeAdapter<MultiTypeImageGroupHideItemBean, BaseWrapperMultiTypeViewHolder> {
    private static final String TAG = "MultiTypeOutWardImageHi";
    private ImageClickListener listener;
    private final int spacing;
    private final int screenWidth;
    private final int imageWidth;
    /**
     * Milliseconds of the last click passed to the listener; it starts at 0, so the first click
     * always passes the one-second check.
     */
    private long lastClickTime;

    public HideImageAdapter(Context context, ImageClickListener listener) {
        super(context);
        spacing = (int) context.getResources()
                               .getDimension(R.dimen.x2);
        this.listener = listener;
        screenWidth = DensityUtils2.getScreenWidth();
        // Adding 5 tenths before the int cast rounds a third of the screen width to the nearest
        // pixel: 1081 px gives 360.33 + 0.5 = 360.83, which becomes 360, while 1082 px gives
        // 360.67 + 0.5 = 361.17, which becomes 361.
        imageWidth = (int) ((screenWidth / 3f * 10f + 5f) / 10f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.carmodel_item_car_image_detail_hide_adapter;
    }

    @Override
    protected void convert(@NonNull final BaseWrapperMultiTypeViewHolder holder, @NonNull MultiTypeImageGroupHideItemBean multiTypeImageGroupHideItemBean) {
        final CarRelatedImageBean imageBean = multiTypeImageGroupHideItemBean.getCarRelatedImageBean();
        // Without an image bean the method returns before touching any view, so the count,
        // listener, width and image are not updated for this row.
        if (imageBean == null) return;
        ImageView imageView = (ImageView) holder.findViewById(R.id.inner_image_view);
        TextView tvOtherNumber = (TextView) holder.findViewById(R.id.carmodel_tv_show_all_number);
        tvOtherNumber.setText(multiTypeImageGroupHideItemBean.getOtherNumber() + "张");
        // A new listener is made on every bind so that it carries this row's holder and bean.
        holder.findViewById(R.id.carmodel_ll_show_all).setOnClickListener(new HideItemClickListener(this, holder, imageBean));
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = imageWidth;
        imageView.setLayoutParams(layoutParams);
        // A null photo URL becomes an empty string before the "{0}" placeholder is replaced with
        // "4"; the corner radius reuses the x2 dimension held in spacing.
        ImageLoader.load(ImageUrlUtils.replace(StringUtils2.nullToEmpty(imageBean.getPhotoUrl()), "{0}", "4"))
                   .setCornerRadius(spacing).into(imageView);
    }

    // Ignores clicks arriving within one second of the previous accepted click
    final void notifyImageClick(BaseWrapperMultiTypeViewHolder holder, CarRelatedImageBean imageBean, View v) {
        if (listener != null) {
            long currentTimeMillis = System.currentTimeMillis();
            // A click at 1500 ms after an accepted one at 1000 ms is dropped (500 < 1000); a click
            // at 2000 ms passes and becomes the new lastClickTime.
            if (currentTimeMillis - lastClickTime >= 1000) {
                lastClickTime = currentTimeMillis;
                // The adapter position is read at click time, so it is the row's current position
                // rather than its position when bound.
                listener.onImageClick(holder.getAdapterPosition(), imageBean.getAlbumId(), imageBean.getGroupId(), imageBean.getAlbumType());
            }
        }
    }

    public interface ImageClickListener {
        void onImageClick(int position, String albumId, String groupId, String albumType);
    }
}
