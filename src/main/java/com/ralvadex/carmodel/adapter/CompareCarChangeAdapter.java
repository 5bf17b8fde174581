/*
 * Lists candidate car models for swapping into a comparison, each labelled as serial name,
 * two-digit model year with 款, and car name. A row can be picked only when it has photos and its
 * car id is not in unavailableCarIds; picking it saves the car through CarCompareManager and
 * returns the old id, the new id and the remaining id list to CompareCarChangeActivity with result
 * code 103. Other rows are greyed out with an icon chosen by which condition failed. A long press
 * on any row asks for confirmation, then deletes the car from the list and from CarCompareManager
 * and sets the same result code with an isDelete flag.
 */
package com.ralvadex.carmodel.adapter;

import presenter.CarCompareManager;
import presenter.CollectionUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CompareChangeBean;
import com.ralvadex.carmodel.utils.EventTracker;
import com.ralvadex.carmodel.utils.SpanUtils;
import com.ralvadex.carmodel.view.activity.CompareCarChangeActivity;
import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.libcommon.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CompareCarChangeAdapter extends RecyclerView.Adapter {
    private List<CompareChangeBean.PhotoCountsBean> carList = new ArrayList<>();
    private final Context context;
    private List<String> unavailableCarIds;
    private String oldCarId;

    public CompareCarChangeAdapter(Context context) {this.context = context;}

    /**
     * Both lists are kept by reference, so the delete dialog removes entries from the caller's
     * photoCounts list. No change is notified here. unavailableCarIds must be non-null before rows
     * are bound, since binding calls contains on it.
     */
    public void setData(List<CompareChangeBean.PhotoCountsBean> photoCounts, List<String> unavailableCarIds,String oldCarId) {
        this.oldCarId = oldCarId;
        carList = photoCounts;
        this.unavailableCarIds = unavailableCarIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CarNameViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return carList == null ? 0 : carList.size();
    }

    public CarNameViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = DensityUtils2.getInflater().inflate(R.layout.carmodel_compare_change_item, parent, false);
        return new CarNameViewHolder(view);
    }

    public void bindViewHolder(CarNameViewHolder holder, int position) {
        if (carList != null) {
            CompareChangeBean.PhotoCountsBean item = carList.get(position);
            if (item != null) {

                String displacement = "";
                if (!StringUtils.isEmpty(item.getYear())) {
                    displacement = item.getYear();
                    // A four-digit year is cut to its last two digits, so "2019" becomes "19";
                    // other lengths are kept, and a missing year leaves an empty slot in the
                    // label.
                    if (displacement.length() == 4) {
                        displacement = displacement.substring(2);
                    }
                }

                String itemDescription = String.format("%s %s款 %s", item.getSerialName(), displacement, item.getCarName());
                // Selectable only with at least one photo and a car id not in unavailableCarIds;
                // the same test is repeated below for clickability.
                if (item.getPhotoCount() > 0 && !unavailableCarIds.contains(item.getCarId()) ) {
                    holder.carNameView.setTextColor(DensityUtils2.getColor(R.color.carmodel_c_222222));
                    holder.carNameView.setText(itemDescription);
                } else {
                    holder.carNameView.setTextColor(DensityUtils2.getColor(R.color.carmodel_c_CCCCCC));
                    SpannableString spannableString;
                    // Greyed rows get one of three icons, checked in this order: no photos and
                    // unavailable, photos but unavailable, or no photos while available.
                    if (item.getPhotoCount() <= 0 && unavailableCarIds.contains(item.getCarId())) {
                        spannableString= SpanUtils.appendDrawable(itemDescription, R.drawable.carmodel_icon_comparing_none_img);
                        holder.carNameView.setText(spannableString);
                    } else if (item.getPhotoCount() > 0) {
                        spannableString = SpanUtils.appendDrawable(itemDescription, R.drawable.carmodel_icon_none_img);
                        holder.carNameView.setText(spannableString);
                    } else {
                        spannableString = SpanUtils.appendDrawable(itemDescription, R.drawable.carmodel_icon_comparing);
                        holder.carNameView.setText(spannableString);
                    }
                }
                if (item.getPhotoCount() > 0 && !unavailableCarIds.contains(item.getCarId())) {
                    holder.itemView.setBackground(DensityUtils2.getDrawable(R.drawable.carmodel_bg_3_selector));
                    holder.itemView.setClickable(true);
                    holder.itemView.setEnabled(true);
                    holder.itemView.setOnClickListener(new PhotoCountClickListener(this, item));
                } else {
                    // Rows that fail the test lose their background and stop being clickable.
                    holder.itemView.setClickable(false);
                    holder.itemView.setBackground(null);
                }
                // The long press is bound on every row, greyed ones included, with the position at
                // bind time.
                holder.itemView.setOnLongClickListener(new CompareChangeLongClickListener(this, position));
            }
        }
    }

    final void onCarSelected(CompareChangeBean.PhotoCountsBean item, View v) {
        // Only acts when the adapter lives in CompareCarChangeActivity; otherwise a tap does
        // nothing beyond this check.
        if (context instanceof CompareCarChangeActivity) {
            EventTracker.trackItemEvent("xuanzechekuan", item.getCarId(), "car_style");
            Intent intent = new Intent();
            intent.putExtra("oldCarId", oldCarId);
            intent.putExtra("newCarId", item.getCarId());
            // Saved before the id list is built and the activity finishes.
            saveSelectedCar(item);
            intent.putExtra("newCarSerialName", item.getSerialName());
            intent.putStringArrayListExtra("carIdList", getCarIdList());
            ((CompareCarChangeActivity) context).setResult(103, intent);
            ((CompareCarChangeActivity) context).finish();
        }
    }

    final boolean onItemLongClick(int position, View view) {
        // context is cast to Activity, so it must be one; returning true consumes the long click.
        DensityUtils2.showDialog((Activity) context, createDeleteDialog(position));
        return true;
    }

    private void saveSelectedCar(CompareChangeBean.PhotoCountsBean item) {
        String carIds = CarCompareManager.getInstance().joinCarIds(false);
        // The car is added only when its id does not appear in the joined id string; a null string
        // adds nothing.
        if (carIds != null && !carIds.contains(item.getCarId())) {
            CarCompareManager.getInstance().addCar(item.getCarId(), true);
        }
    }

    public AlertDialog createDeleteDialog(final int position) {
        CompareChangeBean.PhotoCountsBean item = carList.get(position);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // With a null item the dialog has neither title, message nor buttons.
        if (item != null) {
            alertDialogBuilder.setTitle(item.getCarName());
            final String carId = item.getCarId();
            alertDialogBuilder.setMessage(R.string.carmodel_s_modelcompare_confirmdelete);
            // Both buttons share this listener; only the positive one changes anything, and the
            // negative falls through to do nothing.
            DialogInterface.OnClickListener listener = (dialogInterface, choice) -> {
                switch(choice) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Removes by the position captured when the dialog was built, then unsets
                        // the car in CarCompareManager and redraws.
                        carList.remove(position);
                        CarCompareManager.getInstance().setCar(carId, false);
                        notifyDataSetChanged();
                        // The result is set but the activity is not finished, so the user stays on
                        // the list after a delete.
                        Intent intent=new Intent();
                        intent.putStringArrayListExtra("carIdList", getCarIdList());
                        intent.putExtra("isDelete",true);
                        ((CompareCarChangeActivity) context).setResult(103, intent);
                        break;
                    default:
                }
            };

            alertDialogBuilder.setNegativeButton("取消", listener).setPositiveButton("确定", listener);
        }
        return alertDialogBuilder.create();
    }
    public ArrayList<String> getCarIdList() {
        ArrayList<String> carIds = new ArrayList<>();
        // A null or empty carList gives an empty list; null items and empty car ids are skipped.
        if (CollectionUtils.isEmpty(carList)) {
            return new ArrayList<>();
        } else {
            for (int i = 0; i < carList.size(); i++) {
                if (carList.get(i) != null && !StringUtils.isEmpty(carList.get(i).getCarId())) {
                    carIds.add(carList.get(i).getCarId());
                }
            }
        }
        return carIds;
    }


    class CarNameViewHolder extends RecyclerView.ViewHolder {
        private final TextView carNameView;

        public CarNameViewHolder(View itemView) {
            super(itemView);
            carNameView = (TextView) itemView.findViewById(R.id.carmodel_tv_car_name);
        }
    }
}
