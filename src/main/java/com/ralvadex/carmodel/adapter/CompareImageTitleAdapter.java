/*
 * Drives the title strip of a car comparison screen: each row shows one compared style with its
 * name, price and delete, change and ask-price controls. When one or two cars are given, a
 * trailing "add" tile is appended. setData builds the row list, a comma-joined text of the
 * incoming ids and the selected-id string, and the click handlers later pass these on. Delete,
 * change and add act only when the context is a CompareResultActivity and launch screens through
 * it for a result. Ask-price always opens the city picker and sends a click event.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CompareImageBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.CityPickerIntents;
import com.ralvadex.carmodel.view.activity.CarSelectorActivity;
import com.ralvadex.carmodel.view.activity.CompareCarChangeActivity;
import com.ralvadex.carmodel.view.activity.CompareResultActivity;
import com.ralvadex.data.Eventor;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompareImageTitleAdapter extends RecyclerView.Adapter {

    /**
     * Row types: getItemViewType returns VIEW_TYPE_ADD for a bean whose addTag is 1 and
     * VIEW_TYPE_CAR for every other bean.
     */
    private static final int VIEW_TYPE_CAR = 0;
    private static final int VIEW_TYPE_ADD = 1;
    /**
     * Request codes for startActivityForResult. Change and add both go through the
     * CompareResultActivity, so that activity receives the result.
     */
    public static final int REQUEST_ADD_CAR = 102;
    public static final int REQUEST_CHANGE_CAR = 103;
    public static final int REQUEST_CODE_RESERVED = 104;

    /**
     * Must be a CompareResultActivity for delete, change and add to do anything. With any other
     * context those taps are ignored.
     */
    Context context;
    /**
     * Rows as shown. When an add tile exists it is the last entry.
     */
    private List<CompareImageBean.StyleInfoBean> styleInfos = new ArrayList<>();
    private int compareType;
    /**
     * Comma-separated ids as given to setData. They are sent to the car selector wrapped in
     * brackets (for example "[11,22]") and split on commas in onChangeClick.
     */
    private String selectedStyleIds;
    /**
     * Incoming style ids joined by commas. They are built before the add tile is appended, so the
     * tile contributes no id.
     */
    private String styleIdsText;
    /**
     * Key name handed to CarSelectorActivity.newIntent by both the change and add paths.
     */
    public static final String CAR_KEY_EXTRA = "INTENT_CAR_KEY";

    public CompareImageTitleAdapter(Context context, int compareType) {
        this.context = context;
        this.compareType = compareType;
    }

    /**
     * Never returns null. A null field yields a new empty list that is not stored.
     */
    public List<CompareImageBean.StyleInfoBean> getStyleInfos() {
        return styleInfos == null ? new ArrayList<>() : styleInfos;
    }

    /**
     * A null list returns at once and keeps all earlier state. Otherwise the caller's own list is
     * stored, not copied, and may get the add tile appended to it.
     */
    public void setData(List<CompareImageBean.StyleInfoBean> styleInfos, String selectedStyleIds) {
        if (styleInfos == null) return;
        this.styleInfos = new ArrayList<>();
        StringBuilder styleIdsTxt = new StringBuilder();
        // Each id is prefixed with a comma, so ids 11 and 22 give ",11,22", which becomes "11,22"
        // once the first comma is stripped. An empty list adds no comma, so styleIdsText keeps its
        // earlier value.
        for (CompareImageBean.StyleInfoBean j : styleInfos) {
            styleIdsTxt.append(",");
            styleIdsTxt.append(j.getStyleId());
        }
        if (styleIdsTxt.toString().contains(",")) {
            this.styleIdsText = styleIdsTxt.toString().replaceFirst(",", "");
        }

        this.selectedStyleIds = selectedStyleIds;
        //如果车系大于2个，不添加新的添加车款
        if (styleInfos.size() > 2) {
            this.styleInfos = styleInfos;
        } else if (styleInfos.size() > 0) {
            CompareImageBean.StyleInfoBean styleInfo = new CompareImageBean.StyleInfoBean();
            styleInfo.setAddTag(1);
            styleInfos.add(styleInfo);
            this.styleInfos = styleInfos;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindCarItem((CarTitleViewHolder) holder, position);
    }

    public CarTitleViewHolder createHolder(ViewGroup parent, int viewType) {
        // Both layouts are inflated on every call, and only the one matching viewType becomes the
        // holder's root.
        final View view = DensityUtils2.getInflater().inflate(R.layout.carmodel_compare_image_title, parent, false);
        final View viewA = DensityUtils2.getInflater().inflate(R.layout.carmodel_compare_image_title_add, parent, false);
        final CarTitleViewHolder holder;
        if (viewType == VIEW_TYPE_ADD) {
            holder = new CarTitleViewHolder(viewA, viewType);
        } else {
            holder = new CarTitleViewHolder(view, viewType);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (styleInfos.get(position).getAddTag() == 1) {
            return VIEW_TYPE_ADD;
        } else {
            return VIEW_TYPE_CAR;
        }
    }


    @Override
    public int getItemCount() {
        return styleInfos == null ? 0 : styleInfos.size();
    }

    /**
     * Looks the row type up again, so a car row and the add tile bind differently even when
     * RecyclerView reuses holders.
     */
    public void bindCarItem(final CarTitleViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_CAR) {
            final CompareImageBean.StyleInfoBean styleInfo = styleInfos.get(position);
            String year = "";
            if (!StringUtils.isEmpty(styleInfo.getCarYear())) {
                year = styleInfo.getCarYear();
                // A four-character year such as "2019" is cut to "19", and other lengths are shown
                // as they are. With no year the text becomes "Model 款 Style" with an empty year
                // slot.
                if (year.length() == 4) {
                    year = year.substring(2);
                }
            }
            holder.carNameView.setText(String.format("%s %s款 %s", styleInfo.getModelName(), year, styleInfo.getStyleName()));
            holder.referPriceView.setText(styleInfo.getReferPrice());
            holder.deleteView.setOnClickListener(v -> onDeleteClick(styleInfo, v));

            //如果车在售，显示询底价按钮
            if (StringUtils.isEqual("" + styleInfo.getSaleStatus(), "1")) {
                holder.askPriceView.setVisibility(View.VISIBLE);
            } else {
                holder.askPriceView.setVisibility(View.GONE);
            }

            holder.askPriceView.setOnClickListener(v -> onTrackClick(styleInfo, v));
            holder.changeView.setOnClickListener(v -> onChangeClick(styleInfo, v));
        } else {
            // The whole add tile is the tap target. It has no child views bound.
            holder.itemView.setOnClickListener(v -> onAddClick(v));
        }
    }


    /**
     * Only asks the activity to update its tabs for this style id and records an event. This
     * adapter's own list is not changed here.
     */
    final void onDeleteClick(CompareImageBean.StyleInfoBean styleModel, View view) {
        if (context instanceof CompareResultActivity) {
            ((CompareResultActivity) context).updateTab(styleModel.getStyleId());
            EventTracker.track("shanchu");
        }
    }


    /**
     * A compareType of 6 selects the exterior category pair, and any other value selects the
     * interior pair. The same pair goes to both the city picker and the click event.
     */
    final void onTrackClick(CompareImageBean.StyleInfoBean styleModel, View view) {
        String subCategory = "waiguanduibiye";
        String category = "waiguan";//代表的是外观、内饰
        if (compareType != 6) {
            category = "neishi";
            subCategory = "neishiduibiye";
        }
        CityPickerIntents.openCityPicker(context, styleModel.getModelId() + "", String.valueOf(styleModel.getStyleId()), "xundijia", subCategory, category);
        new EventTracker.EventBuilder().setType(Eventor.Type.CLICK)
                .setEventName("xundijia")
                .setCategory(category)
                .setSubCategory(subCategory)
                .setTargetId(styleModel.getStyleId() + "")
                .setPage("car_style")
                .build()
                .send();
    }

    /**
     * Counts the selected ids to choose a screen. For example, "11,22,33" splits into 3 and opens
     * the car selector, while "11,22,33,44" gives 4 and opens CompareCarChangeActivity with both
     * id strings and the tapped style id.
     */
    final void onChangeClick(CompareImageBean.StyleInfoBean styleModel, View view) {
        if (context instanceof CompareResultActivity) {
            EventTracker.track("genghuan");
            int selectedStyleSize = 0;
            // A null selectedStyleIds throws inside split. The exception is caught and the count
            // stays 0, which takes the car-selector path.
            try {
                selectedStyleSize = Arrays.asList(selectedStyleIds.split(",")).size();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (selectedStyleSize <= 3) {
                ((CompareResultActivity) context).carIds = styleModel.getStyleId() + "";
                Intent intent = CarSelectorActivity.newIntent(context,
                        "", CAR_KEY_EXTRA, 3,
                        15,
                        2,
                        "",
                        "[" + selectedStyleIds + "]");
                ((CompareResultActivity) context).startActivityForResult(intent, REQUEST_CHANGE_CAR);
            } else {
                Intent intentChangeCar = CompareCarChangeActivity.createIntent(context, selectedStyleIds, styleIdsText, styleModel.getStyleId());
                ((CompareResultActivity) context).startActivityForResult(intentChangeCar, REQUEST_CHANGE_CAR);
            }
        }
    }

    /**
     * Opens the car selector with the current selection in brackets under REQUEST_ADD_CAR. The
     * event is recorded only after the launch call.
     */
    final void onAddClick(View view) {
        if (context instanceof CompareResultActivity) {
            ((CompareResultActivity) context).startActivityForResult(CarSelectorActivity.newIntent(context,
                    "", CAR_KEY_EXTRA, 3,
                    15,
                    2,
                    "",
                    "[" + selectedStyleIds + "]"), REQUEST_ADD_CAR);
            EventTracker.track("tianjiachekuan");
        }
    }

    /**
     * Add-type holders leave every child field null. bindCarItem reads those fields only for car
     * rows.
     */
    class CarTitleViewHolder extends RecyclerView.ViewHolder {

        private TextView carNameView;
        private TextView referPriceView;
        private ImageView deleteView;
        private TextView changeView;
        private TextView askPriceView;

        CarTitleViewHolder(View itemView, int type) {
            super(itemView);
            if (type != VIEW_TYPE_ADD) {
                carNameView = (TextView) itemView.findViewById(R.id.carmodel_compare_tv_car_name);
                referPriceView = (TextView) itemView.findViewById(R.id.carmodel_compare_tv_refre_price);
                askPriceView = (TextView) itemView.findViewById(R.id.carmodel_tv_ask_price);
                deleteView = (ImageView) itemView.findViewById(R.id.carmodel_compare_iv_delete);
                changeView = (TextView) itemView.findViewById(R.id.carmodel_compare_tv_change);
            }

        }
    }

}
