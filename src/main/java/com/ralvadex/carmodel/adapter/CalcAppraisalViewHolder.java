/*
 * RecyclerView holder that looks up the appraisal TextView once, when it is created, so binding
 * code can set its text without calling findViewById again.
 */
package com.ralvadex.carmodel.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carmodel.R;

class CalcAppraisalViewHolder extends RecyclerView.ViewHolder {

    public TextView appraisalText;

    public CalcAppraisalViewHolder(View view) {
        super(view);
        appraisalText = (TextView) view.findViewById(R.id.carmodel_tv_calculator_experisal);
    }
}
