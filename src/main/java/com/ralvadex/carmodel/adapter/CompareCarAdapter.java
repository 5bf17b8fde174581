/*
 * List adapter for the car comparison picker. Each row shows a label built from serial name, model
 * year and car name, plus an icon that marks whether the car's id is among those returned by
 * CarCompareManager.listCarIds(true). Rows reuse inflated views through a holder stored in the
 * view tag. Row data comes from the inherited getItem, and any exception thrown during binding is
 * printed and swallowed.
 */
package com.ralvadex.carmodel.adapter;

import presenter.CarCompareManager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.database.ThreeLevelCarBean;
import com.ralvadex.libcommon.tools.ResourceUtils;

import java.util.ArrayList;

public class CompareCarAdapter extends ItemListAdapter<ThreeLevelCarBean> {

    private ArrayList<ThreeLevelCarBean> carBeen;

    public CompareCarAdapter(Activity activity, ArrayList<ThreeLevelCarBean> carList) {
        super(activity);
        this.carBeen = carList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CompareCarHolder holder = null;
        try {
            // A null convertView means a new row: inflate it and store a holder in its tag.
            // Otherwise the tag must already hold a CompareCarHolder set by this method.
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.carmodel_adapter_carcompare, parent, false);
                holder = new CompareCarHolder();
                holder.nameText = (TextView) view.findViewById(R.id.compare_carname_tv);
                holder.selectIcon = (ImageView) view.findViewById(R.id.compare_sel_iv);
                view.setTag(holder);
            } else
                holder = (CompareCarHolder) view.getTag();

            ThreeLevelCarBean carBean = getItem(position);

            // A null item skips binding, so a recycled row keeps whatever text and icon it showed
            // before.
            if (carBean != null) {
                StringBuilder name = new StringBuilder();
                // An empty car name leaves the builder empty, so the row text is set to an empty
                // string and not left stale.
                if (!TextUtils.isEmpty(carBean.getCarName())) {
                    // With a year the label is serial, year with 款, then car name: serial A4L,
                    // year 2020 and car 40 TFSI give 'A4L 2020款 40 TFSI' after the trim.
                    if (carBean.getYear() != null && !TextUtils.isEmpty(carBean.getYear().toString())) {
                        if (carBean.getSerial() != null && !TextUtils.isEmpty(carBean.getSerial().getSerialName())) {
                            name.append(carBean.getSerial().getSerialName())
                                    .append(" ");
                        }
                        if (!TextUtils.isEmpty(carBean.getYear().toString())) {
                            name.append(carBean.getYear())
                                    .append("款 ");
                        }
                        if (!TextUtils.isEmpty(carBean.getCarName())) {
                            name.append(carBean.getCarName())
                                    .append(" ");
                        }
                    } else {
                        // Without a year the label is only serial name and car name, e.g. 'A4L 40
                        // TFSI'.
                        if (carBean.getSerial() != null && !TextUtils.isEmpty(carBean.getSerial().getSerialName())) {
                            name
                                    .append(carBean.getSerial().getSerialName())
                                    .append(" ");
                        }
                        if (!TextUtils.isEmpty(carBean.getCarName())) {
                            name.append(carBean.getCarName());
                        }
                    }
                }
                // Trim removes the trailing space that each appended part leaves.
                holder.nameText.setText(name.toString().trim());

                // Ids are compared as strings, so carId goes through String.valueOf before the
                // contains check.
                if (CarCompareManager.getInstance().listCarIds(true).contains(String.valueOf(carBean.getCarId()))) {
                    holder.selectIcon.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_xuanche_ico_xuanzhong));
                } else {
                    holder.selectIcon.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_param_cartype_unselected));
                }
            }
        } catch (Exception e) {
            // The view is still returned after a failure and may show the previous row's content.
            e.printStackTrace();
        }

        return view;
    }


    private static class CompareCarHolder {
        TextView nameText;
        ImageView selectIcon;
    }
}
