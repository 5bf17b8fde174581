package com.drarono.autoeasy.module.cartype.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.ycbaselib.datebase.model.Consultant;


/**
 * Buying advisors near the user: name, dealer, brand sold and distance.
 */
public class ConsultantAdapter extends BaseListAdapter<Consultant> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_near_consultant, parent, false);
        }
        Consultant consultant = getItem(position);
        ((TextView) convertView.findViewById(R.id.consultant_name)).setText(consultant.getSalerName());
        ((TextView) convertView.findViewById(R.id.consultant_dealer)).setText(consultant.getDealerName());
        ((TextView) convertView.findViewById(R.id.consultant_brand)).setText(consultant.getSellBrandName());
        ((TextView) convertView.findViewById(R.id.consultant_distance)).setText(consultant.getDistance());
        return convertView;
    }
}
