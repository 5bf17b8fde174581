/*
 * Binds cars to rows that show a formatted plate, a brand-and-series line, a cover image and a
 * certification badge whose text and style depend on status. Row taps and down-arrow taps go to
 * CheckViolationInfoClickListener and CheckViolationCarsClickListener. Both receive this adapter
 * and the item, and the arrow listener also receives the position. onItemClick and onArrowClick
 * are package-private and final, and they forward to the ItemActionListener set through
 * setListener, if there is one. The list passed at construction is null.
 */
package com.ralvadex.carservice.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.CheckViolationInfo;
import android.text.TextUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.drarono.root.image.ImageLoader;

public class CheckViolationCarsAdapter extends CommonRecycleViewAdapter<CheckViolationInfo> {
    private ItemActionListener listener;

    public CheckViolationCarsAdapter(Context context) {
        super(context, null);
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, final int position, final CheckViolationInfo item) {
        bindCarInfo(holder, item);
        // New listeners are created on every bind, so they refer to the item now shown in this
        // row.
        holder.itemView.setOnClickListener(new CheckViolationInfoClickListener(this, item));
        holder.getView(R.id.carservice_down_arrow).setOnClickListener(new CheckViolationCarsClickListener(this, item, position));
    }

    /**
     * Package-private so the click listener classes in this package can reach it. It does nothing
     * until a listener is set, and the view argument is not passed on.
     */
    final void onItemClick(CheckViolationInfo info, View view) {
        if (listener != null) {
            listener.onItemClick(info);
        }
    }

    final void onArrowClick(CheckViolationInfo info, int position, View view) {
        if (listener != null) {
            listener.onArrowClick(info, position);
        }
    }

    private void bindCarInfo(CommonRecyclerViewHolder holder, CheckViolationInfo item) {
        if (!TextUtils.isEmpty(item.getPlateNumber())) {
            String plateNumber = item.getPlateNumber();
            // Inserts a middle dot after the first two characters, so 京A12345 becomes 京A·12345.
            // Plates of two characters or fewer stay unchanged.
            if (plateNumber.length() > 2) {
                plateNumber = plateNumber.substring(0, 2) + "·" + plateNumber.substring(2);
            }
            holder.setText4(R.id.carservice_car_plate, plateNumber);
        } else {
            holder.setText4(R.id.carservice_car_plate, "暂无车牌");
        }

        // Example: master X and serial Y give "X Y", serial alone gives " Y" with a leading space,
        // and both empty give an empty string, which hides the name view.
        String carSpec = (TextUtils.isEmpty(item.getMasterName()) ? "" : item.getMasterName())
                + (TextUtils.isEmpty(item.getSerialName()) ? "" : " " + item.getSerialName());
        holder.setText4(R.id.carservice_car_name, carSpec);
        holder.getView(R.id.carservice_car_name).setVisibility(TextUtils.isEmpty(carSpec) ? View.GONE : View.VISIBLE);

        String coverImg = item.getCoverImg();
        // String.replace is literal and replaces every {0} in the cover URL with 6.
        if (!TextUtils.isEmpty(coverImg) && coverImg.contains("{0}")) {
            coverImg = coverImg.replace("{0}", "6");
        }
        ImageLoader.load(coverImg).into((ImageView) holder.getView(R.id.carservice_car_cover));

        TextView textView = (TextView) holder.getView(R.id.carservice_certification_status);
        // Status 2 shows 认证中, status 3 shows 已认证 with an icon, and any other value shows 去认证 in
        // blue.
        if (item.getStatus() == 2) {
            textView.setText("认证中");
            textView.setTextColor(DensityUtils2.getColor(R.color.carservice_c_222222));
            textView.setBackgroundResource(R.drawable.carservice_f8f8f8_corner_6);
            // Clearing compound drawables matters because a reused row may still carry the
            // certified icon from an earlier item.
            textView.setCompoundDrawables(null, null, null, null);
        } else if (item.getStatus() == 3) {
            textView.setText("已认证");
            textView.setTextColor(DensityUtils2.getColor(R.color.carservice_c_222222));
            textView.setBackgroundResource(R.drawable.carservice_f8f8f8_corner_6);
            Drawable drawable = DensityUtils2.getDrawable(R.drawable.carservice_car_renzheng);
            // Drawables passed to setCompoundDrawables need explicit bounds, here their intrinsic
            // size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            // The padding value is in pixels, not dp.
            textView.setCompoundDrawablePadding(4);
        } else {
            textView.setText("去认证");
            textView.setBackgroundResource(R.drawable.carservice_2e8cff_corner_6);
            textView.setTextColor(DensityUtils2.getColor(R.color.carservice_c_3377FF));
            textView.setCompoundDrawables(null, null, null, null);
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.carservice_adapter_check_violation_cars_item;
    }

    public interface ItemActionListener {
        void onItemClick(CheckViolationInfo info);

        void onArrowClick(CheckViolationInfo info, int position);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
}
