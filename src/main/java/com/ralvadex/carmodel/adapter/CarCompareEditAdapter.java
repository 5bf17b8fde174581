/*
 * Lists the cars chosen for comparison in a RecyclerView and builds each row's title from serial
 * name, model year and car name. A tap passes the car's id and the row's selection image to an
 * OnCompareClickListener. setCarList stores the list by reference and does not notify the view, so
 * the caller must refresh it. Each bind resets the selection image to its unselected drawable.
 */
package com.ralvadex.carmodel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvadex.carmodel.R;
import com.ralvadex.carmodel.bean.CompareCarItemBean;
import com.ralvadex.libcommon.tools.ResourceUtils;

import java.util.ArrayList;

public class CarCompareEditAdapter extends RecyclerView.Adapter<CarCompareEditAdapter.CompareViewHolder> {

    private Context context;

    private OnCompareClickListener clickListener;

    private ArrayList<CompareCarItemBean> carList;

    public ArrayList<CompareCarItemBean> getCarList() {
        // The empty list returned for a null car list is new on each call and is not stored, so
        // adding to it changes nothing here.
        return carList == null ? new ArrayList<CompareCarItemBean>() : carList;
    }

    public void setCarList(ArrayList<CompareCarItemBean> carList) {
        this.carList = carList;
    }

    public CarCompareEditAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CompareViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.carmodel_adapter_carcompare, viewGroup, false);
        return new CompareViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CompareViewHolder customerHolder, int position) {
        try {
            // Any exception in binding is caught. The row then keeps
            // whatever it showed before.
            final CompareCarItemBean carBean = carList.get(position);
            // A null bean skips binding, so the row keeps its earlier text and click listener.
            if (carBean != null) {
                StringBuilder carName = new StringBuilder();
                if (!TextUtils.isEmpty(carBean.getCarName())) {
                    // With a year, the title is serial name, year plus "款", then car name: serial
                    // "S", year 2020 and car "C" give "S 2020款 C". Without a year, getSerialName
                    // and the car name are joined by a space. An empty car name leaves the title
                    // empty.
                    if (carBean.getYear() != null && !TextUtils.isEmpty(carBean.getYear().toString())) {
                        if (carBean.getSerial() != null && !TextUtils.isEmpty(carBean.getSerial().getSerialName())) {
                            carName.append(carBean.getSerial().getSerialName()).append(" ");
                        }
                        if (!TextUtils.isEmpty(carBean.getYear().toString())) {
                            carName.append(carBean.getYear()).append("款 ");
                        }
                        if (!TextUtils.isEmpty(carBean.getCarName())) {
                            carName.append(carBean.getCarName()).append(" ");
                        }
                    } else {
                        carName.append(carBean.getSerialName()).append(" ").append(carBean.getCarName());
                    }
                }
                // trim removes the trailing space that each branch appends.
                customerHolder.nameView.setText(carName.toString().trim());
                customerHolder.selectView.setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.carmodel_param_cartype_unselected));
                // The holder is passed along so a click can reach this row's selection image.
                customerHolder.itemView.setOnClickListener(new CarCompareEditClickListener(this, carBean, customerHolder));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void handleCarClick(CompareCarItemBean carBean, CompareViewHolder customerHolder, View v) {
        if (clickListener != null) {
            // Sends the car id in string form with this row's selection image; nothing is sent
            // when no listener is set.
            clickListener.onClick(String.valueOf(carBean.getCarId()), customerHolder.selectView);
        }
    }

    public void setClickListener(OnCompareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return carList == null ? 0 : carList.size();
    }

    class CompareViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView selectView;

        public CompareViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.compare_carname_tv);
            selectView = (ImageView) itemView.findViewById(R.id.compare_sel_iv);
        }
    }

    public interface OnCompareClickListener {
        public void onClick(String carId, ImageView selectView);
    }
}
