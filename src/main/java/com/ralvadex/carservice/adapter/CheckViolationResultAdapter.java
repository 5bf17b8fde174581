/*
 * Binds violation query results of two kinds, chosen by each item's itemType. Type 1 rows show one
 * violation with points, fine, date, place, reason and a pay-on-behalf action; other rows show a
 * title, a message and an optional button. Taps go to separate listener classes that receive this
 * adapter and the item, and they land in onItemClick, onButtonClick or onAgentClick. Those three
 * forward to the ResultListener2 set through setListener. The list passed at construction is null.
 */
package com.ralvadex.carservice.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.carservice.R;
import com.drarono.autoeasy.model.GetViolationModel;
import com.ralvadex.carservice.view.ICheckViolationView;
import com.ralvadex.carservice.widget.DateUtils2;
import android.text.TextUtils;
import com.ralvadex.libcommon.tools.DensityUtils2;

public class CheckViolationResultAdapter extends CommonRecycleViewAdapter<GetViolationModel> {

    private ResultListener2 listener;

    public CheckViolationResultAdapter(Context context) {
        super(context, null);
    }

    @Override
    public int getDataViewType(int realPosition) {
        // Data rows use their itemType (1 or 2), which must not collide with header/footer types.
        return data.get(realPosition).itemType;
    }

    @Override
    public void convert(CommonRecyclerViewHolder holder, final int position, final GetViolationModel item) {
        // Type 1 is a violation row; any other type is bound as the info or error layout.
        if (data.get(position).itemType == 1) {
            bindViolationInfo(holder,position,item);
            holder.itemView.setOnClickListener(new CheckViolationResultClickListener(this,item));
        } else {
            TextView tvTitle = (TextView) holder.getView(R.id.carservice_tv_title);
            tvTitle.setText(item.title);
            tvTitle.setVisibility(TextUtils.isEmpty(item.title)?View.GONE:View.VISIBLE);
            TextView tvInfo = (TextView) holder.getView(R.id.carservice_tv_info);
            tvInfo.setText(item.info);
            tvInfo.setVisibility(TextUtils.isEmpty(item.info)?View.GONE:View.VISIBLE);
            TextView tvButton = (TextView) holder.getView(R.id.carservice_tv_button);
            // buttonType 1 and 3 hide the button, and 2 shows it as a blue modify-car-info button.
            // Any other value leaves whatever text and visibility the reused view already had.
            switch (item.buttonType) {
                case 1:
                    tvButton.setVisibility(View.GONE);
                    break;
                case 2:
                    tvButton.setText(R.string.carservice_modify_car_info);
                    tvButton.setBackgroundResource(R.drawable.carservice_base_skin_d_rectangle_corners_blue);
                    tvButton.setTextColor(DensityUtils2.getColor(R.color.carservice_c_ffffff));
                    tvButton.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tvButton.setVisibility(View.GONE);
                    break;
            }
            // The click listener is attached even when the button is hidden.
            tvButton.setOnClickListener(new CheckViolationClickListener(this,item));
        }

    }

    final void onItemClick(GetViolationModel model, View view) {
        if(listener != null){
            listener.onItemClick(model);
        }

    }

    final void onButtonClick(GetViolationModel model, View view) {
        if(listener != null){
            // Only the buttonType is forwarded, not the model.
            listener.onButtonTypeClick(model.buttonType);
        }
    }


    private void bindViolationInfo(CommonRecyclerViewHolder holder, int position,final GetViolationModel item) {
        TextView tvDemeritPoints = (TextView) holder.getView(R.id.tv_demerit_points);
        // Example: point 6 gives 6分, and the span shrinks the last character, 分, to 70% size. Zero
        // or negative points hide the view.
        if (item.point > 0) {
            SpannableString demeritPoints = new SpannableString(item.point+"分");
            demeritPoints.setSpan(new RelativeSizeSpan(0.7F), demeritPoints.toString().length() - 1, demeritPoints.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDemeritPoints.setText(demeritPoints);
            tvDemeritPoints.setVisibility(View.VISIBLE);
        } else {
            tvDemeritPoints.setVisibility(View.GONE);
        }


        // Example: a money of 200 gives 200元罚款. The span covers the last three characters, 元罚款, at
        // 70% size, so the amount stays full size.
        SpannableString violationMoney = new SpannableString(item.money+"元罚款");
        violationMoney.setSpan(new RelativeSizeSpan(0.7F), violationMoney.toString().length() - 3, violationMoney.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText4(R.id.tv_traffic_fines, violationMoney);

        TextView agent = (TextView) holder.getView(R.id.tv_agent);
        agent.setOnClickListener(new ViolationModelClickListener(this,item));

        // The agent view shows only when status is 0 and canprocess is 1, and is hidden in every
        // other case. Enabling and background are set only in the status 0 branch.
        if(item.status == 0){
            agent.setEnabled(true);
            agent.setBackgroundResource(R.drawable.carservice_eff5ff_corner_100);
            if(item.canprocess != 1){ //不可代缴的情况
                agent.setVisibility(View.GONE);
            }else{ //可以代缴的情况
                agent.setText(R.string.carservice_can_help_pay);
                agent.setTextColor(DensityUtils2.getColor(R.color.carservice_c_3377FF));
                agent.setVisibility(View.VISIBLE);
            }
        }else{
            agent.setVisibility(View.GONE);
        }
        holder.setText4(R.id.tv_violation_date,  DateUtils2.formatDateTimeMinutes(item.vdate));
        holder.setText4(R.id.tv_violation_location,  item.address);
        holder.setText4(R.id.tv_violation_reason,  item.detail);
        TextView tvCanProcessMsg = (TextView) holder.getView(R.id.tv_violation_canprocessmsg);
        tvCanProcessMsg.setText(item.canprocessmsg);
        // The message view is hidden when canprocessmsg is empty or null.
        tvCanProcessMsg.setVisibility(TextUtils.isEmpty(item.canprocessmsg)?View.GONE:View.VISIBLE);
    }


    final void onAgentClick(GetViolationModel model, View view) {
        if(listener != null){
            listener.onAgentClick(model);
        }

    }


    @Override
    public int getLayoutId(int viewType) {
        // Type 1 uses the result item layout; 2 and any other value use the error info layout.
        if (viewType == 1) {
            return R.layout.carservice_adapter_violation_result_item;
        } else if (viewType == 2) {
            return R.layout.carservice_view_violation_error_info;
        } else {
            return R.layout.carservice_view_violation_error_info;
        }
    }

    public void setListener(ResultListener2 listener) {
        this.listener = listener;
    }


    public interface ResultListener2{
      void onRetry();

      /**
       * The ButtonType annotation limits callers to that annotation's declared values.
       */
      void onButtonTypeClick(@ICheckViolationView.ButtonType int buttonType);

      void onItemClick(GetViolationModel model);

      void  onAgentClick(GetViolationModel model);

    }
}
