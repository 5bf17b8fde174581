package com.drarono.autoeasy.module.cartype.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarono.autoeasy.R;
import com.drarono.autoeasy.adapter.BaseListAdapter;
import com.drarono.autoeasy.model.SalesConsultant;
import com.drarono.autoeasy.tool.DataVersionUtils;
import com.drarono.autoeasy.widget.CircleImageView;
import com.drarono.ycbaselib.imageloader.ImageLoader2;
import com.drarono.ycbaselib.tools.ResourceUtils;


/**
 * A serial's sales consultants in the consultant row of the dealer page: picture, name, the
 * dealer's kind and name, and the chat button for those who take IM. The serial, car and the page
 * that lists them (from) are kept for the rows' actions.
 */
public class SalesConsultantsAdapter extends BaseListAdapter<SalesConsultant> {

    private final String serialId;
    private final String carId;
    private final int from;

    public SalesConsultantsAdapter(Activity activity, String serialId, String carId, int from) {
        super(activity);
        this.serialId = serialId;
        this.carId = carId;
        this.from = from;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sales_consultant, parent, false);
        }
        SalesConsultant consultant = getItem(position);
        ImageLoader2.getInstance().displayCircle(consultant.SCPic, (CircleImageView) convertView.findViewById(R.id.sales_consultant_head));
        ((TextView) convertView.findViewById(R.id.sales_consultant_name)).setText(consultant.SCName);
        ((TextView) convertView.findViewById(R.id.sales_consultant_desc)).setText(String.format(ResourceUtils.getString(R.string.sales_consultant_desc),
                DataVersionUtils.getBizModeText(consultant.VendorBizMode), consultant.VendorName));
        convertView.findViewById(R.id.sales_consultant_chat).setVisibility(consultant.isim == 1 ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
